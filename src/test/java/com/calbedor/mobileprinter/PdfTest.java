/*
 * Robolectric tests of the PDF path: picking a document, previewing and printing it, deleting a
 * page, hitting the daily print limit, resetting the count on a new day, and printing from the
 * preview dialog. Fixture PDFs come from makePdf through the PdfDocument shadow, and each page's
 * width marks it for later checks. The PdfRenderer and PrintManager shadows let the screens read
 * those files and hand over print jobs. Captured jobs are cleared before each test and remote
 * config defaults after, since both are process-wide. write replays a captured adapter's onWrite
 * into a file for byte comparison, and waitFor polls while screens finish background work.
 */
package com.calbedor.mobileprinter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintDocumentAdapter;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.calbedor.mobileprinter.dialog.LimitPrinterDialog;
import com.calbedor.mobileprinter.fragment.FragmentPDFPreview;
import com.calbedor.mobileprinter.ui.ActivitySplash;
import com.calbedor.mobileprinter.ui.GuidePickPDFActivity;
import com.calbedor.mobileprinter.ui.PreviewActivity;
import com.calbedor.mobileprinter.ui.pdf.DeletePageActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.pdfview.PDFView;

import app.navigation.AdManager.PrintFeature;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** A picked PDF is previewed and printed, pages are deleted, the daily limit stops printing. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PdfShadows.ShadowPdfDocument.class, PdfShadows.ShadowPdfRenderer.class,
        PdfShadows.ShadowPage.class, PdfShadows.ShadowPrintManager.class})
public class PdfTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void clearJobs() {
        PdfShadows.ShadowPrintManager.jobNames.clear();
        PdfShadows.ShadowPrintManager.adapters.clear();
    }

    @After
    public void clearConfig() {
        // Empties the defaults, so the limit config set by one test does not reach the next.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(new HashMap<>());
    }

    @Test
    public void pickedPdfIsPreviewedWithItsPageCountAndPrinted() throws Exception {
        // Three pages, 200, 210 and 220 points wide, written to external storage.
        File pdf = makePdf(new File(Environment.getExternalStorageDirectory(), "three.pdf"), 200, 210, 220);
        // A content Uri like the one a picker returns; the authority has to match the app's
        // FileProvider.
        Uri picked = FileProvider.getUriForFile(context, "com.calbedor.mobileprinter.provider", pdf);
        GuidePickPDFActivity pick = Robolectric.buildActivity(GuidePickPDFActivity.class).setup().get();

        pick.findViewById(R.id.choose_file_button).performClick();
        // The choose button starts a chooser that carries the actual open-document intent in
        // EXTRA_INTENT.
        Intent chooser = shadowOf(pick).getNextStartedActivity();
        Intent open = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, open.getAction());
        assertArrayEquals(new String[]{"application/pdf"}, open.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
        // Feeds the chooser a result as if the user had picked the file.
        shadowOf(pick).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));

        Intent next = shadowOf(pick).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), next.getComponent().getClassName());
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, next).setup().get();
        // First page of three, so the picked file was read in full.
        assertEquals("1/3", ((TextView) preview.findViewById(R.id.page_text_view)).getText().toString());

        preview.findViewById(R.id.print_button).performClick();
        // Exactly one job reached PrintManager.
        assertEquals(1, PdfShadows.ShadowPrintManager.adapters.size());
        // The job hands the framework the copied file's bytes, the same document that was picked.
        assertArrayEquals(Files.readAllBytes(pdf.toPath()), write(PdfShadows.ShadowPrintManager.adapters.get(0)));
    }

    @Test
    public void deletingPage2Of3LeavesTheOtherTwoAndPreviewReloadsThem() throws Exception {
        // Widths 200, 210 and 220 mark the pages, so the survivors can be identified after the
        // deletion.
        File pdf = makePdf(new File(context.getCacheDir(), "edit.pdf"), 200, 210, 220);
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class,
                new Intent(context, PreviewActivity.class).putExtra("converted_file_path", pdf.getPath())).setup().get();

        preview.findViewById(R.id.edit_pdf).performClick();
        // Edit opens the delete screen for a result, which preview receives further down.
        ShadowActivity.IntentForResult edit = shadowOf(preview).getNextStartedActivityForResult();
        DeletePageActivity delete = Robolectric.buildActivity(DeletePageActivity.class, edit.intent).setup().get();
        ViewPager2 pages = delete.findViewById(R.id.view_pager2);
        // Pages load off the main thread; waiting for three items keeps the selection from coming
        // before they exist.
        waitFor(() -> pages.getAdapter().getItemCount() == 3);
        // Index 1 is the second page, the one 210 wide; no smooth scroll, so it takes effect at
        // once.
        pages.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        delete.findViewById(R.id.delete_button).performClick();
        // Confirms in the dialog that the delete button just opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
        // Two pages remain, and the pager stays at index 1, now the former third page.
        assertEquals("2/2", ((TextView) delete.findViewById(R.id.page_text_view)).getText().toString());

        delete.findViewById(R.id.back_button).performClick();
        // The screen finishes asynchronously, so the test waits before reading its result and the
        // file.
        waitFor(delete::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(delete).getResultCode());
        try (PDDocument left = PDDocument.load(pdf)) {
            assertEquals(2, left.getNumberOfPages());
            // Widths 200 and 220 remain, so the 210 page was removed and the order of the others
            // kept.
            assertEquals(200, (int) left.getPage(0).getMediaBox().getWidth());
            assertEquals(220, (int) left.getPage(1).getMediaBox().getWidth());
        }
        // Passes the delete screen's result to preview as the framework would.
        shadowOf(preview).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(delete).getResultIntent());
        // Preview reloads the same path and now shows the first of two pages.
        assertEquals("1/2", ((TextView) preview.findViewById(R.id.page_text_view)).getText().toString());
    }

    @Test
    public void printCountsUpToTheDailyLimitThenShowsTheLimitDialog() throws Exception {
        Map<String, Object> config = new HashMap<>();
        // With these defaults, preview applies a daily limit of three prints.
        config.put("member_type", "Hybrid");
        config.put("limit_printer_daily", 3);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(config);
        // Two prints already used today leaves exactly one before the limit.
        App.getPrefManager().setCountPrint(2);
        File pdf = makePdf(new File(context.getCacheDir(), "one.pdf"), 200);
        // As GuidePickPDFActivity opens it for a picked PDF.
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, new Intent(context, PreviewActivity.class)
                .putExtra("converted_file_path", pdf.getPath()).putExtra("from_function_type", PrintFeature.PRINT_DOCUMENT)).setup().get();
        TextView left = preview.findViewById(R.id.text_limit_print);
        assertEquals(View.VISIBLE, left.getVisibility());

        preview.findViewById(R.id.print_button).performClick();
        assertEquals(1, PdfShadows.ShadowPrintManager.adapters.size());
        // The print raised the count from 2 to 3, reaching the limit.
        assertEquals(3, App.getPrefManager().getCountPrint());

        preview.findViewById(R.id.print_button).performClick();
        // A second print at count 3 opens the limit dialog instead of printing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LimitPrinterDialog && dialog.isShowing());
        // Still one job, so the blocked print never reached PrintManager.
        assertEquals(1, PdfShadows.ShadowPrintManager.adapters.size());
    }

    @Test
    public void theFirstStartOnANewDayStartsTheDailyPrintCountAgain() {
        // A stored date far in the past differs from today, so the next start counts as a new day.
        App.getPrefManager().setCurrentDate("01/01/2000");
        App.getPrefManager().setCountPrint(3);

        // Only create is run, so the reset has to happen in onCreate.
        Robolectric.buildActivity(ActivitySplash.class).create();

        assertEquals(0, App.getPrefManager().getCountPrint());
    }

    @Test
    public void previewDialogShowsThePagesAndHandsThePathToItsHostToPrint() throws Exception {
        File pdf = makePdf(new File(context.getCacheDir(), "dialog.pdf"), 200, 200);
        // Host supplies the OnClickPrint callback that the dialog calls.
        Host host = Robolectric.buildActivity(Host.class).setup().get();

        FragmentPDFPreview.newInstance(pdf.getPath()).show(host.getSupportFragmentManager(), "pdf");
        // Lets the dialog fragment commit and create its dialog before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag("pdf")).requireDialog();
        PDFView pages = dialog.findViewById(R.id.pdfView);
        // Two 200x300 pages, one under the other, at twice their size in points.
        waitFor(() -> pages.getSHeight() == 1200);
        assertEquals(400, pages.getSWidth());

        dialog.findViewById(R.id.ivPrint).performClick();
        // The dialog returned the path without flagging a password, so Host kept it.
        assertEquals(pdf.getPath(), host.printed);
    }

    /** A screen that opens the preview dialog and takes its print callback. */
    public static class Host extends FragmentActivity implements FragmentPDFPreview.OnClickPrint {
        /**
         * Path from the last onPrint, or null when the document was flagged as password protected.
         */
        String printed;

        @Override
        public void onPrint(String path, boolean isPasswordDetected) {
            printed = isPasswordDetected ? null : path;
        }
    }

    /** A PDF written with Android's PdfDocument, one page per width given. */
    private static File makePdf(File file, int... widths) throws Exception {
        PdfDocument document = new PdfDocument();
        for (int i = 0; i < widths.length; i++) {
            // Every page is 300 points tall; page numbers start at 1.
            PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder(widths[i], 300, i + 1).create());
            // Draws a label so that no page is blank.
            page.getCanvas().drawText("Page " + (i + 1), 20, 40, new Paint());
            document.finishPage(page);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // writeTo must come before close, which releases the PDFBox document held by the
            // shadow.
            document.writeTo(out);
        }
        document.close();
        return file;
    }

    /** What a print job writes for the printer. */
    private byte[] write(PrintDocumentAdapter adapter) throws Exception {
        // The same file on every call, truncated when opened, so no earlier output remains.
        File out = new File(context.getCacheDir(), "printed.pdf");
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(out,
                ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE)) {
            // Asks for all pages; the callback's results are not checked, and the file is read
            // once onWrite returns and the descriptor is closed.
            adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, fd, new android.os.CancellationSignal(),
                    new PrintDocumentAdapter.WriteResultCallback() {
                    });
        }
        return Files.readAllBytes(out.toPath());
    }

    /** Lets the screen's worker thread finish and its posts to the main thread run. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of a 10 ms sleep followed by a looper idle, about 5 seconds, before the
        // final assert.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}

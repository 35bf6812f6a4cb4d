/*
 * Robolectric tests of the scan flow in the Scan tab and in DocumentScanActivity. scan plays the
 * scanner activity the app started: it answers the scanner's ACTION_OPEN_DOCUMENT request with a
 * content URI backed by a PDF, or with a cancel. It then delivers the scanner's result to the app
 * under the request code of its last intent-sender launch. The Scan tab saves into
 * Documents/MobilePrinterScans, while DocumentScanActivity saves directly into Documents.
 * NoPdfRenderer makes every PdfRenderer construction fail, so list rows use their fallback
 * thumbnail.
 */
package com.calbedor.mobileprinter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.calbedor.mobileprinter.features.home.NavigationItem;
import com.calbedor.mobileprinter.features.home.NavigationItemType;
import com.calbedor.mobileprinter.features.home.TopLevelNavigation;
import com.calbedor.mobileprinter.fragment.ScanFragment;
import com.calbedor.mobileprinter.ui.DocumentScanActivity;
import com.calbedor.mobileprinter.ui.MainActivity;
import com.calbedor.mobileprinter.ui.PreviewActivity;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import app.navigation.AdManager.PrintFeature;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;

/** The Scan tab saves a scanned PDF, lists, opens and deletes it; a cancelled scan changes nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScanTest.NoPdfRenderer.class)
public class ScanTest {
    /**
     * Set by openScanTab and torn down in closeHome. It stays null in the DocumentScanActivity
     * test.
     */
    private ActivityController<MainActivity> home;

    @Test
    public void scannedPdfIsSavedListedOpenedAndDeleted() throws Exception {
        // The source PDF sits in the cache dir, outside the scans folder, so only the saved copy
        // lands there.
        File pdf = pdf(new File(ApplicationProvider.getApplicationContext().getCacheDir(), "picked.pdf"));
        View scan = openScanTab();
        tap(scan, R.id.addButton);
        scan(home.get(), Activity.RESULT_OK, pdf);

        File[] saved = scansFolder().listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName(), saved[0].getName().matches("Scanned_\\d+\\.pdf"));
        // The saved file must be a byte-for-byte copy of the picked PDF.
        assertArrayEquals(Files.readAllBytes(pdf.toPath()), Files.readAllBytes(saved[0].toPath()));
        RecyclerView list = scan.findViewById(R.id.recyclerView);
        assertEquals(1, list.getChildCount());
        assertEquals(saved[0].getName(), rowName(list, 0));

        list.getChildAt(0).performClick();
        Intent preview = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(saved[0].getPath(), preview.getStringExtra("converted_file_path"));

        // Select mode, pick the row, delete. The file, the adapter item and the list all go, and
        // the empty-state view shows.
        tap(scan, R.id.selectButton);
        list.getChildAt(0).performClick();
        tap(scan, R.id.deleteButton);
        assertFalse(saved[0].exists());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, scan.findViewById(R.id.noFile).getVisibility());
    }

    @Test
    public void cancelledScanLeavesTheListAsItWas() throws Exception {
        // Written before the tab opens, so the list starts with one row.
        File earlier = pdf(new File(scansFolder(), "Scanned_1.pdf"));
        View scan = openScanTab();
        RecyclerView list = scan.findViewById(R.id.recyclerView);
        assertEquals(1, list.getChildCount());

        tap(scan, R.id.addButton);
        scan(home.get(), Activity.RESULT_CANCELED, null);

        // An exact array match: the cancel added no file.
        assertArrayEquals(new File[]{earlier}, scansFolder().listFiles());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void oldScanScreenSavesToDocumentsAndDeletesTheRow() throws Exception {
        File pdf = pdf(new File(ApplicationProvider.getApplicationContext().getCacheDir(), "picked.pdf"));
        File documents = ApplicationProvider.getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        // An existing scan in Documents becomes row 0, and the new scan is expected at row 1.
        File earlier = pdf(new File(documents, "Scanned_1.pdf"));
        ActivityController<DocumentScanActivity> screen = Robolectric.buildActivity(DocumentScanActivity.class).setup();
        View root = screen.get().findViewById(android.R.id.content);
        tap(root, R.id.addButton);
        scan(screen.get(), Activity.RESULT_OK, pdf);

        RecyclerView list = root.findViewById(R.id.recyclerView);
        assertEquals(2, list.getChildCount());
        File saved = new File(documents, rowName(list, 1));
        assertTrue(saved.getName(), saved.getName().matches("Scanned_\\d+\\.pdf") && saved.isFile());
        list.getChildAt(1).performClick();
        Intent preview = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(saved.getPath(), preview.getStringExtra("converted_file_path"));
        // The preview is told it came from document scan.
        assertEquals(PrintFeature.DOCUMENT_SCAN, preview.getSerializableExtra("from_function_type"));

        tap(root, R.id.selectButton);
        list.getChildAt(1).performClick();
        tap(root, R.id.deleteButton);
        assertFalse(saved.exists());
        assertEquals(1, list.getChildCount());
        assertEquals(earlier.getName(), rowName(list, 0));

        // A row picked and then dropped by leaving selection mode is not deleted later.
        tap(root, R.id.selectButton);
        tap(root, R.id.selectButton);
        list.getChildAt(0).performClick();
        tap(root, R.id.selectButton);
        tap(root, R.id.selectButton);
        tap(root, R.id.deleteButton);
        // The earlier file still exists, so the pick made between the mode toggles did not carry
        // over to the final delete.
        assertTrue(earlier.exists());
        assertEquals(1, list.getChildCount());
        // This screen is not home, so closeHome does not tear it down.
        screen.pause().stop().destroy();
    }

    @After
    public void closeHome() {
        if (home != null) {
            home.pause().stop().destroy();
        }
    }

    /** MainActivity with its Scan tab chosen in the bottom bar; the tab's view. */
    private View openScanTab() {
        // Builds MainActivity and idles so the bottom bar is populated. Then it looks up the label
        // of the SCAN entry in TopLevelNavigation.navigationTab and clicks the bar item whose
        // label text matches. If no SCAN entry exists, label stays null and contentEquals throws.
        home = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        String label = null;
        for (NavigationItem item : TopLevelNavigation.navigationTab) {
            if (item.getType() == NavigationItemType.SCAN) label = item.getLabel();
        }
        for (int i = 0; i < home.get().binding.bottomNavBar.getChildCount(); i++) {
            View item = home.get().binding.bottomNavBar.getChildAt(i);
            if (label.contentEquals(((TextView) item.findViewById(R.id.label)).getText())) item.performClick();
        }
        ShadowLooper.idleMainLooper();
        NavHostFragment host = (NavHostFragment) home.get().getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragmentContainer);
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        // Only the nav host's primary fragment is checked, so a click on the wrong bar item fails
        // here.
        assertEquals(ScanFragment.class, shown.getClass());
        return shown.requireView();
    }

    private static String rowName(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.name)).getText().toString();
    }

    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        // Idling after the click runs the work the click posted before the next assert.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Starts the scanner screen that the app launched, answers its document picker with the PDF as
     * a document provider's content URI (null: the pick is cancelled) and hands the screen's result
     * back to the app's launcher, as the system would.
     */
    private static void scan(Activity app, int pickResult, File pdf) throws Exception {
        // The app's first started activity is the scanner, built from its own intent by class
        // name.
        Intent scanner = shadowOf(app).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(
                Class.forName(scanner.getComponent().getClassName()).asSubclass(Activity.class), scanner).setup().get();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, open.getAction());
        assertEquals("application/pdf", open.getType());
        Uri picked = Uri.parse("content://docs/document/picked.pdf");
        // The content resolver serves the PDF's bytes for the URI. A cancel registers nothing and
        // returns no data intent.
        if (pdf != null) shadowOf(app.getContentResolver()).registerInputStream(picked, new FileInputStream(pdf));
        shadowOf(screen).receiveResult(open, pickResult, pdf == null ? null : new Intent().setData(picked));
        // The scanner finishes itself once the pick is answered.
        assertTrue(screen.isFinishing());
        // The request code of the app's last intent-sender launch routes the result to the
        // launcher that made that request.
        int requestCode = shadowOf(app).getLastIntentSenderRequest().requestCode;
        shadowOf(app).callOnActivityResult(requestCode, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    private File scansFolder() {
        // The Scan tab's folder, inside the app's external Documents directory.
        return new File(ApplicationProvider.getApplicationContext()
                .getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "MobilePrinterScans");
    }

    /** No PDF engine on this host: PdfRenderer cannot open a file, and the list takes its fallback thumbnail. */
    @Implements(PdfRenderer.class)
    public static class NoPdfRenderer {
        /**
         * Replaces the constructor, so each new PdfRenderer throws an IOException.
         */
        @Implementation
        protected void __constructor__(ParcelFileDescriptor input) throws IOException {
            throw new IOException("no PDF renderer here");
        }
    }

    /**
     * Creates the parent folders, writes a one-page blank PDF to the file and returns the same
     * File.
     */
    private static File pdf(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (PDDocument document = new PDDocument()) {
            document.addPage(new PDPage());
            document.save(file);
        }
        return file;
    }
}

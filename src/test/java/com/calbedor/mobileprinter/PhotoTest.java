/*
 * Robolectric tests of the photo paths: cropping one photo to a square and printing it, turning a
 * wide image into a poster PDF, and laying four photos on one page for the preview. Each test
 * writes solid-color PNGs to the cache with photo and starts the screen with an intent that points
 * at them. waitFor then polls, idling the main looper while Glide and background work deliver.
 * Printing is captured by the PrintManager shadow, and printedBitmap reads the last adapter's
 * bitmap by reflection. Poster output is checked as a PDF written through the PdfDocument shadow.
 */
package com.calbedor.mobileprinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.print.PrintDocumentAdapter;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.bumptech.glide.Glide;
import com.calbedor.mobileprinter.features.advanced.ui.PreviewMultiplePhotoScreen;
import com.calbedor.mobileprinter.features.advanced.ui.PreviewPosterScreen;
import com.calbedor.mobileprinter.features.photo.crop.ActivityCrop;
import com.calbedor.mobileprinter.ui.ActivityPrintPhoto;
import com.calbedor.mobileprinter.ui.PreviewActivity;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** A photo cropped and printed; several photos on one page, a poster, both to the preview. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PdfShadows.ShadowPrintManager.class, PdfShadows.ShadowPdfDocument.class})
public class PhotoTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    /** Glide is a process-wide singleton: one left by an earlier test posts to that test's looper. */
    @Before
    public void freshGlide() {
        // Tearing Glide down makes the next use build a fresh one bound to this test's looper.
        Glide.tearDown();
    }

    @Test
    public void cropToOneOneThenPrintSendsASquareBitmap() throws Exception {
        // 300x200, wider than tall, so a square crop shows in the sizes.
        File photo = photo("wide.png", 300, 200, Color.RED);
        ActivityPrintPhoto screen = Robolectric.buildActivity(ActivityPrintPhoto.class,
                new Intent(context, ActivityPrintPhoto.class).putExtra("oipewqoie", photo.getPath())).setup().get();
        // Glide loads off the main thread; the image is ready once the view holds a
        // BitmapDrawable.
        waitFor(() -> screen.mainImage.getDrawable() instanceof BitmapDrawable);

        screen.findViewById(R.id.layout_crop).performClick();
        Intent cropIntent = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityCrop.class.getName(), cropIntent.getComponent().getClassName());
        ActivityCrop crop = Robolectric.buildActivity(ActivityCrop.class, cropIntent).setup().get();
        ShadowLooper.idleMainLooper();
        ViewGroup ratios = crop.findViewById(R.id.ratio_list_group);
        ratios.getChildAt(1).performClick(); // 1:1
        ShadowLooper.idleMainLooper();
        crop.findViewById(R.id.btn_ok_crop).performClick();
        assertTrue(crop.isFinishing());
        // The crop screen leaves its result in the static mainBitmap, which the print screen
        // shares.
        Bitmap cropped = ActivityPrintPhoto.mainBitmap;
        assertEquals(cropped.getWidth(), cropped.getHeight());

        // The result carries no data, so the square reaches the print screen only through
        // mainBitmap.
        shadowOf(screen).receiveResult(cropIntent, Activity.RESULT_OK, null);
        // Waits until the shown bitmap is square, meaning the crop was applied.
        waitFor(() -> screen.getImageBitmap().getWidth() == screen.getImageBitmap().getHeight());
        screen.findViewById(R.id.layout_print).performClick();

        Bitmap printed = printedBitmap();
        assertNotNull(printed);
        assertEquals(printed.getWidth(), printed.getHeight());
    }

    @Test
    public void posterOfAWideImageIsAFourPagePdf() throws Exception {
        // 200x100, twice as wide as tall.
        File photo = photo("poster.png", 200, 100, Color.BLUE);
        PreviewPosterScreen screen = Robolectric.buildActivity(PreviewPosterScreen.class,
                new Intent(context, PreviewPosterScreen.class).putExtra("oipewqoie", photo.getPath())).setup().get();

        screen.findViewById(R.id.btnPrint).performClick();

        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The pdf type with converted_file_path points preview at the written PDF.
        assertEquals("pdf", preview.getStringExtra("preview_file_type"));
        try (PDDocument pdf = PDDocument.load(new File(preview.getStringExtra("converted_file_path")))) {
            assertEquals(4, pdf.getNumberOfPages());
        }
    }

    @Test
    public void fourPhotosRenderOneA4Page() throws Exception {
        ArrayList<Uri> uris = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // Four 120x90 green photos, each saved and passed as a file Uri.
            uris.add(Uri.fromFile(photo("p" + i + ".png", 120, 90, Color.GREEN)));
        }
        Intent intent = new Intent(context, PreviewMultiplePhotoScreen.class)
                .putParcelableArrayListExtra("uris", uris).putExtra("type_multiple_photo", "FOUR_PHOTO");
        PreviewMultiplePhotoScreen screen = Robolectric.buildActivity(PreviewMultiplePhotoScreen.class, intent).setup().get();
        ViewGroup grid = screen.findViewById(R.id.rvMultiplePhoto);
        // Four bound cells mean every photo has loaded into the grid.
        waitFor(() -> grid.getChildCount() == 4);

        screen.findViewById(R.id.btnPrint).performClick();
        // Rendering the page takes longer, so 2400 steps of 25 ms, about 60 seconds, are allowed.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null, 2400);

        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("image", preview.getStringExtra("preview_file_type"));
        Bitmap page;
        // Reads the page image back through the content resolver from preview_file_url.
        try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(preview.getStringExtra("preview_file_url")))) {
            page = BitmapFactory.decodeStream(in);
        }
        // A4 at 300 dpi: 8.27 x 11.69 in, truncated to whole pixels.
        assertEquals((int) (8.27f * 300), page.getWidth());
        assertEquals((int) (11.69f * 300), page.getHeight());
    }

    private File photo(String name, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Solid fill; PNG is lossless, so the quality value of 100 has no effect.
        bitmap.eraseColor(color);
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Default of 800 steps of 25 ms, about 20 seconds.
        waitFor(condition, 800);
    }

    private static void waitFor(BooleanSupplier condition, int steps) throws InterruptedException {
        // Idles first, so posted work runs before each sleep gives background threads time.
        for (int i = 0; i < steps && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        // Fails the test if the condition never held within the steps.
        assertTrue(condition.getAsBoolean());
    }

    /** The bitmap that PrintHelper's adapter holds for the last job sent to print. */
    private static Bitmap printedBitmap() throws Exception {
        List<PrintDocumentAdapter> jobs = PdfShadows.ShadowPrintManager.adapters;
        // Null when nothing was printed, which the caller's assertNotNull then reports.
        if (jobs.isEmpty()) {
            return null;
        }
        // mBitmap is a private field of the adapter class and is read by reflection; the last job
        // in the list is the newest.
        Field bitmap = jobs.get(jobs.size() - 1).getClass().getDeclaredField("mBitmap");
        bitmap.setAccessible(true);
        return (Bitmap) bitmap.get(jobs.get(jobs.size() - 1));
    }
}

/*
 * Robolectric drives the home screen through the multiple-photo flow. It taps the tile, picks the
 * layout at position 1 and presses next. It then answers the captured GET_CONTENT request with
 * four PNG files, packed as ClipData the way a multi-select picker returns them. Finally it checks
 * that the preview screen is started with the four-photo type and the URIs in picked order.
 * photo() writes real bitmaps to the cache so each URI names a readable file, and closeHome()
 * tears the activity down after the test.
 */
package com.calbedor.mobileprinter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.calbedor.mobileprinter.features.advanced.ui.PreviewMultiplePhotoScreen;
import com.calbedor.mobileprinter.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** All Print's tile opens its chooser; the picked photos open the preview screen. */
@RunWith(RobolectricTestRunner.class)
public class AdvancedTest {
    /**
     * The application context; photo() uses only its cache directory.
     */
    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * Kept in a field so closeHome() can shut it down; it stays null if the test fails before
     * building it.
     */
    private ActivityController<MainActivity> home;

    @Test
    public void multiplePhotosTileLeadsFourPickedPhotosToThePreview() throws Exception {
        // setup() takes the activity through create, start and resume; idling the main looper runs
        // the work those steps posted.
        home = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        MainActivity activity = home.get();

        activity.findViewById(R.id.btnMultiplePhoto).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView layouts = activity.findViewById(R.id.rvLayout);
        // findViewHolderForAdapterPosition answers null for an item that isn't laid out, so this
        // click needs the list drawn by the looper idle above.
        layouts.findViewHolderForAdapterPosition(1).itemView.performClick(); // 4 photos a page
        activity.findViewById(R.id.btnNext).performClick();

        // Pops the intent sent for a result; passing that same intent to receiveResult lets the
        // shadow route the answer to the request that asked for it.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // A clip of four items, photo0 to photo3, with no label; this is the multi-select form of
        // the result rather than a single data URI.
        ClipData picked = ClipData.newRawUri(null, photo(0));
        for (int i = 1; i < 4; i++) {
            picked.addItem(new ClipData.Item(photo(i)));
        }
        Intent result = new Intent();
        result.setClipData(picked);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, result);

        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewMultiplePhotoScreen.class.getName(), preview.getComponent().getClassName());
        assertEquals("FOUR_PHOTO", preview.getStringExtra("type_multiple_photo"));
        ArrayList<Uri> uris = preview.getParcelableArrayListExtra("uris");
        // Index 3 holding the fourth picked item shows the order survives from the clip to the
        // extra.
        assertEquals(picked.getItemAt(3).getUri(), uris.get(3));
        assertEquals(4, uris.size());
    }

    @After
    public void closeHome() {
        if (home != null) {
            // Pause, stop and destroy run the activity's teardown callbacks in their normal order.
            home.pause().stop().destroy();
        }
    }

    private Uri photo(int i) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        File file = new File(context.getCacheDir(), "picked" + i + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }
}

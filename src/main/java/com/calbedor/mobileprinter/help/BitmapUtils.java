package com.calbedor.mobileprinter.help;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Bitmap file helpers.
 */
public class BitmapUtils {
    private static final String TAG = "BitmapUtils";

    /**
     * Writes the bitmap to filePath, as PNG when the name ends in .png and as JPEG otherwise,
     * creating the parent folder if needed. Returns false when there is nothing to write or the
     * file cannot be written.
     */
    public static boolean saveBitmap(Bitmap bitmap, String filePath) {
        // A recycled bitmap cannot be compressed, so it counts as nothing to write.
        if (bitmap == null || bitmap.isRecycled() || filePath == null || filePath.isEmpty()) {
            return false;
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        // mkdirs returning false means the folder could not be made, so no file can be opened in
        // it.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        // Only the extension picks the format, in any case: "a.PNG" is saved as PNG.
        Bitmap.CompressFormat format = filePath.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG ignores the quality value. For JPEG, 100 is the highest quality.
            boolean written = bitmap.compress(format, 100, out);
            out.flush();
            return written;
        } catch (IOException e) {
            Log.e(TAG, "saveBitmap: " + e.getMessage());
            return false;
        }
    }
}

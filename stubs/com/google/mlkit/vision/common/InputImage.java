// Stand-in for ML Kit's InputImage (ML Kit text recognition is not served here): reads the picture
// from the uri, so a uri that cannot be read fails as it does in ML Kit.
package com.google.mlkit.vision.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public final class InputImage {
    private InputImage() {
    }

    public static InputImage fromFilePath(Context context, Uri uri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = in == null ? null : BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("Image is null: " + uri);
            }
            // The bitmap is dropped; ML Kit's InputImage keeps it.
            return new InputImage();
        }
    }
}

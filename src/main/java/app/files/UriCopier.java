/*
 * Copies the content behind a URI into a file of the given name in the app cache directory, in
 * 4096-byte chunks, overwriting any file already there. Returns that file, or null when the
 * resolver yields no stream or any step throws.
 */
package app.files;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class UriCopier {
    public static File copyUriToCache(Context context, Uri uri, String fileName) {
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            if (inputStream == null) {
                return null;
            }

            File outFile = new File(context.getCacheDir(), fileName);
            OutputStream out = new FileOutputStream(outFile);

            byte[] buffer = new byte[4096];
            int read;

            while ((read = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }

            inputStream.close();
            out.close();

            return outFile;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

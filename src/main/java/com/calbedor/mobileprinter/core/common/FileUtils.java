/*
 * Copies the content behind a Uri into a named file in the app cache directory and returns that
 * file. It returns null when no stream can be opened or any exception occurs.
 */
package com.calbedor.mobileprinter.core.common;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    public static File getFileFromUri(Context context, Uri uri, String name) {
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            if (inputStream == null) {
                return null;
            }

            // Tạo file tạm từ input stream
            File tempFile = new File(context.getCacheDir(), name);
            // FileOutputStream truncates an existing cache file of the same name, so repeated
            // calls with one name overwrite it.
            OutputStream outputStream = new FileOutputStream(tempFile);

            byte[] buffer = new byte[4 * 1024]; // kích thước buffer
            int read;

            // Copies in 4 KB chunks; read returns -1 only at the end of the stream.
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }

            // Đóng các stream
            inputStream.close();
            outputStream.close();

            return tempFile; // Trả về file đã copy
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

/*
 * Creates folders under the app's external Pictures directory, builds file paths inside them and
 * saves bitmaps there as PNG. It also has small helpers for connectivity, folder size, deletion
 * and size text. Folder lookups go through createFolders, which relies on appPicturesSubdir and
 * ensureDir and reads the context from App.getContext(), so App must supply a context first. The
 * get and gen methods only build File objects; nothing is written until a caller opens them.
 */
package com.calbedor.mobileprinter.core.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.calbedor.mobileprinter.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils2 {
    public static final String FOLDER_NAME = "MobilePrint";

    public static final String FOLDER_CAMERA = "ImageCMR";
    public static final String FOLDER_TEXT_HIDDEN = "HiddenText";

    private static Context appCtx() {
        return App.getContext();
    }

    private static File appPicturesSubdir(String name) {
        // .../Android/data/<pkg>/files/Pictures/<name>
        File pictures = appCtx().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return ensureDir(new File(pictures, name));
    }

    /**
     * Makes sure a directory stands at this path: a plain file found there is deleted and replaced
     * by a directory. mkdirs results are ignored, so the returned File may not exist, and callers
     * check exists() themselves.
     */
    private static File ensureDir(File dir) {
        if (dir == null) return null;
        if (dir.exists()) {
            if (dir.isFile()) {
                dir.delete();
                dir.mkdirs();
            }
        } else {
            dir.mkdirs();
        }
        return dir;
    }

    public static File createFolders(String folderName) {
        File f = appPicturesSubdir(folderName);
        if (f != null) return f;
        return Environment.getExternalStorageDirectory();
    }


    /**
     * Writes the bitmap as PNG into the MobilePrint folder and returns its absolute path, or null
     * on an I/O failure; PNG is lossless, so the quality value 100 has no effect.
     */
    public static String saveBitmap(String fileName, Bitmap bitmap) {
        File outputDir = createFolders(FileUtils2.FOLDER_NAME);
        if (outputDir == null) {
            return null;
        }

        File outputFile = new File(outputDir, fileName);
        FileOutputStream fos = null;

        try {
            // createNewFile returns false when the file already exists; the stream opened next
            // truncates it, so an old file with that name is replaced.
            outputFile.createNewFile();
            fos = new FileOutputStream(outputFile);

            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();

            return outputFile.getAbsolutePath();

        } catch (IOException e) {
            e.printStackTrace();
            return null;

        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }


    public static File getEmptyFileTextHidden(String name) {
        File file = createFolders(FileUtils2.FOLDER_TEXT_HIDDEN);
        if (file == null || !file.exists()) {
            return null;
        }

        return new File(file, name);
    }

    /**
     * Names come from the current millisecond, e.g. millis 123456 gives ata123456.jpg; two calls
     * within the same millisecond get the same name.
     */
    public static File genEditFileTextHidden() {
        return getEmptyFileTextHidden("ata" + System.currentTimeMillis() + ".jpg");
    }

    public static File getEmptyFile(String name) {
        File file = createFolders(FileUtils2.FOLDER_NAME);
        if (file == null || !file.exists()) {
            return null;
        }

        return new File(file, name);
    }

    public static File genEditFile() {
        return getEmptyFile("ata" + System.currentTimeMillis() + ".jpg");
    }


    /**
     * Nests the ImageCMR folder inside MobilePrint and creates it if needed; returns null if it
     * still does not exist.
     */
    public static File getEmptyFileCamera(String name) {
        File fParent = createFolders(FileUtils2.FOLDER_NAME);
        File file = new File(fParent, FileUtils2.FOLDER_CAMERA);
        file = ensureDir(file);

        if (file == null || !file.exists()) {
            return null;
        }

        return new File(file, name);
    }
    public static File genEditFileCamera() {
        return getEmptyFileCamera("camerata" + System.currentTimeMillis() + ".jpg");
    }

    public static boolean isFileNotNull(File file) {
        // Files under 50 bytes count as missing, e.g. a 49-byte file returns false.
        return file != null && file.exists() && file.length() >= 50;
    }

    /**
     * Any exception while querying connectivity leaves the result false.
     */
    public static boolean isConnect(Context context) {
        boolean isConnect = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                isConnect = activeNetwork != null && activeNetwork.isConnected() && activeNetwork.getState() == NetworkInfo.State.CONNECTED;
            }

        } catch (Exception ignored) {
        }
        return isConnect;
    }

    /**
     * Adds up file lengths recursively. A folder that cannot be listed, or is not a directory,
     * counts as 0, and a null folder throws inside the try, so it also gives 0.
     */
    public static long getFolderSize(File folder) {
        long length = 0;
        try {

            File[] files = folder.listFiles();
            if (files == null) return 0;
            int count = files.length;

            for (int i = 0; i < count; i++) {
                if (files[i].isDirectory()) {
                    length += getFolderSize(files[i]);
                } else {
                    length += files[i].length();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return length;
    }

    public static boolean deleteFileNoThrow(String filePath) {
        try {
            File file = new File(filePath);
            // A null path makes the File constructor throw NullPointerException, which ends in a
            // false result.
            return file.exists() && file.delete();

        } catch (NullPointerException ignored) {
        }
        return false;
    }

    public static String getFormatSize(double size) {
        // Divides by 1024 twice and truncates, e.g. 1572864 bytes gives 1.5 and prints 1MB;
        // anything below 1 MiB prints 0MB.
        int fileSizeInMB = (int) (size / 1024 / 1024);
        return fileSizeInMB + "MB";
    }

}

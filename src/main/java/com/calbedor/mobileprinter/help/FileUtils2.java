/*
 * File helpers for saving images: createFolders resolves a named folder under the public Pictures
 * directory, creating it if needed and falling back to the external storage root, and the gen and
 * getEmptyFile methods build timestamped .jpg paths in one of three fixed folders without creating
 * the files. saveBitmap writes a bitmap as PNG into the MobilePrint folder; the other helpers sum
 * a folder's size, format a byte count as whole megabytes, check network connectivity and test a
 * file's length.
 */
package com.calbedor.mobileprinter.help;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils2 {
    public static final String FOLDER_NAME = "MobilePrint";
    public static final String FOLDER_TEXT_HIDDEN = "HiddenText";
    public static final String FOLDER_CAMERA = "ImageCMR";

    /**
     * Falls back to the external storage root when Pictures is unavailable or mkdirs fails, so
     * callers may get a directory other than the named one.
     */
    public static File createFolders(String folderName) {
        File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (root == null) {
            return Environment.getExternalStorageDirectory();
        }
        File man = new File(root, folderName);
        if (man.exists()) {
            return man;
        } else if (man.isFile()) {
            man.delete();
        }

        if (man.mkdirs()) {
            return man;
        } else {
            return Environment.getExternalStorageDirectory();
        }
    }

    public static File genEditFile() {
        // At time t in milliseconds the name is "ata" + t + ".jpg", so two calls in the same
        // millisecond give the same path.
        return getEmptyFile("ata" + System.currentTimeMillis() + ".jpg");
    }

    public static File genEditFileTextHidden() {
        return getEmptyFileTextHidden("ata" + System.currentTimeMillis() + ".jpg");
    }

    public static File genEditFileCamera() {
        return getEmptyFileCamera("camerata" + System.currentTimeMillis() + ".jpg");
    }

    public static File getEmptyFile(String fileName) {
        File root = createFolders(FOLDER_NAME);
        // Returns null only when the resolved folder does not exist; the File is only a path, and
        // nothing is created on disk.
        if (root == null || !root.exists()) {
            return null;
        }
        return new File(root, fileName);
    }

    public static File getEmptyFileTextHidden(String fileName) {
        File root = createFolders(FOLDER_TEXT_HIDDEN);
        if (root == null || !root.exists()) {
            return null;
        }
        return new File(root, fileName);
    }

    public static File getEmptyFileCamera(String fileName) {
        File root = createFolders(FOLDER_CAMERA);
        if (root == null || !root.exists()) {
            return null;
        }
        return new File(root, fileName);
    }


    /**
     * Returns false both when the file is missing and when filePath is null, because new
     * File(null) throws a NullPointerException that is caught here.
     */
    public static boolean deleteFileNoThrow(String filePath) {
        try {
            File file = new File(filePath);
            if (file.exists()) {
                return file.delete();
            }
        } catch (NullPointerException e) {

        }
        return false;
    }


    /**
     * Writes the bitmap as PNG (quality 100 is ignored for PNG). If opening the stream fails, it
     * returns null.
     */
    public static String saveBitmap(String bitName, Bitmap mBitmap) {
        File name = FileUtils2.createFolders(FileUtils2.FOLDER_NAME);
        File fileName = new File(name.getAbsolutePath(), bitName);
        FileOutputStream out = null;
        try {
            // The result of createNewFile is not checked, and FileOutputStream truncates an
            // existing file, so a file of the same name is overwritten.
            fileName.createNewFile();
            out = new FileOutputStream(fileName);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        mBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        try {
            out.flush();
            out.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return fileName.getAbsolutePath();
    }

    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            // listFiles returns null for a path that is not a readable directory; the exception
            // that follows is caught and the sum so far is returned, so such a folder adds 0 to
            // its parent.
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // If subdirectory exists, call recursively
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    public static String getFormatSize(double size) {
        // Integer truncation drops the remainder: 1,572,864 bytes is 1536 KB, or 1.5 MB, and
        // prints as "1MB"; anything under 1,048,576 bytes prints "0MB".
        double KiloByte = size / 1024;
        int MegaByte = (int) (KiloByte / 1024);

        return MegaByte + "MB";
    }

    public static boolean isConnect(final Context context) {

        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                // Needs both isConnected and the CONNECTED state; any exception, such as a
                // SecurityException without the network-state permission, also gives false.
                if (networkInfo != null && networkInfo.isConnected()
                        && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }

    }

    public static boolean isFileNotNull(File file) {
        // A file counts only at 50 bytes or more, so a missing file, whose length is 0, gives
        // false; a length above Integer.MAX_VALUE makes parseInt throw a NumberFormatException.
        if (Integer.parseInt(Long.toString(file.length())) >= 50) {
            return true;
        } else {
            return false;
        }
    }

}

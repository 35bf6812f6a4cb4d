/*
 * Static utilities for the app's files and print services: listing and renaming files, formatting
 * sizes, dates and durations, copying a content Uri into app-private storage, starting media scans
 * and opening a URL. Printer support works in two steps. checkPrinterCompany picks a brand name
 * out of a free-text printer description, and checkPrintServiceInstalled maps that name to a
 * print-service package and asks PackageManager whether it is installed.
 * renameFileWithSameExtension and its private helper are instance methods and need a Helper
 * object; MediaScanner keeps its own connection state.
 */
package com.calbedor.mobileprinter.help;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Helper Class - provides common functions within application
 */

public class Helper {
    public static final String TAG = "Helper";

    // Always treated as Android 6 (API 23) or later
    public static boolean isAndroid23() {
        return true;
    }

    /**
     * Because isAndroid23 returns true, this comes down to the runtime check alone. The result is
     * true only when the permission is granted.
     */
    public static boolean checkSelfPermission(AppCompatActivity activity, String permission) {
        return !Helper.isAndroid23() || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * A path that is not a directory, including one that does not exist, gives an empty array. For
     * a directory, listFiles is returned directly, and it can be null if the listing fails.
     */
    public static File[] getFileList(String path) {
        File file = new File(path);
        if (!file.isDirectory()) {
            return new File[0];
        }
        return file.listFiles();
    }

    /**
     * return file name of a path
     *
     * @param fullUrl file full path
     * @return file name
     */
    public static String getFileName(String fullUrl) {
        // With no slash, lastIndexOf gives -1, so the whole string is returned. A trailing slash
        // gives an empty name.
        int lastSlash = fullUrl.lastIndexOf("/");
        return fullUrl.substring(lastSlash + 1);
    }

    /**
     * String formatSize
     * @param size length file size
     * @return "#,##0.#" B|KB|MB|GB|TB
     */
    public static String formatSize(long size) {
        // Zero and negative sizes return an empty string, which also keeps log10 away from zero.
        if (size <= 0) return "";
        final int units = 1024;
        final String[] suffix = new String[]{"B","KB","MB","GB","TB"};
        // digitGroups is the whole part of log base 1024 of size. For example, 1536 gives 1.06, so
        // group 1, and 1536 / 1024 = 1.5 is shown as "1.5 KB".
        int digitGroups = (int) (Math.log10(size)/Math.log10(units));
        return new DecimalFormat("#,##0.#").format(size/Math.pow(units, digitGroups)) + " " + suffix[digitGroups];
    }


    /**
     * The scan runs asynchronously and this method returns before it ends. The listener only logs
     * the path and the resulting content Uri.
     */
    public static void scanMediaForChanges(Context context, File pathFile) {
        MediaScannerConnection.scanFile(context, new String[] { pathFile.toString() }, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
                Log.i("ExternalStorage", "Scanned " + path + ":");
                Log.i("ExternalStorage", "-> uri=" + uri);
            }
        });
    }

    /**
     * Renames in place to base name, then newNameSuffix, then the original extension. For example,
     * report.pdf with suffix _1 becomes report_1.pdf in the same folder.
     */
    public void renameFileWithSameExtension(File sourceFile, String newNameSuffix) {
        String extensionOfSourceFile = getFileExtension(sourceFile);
        File baseFolder = sourceFile.getParentFile();
        if (baseFolder.exists()) {
            // Rebuilt from parent and name, so it points at the same file as sourceFile.
            File sourceTempFile = new File(baseFolder, sourceFile.getName());
            // get file name without extension from sourceFile
            String fileNameWithoutExtension = sourceFile.getName();
            int extDotIndex = fileNameWithoutExtension.lastIndexOf(".");
            // Requiring a dot index above 0 keeps a leading-dot name such as .profile whole, so
            // its base name is not stripped to nothing.
            if (extDotIndex > 0) fileNameWithoutExtension = fileNameWithoutExtension.substring(0, extDotIndex);
            // newNameSuffix is added after the base name and before the extension.
            File newTempFile = new File(baseFolder, fileNameWithoutExtension + newNameSuffix + "." + extensionOfSourceFile);
            if (sourceTempFile.exists()) sourceTempFile.renameTo(newTempFile);
        }
    }

    private String getFileExtension(File file) {
        String fileName = file.getName();
        int extDotIndex = fileName.lastIndexOf(".") + 1;
        // With no dot, lastIndexOf gives -1 and the +1 makes it 0, which is the marker for an
        // empty extension.
        return extDotIndex == 0 ? "" : fileName.substring(extDotIndex);
    }

    /**
     * Picks the unit by threshold. Anything below 1024 * 1024 bytes is shown in Kb, so 512 bytes
     * gives "0.50 Kb". Sizes of 1024 Gb and above match no branch and give an empty string.
     */
    public static String getStringSizeLengthFile(long size) {

        DecimalFormat df = new DecimalFormat("0.00");

        float sizeKb = 1024.0f;
        float sizeMb = sizeKb * sizeKb;
        float sizeGb = sizeMb * sizeKb;
        float sizeTerra = sizeGb * sizeKb;


        if(size <  sizeMb)
            return df.format(size / sizeKb) + " Kb";
        else if(size < sizeGb)
            return df.format(size / sizeMb) + " Mb";
        else if(size < sizeTerra)
            return df.format(size / sizeGb) + " Gb";

        return "";
    }


    /**
     * The path is only composed under the shared external storage root; the folder is not created
     * here.
     */
    public static String getPathSave(Context context, String saveFolder) {
        return Environment.getExternalStorageDirectory() + File.separator + saveFolder;
    }

    public static String getFileDirectoryDate(String dir) {
        File currentDateFile = new File(dir);
        Date lastModified = new Date(currentDateFile.lastModified());
        // Uses the default locale. A missing file has lastModified 0, so it shows the epoch
        // instant in local time.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy HH:mm");
        return sdf.format(lastModified);
    }

    public static String convertDuration(long mDuration) {
        // Minutes are not capped and no hours part is shown. For example, 3725000 ms is 62 minutes
        // and 3725 seconds, and 3725 - 3720 = 5, giving "62:05".
        return String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(mDuration),
                TimeUnit.MILLISECONDS.toSeconds(mDuration) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(mDuration)));
    }

    // Enables to copy a file using Uri in chunk
    public static String copyFileToInternalStorage(Context mContext, Uri uri, String newDirName) {

        // Asks the content provider for the display name and size of the Uri. Only the first row
        // is read.
        Cursor returnCursor = mContext.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME,OpenableColumns.SIZE}, null, null, null);
        /*
         * Get the column indexes of the data in the Cursor,
         * move to the first row in the Cursor and get the data.
         * */

        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
        returnCursor.moveToFirst();
        String name = returnCursor.getString(nameIndex);
        // Keeping only the last path part of the provider's name places the copy directly in the
        // chosen folder.
        if (name != null) name = new File(name).getName();
        String size = Long.toString(returnCursor.getLong(sizeIndex));
        File directory = null;
        File file = null;
        // An empty newDirName copies straight into getFilesDir. Otherwise the subfolder is created
        // first with mkdir, which creates only one level.
        if (!newDirName.equals("")) {

            directory = new File(mContext.getFilesDir() + "/" + newDirName);
            if (!directory.exists())
                directory.mkdir();

            file = new File(mContext.getFilesDir() + "/" + newDirName + "/" + name);

        } else {

            file = new File(mContext.getFilesDir() + "/" + name);
        }
        // On a failed copy the error is logged, any partial file is removed and null is returned.
        try {
            InputStream inputStream = mContext.getContentResolver().openInputStream(uri);
            FileOutputStream outputStream = new FileOutputStream(file);
            int read = 0;

            // Copies in 1 KB chunks and writes only the count actually read each time, so the
            // last, shorter chunk is written at its real length.
            final byte[] buffers = new byte[1024];
            while ((read = inputStream.read(buffers)) != -1) {
                outputStream.write(buffers, 0, read);
            }

            inputStream.close();
            outputStream.close();

        } catch (Exception e) {

            Log.e("Exception", e.getMessage());
            file.delete();
            return null;
        }

        return file.getPath();
    }

    /**
     * Rename file to a specific name
     *
     * @param fileToRename file to be renamed
     * @return new File
     */
    public static File renameFile(File fileToRename, String renameFile, String extendType) {
        // Tries renameFile plus extendType first, then adds (1), (2) and so on until a free name
        // is found. For example, scan.pdf already taken gives scan(1).pdf. extendType is appended
        // as it is, so it must include its dot.
        File file;
        int version = 1;

        File baseFolder = fileToRename.getParentFile();
        if (!baseFolder.exists() && baseFolder.mkdir()) {
            Log.v("LOG_TAG", "Created directory " + baseFolder.getAbsolutePath());
        }
        file = new File(baseFolder, renameFile + extendType);

        while (file.exists() && version < Integer.MAX_VALUE) {// find a new name that is not used
            file = new File(baseFolder, renameFile + "(" + version + ")" + extendType);
            version++;
        }

        // When the rename fails, the original File comes back, so callers can compare the result
        // with the input to see whether the rename happened.
        if (!fileToRename.renameTo(file)) { // rename failed?
            Log.w("LOG_TAG", "Couldn't rename file to " + file.getAbsolutePath());
            return fileToRename;// return same old file which is not renamed
        }

        return file;// return new file
    }


    /**
     * Both paths are resolved to canonical form first, so .. segments and links are compared by
     * where they lead. Then the loop walks up from child to the root. A path counts as inside
     * itself, so base equal to child returns true.
     */
    public static boolean isSubDirectory(File base, File child) throws IOException {
        base = base.getCanonicalFile();
        child = child.getCanonicalFile();

        File parentFile = child;
        while (parentFile != null) {
            if (base.equals(parentFile)) {
                return true;
            }
            parentFile = parentFile.getParentFile();
        }
        return false;
    }

    /**
     * Any failure to start the activity, such as no app handling the URL, is caught and ignored.
     */
    public static void openBrowser(Context context, final String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Scans a single file through a MediaScannerConnection and disconnects when done.
     */
    public static class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
        private final File destFile;
        private final MediaScannerConnection mScannerConnection;

        /**
         * Connects at once. The scan starts in onMediaScannerConnected and the connection is
         * closed in onScanCompleted, so each instance handles one file.
         */
        public MediaScanner(Context context, File file) {
            destFile = file;
            mScannerConnection = new MediaScannerConnection(context, this);
            mScannerConnection.connect();
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            mScannerConnection.disconnect();
        }

        @Override
        public void onMediaScannerConnected() {
            if (destFile != null) {
                mScannerConnection.scanFile(destFile.getAbsolutePath(), null);
            }
        }
    }
    /**
     * Null and unrecognised names return false. The case labels must match the names
     * checkPrinterCompany returns exactly, including case.
     */
    public static boolean checkPrintServiceInstalled(Context context, String printerName) {
        PackageManager pm = context.getPackageManager();

        boolean isInstalledService = false;

        if(printerName == null) return false;

        switch (printerName){
            case "Brother":
                isInstalledService = isPackageInstalled("com.brother.printservice", pm);
                Log.d(TAG, "BROTHER: " + isInstalledService);
                break;

            case "Canon":
                isInstalledService = isPackageInstalled("jp.co.canon.android.printservice.plugin", pm);
                Log.d(TAG, "CANON: " + isInstalledService);
                break;

            case "HP":
                isInstalledService = isPackageInstalled("com.hp.android.printservice", pm);
                Log.d(TAG, "HP: " + isInstalledService);
                break;

            case "Epson":
                isInstalledService = isPackageInstalled("com.epson.mobilephone.android.epsonprintserviceplugin", pm);
                Log.d(TAG, "EPSON: " + isInstalledService);
                break;

            case "Fx":
                isInstalledService = isPackageInstalled("jp.co.fujixerox.prt.PrintUtil.PCL", pm);
                Log.d(TAG, "FUJI: " + isInstalledService);
                break;

            case "Samsung":
                isInstalledService = isPackageInstalled("com.sec.app.samsungprintservice", pm);
                Log.d(TAG, "SAMSUNG: " + isInstalledService);
                break;

        }
        return isInstalledService;
    }

    /**
     * getPackageInfo throwing NameNotFoundException is what signals that the package is not
     * installed. Any other outcome counts as installed.
     */
    public static boolean isPackageInstalled(String packagename, PackageManager pm) {
        try {
            pm.getPackageInfo(packagename, 0);

        } catch (PackageManager.NameNotFoundException e) {
            Log.d(TAG, "isPackageInstalled: " + e.getMessage());
            return false;
        }
        return true;
    }
    /**
     * Case-sensitive substring search over every entry. When several names occur, the one later in
     * the list wins: a description holding the first and fifth entries gives the fifth. No match
     * returns null.
     */
    public static String checkPrinterCompany(String printerBody){
        List<String> brandNames = new ArrayList<>();
        brandNames.add("Brother");
            brandNames.add("Canon");
            brandNames.add("Epson");
            brandNames.add("Fx");
            brandNames.add("HP");
            brandNames.add("Samsung");

        String company = null;
        for(int i = 0 ; i < brandNames.size() ; i++){
            if(printerBody.contains(brandNames.get(i))){
                company = brandNames.get(i);
            }
        }
        return company;
    }

}

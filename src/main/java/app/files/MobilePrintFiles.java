/*
 * Resolves image folders, preferring a named subfolder of the app-specific external pictures
 * directory and falling back to the external storage root when that directory is unavailable.
 * Camera captures get timestamped .jpg names in an ImageCMR folder under the MobilePrint
 * subfolder, or directly under the root in the fallback case.
 */
package app.files;

import android.content.Context;
import android.os.Environment;

import com.calbedor.mobileprinter.App;

import java.io.File;

public abstract class MobilePrintFiles {
    public static Context getAppContext() {
        return App.getContext();
    }

    public static File getPicturesFile(String folderName) {
        File picturesDir = getAppContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (picturesDir == null) {
            return null;
        }
        return ensureDirectory(new File(picturesDir, folderName));
    }

    public static File getStorageFile(String folderName) {
        File appStorage = getPicturesFile(folderName);
        return appStorage != null ? appStorage : Environment.getExternalStorageDirectory();
    }

    /**
     * A regular file at the path is deleted and replaced by a directory. The results of mkdirs are
     * ignored, so callers such as getImageCmrFile must check exists afterwards.
     */
    public static File ensureDirectory(File dir) {
        if (dir == null) {
            return null;
        }
        if (dir.exists()) {
            if (dir.isFile()) {
                dir.delete();
                dir.mkdirs();
            }
            return dir;
        }
        dir.mkdirs();
        return dir;
    }

    public static File newCameraFile() {
        String fileName = "camera_" + System.currentTimeMillis() + ".jpg";
        return getImageCmrFile(fileName);
    }

    public static File getImageCmrFile(String fileName) {
        File storage = getStorageFile("MobilePrint");
        File cmrDir = ensureDirectory(new File(storage, "ImageCMR"));
        if (cmrDir == null || !cmrDir.exists()) {
            return null;
        }
        return new File(cmrDir, fileName);
    }
}

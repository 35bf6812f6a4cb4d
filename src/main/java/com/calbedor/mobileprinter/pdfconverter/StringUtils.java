package com.calbedor.mobileprinter.pdfconverter;

import android.os.Environment;

import com.calbedor.mobileprinter.App;

import java.io.File;

/**
 * Where the gallery screens put the PDFs they make.
 */
public class StringUtils {
    /**
     * Built eagerly when the class loads; the class keeps no state of its own.
     */
    private static final StringUtils INSTANCE = new StringUtils();

    public static StringUtils getInstance() {
        return INSTANCE;
    }

    /**
     * The app's own documents folder, ending with a separator (callers add the file name
     * straight onto it).
     */
    public String getDefaultStorageLocation() {
        File dir = App.getContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        // getExternalFilesDir returns null when shared storage is unavailable, and the app's
        // internal files folder is used instead.
        if (dir == null) {
            dir = App.getContext().getFilesDir();
        }
        // The mkdirs result is ignored; it is also false when the folder already exists.
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}

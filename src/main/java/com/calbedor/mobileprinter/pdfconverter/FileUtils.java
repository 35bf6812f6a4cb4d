package com.calbedor.mobileprinter.pdfconverter;

import android.app.Activity;

import java.io.File;

/**
 * The gallery screens' handle on printing a PDF they made; it prints as PrinterUtil does.
 */
public class FileUtils {

    private final Activity mContext;

    public FileUtils(Activity context) {
        mContext = context;
    }

    /**
     * Prints through the activity given to the constructor, so the print dialog opens over that
     * screen.
     */
    public void printFile(File file) {
        PrinterUtil.printFile(mContext, file);
    }
}

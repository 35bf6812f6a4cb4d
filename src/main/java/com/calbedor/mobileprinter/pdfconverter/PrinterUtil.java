package com.calbedor.mobileprinter.pdfconverter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.print.PrintManager;

import androidx.print.PrintHelper;

import com.calbedor.mobileprinter.core.service.pdfconverter.PrintDocumentAdapterHelper;

import java.io.File;

/**
 * Hands a file or a picture to the system print dialog.
 */
public class PrinterUtil {

    /**
     * Prints a PDF file through PrintManager; the job is named after the file.
     */
    public static void printFile(Activity activity, File file) {
        PrintManager printManager = (PrintManager) activity.getSystemService(Context.PRINT_SERVICE);
        // With no print service on the device the call simply returns, and the caller is told
        // nothing.
        if (printManager == null) {
            return;
        }
        // Null print attributes leave page size, orientation and colour to the print dialog's
        // defaults.
        printManager.print(file.getName(), new PrintDocumentAdapterHelper(file), null);
    }

    /**
     * Prints a picture, scaled to fit the page whole.
     */
    public static void printBitmap(Activity activity, Bitmap bitmap) {
        PrintHelper printHelper = new PrintHelper(activity);
        printHelper.setScaleMode(PrintHelper.SCALE_MODE_FIT);
        // The current time in milliseconds goes into the job name, so successive picture jobs are
        // told apart in the print queue.
        printHelper.printBitmap("image_" + System.currentTimeMillis(), bitmap);
    }
}

package com.calbedor.mobileprinter.common;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.print.PrintHelper;

/**
 * Printing a picture from the gallery screens.
 */
public class BitmapUtils {

    /**
     * Hands the picture to the system print dialog, scaled to fit the page whole.
     */
    public static void doPrintImage(Context context, Bitmap bitmap) {
        PrintHelper printHelper = new PrintHelper(context);
        printHelper.setScaleMode(PrintHelper.SCALE_MODE_FIT);
        // The millisecond timestamp gives each print job its own name.
        printHelper.printBitmap("image_" + System.currentTimeMillis(), bitmap);
    }
}

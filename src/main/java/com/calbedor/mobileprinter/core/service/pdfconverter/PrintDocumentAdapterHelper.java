/*
 * Hands an existing file to the Android print framework unchanged. Layout reports a document whose
 * page count is unknown, and write streams the file's bytes into the destination descriptor. No
 * pages are rendered here, so the file must already be in a format the print service accepts.
 */
package com.calbedor.mobileprinter.core.service.pdfconverter;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PrintDocumentAdapterHelper extends PrintDocumentAdapter {

    private final File mFile;

    public PrintDocumentAdapterHelper(File file) {
        mFile = file;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
                         CancellationSignal cancellationSignal, LayoutResultCallback callback,
                         Bundle metadata) {
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }

        // -1 is the value for an unknown page count; "myFile" is the document name passed to the
        // print service.
        PrintDocumentInfo.Builder builder =
                new PrintDocumentInfo.Builder("myFile")
                        .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                        .setPageCount(-1);
        // The second argument is true when the attributes changed, which tells the framework the
        // content must be written again.
        callback.onLayoutFinished(builder.build(), !newAttributes.equals(oldAttributes));
    }


    @Override
    public void onWrite(final PageRange[] pages,
                        final ParcelFileDescriptor destination,
                        final CancellationSignal cancellationSignal,
                        final WriteResultCallback callback) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(mFile);
            out = new FileOutputStream(destination.getFileDescriptor());

            byte[] buf = new byte[16384];
            int bytesRead;

            // Stops at end of file or as soon as cancellation is seen; a zero-length read keeps
            // the loop going.
            while ((bytesRead = in.read(buf)) >= 0
                    && !cancellationSignal.isCanceled()) {
                out.write(buf, 0, bytesRead);
            }

            if (cancellationSignal.isCanceled()) callback.onWriteCancelled();
            else callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
        } catch (Exception e) {
            callback.onWriteFailed(e.getMessage());
            e.printStackTrace();
        } finally {
            try {
                if (in != null)
                    in.close();
                if (out != null)
                    out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}

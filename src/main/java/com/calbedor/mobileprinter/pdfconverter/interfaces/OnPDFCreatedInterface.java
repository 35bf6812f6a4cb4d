package com.calbedor.mobileprinter.pdfconverter.interfaces;

/**
 * Told by CreatePdf, on the main thread, when it starts and when the PDF is written (or not).
 */
public interface OnPDFCreatedInterface {
    void onPDFCreationStarted();

    /**
     * success tells whether the PDF was written; path gives the output file's location.
     */
    void onPDFCreated(boolean success, String path);
}

// Stand-in for ML Kit's document scanner (play-services-mlkit-document-scanner, not served here):
// the options the app builds; they are kept, but the stand-in's ScannerActivity hands back a picked
// PDF whatever they ask.
package com.google.mlkit.vision.documentscanner;

public final class GmsDocumentScannerOptions {
    public static final int RESULT_FORMAT_JPEG = 101;
    public static final int RESULT_FORMAT_PDF = 102;
    public static final int SCANNER_MODE_FULL = 1;
    public static final int SCANNER_MODE_BASE_WITH_FILTER = 2;
    public static final int SCANNER_MODE_BASE = 3;

    private final int[] resultFormats;
    private final int scannerMode;

    private GmsDocumentScannerOptions(int[] resultFormats, int scannerMode) {
        this.resultFormats = resultFormats;
        this.scannerMode = scannerMode;
    }

    public int[] getResultFormats() {
        return resultFormats.clone();
    }

    public int getScannerMode() {
        return scannerMode;
    }

    public static final class Builder {
        private int[] resultFormats = {RESULT_FORMAT_JPEG};
        private int scannerMode = SCANNER_MODE_FULL;

        public Builder setResultFormats(int format, int... moreFormats) {
            int[] formats = new int[moreFormats.length + 1];
            formats[0] = format;
            System.arraycopy(moreFormats, 0, formats, 1, moreFormats.length);
            this.resultFormats = formats;
            return this;
        }

        /** The stand-in's scanner screen always takes its PDF from the document picker. */
        public Builder setGalleryImportAllowed(boolean galleryImportAllowed) {
            return this;
        }

        public Builder setScannerMode(int scannerMode) {
            this.scannerMode = scannerMode;
            return this;
        }

        public GmsDocumentScannerOptions build() {
            return new GmsDocumentScannerOptions(resultFormats, scannerMode);
        }
    }
}

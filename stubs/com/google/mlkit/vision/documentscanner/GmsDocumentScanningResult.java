// Stand-in for ML Kit's document scanner (not served here): ScannerActivity's result intent carries
// the picked PDF (toActivityResultIntent), which fromActivityResultIntent reads back as the
// scanner's result.
package com.google.mlkit.vision.documentscanner;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;

import java.util.List;

public abstract class GmsDocumentScanningResult {
    private static final String EXTRA_PDF_URI = "com.google.mlkit.vision.documentscanner.PDF_URI";
    private static final String EXTRA_PDF_PAGE_COUNT = "com.google.mlkit.vision.documentscanner.PDF_PAGE_COUNT";

    @Nullable
    public abstract List<Page> getPages();

    @Nullable
    public abstract Pdf getPdf();

    /** The result that the intent carries, or null when it carries none. */
    @Nullable
    public static GmsDocumentScanningResult fromActivityResultIntent(@Nullable Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_PDF_URI)) {
            return null;
        }
        Uri uri = intent.getParcelableExtra(EXTRA_PDF_URI);
        int pageCount = intent.getIntExtra(EXTRA_PDF_PAGE_COUNT, 0);
        Pdf pdf = new Pdf() {
            @Override
            public Uri getUri() {
                return uri;
            }

            @Override
            public int getPageCount() {
                return pageCount;
            }
        };
        return new GmsDocumentScanningResult() {
            @Override
            public List<Page> getPages() {
                // Always null, even when JPEG was asked for; ML Kit lists page images then.
                return null;
            }

            @Override
            public Pdf getPdf() {
                return pdf;
            }
        };
    }

    /** ScannerActivity's result intent: it carries this PDF and no page images. */
    static Intent toActivityResultIntent(Uri pdfUri, int pageCount) {
        return new Intent().putExtra(EXTRA_PDF_URI, pdfUri).putExtra(EXTRA_PDF_PAGE_COUNT, pageCount);
    }

    public abstract static class Page {
        public abstract Uri getImageUri();
    }

    public abstract static class Pdf {
        public abstract Uri getUri();

        public abstract int getPageCount();
    }
}

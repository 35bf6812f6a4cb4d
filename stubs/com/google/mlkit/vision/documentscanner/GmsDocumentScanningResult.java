// Stand-in for ML Kit's document scanner (not served here): no scanner ever runs, so an activity
// result never carries a scan and this reads none from it.
package com.google.mlkit.vision.documentscanner;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;

import java.util.List;

public abstract class GmsDocumentScanningResult {
    @Nullable
    public abstract List<Page> getPages();

    @Nullable
    public abstract Pdf getPdf();

    @Nullable
    public static GmsDocumentScanningResult fromActivityResultIntent(@Nullable Intent intent) {
        return null;
    }

    public abstract static class Page {
        public abstract Uri getImageUri();
    }

    public abstract static class Pdf {
        public abstract Uri getUri();

        public abstract int getPageCount();
    }
}

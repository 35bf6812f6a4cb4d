// Stand-in for ML Kit's document scanner (not served here): there is no scanner module on this
// host, so asking for the scanner's intent fails, and callers take their own failure path.
package com.google.mlkit.vision.documentscanner;

import com.google.android.gms.tasks.Tasks;

public final class GmsDocumentScanning {
    private GmsDocumentScanning() {
    }

    public static GmsDocumentScanner getClient(GmsDocumentScannerOptions options) {
        return activity -> Tasks.forException(
                new IllegalStateException("The document scanner is not available on this device"));
    }
}

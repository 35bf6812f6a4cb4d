// Stand-in for ML Kit's document scanner (not served here): there is no camera or scanner module on
// this host, so the scanner's intent opens ScannerActivity, where the user picks a PDF in place of
// the camera.
package com.google.mlkit.vision.documentscanner;

import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.tasks.Tasks;

public final class GmsDocumentScanning {
    private GmsDocumentScanning() {
    }

    /**
     * The options are ignored; ML Kit's client follows them.
     */
    public static GmsDocumentScanner getClient(GmsDocumentScannerOptions options) {
        return activity -> Tasks.forResult(PendingIntent.getActivity(activity, 0,
                new Intent(activity, ScannerActivity.class), PendingIntent.FLAG_IMMUTABLE).getIntentSender());
    }
}

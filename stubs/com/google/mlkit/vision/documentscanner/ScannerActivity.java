// Stand-in for ML Kit's scanner screen (not served here): it scans nothing; it closes at once with
// RESULT_CANCELED, as the scanner does when the user backs out of it.
package com.google.mlkit.vision.documentscanner;

import android.app.Activity;
import android.os.Bundle;

public final class ScannerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}

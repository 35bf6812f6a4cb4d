// Stand-in for ML Kit's scanner screen (not served here): there is no camera on this host, so in
// place of the camera the user picks a PDF in the system's document picker (OPEN_DOCUMENT,
// application/pdf). The picked PDF, read through the ContentResolver, is written to a file in the
// app's cache and handed back as the scan result: that file's URI and its page count (counted with
// PDFBox). A cancelled pick, or a file that PDFBox can't read, ends as cancelled.
package com.google.mlkit.vision.documentscanner;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import org.apache.commons.io.FileUtils;
import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.File;
import java.io.IOException;

public final class ScannerActivity extends Activity {
    private static final int PICK_PDF = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT)
                    .addCategory(Intent.CATEGORY_OPENABLE).setType("application/pdf"), PICK_PDF);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(RESULT_CANCELED);
        if (resultCode == RESULT_OK) {
            try {
                File pdf = File.createTempFile("scan", ".pdf", getCacheDir());
                FileUtils.copyInputStreamToFile(getContentResolver().openInputStream(data.getData()), pdf);
                try (PDDocument document = PDDocument.load(pdf)) {
                    setResult(RESULT_OK, GmsDocumentScanningResult.toActivityResultIntent(
                            Uri.fromFile(pdf), document.getNumberOfPages()));
                }
            } catch (IOException e) {
                Log.w("ScannerActivity", "the picked file is not a readable PDF", e);
            }
        }
        finish();
    }
}

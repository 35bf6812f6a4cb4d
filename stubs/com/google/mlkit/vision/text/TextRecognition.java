// Stand-in for ML Kit text recognition (not served here; no recognition model on this host): the
// recogniser recognises no text, so every picture gives an empty result.
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Tasks;

public final class TextRecognition {
    private TextRecognition() {
    }

    public static TextRecognizer getClient(TextRecognizerOptionsInterface options) {
        return image -> Tasks.forResult(new Text(""));
    }
}

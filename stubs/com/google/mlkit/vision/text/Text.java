// Stand-in for ML Kit's recognised text (ML Kit text recognition is not served here).
package com.google.mlkit.vision.text;

public final class Text {
    private final String text;

    public Text(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}

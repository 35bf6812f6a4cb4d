// Stand-in for ML Kit's recogniser options type (ML Kit text recognition is not served here).
package com.google.mlkit.vision.text;

public interface TextRecognizerOptionsInterface {
}

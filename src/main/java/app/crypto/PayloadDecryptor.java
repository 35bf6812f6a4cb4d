package app.crypto;

public final class PayloadDecryptor {
    /**
     * No instances; the class is used only through its static method.
     */
    private PayloadDecryptor() {
    }

    // The SDK's config payload is hidden and is not decoded here: there is no result.
    public static String decrypt(String payload) {
        return null;
    }
}

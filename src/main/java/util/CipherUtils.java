package util;

/**
 * Decoder of the SDK's encrypted start-up config.
 */
public final class CipherUtils {

    /**
     * The class holds only static members, so it is never instantiated.
     */
    private CipherUtils() {
    }

    // No working decoder here: the hidden config stays encoded, so this always answers null (no config).
    public static String decrypt(String data, String key) {
        return null;
    }
}

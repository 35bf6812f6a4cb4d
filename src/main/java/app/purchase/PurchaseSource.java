package app.purchase;

/**
 * Holder of the SDK's encrypted config strings, which MembershipManager decrypts and parses. The
 * config is hidden and not decoded here: every field starts null and nothing fills it, so each
 * lookup takes MembershipManager's path for a missing config.
 */
public final class PurchaseSource {
    /** IAP config read by the premium gates (same content as iapConfig). */
    public static String MEMBERSHIP;
    /** Native-ads config read by AdsManager's preload. */
    public static String DEFAULT;
    /** Native-ads config read by the exit dialog. */
    public static String NATIVE;
    /** Native-ads config of the print screens. */
    public static String PRINT;
    /** Native-ads config of the other screens. */
    public static String SCREEN;
    /**
     * These three also start null, and nothing in this class sets them; a reader must handle null.
     */
    public static String iapConfig;
    public static String internAdsConfig;
    public static String splashConfig;

    /**
     * No instances; static fields only.
     */
    private PurchaseSource() {
    }
}

package com.calbedor.mobileprinter.help;

/**
 * Native ad settings of one screen, read from that screen's remote config group
 * (BaseBillingActivity.getMemberShipNativeAdsResponse): the ad unit, whether to show it and how
 * often to reload it.
 */
public class MemberShipNativeAdsResponse {
    /**
     * Until set, the fields keep Java defaults: no key, not shown, no reload, interval 0.
     */
    private String nativeKey;
    private boolean show;
    private long timeReload;
    private boolean reload;

    public String getNativeKey() {
        return nativeKey;
    }

    public void setNativeKey(String nativeKey) {
        this.nativeKey = nativeKey;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    /**
     * Reload interval in seconds.
     */
    public long getTimeReload() {
        // In seconds: 30 means a reload every 30 seconds.
        return timeReload;
    }

    public void setTimeReload(long timeReload) {
        this.timeReload = timeReload;
    }

    public boolean isReload() {
        return reload;
    }

    public void setReload(boolean reload) {
        this.reload = reload;
    }

    /**
     * The screen a native ad is shown on; each picks its remote config group.
     */
    public enum NativeDisplayType {
        MAIN_ACTIVITY,
        DOCUMENT_SCAN_ACTIVITY,
        PRINTABLE_ACTIVITY,
        CONVERT_ACTIVITY,
        EBOOK_ACTIVITY,
        DOCUMENT_ACTIVITY,
        ONBOARDING_ACTIVITY
    }
}

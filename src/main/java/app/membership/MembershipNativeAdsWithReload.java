/*
 * Holds one entry parsed by MembershipManager.parseNativeAdsWithReload: the fields of
 * MembershipNativeAdsResponse plus timeReload from time_reload, which is 0 when the key is absent.
 * findNativeAdsWithReload returns the first entry whose displayOn matches a position, and
 * getAutoRefresh and getTimeReload expose the two long settings.
 */
package app.membership;

public class MembershipNativeAdsWithReload {
    public String displayOn;
    public boolean isShow;
    public String adUnitId;
    public long timeReload;
    /**
     * trigger has no setter and the parser never assigns it, so it stays null unless the public
     * field is written.
     */
    public String trigger;
    public boolean preload;
    /**
     * numberFallBack, backUpKey, backUpAdUnit and preload have setters only; they are read through
     * the public fields.
     */
    public long numberFallBack;
    public String backUpKey;
    public String backUpAdUnit;
    public long autoRefresh;
    public String style;

    @Override
    public String toString() {
        // The label reads MemberShipNativeAdsResponse, the same as the other native-ad type;
        // timeReload is the field that tells their log lines apart.
        return "MemberShipNativeAdsResponse{" +
                "displayOn='" + displayOn + '\'' +
                ", isShow=" + isShow +
                ", adUnitId='" + adUnitId + '\'' +
                ", timeReload=" + timeReload +
                ", trigger='" + trigger + '\'' +
                ", preload=" + preload +
                ", numberFallBack=" + numberFallBack +
                ", backUpKey='" + backUpKey + '\'' +
                ", backUpAdUnit='" + backUpAdUnit + '\'' +
                ", autoRefresh=" + autoRefresh +
                ", style='" + style + '\'' +
                '}';
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public long getAutoRefresh() {
        return autoRefresh;
    }

    public String getDisplayOn() {
        return displayOn;
    }

    public String getStyle() {
        return style;
    }

    public long getTimeReload() {
        return timeReload;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAutoRefresh(long autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    public void setBackUpAdUnit(String backUpAdUnit) {
        this.backUpAdUnit = backUpAdUnit;
    }

    public void setBackUpKey(String backUpKey) {
        this.backUpKey = backUpKey;
    }

    public void setDisplayOn(String displayOn) {
        this.displayOn = displayOn;
    }

    public void setNumberFallBack(long numberFallBack) {
        this.numberFallBack = numberFallBack;
    }

    public void setPreload(boolean preload) {
        this.preload = preload;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setTimeReload(long timeReload) {
        this.timeReload = timeReload;
    }
}

/*
 * Holds one native-ad placement entry as filled by MembershipManager.parseNativeAds, which sets
 * every field except trigger. findNativeAds selects an entry by displayOn, and toAdLayout can turn
 * style into an AdLayout.
 */
package app.membership;

public class MembershipNativeAdsResponse {
    public String displayOn;
    public boolean isShow;
    public String adUnitId;
    /**
     * trigger has no setter and neither native-ad parser in MembershipManager assigns it, so it
     * stays null unless the public field is written directly.
     */
    public String trigger;
    public boolean preload;
    /**
     * numberFallBack, backUpKey, backUpAdUnit, autoRefresh and preload have setters only; they are
     * read through the public fields.
     */
    public long numberFallBack;
    public String backUpKey;
    public String backUpAdUnit;
    public long autoRefresh;
    public String style;

    @Override
    public String toString() {
        // The label text matches MembershipNativeAdsWithReload's, so log lines from the two types
        // look the same.
        return "MemberShipNativeAdsResponse{" +
                "displayOn='" + displayOn + '\'' +
                ", isShow=" + isShow +
                ", adUnitId='" + adUnitId + '\'' +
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

    public String getDisplayOn() {
        return displayOn;
    }

    public String getStyle() {
        return style;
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
}

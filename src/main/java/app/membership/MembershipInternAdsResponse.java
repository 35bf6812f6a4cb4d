/*
 * Holds one row of the internAdsConfig list parsed by MembershipManager.parseInternAds;
 * findInternAds returns the first row whose displayOn equals the requested position.
 */
package app.membership;

public class MembershipInternAdsResponse {
    public String displayOn;
    public boolean isShow;
    /**
     * adUnitId can be set but has no getter here, so it is read through the public field.
     */
    public String adUnitId;
    public long timeShow;

    @Override
    public String toString() {
        return "MemberShipInternAdsResponse{" +
                "displayOn='" + displayOn + '\'' +
                ", isShow=" + isShow +
                ", adUnitId='" + adUnitId + '\'' +
                ", timeShow=" + timeShow +
                '}';
    }

    public String getDisplayOn() {
        return displayOn;
    }

    public boolean isShow() {
        return isShow;
    }

    public long getTimeShow() {
        return timeShow;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setDisplayOn(String displayOn) {
        this.displayOn = displayOn;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setTimeShow(long timeShow) {
        this.timeShow = timeShow;
    }
}

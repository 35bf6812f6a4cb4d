/*
 * Holds one flat set of splash-flow settings: ad switches, ad unit ids, count and time values,
 * subscription and onboarding flags, and an update flag. Callers fill an instance through either
 * constructor and the setters, then read it back through the getters. Each getter and setter
 * touches exactly one field, and only toString reads several. No setter checks its input, so
 * nulls, empty strings, zero and negative numbers are kept as given. The class has no
 * synchronization, so setting one instance from several threads needs outside coordination.
 */
package com.galtano.bqsdk.membership;

public class SplashFlowResponse {

    private boolean showAd;
    private String adType;
    private boolean showAppOpenAd;
    private String billingScreen;
    private boolean showSub;
    private boolean showSubscriptionBeforeOnboarding;
    private boolean showSubscriptionAfterOnboarding;
    private boolean showAdsBeforeConfirmScreen;
    /**
     * openAdsUnitId and every field declared after it can only be given a value through its
     * setter; until then the String ones stay null and the int ones stay 0.
     */
    private String openAdsUnitId;
    private int openAdsLimitBySession;
    private int openAdsFrequencyTime;
    private String fullNativeAdsId;
    private int fullNativeAdsLimitByDay;
    private int fullNativeAdsFrequencyTime;
    private int splashTimeMax;
    private int internTimeFre;
    private String internAdsUnitID;
    private String rewardAdsUnitId;
    private int fullNativeCase;
    private boolean checkUpdate;

    /**
     * The field keeps the "is" prefix while its accessors are isShowOnboarding and
     * setShowOnboarding, so by JavaBeans naming the accessors describe a property called
     * showOnboarding; code that maps by field name and code that maps by accessor see different
     * keys.
     */
    private boolean isShowOnboarding;

    /**
     * Same naming split as isShowOnboarding: the bean property formed by these accessors is
     * showLanguage, the field is isShowLanguage.
     */
    private boolean isShowLanguage;

    /**
     * Leaves every field at its Java default, meaning all booleans false, all ints 0 and all
     * Strings null, so the object must be filled through setters.
     */
    public SplashFlowResponse() {

    }

    /**
     * Parameters map one to one, in declaration order, onto the first eight fields only. Example:
     * after new SplashFlowResponse(true, "a", false, "b", true, false, false, true),
     * getSplashTimeMax() still returns 0, getOpenAdsUnitId() returns null and isCheckUpdate()
     * returns false.
     */
    public SplashFlowResponse(boolean showAd, String adType, boolean showAppOpenAd, String billingScreen, boolean showSub, boolean showSubscriptionBeforeOnboarding, boolean showSubscriptionAfterOnboarding, boolean showAdsBeforeConfirmScreen) {
        this.showAd = showAd;
        this.adType = adType;
        this.showAppOpenAd = showAppOpenAd;
        this.billingScreen = billingScreen;
        this.showSub = showSub;
        this.showSubscriptionBeforeOnboarding = showSubscriptionBeforeOnboarding;
        this.showSubscriptionAfterOnboarding = showSubscriptionAfterOnboarding;
        this.showAdsBeforeConfirmScreen = showAdsBeforeConfirmScreen;
    }

    public boolean isShowLanguage() {
        return isShowLanguage;
    }

    public void setShowLanguage(boolean showLanguage) {
        isShowLanguage = showLanguage;
    }

    public boolean isShowOnboarding() {
        return isShowOnboarding;
    }

    public void setShowOnboarding(boolean showOnboarding) {
        isShowOnboarding = showOnboarding;
    }

    /**
     * Stored as a plain int with no range check, so any value, including a negative one, is
     * returned unchanged.
     */
    public int getFullNativeCase() {
        return fullNativeCase;
    }

    public void setFullNativeCase(int fullNativeCase) {
        this.fullNativeCase = fullNativeCase;
    }

    public String getInternAdsUnitID() {
        return internAdsUnitID;
    }

    public void setInternAdsUnitID(String internAdsUnitID) {
        this.internAdsUnitID = internAdsUnitID;
    }

    /**
     * This and the other limit and time ints are stored without unit conversion or bounds checks;
     * a setter given 0 or a negative number keeps exactly that.
     */
    public int getInternTimeFre() {
        return internTimeFre;
    }

    public void setInternTimeFre(int internTimeFre) {
        this.internTimeFre = internTimeFre;
    }

    public int getSplashTimeMax() {
        return splashTimeMax;
    }

    public void setSplashTimeMax(int splashTimeMax) {
        this.splashTimeMax = splashTimeMax;
    }

    public int getOpenAdsFrequencyTime() {
        return openAdsFrequencyTime;
    }

    public void setOpenAdsFrequencyTime(int openAdsFrequencyTime) {
        this.openAdsFrequencyTime = openAdsFrequencyTime;
    }

    public boolean isShowAd() {
        return showAd;
    }

    /**
     * Overwrites whatever the eight-argument constructor set. No field records whether it was ever
     * set, so a default false cannot be told apart from an explicit false.
     */
    public void setShowAd(boolean showAd) {
        this.showAd = showAd;
    }

    public String getOpenAdsUnitId() {
        return openAdsUnitId;
    }

    public void setOpenAdsUnitId(String openAdsUnitId) {
        this.openAdsUnitId = openAdsUnitId;
    }

    public int getOpenAdsLimitBySession() {
        return openAdsLimitBySession;
    }

    public void setOpenAdsLimitBySession(int openAdsLimitBySession) {
        this.openAdsLimitBySession = openAdsLimitBySession;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public boolean isShowAppOpenAd() {
        return showAppOpenAd;
    }

    public void setShowAppOpenAd(boolean showAppOpenAd) {
        this.showAppOpenAd = showAppOpenAd;
    }

    public String getBillingScreen() {
        return billingScreen;
    }

    public void setBillingScreen(String billingScreen) {
        this.billingScreen = billingScreen;
    }

    public boolean isShowSub() {
        return showSub;
    }

    public void setShowSub(boolean showSub) {
        this.showSub = showSub;
    }

    public String getFullNativeAdsId() {
        return fullNativeAdsId;
    }

    public void setFullNativeAdsId(String fullNativeAdsId) {
        this.fullNativeAdsId = fullNativeAdsId;
    }

    public int getFullNativeAdsLimitByDay() {
        return fullNativeAdsLimitByDay;
    }

    public void setFullNativeAdsLimitByDay(int fullNativeAdsLimitByDay) {
        this.fullNativeAdsLimitByDay = fullNativeAdsLimitByDay;
    }

    public int getFullNativeAdsFrequencyTime() {
        return fullNativeAdsFrequencyTime;
    }

    public void setFullNativeAdsFrequencyTime(int fullNativeAdsFrequencyTime) {
        this.fullNativeAdsFrequencyTime = fullNativeAdsFrequencyTime;
    }

    public boolean isShowSubscriptionBeforeOnboarding() {
        return showSubscriptionBeforeOnboarding;
    }

    public void setShowSubscriptionBeforeOnboarding(boolean showSubscriptionBeforeOnboarding) {
        this.showSubscriptionBeforeOnboarding = showSubscriptionBeforeOnboarding;
    }

    public boolean isShowSubscriptionAfterOnboarding() {
        return showSubscriptionAfterOnboarding;
    }

    public void setShowSubscriptionAfterOnboarding(boolean showSubscriptionAfterOnboarding) {
        this.showSubscriptionAfterOnboarding = showSubscriptionAfterOnboarding;
    }

    public boolean isShowAdsBeforeConfirmScreen() {
        return showAdsBeforeConfirmScreen;
    }

    public void setShowAdsBeforeConfirmScreen(boolean showAdsBeforeConfirmScreen) {
        this.showAdsBeforeConfirmScreen = showAdsBeforeConfirmScreen;
    }

    public String getRewardAdsUnitId() {
        return rewardAdsUnitId;
    }

    public void setRewardAdsUnitId(String rewardAdsUnitId) {
        this.rewardAdsUnitId = rewardAdsUnitId;
    }

    public boolean isCheckUpdate() {
        return checkUpdate;
    }

    public void setCheckUpdate(boolean checkUpdate) {
        this.checkUpdate = checkUpdate;
    }

    /**
     * Builds a single-line dump with fields in declaration order, ending at isShowOnboarding.
     * String fields are wrapped in single quotes, so an unset one prints as 'null', the same as
     * the text "null".
     */
    @Override
    public String toString() {
        return "SplashFlowResponse{" +
                "showAd=" + showAd +
                ", adType='" + adType + '\'' +
                ", showAppOpenAd=" + showAppOpenAd +
                ", billingScreen='" + billingScreen + '\'' +
                ", showSub=" + showSub +
                ", showSubscriptionBeforeOnboarding=" + showSubscriptionBeforeOnboarding +
                ", showSubscriptionAfterOnboarding=" + showSubscriptionAfterOnboarding +
                ", showAdsBeforeConfirmScreen=" + showAdsBeforeConfirmScreen +
                ", openAdsUnitId='" + openAdsUnitId + '\'' +
                ", openAdsLimitBySession=" + openAdsLimitBySession +
                ", openAdsFrequencyTime=" + openAdsFrequencyTime +
                ", fullNativeAdsId='" + fullNativeAdsId + '\'' +
                ", fullNativeAdsLimitByDay=" + fullNativeAdsLimitByDay +
                ", fullNativeAdsFrequencyTime=" + fullNativeAdsFrequencyTime +
                ", splashTimeMax=" + splashTimeMax +
                ", internTimeFre=" + internTimeFre +
                ", internAdsUnitID='" + internAdsUnitID + '\'' +
                ", rewardAdsUnitId='" + rewardAdsUnitId + '\'' +
                ", fullNativeCase=" + fullNativeCase +
                ", checkUpdate=" + checkUpdate +
                ", isShowOnboarding=" + isShowOnboarding +
                '}';
    }
}

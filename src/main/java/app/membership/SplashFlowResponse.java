/*
 * Carries the splash and ad-start settings that MembershipManager.getSplashFlow reads from one
 * decrypted JSON object, one field per key. getSplashFlow fills every field except
 * isShowLanguage's neighbours through optBoolean, optInt or optString, so a missing key leaves
 * false, 0 or an empty string; only intern_ads_id is required, and without it no object is
 * returned. Several fields have setters only, so code reading them uses the public fields.
 */
package app.membership;

public class SplashFlowResponse {
    /**
     * isShowAd, adType and isShowAppOpenAd come from is_show_ad, ad_type and is_show_app_open_ad;
     * isShowAppOpenAd has no getter.
     */
    public boolean isShowAd;
    public String adType;
    public boolean isShowAppOpenAd;
    /**
     * billingScreen and isShowSub come from billing_screen and is_show_sub.
     */
    public String billingScreen;
    public boolean isShowSub;
    /**
     * These two flags come from is_show_subscription_before_onboarding and
     * is_show_subscription_after_onboarding.
     */
    public boolean isShowSubscriptionBeforeOnboarding;
    public boolean isShowSubscriptionAfterOnboarding;
    /**
     * isShowAdsBeforeConfirmScreen has a setter only, so it is read through the field.
     */
    public boolean isShowAdsBeforeConfirmScreen;
    /**
     * Open-ad unit id, per-session limit and frequency; the limit and frequency have no getters
     * here.
     */
    public String openAdsUnitId;
    public int openAdsLimitBySession;
    public int openAdsFrequencyTime;
    /**
     * Full-native ad id, daily limit and frequency; only the id has a getter.
     */
    public String fullNativeAdsId;
    public int fullNativeAdsLimitByDay;
    public int fullNativeAdsFrequencyTime;
    /**
     * From splash_time_max, 0 when absent.
     */
    public int splashTimeMax;
    /**
     * internTimeFre is read from intern_ads_frequency_time, a key that does not share the field's
     * name.
     */
    public int internTimeFre;
    /**
     * The one value getSplashFlow requires; an object fresh from getSplashFlow always has it
     * non-null.
     */
    public String internAdsUnitId;
    public String rewardAdsUnitId;
    /**
     * fullNativeCase is an int from full_native_case, 0 when absent.
     */
    public int fullNativeCase;
    /**
     * checkUpdate has a setter only and is read through the public field.
     */
    public boolean checkUpdate;
    public boolean isShowOnboarding;
    /**
     * isShowLanguage comes from is_show_language and has a getter, but toString leaves it out.
     */
    public boolean isShowLanguage;
    @Override
    public String toString() {
        // Debug text logged by getSplashFlow; labels drop the is prefix and isShowLanguage is not
        // included.
        return "SplashFlowResponse{" +
                "showAd=" + isShowAd +
                ", adType='" + adType + '\'' +
                ", showAppOpenAd=" + isShowAppOpenAd +
                ", billingScreen='" + billingScreen + '\'' +
                ", showSub=" + isShowSub +
                ", showSubscriptionBeforeOnboarding=" + isShowSubscriptionBeforeOnboarding +
                ", showSubscriptionAfterOnboarding=" + isShowSubscriptionAfterOnboarding +
                ", showAdsBeforeConfirmScreen=" + isShowAdsBeforeConfirmScreen +
                ", openAdsUnitId='" + openAdsUnitId + '\'' +
                ", openAdsLimitBySession=" + openAdsLimitBySession +
                ", openAdsFrequencyTime=" + openAdsFrequencyTime +
                ", fullNativeAdsId='" + fullNativeAdsId + '\'' +
                ", fullNativeAdsLimitByDay=" + fullNativeAdsLimitByDay +
                ", fullNativeAdsFrequencyTime=" + fullNativeAdsFrequencyTime +
                ", splashTimeMax=" + splashTimeMax +
                ", internTimeFre=" + internTimeFre +
                ", internAdsUnitID='" + internAdsUnitId + '\'' +
                ", rewardAdsUnitId='" + rewardAdsUnitId + '\'' +
                ", fullNativeCase=" + fullNativeCase +
                ", checkUpdate=" + checkUpdate +
                ", isShowOnboarding=" + isShowOnboarding +
                '}';
    }

    public String getAdType() {
        return adType;
    }

    public String getBillingScreen() {
        return billingScreen;
    }

    public String getFullNativeAdsId() {
        return fullNativeAdsId;
    }

    public int getFullNativeCase() {
        return fullNativeCase;
    }

    public String getInternAdsUnitId() {
        return internAdsUnitId;
    }

    /**
     * Returns the value parsed from intern_ads_frequency_time.
     */
    public int getInternTimeFre() {
        return internTimeFre;
    }

    public String getOpenAdsUnitId() {
        return openAdsUnitId;
    }

    public String getRewardAdsUnitId() {
        return rewardAdsUnitId;
    }

    public int getSplashTimeMax() {
        return splashTimeMax;
    }

    public boolean isShowAd() {
        return isShowAd;
    }

    /**
     * The only way this flag shows up outside the public field, since toString omits it.
     */
    public boolean isShowLanguage() {
        return isShowLanguage;
    }

    public boolean isShowOnboarding() {
        return isShowOnboarding;
    }

    public boolean isShowSub() {
        return isShowSub;
    }

    public boolean isShowSubscriptionAfterOnboarding() {
        return isShowSubscriptionAfterOnboarding;
    }

    public boolean isShowSubscriptionBeforeOnboarding() {
        return isShowSubscriptionBeforeOnboarding;
    }


    public void setShowAd(boolean showAd) {
        isShowAd = showAd;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setShowAppOpenAd(boolean showAppOpenAd) {
        isShowAppOpenAd = showAppOpenAd;
    }

    public void setBillingScreen(String billingScreen) {
        this.billingScreen = billingScreen;
    }

    public void setShowSub(boolean showSub) {
        isShowSub = showSub;
    }

    public void setShowSubscriptionBeforeOnboarding(boolean showSubscriptionBeforeOnboarding) {
        isShowSubscriptionBeforeOnboarding = showSubscriptionBeforeOnboarding;
    }

    public void setShowSubscriptionAfterOnboarding(boolean showSubscriptionAfterOnboarding) {
        isShowSubscriptionAfterOnboarding = showSubscriptionAfterOnboarding;
    }

    public void setShowAdsBeforeConfirmScreen(boolean showAdsBeforeConfirmScreen) {
        isShowAdsBeforeConfirmScreen = showAdsBeforeConfirmScreen;
    }

    public void setOpenAdsUnitId(String openAdsUnitId) {
        this.openAdsUnitId = openAdsUnitId;
    }

    public void setOpenAdsLimitBySession(int openAdsLimitBySession) {
        this.openAdsLimitBySession = openAdsLimitBySession;
    }

    public void setOpenAdsFrequencyTime(int openAdsFrequencyTime) {
        this.openAdsFrequencyTime = openAdsFrequencyTime;
    }

    public void setFullNativeAdsId(String fullNativeAdsId) {
        this.fullNativeAdsId = fullNativeAdsId;
    }

    public void setFullNativeAdsLimitByDay(int fullNativeAdsLimitByDay) {
        this.fullNativeAdsLimitByDay = fullNativeAdsLimitByDay;
    }

    public void setFullNativeAdsFrequencyTime(int fullNativeAdsFrequencyTime) {
        this.fullNativeAdsFrequencyTime = fullNativeAdsFrequencyTime;
    }

    public void setSplashTimeMax(int splashTimeMax) {
        this.splashTimeMax = splashTimeMax;
    }

    public void setInternTimeFre(int internTimeFre) {
        this.internTimeFre = internTimeFre;
    }

    public void setInternAdsUnitId(String internAdsUnitId) {
        this.internAdsUnitId = internAdsUnitId;
    }

    public void setRewardAdsUnitId(String rewardAdsUnitId) {
        this.rewardAdsUnitId = rewardAdsUnitId;
    }

    public void setFullNativeCase(int fullNativeCase) {
        this.fullNativeCase = fullNativeCase;
    }

    /**
     * Sole accessor for checkUpdate in this class; reads go through the public field.
     */
    public void setCheckUpdate(boolean checkUpdate) {
        this.checkUpdate = checkUpdate;
    }

    public void setShowOnboarding(boolean showOnboarding) {
        isShowOnboarding = showOnboarding;
    }

    /**
     * Filled from is_show_language by getSplashFlow.
     */
    public void setShowLanguage(boolean showLanguage) {
        isShowLanguage = showLanguage;
    }
}

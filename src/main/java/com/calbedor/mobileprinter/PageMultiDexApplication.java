/*
 * Process-wide state in static fields, with the one Application object kept so static helpers can
 * reach preferences. onCreate stores that object, starts Firebase and a remote config fetch, and
 * initializes AdmobHelper; the static getters for preferences, VIP and ads read through it
 * afterwards, so they need onCreate to have run. Open-app ads go through AppOpenAdManager, and the
 * two billing clients are created on first request.
 */
package com.calbedor.mobileprinter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.calbedor.mobileprinter.admob.AppOpenAdManager;
import com.calbedor.mobileprinter.help.AdmobHelper;
import com.calbedor.mobileprinter.inapp.billing.BillingClientLifecycle;
import com.calbedor.mobileprinter.inapp.billing.BillingInAppClientLifecycle;
import com.galtano.bqsdk.share.SharePreferenceManager;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * The app's state as the older screens read it: preferences, VIP, ad ids and limits, billing.
 * {@link App} extends it, so both names reach the same state.
 */
public class PageMultiDexApplication extends Application {
    private static PageMultiDexApplication instance;

    /**
     * Set once the remote config fetch started in onCreate completes; nothing here resets it.
     */
    public static boolean INITIALED_REMOTE_CONFIG = false;
    public static boolean LOG_EVENT_CLICK_BUY = false;
    public static String LOG_EVENT_BUY_FROM = "";
    public static boolean SHOW_BUTTON_GAME = false;

    public static String LIFETIME_SKU = "lifetime";
    public static String SALE_OFF_LIFETIME_SKU = "sale_off_lifetime";
    public static String REMOVE_ADS_LIFETIME_SKU = "remove_ads_lifetime";
    public static String CURRENT_SKU = "";

    public static String BIG_INTERN_ADS_ID = "";
    public static String BIG_INTERN_SPLASH_ADS_ID = "";
    public static String BIG_REWARDED_ADS_ID = "";
    public static String BIG_NATIVE_ADS_EXIT_ID = "";
    public static String BIG_NATIVE_ADS_EXIT_CASE = "";
    public static String BIG_NATIVE_HTU_KEY = "";
    public static String BIG_BANNER_PRINT_PHOTO = "";
    public static long BIG_INTERS_ADS_LIMIT = 0;
    public static long BIG_OPEN_ADS_LIMIT = 0;
    public static long BIG_INTERN_FREQUENCY = 0;
    public static long BIG_INTERN_SPLASH_FREQUENCY = 0;

    public static String user_pseudo_id = "";
    public static String referrerUrl = "";
    public static String advertisingId = "";

    /**
     * Fixed starting values returned by the getters below; of these only openAds has a setter in
     * this class.
     */
    private static boolean openAds = true;
    private static boolean paidTraffic = false;
    private static boolean galleryReward = false;
    private static long subLayout = 1;
    private static long limitPrint = 0;

    private BillingClientLifecycle billingClientLifecycle;
    private BillingInAppClientLifecycle billingInAppClientLifecycle;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored after super.onCreate; until then getGlobalContext returns null and getPrefManager
        // passes null to SharePreferenceManager.
        instance = this;
        FirebaseApp.initializeApp(this);
        // addOnCompleteListener fires on both success and failure, so the flag only marks that the
        // fetch is over.
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
                .addOnCompleteListener(task -> INITIALED_REMOTE_CONFIG = true);
        AdmobHelper.getInstance().init(this);
    }

    public static Context getGlobalContext() {
        return instance;
    }

    /**
     * A lookup on each call, not a stored field; it depends on instance having been set in
     * onCreate.
     */
    public static SharePreferenceManager getPrefManager() {
        return SharePreferenceManager.getInstance(instance);
    }

    public static boolean isVipMember() {
        return getPrefManager().isVipMember();
    }

    public static void setVipMember(boolean vip) {
        getPrefManager().setVipMember(vip);
    }

    /**
     * Ads show only while openAds is on and the stored VIP flag is off; e.g. a VIP member never
     * sees them even with openAds true.
     */
    public static boolean isShowAds() {
        return openAds && !isVipMember();
    }

    public static void setOpenAds(boolean open) {
        openAds = open;
    }

    public static boolean isPaidTraffic() {
        return paidTraffic;
    }

    public static boolean isGalleryReward() {
        return galleryReward;
    }

    public static long getSubLayout() {
        return subLayout;
    }

    public static long getLimitPrint() {
        return limitPrint;
    }

    public static boolean isAdAvailable() {
        return AppOpenAdManager.getInstance().isAdsLoaded();
    }

    public static void fetchAd() {
        AppOpenAdManager.getInstance().loadAd(instance);
    }

    public static void showAdIfAvailable(AppOpenAdManager.OnShowAdCompleteListener listener) {
        Activity activity = AppOpenAdManager.getInstance().getCurrentActivity();
        // With no current activity the listener is told the ad is complete at once, so the
        // caller's flow goes on without an ad.
        if (activity == null) {
            listener.onShowAdComplete();
            return;
        }
        AppOpenAdManager.getInstance().showAdIfAvailable(activity, listener);
    }

    public BillingClientLifecycle getBillingClientLifecycle() {
        // Created on the first call and reused after; the in-app client below follows the same
        // rule.
        if (billingClientLifecycle == null) {
            billingClientLifecycle = BillingClientLifecycle.getInstance(this);
        }
        return billingClientLifecycle;
    }

    public BillingInAppClientLifecycle getBillingInAppClientLifecycle() {
        if (billingInAppClientLifecycle == null) {
            billingInAppClientLifecycle = BillingInAppClientLifecycle.getInstance(this);
        }
        return billingInAppClientLifecycle;
    }
}

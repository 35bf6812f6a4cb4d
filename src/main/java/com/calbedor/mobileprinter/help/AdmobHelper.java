/*
 * Wraps the Google Mobile Ads SDK behind one lazily created singleton that loads and shows the
 * app's interstitial, rewarded, banner and native ads. Full-screen ads follow a load-then-show
 * cycle. A load callback stores the ad in a field, and a show call checks time and count gates
 * before displaying it. The show, dismiss and failure callbacks then clear the field and start the
 * next load. Banners and native ads are loaded straight into placeholder views found by fixed ids,
 * with a shimmer view running until the request ends either way. Several load paths attach a
 * paid-event listener that logs revenue to Firebase and posts an AdRevenue record. init must run
 * before the first interstitial load, because that load uses the context init stores.
 */
package com.calbedor.mobileprinter.help;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.calbedor.mobileprinter.PageMultiDexApplication;
import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.core.common.Constants;
import com.calbedor.mobileprinter.revenue.AdRevenue;
import com.calbedor.mobileprinter.revenue.PostServer;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Map;
import java.util.Objects;

/**
 * Only getInstance creates an instance, so every field below is shared by all screens that use the
 * helper, including the single native slot and the single interstitial.
 */
public class AdmobHelper {
    /**
     * Created on the first getInstance call and, being static, kept for the life of the process.
     */
    private static AdmobHelper instance;
    private static final String TAG = "11AdmobHelper";

    /**
     * Callback for the two interstitial show methods. onAdClosed runs after the user dismisses a
     * shown ad. onAdFailedToLoad runs whenever no ad is shown, which covers the time and count
     * gates, a missing ad and a failed show. Callers can treat it as "continue without an ad".
     */
    public interface AdCloseListener {
        void onAdClosed();

        void onAdFailedToLoad();
    }

    /**
     * Callback for showRewardAds. onAdRewarded runs when a rewarded ad is dismissed after the user
     * earned its reward. onAdFailedToLoad runs at once when no rewarded ad is ready. If the user
     * closes the ad without earning the reward, neither method runs.
     */
    public interface AdRewardedListener {
        void onAdRewarded(RewardItem item);

        void onAdFailedToLoad();
    }

    /**
     * Interstitial ready to show, or null. It is set by a successful load and cleared when the ad
     * is shown, dismissed or fails to show, and when a load fails, so a non-null value is an ad
     * that has not yet been displayed.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * True after an interstitial load succeeds and false after one fails. Nothing else resets it,
     * so after the first success it stays true across shows until a later load fails. The show
     * methods start a load of their own only while it is false.
     */
    private boolean isReloaded = false;
    /**
     * Set by the show methods when they start a load and cleared by either load callback; loads
     * started from the full-screen callbacks do not set it.
     */
    private boolean isLoadPending = false;

    /**
     * Keeps loadReward to one rewarded request at a time: it is set before RewardedAd.load and
     * cleared in both load callbacks.
     */
    private boolean isRewardReloading = false;

    /**
     * Native ad slot shared by both loadNative overloads that store an ad, the two fragment
     * loaders and loadNativeAdsDialog. Each destroys the ad already in the slot before storing its
     * own, so a load from any of them tears down whatever an earlier call of any of them had
     * rendered.
     */
    private NativeAd mNativeAd;
    /**
     * Separate slot for exit native ads. Both loadNativeAdsExit overloads fill it,
     * canShowNativeAds reads it, and replacing it destroys the previous ad.
     */
    private NativeAd mNativeAdExit;

    /**
     * Rewarded ad ready to show, or null. showRewardAds nulls it right after calling show, so the
     * same ad object is shown only once.
     */
    private RewardedAd mRewardedAd;
    /**
     * Reward earned during the current rewarded show. The earned-reward callback fills it; the
     * dismiss callback hands it to the listener and clears it, so a reward is delivered only after
     * the ad closes.
     */
    private RewardItem mRewardItem;
    /**
     * Listener for the interstitial currently on screen. The show methods set it just before show.
     * It is read by the dismiss and failed-show callbacks, which are registered once per loaded ad
     * rather than once per show.
     */
    private AdCloseListener mAdCloseListener;
    /**
     * Context saved by init and used by loadInterstitialAd, so init must come before the first
     * interstitial load.
     */
    private Context mContext;
    /**
     * Becomes true once the MobileAds initialization callback runs; nothing here sets it back to
     * false.
     */
    private boolean initSuccess;
    /**
     * Time in milliseconds of the last regular interstitial show. It is static and kept only in
     * memory, so it starts at 0 in each process and the time gate passes for the first show after
     * launch.
     */
    private static long lastTimeShowInterstitial = 0;


    /**
     * Private so that instances come only from getInstance.
     */
    private AdmobHelper() {
    }

    /**
     * The first call builds the instance; later calls return the same object.
     */
    public static AdmobHelper getInstance() {
        if (instance == null) {
            instance = new AdmobHelper();
        }
        return instance;
    }

    /**
     * Saves the context for later interstitial loads and starts SDK initialization, which
     * completes asynchronously. No load here waits for it; isInitSuccess only reports whether the
     * completion callback has run yet.
     */
    public void init(Context context) {
        this.mContext = context;
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.d("ZZZ", "onInitializationComplete: ");
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                }
                // Goes through getInstance rather than this, which refers to the same singleton.
                AdmobHelper.getInstance().setInitSuccess(true);
            }
        });
    }


    /**
     * True once an exit native ad has been loaded and kept. It stays true after that ad is
     * displayed, since nothing here clears mNativeAdExit.
     */
    public boolean canShowNativeAds() {
        return mNativeAdExit != null;
    }

    public void setInitSuccess(boolean initSuccess) {
        this.initSuccess = initSuccess;
    }

    public boolean isInitSuccess() {
        return initSuccess;
    }



    /**
     * Load interstitial and reload when was fail
     */
    private String  currentKey= PageMultiDexApplication.BIG_INTERN_ADS_ID;
    /**
     * Requests one interstitial for currentKey and wires its callbacks. On success the ad is
     * stored and given full-screen and paid-event callbacks. On failure the state is reset, and if
     * isReloadOnAdFailedToLoad is true one more attempt is made with the flag false. Example: a
     * call with true fails, the retry with false fails, and loading stops, so a failing unit costs
     * at most two requests per call.
     */
    public void loadInterstitialAd(String key, final boolean isReloadOnAdFailedToLoad) {
        // The request event is logged before each attempt, so a retry is counted as a separate
        // request.
        FirebaseUtil.logEventAdRequest(currentKey,"interstitial");
        AdRequest adRequest = new AdRequest.Builder().build();

        // Loads through mContext, the context saved by init.
        InterstitialAd.load(mContext, currentKey, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // Marks that a load has succeeded, which moves both show methods into
                        // their show-or-report branch.
                        isReloaded = true;
                        FirebaseUtil.logEvent("count_interstitial_request_success");
                        FirebaseUtil.logEventLoadAdsNew(currentKey,"interstitial","success","loaded","loaded");

                        // The response id is stored as a Crashlytics custom key, so later crash
                        // reports carry the id of the interstitial that was loaded.
                        String responseId = interstitialAd.getResponseInfo().getResponseId();
                        if (responseId != null) {
                            FirebaseCrashlytics.getInstance().setCustomKey("intern_ads_response_id", responseId);
                        }
                        // Clearing isLoadPending lets a later show call start a fresh load if this ad is
                        // used up.
                        isLoadPending = false;
                        mInterstitialAd = interstitialAd;
                        // These callbacks belong to this ad object, not to a show call. Each of
                        // them clears mInterstitialAd, so a spent ad is never offered to the next
                        // show.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Restores the open-ads flag that onAdShowedFullScreenContent
                                // turned off.
                                PageMultiDexApplication.setOpenAds(true);
                                mInterstitialAd = null;
                                // The next load starts right away, with one retry on failure, so
                                // an ad can be ready by the next show call.
                                AdmobHelper.getInstance().loadInterstitialAd(PageMultiDexApplication.BIG_INTERN_ADS_ID,true);
                                // The caller's listener runs last, after the replacement load has
                                // already been requested.
                                mAdCloseListener.onAdClosed();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                // After a failed show the ad is unusable, so a new one is loaded
                                // and the caller carries on as if no ad existed.
                                mInterstitialAd = null;
                                AdmobHelper.getInstance().loadInterstitialAd(PageMultiDexApplication.BIG_INTERN_ADS_ID,true);
                                mAdCloseListener.onAdFailedToLoad();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                FirebaseUtil.logEvent("count_interstitial_show_success");
                                // Show count shared with the splash path. Both show methods refuse
                                // once it reaches BIG_INTERS_ADS_LIMIT. Example with a limit of 3:
                                // after this raises 2 to 3, the next show call goes straight to
                                // onAdFailedToLoad. Only a successful display increments it, so a
                                // failed show does not count.
                                PageMultiDexApplication.getPrefManager().setCountShowIntersAds(PageMultiDexApplication.getPrefManager().getCountShowIntersAds() + 1);
                                // Turns the app's open-ads flag off while this interstitial covers
                                // the screen.
                                PageMultiDexApplication.setOpenAds(false);
                                // Clearing the field here as well as on dismiss makes
                                // canShowInterstitialAd false while the ad is still on screen.
                                mInterstitialAd = null;
                            }
                        });
                        // Runs when the SDK reports revenue for this ad; the value is logged to
                        // Firebase and posted to the revenue server.
                        mInterstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(AdValue adValue) {
                                Bundle param = new Bundle();
                                // Bundle values are all strings, including the micro amount and
                                // the precision type.
                                param.putString("valuemicros", String.valueOf(adValue.getValueMicros()));
                                param.putString("currency", adValue.getCurrencyCode());
                                param.putString("precision", String.valueOf(adValue.getPrecisionType()));
                                // The logged unit id is currentKey, the same id the load used.
                                param.putString("adunitid", currentKey);
                                // requireNonNull throws if the ad carries no response info.
                                param.putString("network", Objects.requireNonNull(interstitialAd.getResponseInfo()).getMediationAdapterClassName());
                                FirebaseUtil.logEvent("big_paid_ad_impression", param);
                                // Posts the same amount, currency, precision, unit and network as
                                // an AdRevenue record, together with the referrer, pseudo id and
                                // package name read from the application class.
                                PostServer.createPost(new AdRevenue(
                                        adValue.getValueMicros(),
                                        adValue.getCurrencyCode(),
                                        String.valueOf(adValue.getPrecisionType()),
                                        currentKey,
                                        Objects.requireNonNull(interstitialAd.getResponseInfo()).getMediationAdapterClassName(), PageMultiDexApplication.referrerUrl, PageMultiDexApplication.user_pseudo_id, PageMultiDexApplication.getGlobalContext().getPackageName()));
                                // Micros are turned into currency units by dividing by one million
                                // in floating point. For example, 1,250,000 micros becomes 1.25.
                                FirebaseUtil.logEventAdRevenueSdk(0,0,"inter",(double) adValue.getValueMicros() / 1000000,adValue.getCurrencyCode());
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Logs the SDK message and numeric error code for the failed load.
                        FirebaseUtil.logEventLoadAdsNew(key,"interstitial","error",loadAdError.getMessage(),String.valueOf(loadAdError.getCode()));
                        // Resetting all three fields returns the helper to its no-ad state:
                        // isReloaded is false and isLoadPending is clear, so the next show call
                        // starts a fresh load.
                        mInterstitialAd = null;
                        isLoadPending = false;
                        isReloaded = false;
                        if (isReloadOnAdFailedToLoad) {
                            // Passing false stops this retry from retrying again.
                            loadInterstitialAd(currentKey, false);
                        }
                    }
                });
    }

    /**
     * Shows the interstitial when both gates pass and otherwise reports onAdFailedToLoad. The time
     * gate needs more than BIG_INTERN_FREQUENCY milliseconds since lastTimeShowInterstitial. The
     * count gate needs the stored show count to be below BIG_INTERS_ADS_LIMIT. Example with a
     * 30000 ms frequency: an ad shown at 100000 and a call at 125000 gives 130000 < 125000, which
     * is false, so the caller continues without an ad.
     */
    public void showInterstitialAd(AdCloseListener adCloseListener, Activity activity) {
        if (lastTimeShowInterstitial + PageMultiDexApplication.BIG_INTERN_FREQUENCY < System.currentTimeMillis() && PageMultiDexApplication.getPrefManager().getCountShowIntersAds() < PageMultiDexApplication.BIG_INTERS_ADS_LIMIT) {
            // The outer test already makes the time part true, so only isReloaded picks the
            // branch. Before any load has succeeded, or after a load failed, the call starts a
            // load and reports failure this time.
            if (lastTimeShowInterstitial + PageMultiDexApplication.BIG_INTERN_FREQUENCY <= System.currentTimeMillis() && !isReloaded) {
                // isLoadPending stops repeated show calls from stacking duplicate loads while one is
                // pending.
                if (!isLoadPending) {
                    isLoadPending = true;
                    loadInterstitialAd(PageMultiDexApplication.BIG_INTERN_ADS_ID, true);
                }
                // The caller is told that no ad is available even when a load has just been
                // started; if that ad loads, a later call uses it.
                adCloseListener.onAdFailedToLoad();
            } else {
                // This branch is reached after a load has succeeded. If that ad was already used
                // and its replacement has not arrived, the caller gets onAdFailedToLoad and no
                // load is started from here.
                if (canShowInterstitialAd()) {
                    // The impression event is logged when show is called, before the SDK confirms
                    // the ad was displayed.
                    FirebaseUtil.logEventAdImpression(currentKey,"interstitial");
                    // Saved before show so the full-screen callbacks of this ad can reach the
                    // caller.
                    mAdCloseListener = adCloseListener;
                    mInterstitialAd.show(activity);
                    FirebaseUtil.logEventBigGgAdsFullScreen();
                    // The frequency timer restarts when show is called, not when the ad is
                    // dismissed.
                    lastTimeShowInterstitial = System.currentTimeMillis();
                } else {
                    adCloseListener.onAdFailedToLoad();
                }
            }
        } else {
            adCloseListener.onAdFailedToLoad();
        }

    }

    /**
     * Same flow as showInterstitialAd, but with its own time gate. That gate compares
     * BIG_INTERN_SPLASH_FREQUENCY against a timestamp read from and written to the pref manager.
     * The show count, the loaded ad and the listener field are shared with the regular path.
     */
    public void showInterstitialAdSplash(AdCloseListener adCloseListener, Activity activity) {
        if (PageMultiDexApplication.getPrefManager().getLastTimeShowIntersSplash() + PageMultiDexApplication.BIG_INTERN_SPLASH_FREQUENCY < System.currentTimeMillis() && PageMultiDexApplication.getPrefManager().getCountShowIntersAds() < PageMultiDexApplication.BIG_INTERS_ADS_LIMIT) {
            // As in showInterstitialAd, the time part repeats the outer test, leaving isReloaded
            // to choose the branch.
            if (PageMultiDexApplication.getPrefManager().getLastTimeShowIntersSplash() + PageMultiDexApplication.BIG_INTERN_SPLASH_FREQUENCY <= System.currentTimeMillis() && !isReloaded) {
                if (!isLoadPending) {
                    isLoadPending = true;
                    loadInterstitialAd(PageMultiDexApplication.BIG_INTERN_ADS_ID, true);
                }
                adCloseListener.onAdFailedToLoad();
            } else {
                if (canShowInterstitialAd()) {
                    FirebaseUtil.logEventAdImpression(currentKey,"interstitial");
                    mAdCloseListener = adCloseListener;
                    mInterstitialAd.show(activity);
                    FirebaseUtil.logEventBigGgAdsFullScreen();
                    // Only the splash timestamp is updated, so a splash show does not restart the
                    // regular path's timer in lastTimeShowInterstitial.
                    PageMultiDexApplication.getPrefManager().setLastTimeShowIntersSplash(System.currentTimeMillis());
                } else {
                    adCloseListener.onAdFailedToLoad();
                }
            }
        } else {
            adCloseListener.onAdFailedToLoad();
        }

    }

    /**
     * True while a loaded interstitial has not yet been displayed or discarded.
     */
    public boolean canShowInterstitialAd() {
        return mInterstitialAd != null;
    }

    /*REWARD*/

    public void loadReward(Context context) {
        // Starts a rewarded load for BIG_REWARDED_ADS_ID unless one is already in flight; a repeat
        // call during loading only logs the request event. A failed load is not retried here; the
        // next showRewardAds call starts another.
        FirebaseUtil.logEventAdRequest(currentKey,"reward");
        if (!isRewardReloading) {
            isRewardReloading = true;
            AdRequest adRequest = new AdRequest.Builder().build();
            String adRewardedKey = PageMultiDexApplication.BIG_REWARDED_ADS_ID;
            RewardedAd.load(context, adRewardedKey,
                    adRequest, new RewardedAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Clearing both fields lets the next loadReward call try again.
                            mRewardedAd = null;
                            isRewardReloading = false;
                            FirebaseUtil.logEventLoadAdsNew(adRewardedKey,"reward","error",loadAdError.getMessage(),String.valueOf(loadAdError.getCode()));
                        }

                        @Override
                        public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                            FirebaseUtil.logEventLoadAdsNew(adRewardedKey,"reward","success","loaded","loaded");
                            // The ad becomes showable here, and its paid listener is attached in
                            // the same callback before any show can use it.
                            mRewardedAd = rewardedAd;
                            isRewardReloading = false;
                            mRewardedAd.setOnPaidEventListener(new OnPaidEventListener() {
                                @Override
                                public void onPaidEvent(AdValue adValue) {
                                    Bundle param = new Bundle();
                                    param.putString("valuemicros", String.valueOf(adValue.getValueMicros()));
                                    param.putString("currency", adValue.getCurrencyCode());
                                    param.putString("precision", String.valueOf(adValue.getPrecisionType()));
                                    param.putString("adunitid", adRewardedKey);
                                    param.putString("network", Objects.requireNonNull(rewardedAd.getResponseInfo()).getMediationAdapterClassName());
                                    FirebaseUtil.logEvent("big_paid_ad_impression", param);
                                    PostServer.createPost(new AdRevenue(
                                            adValue.getValueMicros(),
                                            adValue.getCurrencyCode(),
                                            String.valueOf(adValue.getPrecisionType()),
                                            rewardedAd.getAdUnitId(),
                                            rewardedAd.getResponseInfo().getMediationAdapterClassName(), PageMultiDexApplication.referrerUrl, PageMultiDexApplication.user_pseudo_id, PageMultiDexApplication.getGlobalContext().getPackageName()));
                                    // Same conversion from micros to currency units as the
                                    // interstitial path: the value is divided by one million.
                                    FirebaseUtil.logEventAdRevenueSdk(0,0,"inter",(double) adValue.getValueMicros() / 1000000,adValue.getCurrencyCode());
                                }
                            });
                        }
                    });
        }
    }

    /**
     * If a rewarded ad is stored, shows it and queues the next load at once; otherwise starts a
     * load and reports onAdFailedToLoad. The reward reaches the listener only through the dismiss
     * callback, which reads the item the earned-reward callback saved.
     */
    public void showRewardAds(final Activity activity, final AdRewardedListener adRewardedListener) {
        if (canShowReward()) {
            FirebaseUtil.logEventBigGgAdsFullScreen();
            // The full-screen callback is set at show time, unlike the interstitial's, so it
            // captures this call's listener.
            mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    // Runs the listener only if a reward was earned during this show, then clears
                    // the item so a later dismiss cannot deliver it twice.
                    if (mRewardItem != null) {
                        adRewardedListener.onAdRewarded(mRewardItem);
                        mRewardItem = null;
                    }
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    // Impressions for rewarded ads are logged from the SDK's impression callback,
                    // using the rewarded unit id.
                    FirebaseUtil.logEventAdImpression(PageMultiDexApplication.BIG_REWARDED_ADS_ID,"reward");
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }
            });

            // The earned-reward callback only records the item; delivery waits for dismissal.
            mRewardedAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    mRewardItem = rewardItem;
                }
            });
            // Cleared right after show so canShowReward turns false and this ad object is not
            // shown again.
            mRewardedAd = null;
            // The next load begins while the current ad is still on screen, using the application
            // context rather than the activity.
            loadReward(activity.getApplicationContext());
        } else {
            // The load is requested before the failure is reported, so an ad may be ready for a
            // later call.
            loadReward(activity.getApplicationContext());
            adRewardedListener.onAdFailedToLoad();

        }
    }

    public boolean canShowReward() {
        return mRewardedAd != null;
    }


    /**
     * Init and load Banner
     */
    public void loadBanner(final Activity activity, @NonNull final String adUnitId) {
        // Builds an anchored adaptive banner sized to the screen width, adds it to
        // R.id.banner_container in the activity, and keeps R.id.shimmer_container running until
        // the load ends. The activity layout must contain both ids, because the shimmer is used
        // before the try block.
        FirebaseUtil.logEventAdRequest(adUnitId,"banner");

        ShimmerFrameLayout shimmerFrameLayout = activity.findViewById(R.id.shimmer_container);
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();
        final LinearLayout linearLayout = activity.findViewById(R.id.banner_container);
        AdView adView = null;
        try {
            adView = new AdView(activity);
            adView.setAdUnitId(adUnitId);
            // Each call appends one more AdView to the container, since nothing here removes
            // earlier ones.
            linearLayout.addView(adView);
            // getAdSize converts the screen width to dp for the adaptive size.
            adView.setAdSize(getAdSize(activity));
            adView.loadAd(new AdRequest.Builder().build());
            final AdView finalAdView1 = adView;
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    FirebaseUtil.logEventLoadAdsNew(adUnitId,"banner","error",adError.getMessage(),String.valueOf(adError.getCode()));
                    // On failure the whole container is hidden along with the shimmer, so no empty
                    // banner space stays on screen.
                    linearLayout.setVisibility(View.GONE);
                    shimmerFrameLayout.stopShimmer();
                    shimmerFrameLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    FirebaseUtil.logEventLoadAdsNew(adUnitId,"banner","success","loaded","loaded");
                    // requireNonNull throws if the loaded banner has no response info.
                    String responseId = Objects.requireNonNull(finalAdView1.getResponseInfo()).getResponseId();
                    if (responseId != null) {
                        FirebaseCrashlytics.getInstance().setCustomKey("banner_ads_response_id", responseId);
                    }
                    shimmerFrameLayout.stopShimmer();
                    shimmerFrameLayout.setVisibility(View.GONE);
                    // The container becomes visible only after a successful load.
                    linearLayout.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            // Exceptions raised inside the try block are printed and not rethrown.
            e.printStackTrace();
        }
    }


    /**
     * Fragment version of loadBanner. The shimmer and banner container are looked up in the given
     * view instead of the activity, while the activity still builds the AdView and supplies the
     * screen size. It also logs an impression event as soon as the request starts.
     */
    public void loadBannerFragment(final Activity activity, View view, @NonNull final String adUnitId) {
        FirebaseUtil.logEventAdRequest(adUnitId,"banner");
        FirebaseUtil.logEventAdImpression(adUnitId,"banner");

        ShimmerFrameLayout shimmerFrameLayout = view.findViewById(R.id.shimmer_container);
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();
        final LinearLayout linearLayout = view.findViewById(R.id.banner_container);
        AdView adView = null;
        try {
            adView = new AdView(activity);
            adView.setAdUnitId(adUnitId);
            linearLayout.addView(adView);
            // The size still comes from the activity's display, not from the width of the fragment
            // view.
            adView.setAdSize(getAdSize(activity));
            adView.loadAd(new AdRequest.Builder().build());
            final AdView finalAdView1 = adView;
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    FirebaseUtil.logEventLoadAdsNew(adUnitId,"banner","error",adError.getMessage(),String.valueOf(adError.getCode()));
                    linearLayout.setVisibility(View.GONE);
                    shimmerFrameLayout.stopShimmer();
                    shimmerFrameLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    FirebaseUtil.logEventLoadAdsNew(adUnitId,"banner","success","loaded","loaded");
                    String responseId = Objects.requireNonNull(finalAdView1.getResponseInfo()).getResponseId();
                    if (responseId != null) {
                        FirebaseCrashlytics.getInstance().setCustomKey("banner_ads_response_id", responseId);
                    }
                    shimmerFrameLayout.stopShimmer();
                    shimmerFrameLayout.setVisibility(View.GONE);
                    linearLayout.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * LoadNative
     */

    public void initNative(Activity activity, View view, int nativeLayout, String adNativeKey) {
        // Loads a native ad into view only when the app allows ads and a network is available;
        // otherwise view is hidden and no request is made. The layout code chooses the small,
        // medium or full loader.
        if (PageMultiDexApplication.isShowAds() && Utils.isNetworkAvailable(activity)) {
            // Made visible before the request; each of the loaders called below hides it again if
            // the request fails.
            view.setVisibility(View.VISIBLE);
            // Any other layout code uses the default native layout.
            if (nativeLayout == Constants.NATIVE_LAYOUT_SMALL) {

                AdmobHelper.getInstance().loadNativeSmall(
                        activity,
                        view,
                        adNativeKey);
            } else if (nativeLayout == Constants.NATIVE_LAYOUT_MEDIUM) {
                AdmobHelper.getInstance().loadNativeMedium(
                        activity,
                        view,
                        adNativeKey);
            }else if (nativeLayout == Constants.NATIVE_LAYOUT_FULL) {
                AdmobHelper.getInstance().loadNativeFull(
                        activity,
                        view,
                        adNativeKey);
            }
            else {
                AdmobHelper.getInstance().loadNative(
                        activity,
                        view,
                        adNativeKey);
            }
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Loads a native ad with the default layout into the activity's R.id.ad_placeholder and keeps
     * it in mNativeAd. On failure, view is hidden along with the shimmer.
     */
    public void loadNative(final Activity activity, final View view, String adNativeKey) {
        FirebaseUtil.logEventAdRequest(adNativeKey,"native");
        FrameLayout frameLayout =
                activity.findViewById(R.id.ad_placeholder);
        // The placeholder is emptied before loading, so old content disappears while the request
        // runs. The activity must have this id, or this call throws.
        frameLayout.removeAllViews();
        ShimmerFrameLayout shimmerFrameLayout = activity.findViewById(R.id.shimmer_container);
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();
        final String finalAdNativeKey = adNativeKey;
        // Video options with nothing set; every native loader in this class builds the same
        // options.
        VideoOptions videoOptions =
                new VideoOptions.Builder().build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        AdLoader adLoader =
                new AdLoader.Builder(activity, adNativeKey)
                        .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(@NonNull NativeAd unifiedNativeAd) {
                                Log.d(TAG, "onNativeAdLoaded: ");
                                FirebaseUtil.logEventLoadAdsNew(finalAdNativeKey,"native","success","loaded","loaded");
                                // The ad already in the shared slot is destroyed before being
                                // replaced, which releases its resources.
                                if (mNativeAd != null) {
                                    mNativeAd.destroy();
                                }
                                mNativeAd = unifiedNativeAd;

                                view.setVisibility(View.VISIBLE);
                                shimmerFrameLayout.stopShimmer();
                                shimmerFrameLayout.setVisibility(View.GONE);
                                // The placeholder is looked up again at callback time, and the
                                // null check skips rendering if the activity's layout no longer
                                // has it.
                                FrameLayout frameLayout =
                                        activity.findViewById(R.id.ad_placeholder);
                                if (frameLayout != null) {
                                    frameLayout.setVisibility(View.VISIBLE);
                                    // Inflated with a null parent and then attached by addView, so
                                    // the XML root's layout params are not resolved against the
                                    // placeholder.
                                    NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                                            .inflate(R.layout.native_admob_ad, null);
                                    populateUnifiedNativeAdView(unifiedNativeAd, adView);
                                    // Removing the existing children before adding leaves a single
                                    // ad view in the placeholder.
                                    frameLayout.removeAllViews();
                                    frameLayout.addView(adView);
                                }
                                // Revenue for this ad is reported in the same form as the
                                // interstitial, with finalAdNativeKey as the unit id.
                                mNativeAd.setOnPaidEventListener(new OnPaidEventListener() {
                                    @Override
                                    public void onPaidEvent(AdValue adValue) {
                                        Bundle param = new Bundle();
                                        param.putString("valuemicros", String.valueOf(adValue.getValueMicros()));
                                        param.putString("currency", adValue.getCurrencyCode());
                                        param.putString("precision", String.valueOf(adValue.getPrecisionType()));
                                        param.putString("adunitid", finalAdNativeKey);
                                        param.putString("network", Objects.requireNonNull(mNativeAd.getResponseInfo()).getMediationAdapterClassName());
                                        FirebaseUtil.logEvent("big_paid_ad_impression", param);
                                        PostServer.createPost(new AdRevenue(
                                                adValue.getValueMicros(),
                                                adValue.getCurrencyCode(),
                                                String.valueOf(adValue.getPrecisionType()),
                                                finalAdNativeKey,
                                                mNativeAd.getResponseInfo().getMediationAdapterClassName(), PageMultiDexApplication.referrerUrl, PageMultiDexApplication.user_pseudo_id, PageMultiDexApplication.getGlobalContext().getPackageName()));
                                        FirebaseUtil.logEventAdRevenueSdk(0,0,"inter",(double) adValue.getValueMicros() / 1000000,adValue.getCurrencyCode());
                                    }
                                });
                            }
                        })
                        .withAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                // On failure the shimmer stops and view is hidden; mNativeAd keeps
                                // whatever an earlier load stored.
                                FirebaseUtil.logEventLoadAdsNew(finalAdNativeKey,"native","error",loadAdError.getMessage(),String.valueOf(loadAdError.getCode()));
                                shimmerFrameLayout.stopShimmer();
                                shimmerFrameLayout.setVisibility(View.GONE);
                                view.setVisibility(View.GONE);
                            }
                        })
                        .withNativeAdOptions(adOptions)
                        .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public void loadNative(final Activity activity, @NonNull final String adUnitId) {
        // Variant with no container view. It shows the shimmer and renders into
        // R.id.ad_placeholder. It does not empty the placeholder first and hides only the shimmer
        // on failure, so an ad rendered earlier stays visible. It logs no success event and
        // attaches no paid listener.
        FirebaseUtil.logEventAdRequest(adUnitId,"native");
        ShimmerFrameLayout shimmerFrameLayout = activity.findViewById(R.id.shimmer_container);
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();

        VideoOptions videoOptions =
                new VideoOptions.Builder().build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        AdLoader adLoader =
                new AdLoader.Builder(activity, adUnitId)
                        .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(@NonNull NativeAd unifiedNativeAd) {
                                // Shares the mNativeAd slot with the other storing loaders, so it
                                // destroys any ad they left there.
                                if (mNativeAd != null) {
                                    mNativeAd.destroy();
                                }
                                shimmerFrameLayout.stopShimmer();
                                shimmerFrameLayout.setVisibility(View.GONE);

                                mNativeAd = unifiedNativeAd;

                                FrameLayout frameLayout =
                                        activity.findViewById(R.id.ad_placeholder);
                                if (frameLayout != null) {
                                    frameLayout.setVisibility(View.VISIBLE);
                                    NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                                            .inflate(R.layout.native_admob_ad, null);
                                    populateUnifiedNativeAdView(unifiedNativeAd, adView);
                                    frameLayout.removeAllViews();
                                    frameLayout.addView(adView);
                                }


                            }
                        })
                        .withAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                FirebaseUtil.logEventLoadAdsNew(adUnitId,"native","error",loadAdError.getMessage(),String.valueOf(loadAdError.getCode()));
                                // Only the shimmer is hidden on failure; the placeholder keeps its
                                // current content.
                                shimmerFrameLayout.stopShimmer();
                                shimmerFrameLayout.setVisibility(View.GONE);
                            }
                        })
                        .withNativeAdOptions(adOptions)
                        .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public void loadNative(final Activity activity, final View view, final View viewNoImage, @NonNull final String adUnitId) {
        // Like loadNative with a view, but it also takes a fallback view: success shows view and
        // hides viewNoImage, and failure does the reverse. The loaded ad is not stored in any
        // field.
        FirebaseUtil.logEventAdRequest(adUnitId,"native");
        FrameLayout frameLayout =
                activity.findViewById(R.id.ad_placeholder);
        frameLayout.removeAllViews();
        ShimmerFrameLayout shimmerFrameLayout = activity.findViewById(R.id.shimmer_container);
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();


        VideoOptions videoOptions =
                new VideoOptions.Builder().build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        AdLoader adLoader =
                new AdLoader.Builder(activity, adUnitId)
                        .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(@NonNull NativeAd unifiedNativeAd) {
                                FirebaseUtil.logEventLoadAdsNew(adUnitId,"native","success","loaded","loaded");
                                // Each outcome sets view and viewNoImage to opposite visibility,
                                // so one of them is shown once the request ends.
                                view.setVisibility(View.VISIBLE);
                                viewNoImage.setVisibility(View.GONE);
                                shimmerFrameLayout.stopShimmer();
                                shimmerFrameLayout.setVisibility(View.GONE);

                                FrameLayout frameLayout =
                                        activity.findViewById(R.id.ad_placeholder);
                                if (frameLayout != null) {
                                    frameLayout.setVisibility(View.VISIBLE);
                                    NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                                            .inflate(R.layout.native_admob_ad, null);
                                    populateUnifiedNativeAdView(unifiedNativeAd, adView);
                                    frameLayout.removeAllViews();
                                    frameLayout.addView(adView);
                                }

                            }
                        })
                        .withAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                FirebaseUtil.logEventLoadAdsNew(adUnitId,"native","error",loadAdError.getMessage(),String.valueOf(loadAdError.getCode()));
                                shimmerFrameLayout.stopShimmer();
                                shimmerFrameLayout.setVisibility(View.GONE);
                                view.setVisibility(View.GONE);
                                viewNoImage.setVisibility(View.VISIBLE);
                            }
                        })
                        .withNativeAdOptions(adOptions)
                        .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public void loadNativeSmall(final Activity activity, final View view, @NonNull final String adUnitId) {
        // Small-layout loader used by initNative. It inflates native_admob_ad_small but fills it
        // with the default binder, so that layout must carry the default binder's view ids. The ad
        // is not kept in a field, and a paid listener is attached.
        FirebaseUtil.logEventAdRequest(adUnitId,"native");
        FrameLayout frameLayout =
                activity.findViewById(R.id.ad_placeholder);
        // Clears the placeholder before the request; the activity must contain both
        // R.id.ad_placeholder and R.id.shimmer_container.
        frameLayout.removeAllViews();
        ShimmerFrameLayout shimmerFrameLayout = activity.findViewById(R.id.shimmer_container);
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();

        VideoOptions videoOptions =
                new VideoOptions.Builder().build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        AdLoader adLoader =
                new AdLoader.Builder(activity, adUnitId)
                        .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(@NonNull NativeAd unifiedNativeAd) {
                                FirebaseUtil.logEventLoadAdsNew(adUnitId,"native","success","loaded","loaded");

                                view.setVisibility(View.VISIBLE);
                                shimmerFrameLayout.stopShimmer();
                                shimmerFrameLayout.setVisibility(View.GONE);

                                FrameLayout frameLayout =
                                        activity.findViewById(R.id.ad_placeholder);
                                if (frameLayout != null) {
                                    frameLayout.setVisibility(View.VISIBLE);
                                    NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                                            .inflate(R.layout.native_admob_ad_small, null);
                                    populateUnifiedNativeAdView(unifiedNativeAd, adView);
                                    frameLayout.removeAllViews();
                                    frameLayout.addView(adView);
                                }
                                // The listener is attached after rendering and reports against
                                // this ad's own response info and adUnitId.
                                unifiedNativeAd.setOnPaidEventListener(new OnPaidEventListener() {
                                    @Override
                                    public void onPaidEvent(AdValue adValue) {
                                        Bundle param = new Bundle();
                                        param.putString("valuemicros", String.valueOf(adValue.getValueMicros()));
                                        param.putString("currency", adValue.getCurrencyCode());
                                        param.putString("precision", String.valueOf(adValue.getPrecisionType()));
                                        param.putString("adunitid", adUnitId);
                                        param.putString("network", Objects.requireNonNull(unifiedNativeAd.getResponseInfo()).getMediationAdapterClassName());
                                        FirebaseUtil.logEvent("big_paid_ad_impression", param);
                                        PostServer.createPost(new AdRevenue(
                                                adValue.getValueMicros(),
                                                adValue.getCurrencyCode(),
                                                String.valueOf(adValue.getPrecisionType()),
                                                adUnitId,
                                                unifiedNativeAd.getResponseInfo().getMediationAdapterClassName(), PageMultiDexApplication.referrerUrl, PageMultiDexApplication.user_pseudo_id, PageMultiDexApplication.getGlobalContext().getPackageName()));
                                        // As elsewhere, the micro value divided by one million
                                        // gives the amount, for example 800,000 micros becomes
                                        // 0.8.
                                        FirebaseUtil.logEventAdRevenueSdk(0,0,"inter",(double) adValue.getValueMicros() / 1000000,adValue.getCurrencyCode());
                                    }
                                });
                            }
                        })
                        .withAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                FirebaseUtil.logEventLoadAdsNew(adUnitId,"native","error",loadAdError.getMessage(),String.valueOf(loadAdError.getCode()));
                                shimmerFrameLayout.stopShimmer();
                                shimmerFrameLayout.setVisibility(View.GONE);
                                view.setVisibility(View.GONE);
                            }
                        })
                        .withNativeAdOptions(adOptions)
                        .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public void loadNativeSmall(final Activity activity, final View view, final View viewNoImage, @NonNull final String adUnitId) {
        // Small layout with a fallback view. It differs from loadNativeSmall by toggling
        // viewNoImage opposite to view and by attaching no paid listener.
        FirebaseUtil.logEventAdRequest(adUnitId,"native");
        FrameLayout frameLayout =
                activity.findViewById(R.id.ad_placeholder);
        frameLayout.removeAllViews();
        ShimmerFrameLayout shimmerFrameLayout = activity.findViewById(R.id.shimmer_container);
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();

        VideoOptions videoOptions =
                new VideoOptions.Builder().build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        AdLoader adLoader =
                new AdLoader.Builder(activity, adUnitId)
                        .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(@NonNull NativeAd unifiedNativeAd) {
                                FirebaseUtil.logEventLoadAdsNew(adUnitId,"native","success","loaded","loaded");
                                view.setVisibility(View.VISIBLE);
                                viewNoImage.setVisibility(View.GONE);
                                shimmerFrameLayout.stopShimmer();
                                shimmerFrameLayout.setVisibility(View.GONE);
                                FrameLayout frameLayout =
                                        activity.findViewById(R.id.ad_placeholder);
                                if (frameLayout != null) {
                                    frameLayout.setVisibility(View.VISIBLE);
                                    NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                                            .inflate(R.layout.native_admob_ad_small, null);
                                    populateUnifiedNativeAdView(unifiedNativeAd, adView);
                                    frameLayout.removeAllViews();
                                    frameLayout.addView(adView);
                                }
                            }
                        })
                        .withAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                FirebaseUtil.logEventLoadAdsNew(adUnitId,"native","error",loadAdError.getMessage(),String.valueOf(loadAdError.getCode()));
                                shimmerFrameLayout.stopShimmer();
                                shimmerFrameLayout.setVisibility(View.GONE);
                                view.setVisibility(View.GONE);
                                viewNoImage.setVisibility(View.VISIBLE);
                            }
                        })
                        .withNativeAdOptions(adOptions)
                        .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public void loadNativeMedium(final Activity activity, final View view, @NonNull final String adUnitId) {
        // Medium-layout loader used by initNative. It inflates native_admob_ad_medium and fills it
        // with populateUnifiedNativeAdViewMedium, which also sets the store, advertiser, price and
        // star rating views, so the layout needs all of those ids.
        FirebaseUtil.logEventAdRequest(adUnitId,"native");
        FrameLayout frameLayout =
                activity.findViewById(R.id.ad_placeholder);
        frameLayout.removeAllViews();
        ShimmerFrameLayout shimmerFrameLayout = activity.findViewById(R.id.shimmer_container);
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();

        VideoOptions videoOptions =
                new VideoOptions.Builder().build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        AdLoader adLoader =
                new AdLoader.Builder(activity, adUnitId)
                        .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(@NonNull NativeAd unifiedNativeAd) {
                                FirebaseUtil.logEventLoadAdsNew(adUnitId,"native","success","loaded","loaded");

                                view.setVisibility(View.VISIBLE);
                                shimmerFrameLayout.stopShimmer();
                                shimmerFrameLayout.setVisibility(View.GONE);

                                FrameLayout frameLayout =
                                        activity.findViewById(R.id.ad_placeholder);
                                if (frameLayout != null) {
                                    frameLayout.setVisibility(View.VISIBLE);
                                    NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                                            .inflate(R.layout.native_admob_ad_medium, null);
                                    populateUnifiedNativeAdViewMedium(unifiedNativeAd, adView);
                                    frameLayout.removeAllViews();
                                    frameLayout.addView(adView);
                                }

                                // Reports against unifiedNativeAd itself, since this loader keeps
                                // no field for the ad.
                                unifiedNativeAd.setOnPaidEventListener(new OnPaidEventListener() {
                                    @Override
                                    public void onPaidEvent(AdValue adValue) {
                                        Bundle param = new Bundle();
                                        param.putString("valuemicros", String.valueOf(adValue.getValueMicros()));
                                        param.putString("currency", adValue.getCurrencyCode());
                                        param.putString("precision", String.valueOf(adValue.getPrecisionType()));
                                        param.putString("adunitid", adUnitId);
                                        param.putString("network", Objects.requireNonNull(unifiedNativeAd.getResponseInfo()).getMediationAdapterClassName());
                                        FirebaseUtil.logEvent("big_paid_ad_impression", param);
                                        PostServer.createPost(new AdRevenue(
                                                adValue.getValueMicros(),
                                                adValue.getCurrencyCode(),
                                                String.valueOf(adValue.getPrecisionType()),
                                                adUnitId,
                                                unifiedNativeAd.getResponseInfo().getMediationAdapterClassName(), PageMultiDexApplication.referrerUrl, PageMultiDexApplication.user_pseudo_id, PageMultiDexApplication.getGlobalContext().getPackageName()));
                                        FirebaseUtil.logEventAdRevenueSdk(0,0,"inter",(double) adValue.getValueMicros() / 1000000,adValue.getCurrencyCode());
                                    }
                                });
                            }
                        })
                        .withAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                FirebaseUtil.logEventLoadAdsNew(adUnitId,"native","error",loadAdError.getMessage(),String.valueOf(loadAdError.getCode()));
                                shimmerFrameLayout.stopShimmer();
                                shimmerFrameLayout.setVisibility(View.GONE);
                                view.setVisibility(View.GONE);
                            }
                        })
                        .withNativeAdOptions(adOptions)
                        .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public void loadNativeMedium(final Activity activity, final View view, final View viewNoImage, @NonNull final String adUnitId) {
        // Medium layout with a fallback view: success shows view and hides viewNoImage, and
        // failure does the reverse. No paid listener is attached.
        FirebaseUtil.logEventAdRequest(adUnitId,"native");
        FrameLayout frameLayout =
                activity.findViewById(R.id.ad_placeholder);
        frameLayout.removeAllViews();
        ShimmerFrameLayout shimmerFrameLayout = activity.findViewById(R.id.shimmer_container);
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();
        VideoOptions videoOptions =
                new VideoOptions.Builder().build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        AdLoader adLoader =
                new AdLoader.Builder(activity, adUnitId)
                        .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(@NonNull NativeAd unifiedNativeAd) {
                                FirebaseUtil.logEventLoadAdsNew(adUnitId,"native","success","loaded","loaded");
                                view.setVisibility(View.VISIBLE);
                                viewNoImage.setVisibility(View.GONE);
                                shimmerFrameLayout.stopShimmer();
                                shimmerFrameLayout.setVisibility(View.GONE);
                                FrameLayout frameLayout =
                                        activity.findViewById(R.id.ad_placeholder);
                                if (frameLayout != null) {
                                    frameLayout.setVisibility(View.VISIBLE);
                                    NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                                            .inflate(R.layout.native_admob_ad_medium, null);
                                    populateUnifiedNativeAdViewMedium(unifiedNativeAd, adView);
                                    frameLayout.removeAllViews();
                                    frameLayout.addView(adView);
                                }
                            }
                        })
                        .withAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                FirebaseUtil.logEventLoadAdsNew(adUnitId,"native","error",loadAdError.getMessage(),String.valueOf(loadAdError.getCode()));
                                shimmerFrameLayout.stopShimmer();
                                shimmerFrameLayout.setVisibility(View.GONE);
                                view.setVisibility(View.GONE);
                                viewNoImage.setVisibility(View.VISIBLE);
                            }
                        })
                        .withNativeAdOptions(adOptions)
                        .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public void loadNativeFull(final Activity activity, final View view, @NonNull final String adUnitId) {
        // Full-layout loader used by initNative, inflating native_admob_ad_full and filling it
        // through populateUnifiedNativeAdViewFull; apart from that it follows loadNativeMedium,
        // including the paid listener.
        FirebaseUtil.logEventAdRequest(adUnitId,"native");
        FrameLayout frameLayout =
                activity.findViewById(R.id.ad_placeholder);
        frameLayout.removeAllViews();
        ShimmerFrameLayout shimmerFrameLayout = activity.findViewById(R.id.shimmer_container);
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();

        VideoOptions videoOptions =
                new VideoOptions.Builder().build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        AdLoader adLoader =
                new AdLoader.Builder(activity, adUnitId)
                        .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(@NonNull NativeAd unifiedNativeAd) {
                                FirebaseUtil.logEventLoadAdsNew(adUnitId,"native","success","loaded","loaded");

                                view.setVisibility(View.VISIBLE);
                                shimmerFrameLayout.stopShimmer();
                                shimmerFrameLayout.setVisibility(View.GONE);

                                FrameLayout frameLayout =
                                        activity.findViewById(R.id.ad_placeholder);
                                if (frameLayout != null) {
                                    frameLayout.setVisibility(View.VISIBLE);
                                    NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                                            .inflate(R.layout.native_admob_ad_full, null);
                                    populateUnifiedNativeAdViewFull(unifiedNativeAd, adView);
                                    frameLayout.removeAllViews();
                                    frameLayout.addView(adView);
                                }

                                unifiedNativeAd.setOnPaidEventListener(new OnPaidEventListener() {
                                    @Override
                                    public void onPaidEvent(AdValue adValue) {
                                        Bundle param = new Bundle();
                                        param.putString("valuemicros", String.valueOf(adValue.getValueMicros()));
                                        param.putString("currency", adValue.getCurrencyCode());
                                        param.putString("precision", String.valueOf(adValue.getPrecisionType()));
                                        param.putString("adunitid", adUnitId);
                                        param.putString("network", Objects.requireNonNull(unifiedNativeAd.getResponseInfo()).getMediationAdapterClassName());
                                        FirebaseUtil.logEvent("big_paid_ad_impression", param);
                                        PostServer.createPost(new AdRevenue(
                                                adValue.getValueMicros(),
                                                adValue.getCurrencyCode(),
                                                String.valueOf(adValue.getPrecisionType()),
                                                adUnitId,
                                                unifiedNativeAd.getResponseInfo().getMediationAdapterClassName(), PageMultiDexApplication.referrerUrl, PageMultiDexApplication.user_pseudo_id, PageMultiDexApplication.getGlobalContext().getPackageName()));
                                        FirebaseUtil.logEventAdRevenueSdk(0,0,"inter",(double) adValue.getValueMicros() / 1000000,adValue.getCurrencyCode());
                                    }
                                });
                            }
                        })
                        .withAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                FirebaseUtil.logEventLoadAdsNew(adUnitId,"native","error",loadAdError.getMessage(),String.valueOf(loadAdError.getCode()));
                                shimmerFrameLayout.stopShimmer();
                                shimmerFrameLayout.setVisibility(View.GONE);
                                view.setVisibility(View.GONE);
                            }
                        })
                        .withNativeAdOptions(adOptions)
                        .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public void loadNativeFull(final Activity activity, final View view, final View viewNoImage, @NonNull final String adUnitId) {
        // Full layout with a fallback view; it toggles visibility the same way as the other
        // viewNoImage variants and attaches no paid listener.
        FirebaseUtil.logEventAdRequest(adUnitId,"native");
        FrameLayout frameLayout =
                activity.findViewById(R.id.ad_placeholder);
        frameLayout.removeAllViews();
        ShimmerFrameLayout shimmerFrameLayout = activity.findViewById(R.id.shimmer_container);
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();
        VideoOptions videoOptions =
                new VideoOptions.Builder().build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        AdLoader adLoader =
                new AdLoader.Builder(activity, adUnitId)
                        .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(@NonNull NativeAd unifiedNativeAd) {
                                FirebaseUtil.logEventLoadAdsNew(adUnitId,"native","success","loaded","loaded");
                                view.setVisibility(View.VISIBLE);
                                viewNoImage.setVisibility(View.GONE);
                                shimmerFrameLayout.stopShimmer();
                                shimmerFrameLayout.setVisibility(View.GONE);
                                FrameLayout frameLayout =
                                        activity.findViewById(R.id.ad_placeholder);
                                if (frameLayout != null) {
                                    frameLayout.setVisibility(View.VISIBLE);
                                    NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                                            .inflate(R.layout.native_admob_ad_full, null);
                                    populateUnifiedNativeAdViewFull(unifiedNativeAd, adView);
                                    frameLayout.removeAllViews();
                                    frameLayout.addView(adView);
                                }
                            }
                        })
                        .withAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                FirebaseUtil.logEventLoadAdsNew(adUnitId,"native","error",loadAdError.getMessage(),String.valueOf(loadAdError.getCode()));
                                shimmerFrameLayout.stopShimmer();
                                shimmerFrameLayout.setVisibility(View.GONE);
                                view.setVisibility(View.GONE);
                                viewNoImage.setVisibility(View.VISIBLE);
                            }
                        })
                        .withNativeAdOptions(adOptions)
                        .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }


    /// Native Fragment

    public void loadNativeFragment(final Activity activity, final View view, final View viewNoImage, final View viewSupport, final String adNativeKey) {
        // Fragment variant: the shimmer and placeholder are looked up inside view rather than the
        // activity, and the ad goes into the shared mNativeAd slot. Success shows view and
        // viewSupport and hides viewNoImage; failure hides view and viewSupport and shows
        // viewNoImage. The placeholder is not emptied before the request.
        FirebaseUtil.logEventAdRequest(adNativeKey,"native");
        ShimmerFrameLayout shimmerFrameLayout = view.findViewById(R.id.shimmer_container);
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();


        VideoOptions videoOptions =
                new VideoOptions.Builder().build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        AdLoader adLoader =
                new AdLoader.Builder(activity, adNativeKey)
                        .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(@NonNull NativeAd unifiedNativeAd) {
                                FirebaseUtil.logEventLoadAdsNew(adNativeKey,"native","success","loaded","loaded");
                                // Destroying the slot's ad here also tears down an ad that a
                                // loadNative or dialog call rendered on another screen.
                                if (mNativeAd != null) {
                                    mNativeAd.destroy();
                                }
                                shimmerFrameLayout.stopShimmer();
                                shimmerFrameLayout.setVisibility(View.GONE);
                                mNativeAd = unifiedNativeAd;

                                FrameLayout frameLayout =
                                        view.findViewById(R.id.ad_placeholder);
                                // The container views change visibility only when the placeholder
                                // is found. Without it, the shimmer stops but view, viewSupport
                                // and viewNoImage keep their previous state.
                                if (frameLayout != null) {
                                    frameLayout.setVisibility(View.VISIBLE);
                                    view.setVisibility(View.VISIBLE);
                                    viewSupport.setVisibility(View.VISIBLE);
                                    viewNoImage.setVisibility(View.GONE);
                                    NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                                            .inflate(R.layout.native_admob_ad, null);
                                    populateUnifiedNativeAdView(unifiedNativeAd, adView);
                                    frameLayout.removeAllViews();
                                    frameLayout.addView(adView);
                                }
                            }
                        })
                        .withAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                FirebaseUtil.logEventLoadAdsNew(adNativeKey,"native","error",loadAdError.getMessage(),String.valueOf(loadAdError.getCode()));
                                shimmerFrameLayout.stopShimmer();
                                shimmerFrameLayout.setVisibility(View.GONE);
                                viewNoImage.setVisibility(View.VISIBLE);
                                viewSupport.setVisibility(View.GONE);
                                view.setVisibility(View.GONE);
                            }
                        })
                        .withNativeAdOptions(adOptions)
                        .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public void loadNativeFragmentMedium(final Activity activity, final View view, final View viewNoImage, final View viewSupport, final String adNativeKey) {
        // Medium-layout version of loadNativeFragment, with the same view lookups, visibility
        // rules and shared mNativeAd slot; only the inflated layout and the binder differ.
        FirebaseUtil.logEventAdRequest(adNativeKey,"native");
        ShimmerFrameLayout shimmerFrameLayout = view.findViewById(R.id.shimmer_container);
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();
        VideoOptions videoOptions =
                new VideoOptions.Builder().build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        AdLoader adLoader =
                new AdLoader.Builder(activity, adNativeKey)
                        .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(@NonNull NativeAd unifiedNativeAd) {
                                FirebaseUtil.logEventLoadAdsNew(adNativeKey,"native","success","loaded","loaded");
                                if (mNativeAd != null) {
                                    mNativeAd.destroy();
                                }
                                shimmerFrameLayout.stopShimmer();
                                shimmerFrameLayout.setVisibility(View.GONE);
                                mNativeAd = unifiedNativeAd;

                                FrameLayout frameLayout =
                                        view.findViewById(R.id.ad_placeholder);
                                if (frameLayout != null) {
                                    frameLayout.setVisibility(View.VISIBLE);
                                    view.setVisibility(View.VISIBLE);
                                    viewSupport.setVisibility(View.VISIBLE);
                                    viewNoImage.setVisibility(View.GONE);
                                    NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                                            .inflate(R.layout.native_admob_ad_medium, null);
                                    populateUnifiedNativeAdViewMedium(unifiedNativeAd, adView);
                                    frameLayout.removeAllViews();
                                    frameLayout.addView(adView);
                                }

                            }
                        })
                        .withAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                FirebaseUtil.logEventLoadAdsNew(adNativeKey,"native","error",loadAdError.getMessage(),String.valueOf(loadAdError.getCode()));
                                shimmerFrameLayout.stopShimmer();
                                shimmerFrameLayout.setVisibility(View.GONE);
                                viewNoImage.setVisibility(View.VISIBLE);
                                viewSupport.setVisibility(View.GONE);
                                view.setVisibility(View.GONE);
                            }
                        })
                        .withNativeAdOptions(adOptions)
                        .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }


    /**
     * Native UI
     */


    private void populateUnifiedNativeAdView(NativeAd unifiedNativeAd, NativeAdView adView) {
        // Binds the default native layout in three steps: asset views are registered by id, filled
        // from the ad, and the ad is attached last so the SDK can render media into the registered
        // MediaView. The headline, body, call-to-action and icon ids must exist, or requireNonNull
        // throws, and the icon view must be an AppCompatImageView.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) Objects.requireNonNull(adView.getHeadlineView())).setText(unifiedNativeAd.getHeadline());
        // A null body makes its view INVISIBLE rather than GONE, so it still takes space and the
        // layout around it does not shift.
        if (unifiedNativeAd.getBody() == null) {
            Objects.requireNonNull(adView.getBodyView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getBodyView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
        }


        // A null call-to-action removes the button from the layout entirely.
        if (unifiedNativeAd.getCallToAction() == null) {
            Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.GONE);
        } else {
            Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        }


        // getIcon is null when the ad has no icon image; in that case the icon view is removed
        // from the layout.
        if (unifiedNativeAd.getIcon() == null) {
            Objects.requireNonNull(adView.getIconView()).setVisibility(View.GONE);
        } else {
            ((AppCompatImageView) Objects.requireNonNull(adView.getIconView())).setImageDrawable(
                    unifiedNativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }


        // setNativeAd runs after every asset view is registered and filled, the order the SDK uses
        // to track clicks and impressions on those views.
        adView.setNativeAd(unifiedNativeAd);
    }


    /**
     * Binds the medium layout: the five base assets as in the default binder, plus store,
     * advertiser, price and star rating. Each of these views is passed to requireNonNull, so all
     * nine ids must be present, and the star view must be a RatingBar.
     */
    @SuppressLint("InflateParams")
    private void populateUnifiedNativeAdViewMedium(NativeAd unifiedNativeAd, NativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        // The extra assets are all registered before any of them is filled.
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));


        ((TextView) Objects.requireNonNull(adView.getHeadlineView())).setText(unifiedNativeAd.getHeadline());
        if (unifiedNativeAd.getBody() == null) {
            Objects.requireNonNull(adView.getBodyView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getBodyView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
        }


        if (unifiedNativeAd.getCallToAction() == null) {
            Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.GONE);
        } else {
            Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        }


        if (unifiedNativeAd.getIcon() == null) {
            Objects.requireNonNull(adView.getIconView()).setVisibility(View.GONE);
        } else {
            ((AppCompatImageView) Objects.requireNonNull(adView.getIconView())).setImageDrawable(
                    unifiedNativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Each optional text asset follows the same rule: null hides the view with GONE; otherwise
        // the view is shown and its text set.
        if (unifiedNativeAd.getStore() == null) {
            Objects.requireNonNull(adView.getStoreView()).setVisibility(View.GONE);
        } else {
            Objects.requireNonNull(adView.getStoreView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(unifiedNativeAd.getStore());
        }


        if (unifiedNativeAd.getAdvertiser() == null) {
            Objects.requireNonNull(adView.getAdvertiserView()).setVisibility(View.GONE);
        } else {
            Objects.requireNonNull(adView.getAdvertiserView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
        }


        if (unifiedNativeAd.getPrice() == null) {
            Objects.requireNonNull(adView.getPriceView()).setVisibility(View.GONE);
        } else {
            Objects.requireNonNull(adView.getPriceView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(unifiedNativeAd.getPrice());
        }


        // getStarRating returns a Double or null; a rating of 4.5 is shown on the RatingBar as
        // 4.5f.
        if (unifiedNativeAd.getStarRating() == null) {
            Objects.requireNonNull(adView.getStarRatingView()).setVisibility(View.GONE);
        } else {
            Objects.requireNonNull(adView.getStarRatingView()).setVisibility(View.VISIBLE);
            ((RatingBar) adView.getStarRatingView())
                    .setRating(unifiedNativeAd.getStarRating().floatValue());
        }


        adView.setNativeAd(unifiedNativeAd);
    }


    /**
     * Binder for the full layout. Its code matches the medium binder, so the full layout must
     * provide the same nine view ids and view types.
     */
    @SuppressLint("InflateParams")
    private void populateUnifiedNativeAdViewFull(NativeAd unifiedNativeAd, NativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));


        ((TextView) Objects.requireNonNull(adView.getHeadlineView())).setText(unifiedNativeAd.getHeadline());
        if (unifiedNativeAd.getBody() == null) {
            Objects.requireNonNull(adView.getBodyView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getBodyView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
        }


        if (unifiedNativeAd.getCallToAction() == null) {
            Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.GONE);
        } else {
            Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        }


        if (unifiedNativeAd.getIcon() == null) {
            Objects.requireNonNull(adView.getIconView()).setVisibility(View.GONE);
        } else {
            ((AppCompatImageView) Objects.requireNonNull(adView.getIconView())).setImageDrawable(
                    unifiedNativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (unifiedNativeAd.getStore() == null) {
            Objects.requireNonNull(adView.getStoreView()).setVisibility(View.GONE);
        } else {
            Objects.requireNonNull(adView.getStoreView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(unifiedNativeAd.getStore());
        }


        if (unifiedNativeAd.getAdvertiser() == null) {
            Objects.requireNonNull(adView.getAdvertiserView()).setVisibility(View.GONE);
        } else {
            Objects.requireNonNull(adView.getAdvertiserView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
        }


        if (unifiedNativeAd.getPrice() == null) {
            Objects.requireNonNull(adView.getPriceView()).setVisibility(View.GONE);
        } else {
            Objects.requireNonNull(adView.getPriceView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(unifiedNativeAd.getPrice());
        }


        if (unifiedNativeAd.getStarRating() == null) {
            Objects.requireNonNull(adView.getStarRatingView()).setVisibility(View.GONE);
        } else {
            Objects.requireNonNull(adView.getStarRatingView()).setVisibility(View.VISIBLE);
            ((RatingBar) adView.getStarRatingView())
                    .setRating(unifiedNativeAd.getStarRating().floatValue());
        }


        // As in the other binders, the ad is attached only after all its views are filled.
        adView.setNativeAd(unifiedNativeAd);
    }

    /**
     * Converts the display width from pixels to dp and asks the SDK for an anchored adaptive
     * banner of that width in the current orientation. Example: 1080 px at density 2.75 gives
     * 392.7, which the int cast truncates to 392 dp.
     */
    private AdSize getAdSize(Activity activity) {
        // The width comes from the default display, not from the size of the banner container.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }



    /*Exit*/
    public void loadNativeAdsExit(final Activity activity, String adNativeKey, final View view, final View viewNoImage, int layout) {
        // Loads a native ad into the exit slot mNativeAdExit and renders it with the given layout
        // resource. With a null view, the shimmer and placeholder are looked up in the activity;
        // otherwise they are looked up inside view. view and viewNoImage may each be null and are
        // then skipped. No paid listener is attached on this path.
        FirebaseUtil.logEventAdRequest(adNativeKey,"native");

        // If the lookup finds no shimmer view, the next line throws.
        ShimmerFrameLayout shimmerFrameLayout = view == null ? activity.findViewById(R.id.shimmer_container) : view.findViewById(R.id.shimmer_container);

        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        AdLoader adLoader = new AdLoader.Builder(activity, adNativeKey)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd unifiedNativeAd) {
                        FirebaseUtil.logEventLoadAdsNew(adNativeKey,"native","success","loaded","loaded");
                        // The earlier exit ad is destroyed before the slot is replaced, so only
                        // one exit ad is held at a time.
                        if (mNativeAdExit != null) {
                            mNativeAdExit.destroy();
                        }
                        mNativeAdExit = unifiedNativeAd;
                        if (view != null)
                            view.setVisibility(View.VISIBLE);
                        if (viewNoImage != null)
                            viewNoImage.setVisibility(View.GONE);
                        shimmerFrameLayout.stopShimmer();
                        shimmerFrameLayout.setVisibility(View.GONE);
                        // The placeholder uses the same view-or-activity lookup as the shimmer,
                        // and rendering is skipped if it is absent.
                        FrameLayout frameLayout = view == null ? activity.findViewById(R.id.ad_placeholder) : view.findViewById(R.id.ad_placeholder);
                        if (frameLayout != null) {
                            frameLayout.setVisibility(View.VISIBLE);
                            NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                                    .inflate(layout, null);
                            // The binder is chosen by comparing the layout resource id. Full and
                            // medium get their own binders; every other layout, the small one
                            // included, uses the default binder and must carry its ids.
                            if(layout == R.layout.native_admob_ad_full){
                                // mNativeAdExit was just set to unifiedNativeAd, so this binds the
                                // ad from this callback.
                                populateUnifiedNativeAdViewFull(mNativeAdExit, adView);
                            }else  if(layout == R.layout.native_admob_ad_medium){
                                populateUnifiedNativeAdViewMedium(mNativeAdExit, adView);
                            }else {
                                populateUnifiedNativeAdView(mNativeAdExit, adView);
                            }
                            frameLayout.removeAllViews();
                            frameLayout.addView(adView);
                        }
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Failure leaves mNativeAdExit unchanged, so canShowNativeAds still
                        // reports an earlier exit ad if one was loaded.
                        FirebaseUtil.logEventLoadAdsNew(adNativeKey,"native","error",loadAdError.getMessage(),String.valueOf(loadAdError.getCode()));
                        shimmerFrameLayout.stopShimmer();
                        shimmerFrameLayout.setVisibility(View.GONE);
                        if (view != null)
                            view.setVisibility(View.GONE);
                        if (viewNoImage != null)
                            viewNoImage.setVisibility(View.VISIBLE);
                    }
                })
                .withNativeAdOptions(adOptions)
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }


    /**
     * Preloads an exit native ad without touching any views, destroying and replacing any earlier
     * ad in mNativeAdExit. It has no failure listener, so a failed request changes nothing and
     * logs no error. Only the request event is logged, not the load success.
     */
    public void loadNativeAdsExit(final Context context, String adNativeKey) {
        FirebaseUtil.logEventAdRequest(adNativeKey,"native");
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        AdLoader adLoader = new AdLoader.Builder(context, adNativeKey)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd unifiedNativeAd) {
                        if (mNativeAdExit != null) {
                            mNativeAdExit.destroy();
                        }
                        mNativeAdExit = unifiedNativeAd;

                        // Revenue for the preloaded exit ad is reported in the same form as the
                        // other paths, with adNativeKey as the unit id.
                        mNativeAdExit.setOnPaidEventListener(new OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(AdValue adValue) {
                                Bundle param = new Bundle();
                                param.putString("valuemicros", String.valueOf(adValue.getValueMicros()));
                                param.putString("currency", adValue.getCurrencyCode());
                                param.putString("precision", String.valueOf(adValue.getPrecisionType()));
                                param.putString("adunitid", adNativeKey);
                                param.putString("network", Objects.requireNonNull(mNativeAdExit.getResponseInfo()).getMediationAdapterClassName());
                                FirebaseUtil.logEvent("big_paid_ad_impression", param);
                                PostServer.createPost(new AdRevenue(
                                        adValue.getValueMicros(),
                                        adValue.getCurrencyCode(),
                                        String.valueOf(adValue.getPrecisionType()),
                                        adNativeKey,
                                        mNativeAdExit.getResponseInfo().getMediationAdapterClassName(), PageMultiDexApplication.referrerUrl, PageMultiDexApplication.user_pseudo_id, PageMultiDexApplication.getGlobalContext().getPackageName()));
                                FirebaseUtil.logEventAdRevenueSdk(0,0,"inter",(double) adValue.getValueMicros() / 1000000,adValue.getCurrencyCode());
                            }
                        });
                    }
                })
                .withNativeAdOptions(adOptions)
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }


    /**
     * Entry point for exit ads. When ads are allowed and a network is available, it shows parent
     * and maps the layout code to a layout resource for loadNativeAdsExit; otherwise parent is
     * hidden and nothing is requested. Unrecognized codes map to the default native_admob_ad
     * layout.
     */
    public void initNativeAdsExit(final Activity activity, final String key, int type, View parent, View orLayout) {
        if (PageMultiDexApplication.isShowAds() && Utils.isNetworkAvailable(activity)) {
            parent.setVisibility(View.VISIBLE);
            if (type == Constants.NATIVE_LAYOUT_SMALL) {
                AdmobHelper.getInstance().loadNativeAdsExit(
                        activity,
                        key,
                        parent,
                        orLayout,
                        R.layout.native_admob_ad_small);
            } else if (type == Constants.NATIVE_LAYOUT_MEDIUM) {
                AdmobHelper.getInstance().loadNativeAdsExit(
                        activity,
                        key,
                        parent,
                        orLayout,
                        R.layout.native_admob_ad_medium);
            } else if (type == Constants.NATIVE_LAYOUT_FULL) {
                AdmobHelper.getInstance().loadNativeAdsExit(
                        activity,
                        key,
                        parent,
                        orLayout,
                        R.layout.native_admob_ad_full);
            }else {
                AdmobHelper.getInstance().loadNativeAdsExit(
                        activity,
                        key,
                        parent,
                        orLayout,
                        R.layout.native_admob_ad);
            }
        } else {
            parent.setVisibility(View.GONE);
        }
    }


    /**
     * Dialog counterpart of initNativeAdsExit, with the same gate and code-to-layout mapping.
     * Small, medium and default codes go to loadNativeAdsDialog and the mNativeAd slot. The full
     * code goes to loadNativeAdsExit, so a full-layout dialog ad lands in mNativeAdExit and gets
     * no paid listener.
     */
    public void initNativeAdsDialog(final Activity activity, final String key, int type, View parent, View orLayout) {
        if (PageMultiDexApplication.isShowAds() && Utils.isNetworkAvailable(activity)) {
            parent.setVisibility(View.VISIBLE);
            if (type == Constants.NATIVE_LAYOUT_SMALL) {
                AdmobHelper.getInstance().loadNativeAdsDialog(
                        activity,
                        key,
                        parent,
                        orLayout,
                        R.layout.native_admob_ad_small);
            } else if (type == Constants.NATIVE_LAYOUT_MEDIUM) {
                AdmobHelper.getInstance().loadNativeAdsDialog(
                        activity,
                        key,
                        parent,
                        orLayout,
                        R.layout.native_admob_ad_medium);
            }else if (type == Constants.NATIVE_LAYOUT_FULL) {
                AdmobHelper.getInstance().loadNativeAdsExit(
                        activity,
                        key,
                        parent,
                        orLayout,
                        R.layout.native_admob_ad_full);
            }  else {
                AdmobHelper.getInstance().loadNativeAdsDialog(
                        activity,
                        key,
                        parent,
                        orLayout,
                        R.layout.native_admob_ad);
            }
        } else {
            parent.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same view lookup, null handling and layout-based binder choice as the Activity
     * overload of loadNativeAdsExit. The ad goes into the shared mNativeAd slot instead,
     * destroying any ad a loadNative or fragment call left there, and a paid listener is attached
     * after rendering.
     */
    public void loadNativeAdsDialog(final Activity activity, String adNativeKey, final View view, final View viewNoImage, int layout) {
        FirebaseUtil.logEventAdRequest(adNativeKey,"native");

        ShimmerFrameLayout shimmerFrameLayout = view == null ? activity.findViewById(R.id.shimmer_container) : view.findViewById(R.id.shimmer_container);

        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmer();
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        AdLoader adLoader = new AdLoader.Builder(activity, adNativeKey)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd unifiedNativeAd) {
                        FirebaseUtil.logEventLoadAdsNew(adNativeKey,"native","success","loaded","loaded");
                        // Destroys the ad already in the shared slot before storing this one.
                        if (mNativeAd != null) {
                            mNativeAd.destroy();
                        }
                        mNativeAd = unifiedNativeAd;
                        if (view != null)
                            view.setVisibility(View.VISIBLE);
                        if (viewNoImage != null)
                            viewNoImage.setVisibility(View.GONE);
                        shimmerFrameLayout.stopShimmer();
                        shimmerFrameLayout.setVisibility(View.GONE);
                        // With a null view the placeholder is looked up in the activity, which
                        // lets a dialog render into the host screen's placeholder.
                        FrameLayout frameLayout = view == null ? activity.findViewById(R.id.ad_placeholder) : view.findViewById(R.id.ad_placeholder);
                        if (frameLayout != null) {
                            frameLayout.setVisibility(View.VISIBLE);
                            NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                                    .inflate(layout, null);
                            if(layout == R.layout.native_admob_ad_full){
                                populateUnifiedNativeAdViewFull(mNativeAd, adView);
                            }else  if(layout == R.layout.native_admob_ad_medium){
                                populateUnifiedNativeAdViewMedium(mNativeAd, adView);
                            }else {
                                populateUnifiedNativeAdView(mNativeAd, adView);
                            }
                            frameLayout.removeAllViews();
                            frameLayout.addView(adView);
                        }

                        // The listener is attached whether or not the placeholder was found, so it
                        // is set even when nothing was rendered.
                        mNativeAd.setOnPaidEventListener(new OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(AdValue adValue) {
                                Bundle param = new Bundle();
                                param.putString("valuemicros", String.valueOf(adValue.getValueMicros()));
                                param.putString("currency", adValue.getCurrencyCode());
                                param.putString("precision", String.valueOf(adValue.getPrecisionType()));
                                param.putString("adunitid", adNativeKey);
                                param.putString("network", Objects.requireNonNull(mNativeAd.getResponseInfo()).getMediationAdapterClassName());
                                FirebaseUtil.logEvent("big_paid_ad_impression", param);
                                PostServer.createPost(new AdRevenue(
                                        adValue.getValueMicros(),
                                        adValue.getCurrencyCode(),
                                        String.valueOf(adValue.getPrecisionType()),
                                        adNativeKey,
                                        mNativeAd.getResponseInfo().getMediationAdapterClassName(), PageMultiDexApplication.referrerUrl, PageMultiDexApplication.user_pseudo_id, PageMultiDexApplication.getGlobalContext().getPackageName()));
                                FirebaseUtil.logEventAdRevenueSdk(0,0,"inter",(double) adValue.getValueMicros() / 1000000,adValue.getCurrencyCode());
                            }
                        });
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // As with the exit loader, failure leaves the slot unchanged; it only
                        // swaps the visibility of view and viewNoImage when they are given.
                        FirebaseUtil.logEventLoadAdsNew(adNativeKey,"native","error",loadAdError.getMessage(),String.valueOf(loadAdError.getCode()));
                        shimmerFrameLayout.stopShimmer();
                        shimmerFrameLayout.setVisibility(View.GONE);
                        if (view != null)
                            view.setVisibility(View.GONE);
                        if (viewNoImage != null)
                            viewNoImage.setVisibility(View.VISIBLE);
                    }
                })
                .withNativeAdOptions(adOptions)
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }


}

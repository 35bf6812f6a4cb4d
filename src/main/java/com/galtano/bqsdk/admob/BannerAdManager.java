/*
 * Loads AdMob banner ads behind two gates, ad-request consent and the membership splash flow. It
 * either places a banner straight into a caller's container or holds one preloaded for later. One
 * shared instance observes the process lifecycle, so pausing, resuming and destroying follow the
 * whole app rather than any one Activity. loadAndShowAd owns bannerAdView, swaps it into the
 * container once it loads and remembers it per ad unit id for getCacheBanner. loadAds fills
 * bannerAdViewPreload and raises isPreloadBanner on load, and showBannerPreload attaches that view
 * only after the flag is up, so loadAds must run first.
 */
package com.galtano.bqsdk.admob;

import app.membership.MembershipManager;
import app.membership.SplashFlowResponse;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowMetrics;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.galtano.bqsdk.BSDKInitialize;
import com.galtano.bqsdk.admob.v2.AdsManager;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;

import app.util.AppInfoUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import com.galtano.bqsdk.firebase.FirebaseUtils;

public class BannerAdManager implements DefaultLifecycleObserver {
    /**
     * Created lazily by getInstance. The constructor is public too, and every instance it makes
     * registers its own lifecycle observer.
     */
    private static BannerAdManager INSTANCE;

    private final String DEMO_BANNER_AD_UNIT = "ca-app-pub-3940256099942544/6300978111";
    /**
     * Replaced on every loadAndShowAd call, so the lifecycle callbacks pause, resume and destroy
     * only the most recently requested shown banner.
     */
    private AdView bannerAdView;
    private AdView bannerAdViewPreload;
    /**
     * Set true in the preload's onAdLoaded and never cleared in this class. Once any preload has
     * loaded, showBannerPreload attaches whatever view bannerAdViewPreload holds at that moment.
     */
    private boolean isPreloadBanner = false;

    private final String TAG = "BQAdsManager:BannerManager";
    /**
     * Keyed by the caller's ad unit id, not the test unit substituted in dev debug builds. A later
     * successful load for the same id replaces the entry.
     */
    private final Map<String, AdView> lastKnownBannerAds = new HashMap<String, AdView>();

    public BannerAdManager() {
        // Registering with the process owner ties onPause and onResume to the app moving between
        // foreground and background.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Lazy and unsynchronized: the first call creates the instance, and every later call returns
     * that same one.
     */
    public static BannerAdManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new BannerAdManager();
        }

        return INSTANCE;
    }

    /**
     * Turns a width in pixels into dp for an anchored adaptive banner. Both callers pass a freshly
     * created AdView that has not been laid out, so its width is 0 and the display width is used.
     */
    public AdSize getAdSize(Activity activity, View container) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Dividing container pixels by the density gives dp, e.g. 1080 px at density 2.625 gives
        // 411 dp.
        float density = outMetrics.density;
        float adWidthPixels = container.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The cast truncates rather than rounds, e.g. 411.4 dp becomes 411.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    /**
     * Returns null until loadAndShowAd has loaded a banner for this id. The view returned may
     * still be attached to the container it was shown in.
     */
    public AdView getCacheBanner(String adUnitId) {
        return this.lastKnownBannerAds.get(adUnitId);
    }

    // Debug builds of the dev flavor load the test ad unit instead of the real one.
    public boolean isCheckEnv() {
        return Objects.equals(BSDKInitialize.buildType, "debug") && Objects.equals(BSDKInitialize.flavor, "dev");
    }

    /**
     * Preloads a banner without showing it. The new view is stored in bannerAdViewPreload before
     * the request is sent, so a second call replaces the field while the first load may still be
     * running.
     */
    public void loadAds(Activity activity, String adUnitId, boolean isCollapsible, boolean isInline, int height) {
        boolean isMemberConsentShowAd = AdsManager.Companion.getInstance().getConsentManager().canRequestAds();
        // Returns without creating anything when ads may not be requested, leaving any earlier
        // preload untouched.
        if (!isMemberConsentShowAd) {
            Log.d(TAG, "Banner Ad loaded false no consent");
            return;
        }
        SplashFlowResponse splashFlow = MembershipManager.getInstance().getSplashFlow();
        // A null splash flow counts as permission to show ads; only an explicit false stops the
        // load.
        if (splashFlow != null) {
            boolean isShowAd = splashFlow.isShowAd();
            if (!isShowAd) {
                Log.d(TAG, "Is show Ad == false");
                return;
            }
        }

        bannerAdViewPreload = new AdView(activity);
        String adUnitUsed;
        if (isCheckEnv()) {
            adUnitUsed = DEMO_BANNER_AD_UNIT;
        } else {
            adUnitUsed = adUnitId;
        }

        Log.d(TAG, "banner load" + adUnitUsed);

        bannerAdViewPreload.setAdUnitId(adUnitUsed);

        AdRequest adRequest = null;
        String format = "banner";

        // The extra asks for a collapsible banner anchored at the bottom; format only labels the
        // revenue event.
        if (isCollapsible) {
            Bundle extras = new Bundle();
            extras.putString("collapsible", "bottom");
            adRequest =
                    new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build();
            format = "collapsible";
        } else {
            adRequest =
                    new AdRequest.Builder()
                            .build();
        }

        if (isInline) {
            // maxHeight is the screen height in dp, so the cap and the height argument are both in
            // dp.
            int maxHeight = AppInfoUtil.Companion.getScreenHeightDp(activity);
            DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
            int widthPx = displayMetrics.widthPixels;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowMetrics windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
                Rect bounds = windowMetrics.getBounds();
                widthPx = bounds.width();
            }

            float widthDp = widthPx / displayMetrics.density;
            int adWidth = (int) widthDp;

            // The inline banner is capped below half of the screen height.
            AdSize adSize;
            // Example with an 800 dp screen: height 0 or 500 gives 390 (400 − 10), height 250
            // stays 250, and height exactly 400 also falls to 390.
            if (height == 0) {
                adSize = AdSize.getInlineAdaptiveBannerAdSize(adWidth, (maxHeight / 2) - 10);
            } else {
                if (height < maxHeight / 2) {
                    adSize = AdSize.getInlineAdaptiveBannerAdSize(adWidth, height);
                } else {
                    adSize = AdSize.getInlineAdaptiveBannerAdSize(adWidth, (maxHeight / 2) - 10);
                }
            }

            Log.d(TAG, "Load banner inline " + adUnitId + " height " + height);

            bannerAdViewPreload.setAdSize(adSize);

            // This fresh request drops the collapsible extras built above, so an inline banner is
            // requested without them while format may still read collapsible.
            adRequest = new AdRequest.Builder().build();
        } else {
            bannerAdViewPreload.setAdSize(getAdSize(activity, bannerAdViewPreload));
        }

        bannerAdViewPreload.loadAd(adRequest);
        String finalFormat = format;
        AdView preloadView = bannerAdViewPreload;
        bannerAdViewPreload.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(@NonNull AdValue adValue) {
                // requireNonNull throws if the view has no response info when revenue is reported.
                // The unit id logged is the caller's, even when the test unit was loaded.
                String mediationAdapter = Objects.requireNonNull(preloadView.getResponseInfo()).getMediationAdapterClassName();
                String abName = preloadView.getResponseInfo().getResponseExtras().getString("mediation_ab_test_name");
                String abVariant = preloadView.getResponseInfo().getResponseExtras().getString("mediation_ab_test_variant");
                FirebaseUtils.getInstance().logAdRevenueAdmobMediation(finalFormat, adValue.getValueMicros(), adUnitId, mediationAdapter, AdsManager.Companion.getInstance().getScreenActive(), abName, abVariant);
            }
        });
        bannerAdViewPreload.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.d(TAG, "Banner on failed to load");
                // Failures are logged under the banner label even for collapsible requests, and
                // the preload flag is left as it was.
                FirebaseUtils.getInstance()
                        .logAdLoads(adUnitId, "banner", "fail_to_load", adError.getMessage(),
                                String.valueOf(adError.getCode()), AdsManager.Companion.getInstance().getScreenActive());
                super.onAdFailedToLoad(adError);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdLoaded() {
                Log.d(TAG, "On Loaded Banner");
                // Only marks the preload as ready; showBannerPreload is what attaches it to a
                // container.
                isPreloadBanner = true;
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdSwipeGestureClicked() {
                super.onAdSwipeGestureClicked();
            }
        });

    }

    /**
     * Loads a banner and adds it to container only after it loads, so the old content stays
     * visible while the request is in flight. minusPixelWith is subtracted from the width in
     * pixels, and isCollapseTop picks which edge a collapsible banner anchors to.
     */
    public void loadAndShowAd(Activity activity, String adUnitId, ViewGroup container, boolean isCollapsible, boolean isInline, int height, int minusPixelWith, boolean isCollapseTop) {
        boolean isMemberConsentShowAd = AdsManager.Companion.getInstance().getConsentManager().canRequestAds();
        if (!isMemberConsentShowAd) {
            Log.d(TAG, "Banner Ad loaded false no consent");
            return;
        }
        SplashFlowResponse splashFlow = MembershipManager.getInstance().getSplashFlow();
        if (splashFlow != null) {
            boolean isShowAd = splashFlow.isShowAd();
            if (!isShowAd) {
                Log.d(TAG, "Is show Ad == false");
                return;
            }
        }
        bannerAdView = new AdView(activity);

        String adUnitUsed;
        if (isCheckEnv()) {
            adUnitUsed = DEMO_BANNER_AD_UNIT;
        } else {
            adUnitUsed = adUnitId;
        }

        Log.d(TAG, "banner load" + adUnitUsed);

        bannerAdView.setAdUnitId(adUnitUsed);

        AdRequest adRequest = null;
        String format = "banner";
        Bundle extras = new Bundle();
        if (isCollapsible) {
            if (!isCollapseTop) {
                extras.putString("collapsible", "bottom");
            } else {
                extras.putString("collapsible", "top");
            }
            adRequest =
                    new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build();

            format = "collapsible";
        } else {
            adRequest =
                    new AdRequest.Builder()
                            .build();
        }

        if (isInline) {
            int maxHeight = AppInfoUtil.Companion.getScreenHeightDp(activity);
            int widthPx = container.getWidth();
            Log.d(TAG, "Container width " + widthPx);

            // The container reports 0 before layout. The window width (API 30 and up) or else the
            // display width is used instead.
            if (widthPx <= 0) {
                DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
                widthPx = displayMetrics.widthPixels;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowMetrics windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
                    Rect bounds = windowMetrics.getBounds();
                    widthPx = bounds.width();
                }
            }

            // Example: a 1080 px window minus 48 px is 1032 px, which at density 2.625 is 393.1
            // and truncates to 393 dp.
            widthPx -= minusPixelWith;

            DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
            float widthDp = widthPx / displayMetrics.density;
            int adWidth = (int) widthDp;

            // The inline banner is capped below half of the screen height.
            AdSize adSize;
            if (height == 0) {
                adSize = AdSize.getInlineAdaptiveBannerAdSize(adWidth, (maxHeight / 2) - 10);
            } else {
                if (height < maxHeight / 2) {
                    adSize = AdSize.getInlineAdaptiveBannerAdSize(adWidth, height);
                } else {
                    adSize = AdSize.getInlineAdaptiveBannerAdSize(adWidth, (maxHeight / 2) - 10);
                }
            }

            Log.d(TAG, "Load banner inline " + adUnitId + " height " + height);

            bannerAdView.setAdSize(adSize);

            adRequest = new AdRequest.Builder().build();
        } else {
            // Non-inline banners ignore container width and minusPixelWith, since getAdSize gets
            // the new view, which has not been laid out.
            bannerAdView.setAdSize(getAdSize(activity, bannerAdView));
        }

        bannerAdView.loadAd(adRequest);
        String finalFormat = format;
        AdView loadedView = bannerAdView;
        bannerAdView.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(@NonNull AdValue adValue) {
                String mediationAdapter = Objects.requireNonNull(loadedView.getResponseInfo()).getMediationAdapterClassName();
                String abName = loadedView.getResponseInfo().getResponseExtras().getString("mediation_ab_test_name");
                String abVariant = loadedView.getResponseInfo().getResponseExtras().getString("mediation_ab_test_variant");

                FirebaseUtils.getInstance()
                        .logAdRevenueAdmobMediation(finalFormat, adValue.getValueMicros(), adUnitId, mediationAdapter,
                                AdsManager.Companion.getInstance().getScreenActive(), abName, abVariant);
            }
        });
        bannerAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.d(TAG, "Banner on failed to load");
                FirebaseUtils.getInstance()
                        .logAdLoads(adUnitId, "banner", "fail_to_load", adError.getMessage(),
                                String.valueOf(adError.getCode()),
                                AdsManager.Companion.getInstance().getScreenActive());
                // Clears the container on failure, so any earlier banner shown there disappears
                // rather than staying as a fallback.
                container.removeAllViews();
                super.onAdFailedToLoad(adError);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdLoaded() {
                Log.d(TAG, "On Loaded Banner");
                // Cached under the caller's id before being added. The banner it replaces in the
                // container is removed from view but not destroyed here.
                lastKnownBannerAds.put(adUnitId, loadedView);
                // Clearing before adding keeps exactly one child in the container after a
                // successful load.
                container.removeAllViews();
                container.addView(loadedView);
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdSwipeGestureClicked() {
                super.onAdSwipeGestureClicked();
            }
        });

    }

    /**
     * Only bannerAdView is destroyed; the preload view and the views in lastKnownBannerAds are
     * not.
     */
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (bannerAdView != null) {
            bannerAdView.destroy();
            bannerAdView = null;
        }
    }

    /**
     * Runs when the app as a whole goes to the background. The preload view and cached views are
     * not paused.
     */
    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        if (bannerAdView != null) {
            bannerAdView.pause();
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        if (bannerAdView != null) {
            bannerAdView.resume();
        }
    }

    /**
     * Attaches the preloaded banner when one has loaded; otherwise it does nothing and starts no
     * load. The gates are checked again, so a preload that loaded before consent was withdrawn is
     * not shown.
     */
    public void showBannerPreload(Activity activity, String adUnitId, ViewGroup container, boolean isCollapsible, boolean isInline, int height) {
        boolean isMemberConsentShowAd = AdsManager.Companion.getInstance().getConsentManager().canRequestAds();
        if (!isMemberConsentShowAd) {
            Log.d(TAG, "Banner Ad loaded false no consent");
            return;
        }
        SplashFlowResponse splashFlow = MembershipManager.getInstance().getSplashFlow();
        if (splashFlow != null) {
            boolean isShowAd = splashFlow.isShowAd();
            if (!isShowAd) {
                Log.d(TAG, "Is show Ad == false");
                return;
            }
        }


        if (isPreloadBanner) {
            container.removeAllViews();
            // A view can have only one parent. Detaching it first lets the same preloaded banner
            // move from one screen's container to the next without addView throwing.
            if (bannerAdViewPreload.getParent() != null) {
                ((ViewGroup) bannerAdViewPreload.getParent()).removeView(bannerAdViewPreload);
            }
            container.addView(bannerAdViewPreload);
        }
    }
}

/*
 * Loads, shows and reloads a single rewarded ad through a lazily created shared instance that
 * holds the current ad. loadAd requests an ad for a unit chosen from the build type or remote
 * config, attaches revenue logging and stores the result. showAndLoadRewardedAd shows the stored
 * ad, or, when there is none, shows a loading dialog, loads an ad and then shows it. After the ad
 * is dismissed or fails to show, it is dropped and a new load starts with no listener, so
 * isAdAvailable is false until that load completes.
 */
package com.galtano.bqsdk.admob;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.galtano.bqsdk.BSDKInitialize;
import com.galtano.bqsdk.BSDKInstance;
import com.galtano.bqsdk.dialog.LoadingAdsDialog;
import com.galtano.bqsdk.firebase.FirebaseUtils;
import com.calbedor.mobileprinter.firebase.RemoteConfig;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardedAdManager {
    /**
     * Requested instead of the remote config unit whenever BSDKInitialize.buildType equals
     * "debug".
     */
    private final String DEMO_REWARDED_AD_UNIT = "ca-app-pub-3940256099942544/5224354917";
    private static volatile RewardedAdManager INSTANCE;
    private RewardedAd rewardedAd = null;
    private final FullScreenContentListener fullScreenContentListener = null;

    public RewardedAdManager() {
    }

    /**
     * Double-checked locking on the class with a volatile field, so concurrent first calls create
     * one instance and every thread sees it fully built.
     */
    public static RewardedAdManager getInstance() {
        if (INSTANCE == null) {
            synchronized (RewardedAdManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RewardedAdManager();
                }
            }
        }

        return INSTANCE;
    }

    /**
     * Both overrides only call the empty base methods, so the result reaches no caller.
     */
    public void loadAd(Context context) {
        loadAd(context, new RewardedAdLoadListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);

            }

            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                super.onAdLoaded(rewardedAd);

            }
        });
    }

    /**
     * There is no in-progress check: every call sends a request, and each callback overwrites
     * rewardedAd, a failed one with null.
     */
    public void loadAd(Context context, RewardedAdLoadListener rewardedAdLoadListener) {
        String unitId = BSDKInitialize.buildType.equals("debug") ? DEMO_REWARDED_AD_UNIT : RemoteConfig.getString("bq_rewarded_ad_unit_id");
        AdRequest adRequest = new AdRequest.Builder().build();
        // Captures the unit actually requested, including the demo unit in debug builds, for the
        // revenue log.
        String finalUnitId = unitId;
        RewardedAd.load(context, unitId, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                rewardedAd = null;
                if (rewardedAdLoadListener != null) {
                    rewardedAdLoadListener.onAdFailedToLoad(loadAdError);
                }
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd ad) {
                rewardedAd = ad;
                // Each paid event passes its micros value, tagged "reward", to FirebaseUtils
                // together with the mediation adapter class, the A/B test extras and the current
                // screen name.
                ad.setOnPaidEventListener(adValue -> {
                    String mediation = ad.getResponseInfo().getMediationAdapterClassName();
                    String abTestName = ad.getResponseInfo().getResponseExtras().getString("mediation_ab_test_name");
                    String abTestVariant = ad.getResponseInfo().getResponseExtras().getString("mediation_ab_test_variant");
                    FirebaseUtils.getInstance().logAdRevenueAdmobMediation("reward", adValue.getValueMicros(), finalUnitId, mediation, BSDKInstance.getInstance().getScreenName(), abTestName, abTestVariant);
                });
                if (rewardedAdLoadListener != null) {
                    rewardedAdLoadListener.onAdLoaded(ad);
                }
            }
        });
    }


    public void showAndLoadRewardedAd(Activity activity, FullScreenContentListener listener) {
        // No load listener is passed here, so a failed load reaches no caller callback, since the
        // content listener only hears about shows.
        showAndLoadRewardedAd(activity, null, listener);
    }

    public void showAndLoadRewardedAd(Activity activity, RewardedAdLoadListener rewardedAdLoadListener, FullScreenContentListener listener) {
        if (rewardedAd != null) {
            showAd(activity, listener);
        } else {
            // The dialog is dismissed on either load outcome; the content listener gets nothing
            // when the load fails.
            LoadingAdsDialog loadingDialog = new LoadingAdsDialog(activity);
            loadingDialog.show();
            loadAd(activity, new RewardedAdLoadListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    loadingDialog.dismiss();
                    if (rewardedAdLoadListener != null) {
                        rewardedAdLoadListener.onAdFailedToLoad(loadAdError);
                    }
                }

                @Override
                public void onAdLoaded(RewardedAd rewardedAd) {
                    RewardedAdManager.this.rewardedAd = rewardedAd;
                    loadingDialog.dismiss();
                    if (rewardedAdLoadListener != null) {
                        rewardedAdLoadListener.onAdLoaded(rewardedAd);
                    }
                    // Runs after the dialog is dismissed and the load listener is told, so callers
                    // get onAdLoaded before the show is requested.
                    showAd(activity, listener);
                }
            });
        }
    }

    /**
     * Does nothing, and calls no callback, when no ad is held or the listener is null.
     */
    private void showAd(Activity activity, FullScreenContentListener listener) {
        if (rewardedAd != null && listener != null) {
            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    listener.onAdClicked();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Dropping the ad before reloading keeps isAdAvailable false until the new
                    // load succeeds; a show requested in the meantime goes through the
                    // dialog-and-load path.
                    rewardedAd = null;
                    loadAd(activity, null);
                    listener.onAdDismissedFullScreenContent();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    rewardedAd = null;
                    loadAd(activity, null);
                    listener.onAdFailedToShowFullScreenContent(adError);
                }

                @Override
                public void onAdImpression() {
                    listener.onAdImpression();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    listener.onAdShowedFullScreenContent();
                }
            });
            // The reward arrives through this separate listener passed to show, not through the
            // content callback, and is forwarded as onUserEarnedReward.
            rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    listener.onUserEarnedReward();
                }
            });
        }
    }

    public boolean isAdAvailable() {
        return rewardedAd != null;
    }

    /**
     * Abstract with only empty methods, so callers subclass it and override just the events they
     * need.
     */
    public static abstract class FullScreenContentListener {
        public void onAdClicked() {
            /** Called when a click is recorded for an ad. */
        }

        /**
         * Called when ad is dismissed for full screen content.
         */
        public void onAdDismissedFullScreenContent() {
            // Called when fullscreen content is dismissed.
        }

        /**
         * Called when ad fails to show.
         *
         * @param error The {@link AdError} object containing the reason for the failure.
         */
        public void onAdFailedToShowFullScreenContent(AdError error) {
            // Called when fullscreen content failed to show.
        }

        /**
         * Called when an impression is recorded for an ad.
         */
        public void onAdImpression() {
            // Called when an impression is recorded for an ad.
        }

        /**
         * Called when ad is shown for full screen content.
         */
        public void onAdShowedFullScreenContent() {
        }

        public void onUserEarnedReward() {
        }
    }

    /**
     * Static nested, unlike the interstitial load listener, so it can be subclassed without a
     * manager instance; both methods do nothing unless overridden.
     */
    public static abstract class RewardedAdLoadListener {
        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }

        public void onAdLoaded(RewardedAd rewardedAd) {
        }
    }
}

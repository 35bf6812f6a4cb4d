/*
 * Keeps at most one loaded rewarded ad in a shared field and shows it full screen, reporting show
 * events and earned rewards to a FullScreenContentListener. Loads go through RewardedAd.load with
 * an ad unit id read from RemoteConfig, under either the fixed rewarded_ad_unit_id key or a key
 * the caller supplies. A successful load stores the ad in the field and a failed load clears it.
 * The show-and-load methods either show the held ad at once or show a LoadingAdsDialog while
 * loading and then show the ad when it arrives. After a shown ad is dismissed or fails to show, a
 * new default-key ad is loaded in the background to refill the field.
 */
package com.calbedor.mobileprinter.admob;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.galtano.bqsdk.dialog.LoadingAdsDialog;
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
     * volatile, so threads that skip the lock see the instance fully built once the reference is
     * written inside the lock.
     */
    private static volatile RewardedAdManager INSTANCE;
    /**
     * The single cached ad shared by every load and show path.
     */
    private RewardedAd rewardedAd;
    private FullScreenContentListener fullScreenContentListener;
    private final String DEMO_REWARDED_AD_UNIT = "ca-app-pub-3940256099942544/5224354917";

    /**
     * Double-checked locking: the lock is taken only while the instance is still null.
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
     * The constructor is public, so other instances can exist, each with its own cached ad.
     */
    public RewardedAdManager() {
    }

    /**
     * Preloads with the default key; the listener only calls through to the no-op defaults, so the
     * result is visible only through the cached field.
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
     * Requests an ad for the unit id stored under rewarded_ad_unit_id. Success replaces the cached
     * ad and failure clears it, both before the listener is told; a null listener is allowed.
     */
    public void loadAd(Context context, RewardedAdLoadListener rewardedAdLoadListener) {
        RewardedAd.load(
                context,
                RemoteConfig.getString("rewarded_ad_unit_id"),
                new AdRequest.Builder().build(),
                new RewardedAdLoadCallback() {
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
                        if (rewardedAdLoadListener != null) {
                            rewardedAdLoadListener.onAdLoaded(ad);
                        }
                    }
                }
        );
    }

    /**
     * Same as loadAd but with a caller-chosen RemoteConfig key; the result still lands in the one
     * shared field, replacing any default-key ad held there.
     */
    public void loadAdWithKey(String key, Context context, RewardedAdLoadListener rewardedAdLoadListener) {
        RewardedAd.load(
                context,
                RemoteConfig.getString(key),
                new AdRequest.Builder().build(),
                new RewardedAdLoadCallback() {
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
                        if (rewardedAdLoadListener != null) {
                            rewardedAdLoadListener.onAdLoaded(ad);
                        }
                    }
                }
        );
    }

    /**
     * Passes no load listener, so the caller hears nothing about loading and learns about the ad
     * only through the full-screen callbacks.
     */
    public void showAndLoadRewardedAd(Activity activity, FullScreenContentListener fullScreenContentListener) {
        showAndLoadRewardedAd(activity, null, fullScreenContentListener);
    }

    /**
     * With a cached ad it shows right away and the load listener is not called. Otherwise a
     * LoadingAdsDialog stays up until the load ends; on failure it is dismissed, nothing is shown,
     * and only the load listener, if any, is told.
     */
    public void showAndLoadRewardedAd(Activity activity, RewardedAdLoadListener rewardedAdLoadListener,
                                      FullScreenContentListener fullScreenContentListener) {
        if (rewardedAd != null) {
            showAd(activity, fullScreenContentListener);
        } else {
            LoadingAdsDialog loadingAdsDialog = new LoadingAdsDialog(activity);
            loadingAdsDialog.show();

            loadAd(activity, new RewardedAdLoadListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    loadingAdsDialog.dismiss();
                    if (rewardedAdLoadListener != null) {
                        rewardedAdLoadListener.onAdFailedToLoad(loadAdError);
                    }
                }

                @Override
                public void onAdLoaded(@NonNull RewardedAd ad) {
                    // showAd below reads the cached field, which holds this ad by the time it is
                    // called.
                    rewardedAd = ad;
                    loadingAdsDialog.dismiss();
                    if (rewardedAdLoadListener != null) {
                        rewardedAdLoadListener.onAdLoaded(ad);
                    }
                    showAd(activity, fullScreenContentListener);
                }
            });
        }
    }


    /**
     * Always loads a fresh ad for the given key, even when one is cached, behind a
     * LoadingAdsDialog, then hands the received ad straight to showAd.
     */
    public void showAndLoadRewardedAdWithKey(String key, Activity activity,
                                             RewardedAdLoadListener rewardedAdLoadListener,
                                             FullScreenContentListener fullScreenContentListener) {
        Log.d("MobilePrinter", "Load reward key" + key);
        LoadingAdsDialog loadingAdsDialog = new LoadingAdsDialog(activity);
        loadingAdsDialog.show();

        loadAdWithKey(key, activity, new RewardedAdLoadListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("MobilePrinter", "Load reward failed" + key);
                loadingAdsDialog.dismiss();
                if (rewardedAdLoadListener != null) {
                    rewardedAdLoadListener.onAdFailedToLoad(loadAdError);
                }
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd ad) {
                rewardedAd = ad;
                loadingAdsDialog.dismiss();
                if (rewardedAdLoadListener != null) {
                    rewardedAdLoadListener.onAdLoaded(ad);
                }
                Log.d("MobilePrinter", "Reward load failed");
                showAd(ad, activity, fullScreenContentListener);
            }
        });
    }

    /**
     * Shows the given ad rather than the cached field, and does nothing when either the ad or the
     * listener is null. Dismissal and failure both start a default-key preload before the listener
     * is notified.
     */
    private void showAd(RewardedAd rewardedAd, Activity activity, FullScreenContentListener fullScreenContentListener) {
        if (rewardedAd != null && fullScreenContentListener != null) {
            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    fullScreenContentListener.onAdClicked();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    loadAd(activity, null);
                    fullScreenContentListener.onAdDismissedFullScreenContent();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // The field is cleared only if it still holds this ad, so an ad loaded into
                    // the field in the meantime is kept.
                    if (RewardedAdManager.this.rewardedAd == rewardedAd) {
                        RewardedAdManager.this.rewardedAd = null;
                    }
                    loadAd(activity, null);
                    fullScreenContentListener.onAdFailedToShowFullScreenContent(adError);
                }

                @Override
                public void onAdImpression() {
                    fullScreenContentListener.onAdImpression();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    fullScreenContentListener.onAdShowedFullScreenContent();
                }
            });
            // The RewardItem is dropped, so listeners learn only that a reward was earned, not its
            // type or amount.
            rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    fullScreenContentListener.onUserEarnedReward();
                }
            });
        }
    }

    /**
     * Shows the cached ad, and does nothing unless both the cached ad and the listener are
     * non-null.
     */
    private void showAd(Activity activity, FullScreenContentListener fullScreenContentListener) {
        if (rewardedAd != null && fullScreenContentListener != null) {
            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    fullScreenContentListener.onAdClicked();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // The shown ad is dropped from the cache before the preload starts, so
                    // isAdAvailable is false until the new load succeeds.
                    rewardedAd = null;
                    loadAd(activity, null);
                    fullScreenContentListener.onAdDismissedFullScreenContent();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    rewardedAd = null;
                    loadAd(activity, null);
                    fullScreenContentListener.onAdFailedToShowFullScreenContent(adError);
                }

                @Override
                public void onAdImpression() {
                    fullScreenContentListener.onAdImpression();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    fullScreenContentListener.onAdShowedFullScreenContent();
                }
            });

            rewardedAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    fullScreenContentListener.onUserEarnedReward();
                }
            });
        }
    }

    /**
     * Non-static inner class: code outside this class needs an enclosing manager to create one,
     * for example getInstance().new RewardedAdLoadListener() { ... }. Both callbacks default to
     * no-ops.
     */
    public abstract class RewardedAdLoadListener {
        public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }
    }

    /**
     * Static, with a no-op default for every callback, so callers override only the events they
     * need.
     */
    public abstract static class FullScreenContentListener {
        public void onAdDismissedFullScreenContent() {

        }

        public void onAdFailedToShowFullScreenContent(AdError adError) {

        }

        public void onAdShowedFullScreenContent() {

        }

        public void onAdClicked() {

        }

        public void onAdImpression() {

        }

        public void onUserEarnedReward() {
        }
    }

    /**
     * Reflects only the shared field, which a failed load clears and a dismissed or failed show of
     * the cached ad also clears.
     */
    public boolean isAdAvailable() {
        return rewardedAd != null;
    }
}

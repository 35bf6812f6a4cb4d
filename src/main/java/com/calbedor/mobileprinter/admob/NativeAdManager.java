/*
 * Caches one native ad per ad unit id in a map of NativeAdInfo records. Each record's loading
 * flag, held ad and impression time decide whether the held ad is reused or a new one is
 * requested. loadAd sends the request and marks the record as loading; the SDK callbacks later
 * store the ad, count no-fill failures or stamp the impression time. loadAndShowAd combines
 * canShowAdWithMinTime, getAd and loadAd, and showAd binds an ad into a NativeAdView and puts it
 * in a container. Every method works on the same map, reached through the instance that
 * getInstance creates.
 */
package com.calbedor.mobileprinter.admob;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.help.FirebaseUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.HashMap;

public class NativeAdManager {
    private final String TAG = NativeAdManager.class.getSimpleName();
    private final String DEMO_NATIVE_AD_UNIT = "ca-app-pub-3940256099942544/2247696110";
    private final String DEMO_NATIVE_VIDEO_AD_UNIT = "ca-app-pub-3940256099942544/1044960115";
    /**
     * Keyed by ad unit id; a key may map to null, which canLoadAd treats as not loadable and the
     * other checks treat as having no ad.
     */
    public HashMap<String, NativeAdInfo> nativeAdInfoHashMap = new HashMap<>();

    private static NativeAdManager INSTANCE;

    /**
     * Creates the instance on the first call and returns that same instance on later calls.
     */
    public static NativeAdManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new NativeAdManager();
        }
        return INSTANCE;
    }

    /**
     * Returns true for an unknown unit, and false for a null record, a load in progress, or a held
     * ad with no impression yet. Otherwise the time since the stored impression must exceed
     * adLoadTime, compared in milliseconds with no conversion: with an impression at 1,000,000 and
     * adLoadTime 30,000, a call at 1,020,000 gives 20,000 ≤ 30,000 and returns false, while a call
     * at 1,031,000 returns true.
     */
    public boolean canLoadAd(String unitId, long adLoadTime) {
        boolean canLoad = true;
        if (!nativeAdInfoHashMap.containsKey(unitId)) {
            return true;
        } else if (nativeAdInfoHashMap.get(unitId) == null) {
            return false;
        } else if (nativeAdInfoHashMap.get(unitId).isLoading()) {
            return false;
        } else if (nativeAdInfoHashMap.get(unitId).getNativeAd() != null && !nativeAdInfoHashMap.get(unitId).isAdImpressionRecorded()) {
            return false;
        } else if (System.currentTimeMillis() - nativeAdInfoHashMap.get(unitId).getAdImpressionTime() <= adLoadTime) {
            canLoad = false;
        }
        return canLoad;
    }

    /**
     * True only when a record holds an ad that has not yet recorded an impression, so a loaded ad
     * passes this check until its first impression.
     */
    public boolean canShowAdOneTime(String unitId) {
        return nativeAdInfoHashMap.containsKey(unitId)
                && nativeAdInfoHashMap.get(unitId) != null
                && nativeAdInfoHashMap.get(unitId).getNativeAd() != null
                && !nativeAdInfoHashMap.get(unitId).isAdImpressionRecorded();
    }

    /**
     * minTime is given in seconds and scaled to milliseconds before the comparison.
     */
    public boolean canShowAdWithMinTime(String unitId, long minTime) {
        minTime = minTime * 1000;
        if (nativeAdInfoHashMap.containsKey(unitId)
                && nativeAdInfoHashMap.get(unitId) != null
                && nativeAdInfoHashMap.get(unitId).getNativeAd() != null) {

            /*
             * if no impression is recorded yet, show the ad
             * if an impression is recorded, show it only while less than minTime has passed since then
             * */
            if (nativeAdInfoHashMap.get(unitId).isAdImpressionRecorded()) {
                // With minTime 60 (60,000 ms), an impression 50,000 ms ago keeps the held ad
                // showable; at 70,000 ms this returns false and loadAndShowAd loads a new ad
                // instead.
                return (System.currentTimeMillis() - nativeAdInfoHashMap.get(unitId).getAdImpressionTime()) < minTime;
            } else return true;
        } else {
            return false;
        }
    }

    /**
     * Returns null when the unit is unknown, its record is null, or no ad is held, as happens
     * while a new load runs because loadAd clears the held ad.
     */
    public NativeAd getAd(String unitId) {
        if (nativeAdInfoHashMap.containsKey(unitId)) {
            if (nativeAdInfoHashMap.get(unitId) != null) {
                return nativeAdInfoHashMap.get(unitId).getNativeAd();
            }
        }
        return null;
    }

    /**
     * A second call while the unit's record is marked loading returns early. Otherwise it builds
     * an AdLoader whose callbacks look the record up by unitId at the moment they fire, sends the
     * request, and then updates the record.
     */
    public void loadAd(Context context, String unitId, NativeAdLoadListener nativeAdLoadListener) {
        Log.d(TAG, "loadAd UnitId: " + unitId);
        if (nativeAdInfoHashMap.containsKey(unitId)) {
            if (nativeAdInfoHashMap.get(unitId) != null) {
                if (nativeAdInfoHashMap.get(unitId).isLoading()) {
                    Log.d(TAG, "loadAd return");
                    return;
                }
            }
        }
        AdLoader.Builder builder = new AdLoader.Builder(context, unitId);
        // On success the ad goes into whatever record is current at that moment and the failure
        // count is reset; if that record is null the ad is only handed to the listener, not
        // cached.
        builder.forNativeAd(nativeAd -> {
            NativeAdInfo nativeAdInfo = nativeAdInfoHashMap.get(unitId);
            if (nativeAdInfo != null) {
                nativeAdInfo.setLoading(false);
                nativeAdInfo.setNativeAd(nativeAd);
                nativeAdInfo.setAdImpressionRecorded(false);
                nativeAdInfo.setFailedLoadCount(0);
            }
            nativeAdLoadListener.onAdLoaded(nativeAd);
        });
        // Video ads start muted, and the AdChoices overlay is placed in the top-right corner.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        builder.withNativeAdOptions(
                new NativeAdOptions.Builder()
                        .setVideoOptions(videoOptions)
                        .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                        .build());

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d(TAG, "loadError: " + loadAdError.getMessage());
                FirebaseUtil.logEventAdFailedToLoad(loadAdError.getMessage());
                NativeAdInfo nativeAdInfo = new NativeAdInfo();
                nativeAdInfo.setLoading(false);
                if (loadAdError.getCode() == AdRequest.ERROR_CODE_NO_FILL || loadAdError.getCode() == AdRequest.ERROR_CODE_MEDIATION_NO_FILL) {
                    nativeAdInfo.setFailedLoadCount(nativeAdInfo.getFailedLoadCount() + 1);
                }
                nativeAdInfoHashMap.put(unitId, nativeAdInfo);

                nativeAdLoadListener.onAdFailedToLoad(loadAdError);
            }

            // Left empty: the loaded ad is delivered through the forNativeAd callback above.
            @Override
            public void onAdLoaded() {
            }

            // Marks the held ad as seen and stamps the time; canShowAdWithMinTime and canLoadAd
            // measure their windows from this stamp.
            @Override
            public void onAdImpression() {
                NativeAdInfo nativeAdInfo = nativeAdInfoHashMap.get(unitId);
                if (nativeAdInfo != null) {
                    nativeAdInfo.setAdImpressionRecorded(true);
                    nativeAdInfo.setAdImpressionTime(System.currentTimeMillis());
                }
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());

        //Update info
        if (nativeAdInfoHashMap.containsKey(unitId)) {
            // An existing record is reused: its old ad is destroyed before being dropped, and the
            // impression time is set to the request time.
            NativeAdInfo nativeAdInfo = nativeAdInfoHashMap.get(unitId);
            if (nativeAdInfo != null) {
                nativeAdInfo.setLoading(true);
                if (nativeAdInfo.getNativeAd() != null) {
                    nativeAdInfo.getNativeAd().destroy();
                }
                nativeAdInfo.setNativeAd(null);
                nativeAdInfo.setAdImpressionTime(System.currentTimeMillis());
                nativeAdInfo.setAdImpressionRecorded(false);
            }
        } else {
            // First request for this unit: a new record is created already marked as loading.
            NativeAdInfo nativeAdInfo = new NativeAdInfo();
            nativeAdInfo.setLoading(true);
            nativeAdInfoHashMap.put(unitId, nativeAdInfo);
        }
    }

    /**
     * Values at or below 45 are raised to 45, so the reuse window is at least 45 seconds; 30
     * becomes 45 and 90 stays 90. A held ad still inside the window is rebound to the given views;
     * otherwise a new ad is loaded and shown when it arrives, and a failed load is ignored.
     */
    public void loadAndShowAd(Context context, String unitId, ViewGroup unifiedNativeAdView,
                              ViewGroup nativeAdContainer, long adLoadTimeInSecond) {
        if (adLoadTimeInSecond <= 45) adLoadTimeInSecond = 45;
        if (canShowAdWithMinTime(unitId, adLoadTimeInSecond)) {
            showAd(getAd(unitId), unifiedNativeAdView, nativeAdContainer);
        } else {
            loadAd(context, unitId, new NativeAdLoadListener() {
                @Override
                public void onAdLoaded(NativeAd nativeAd) {
                    Log.d(TAG, "loadedAd");
                    showAd(nativeAd, unifiedNativeAdView, nativeAdContainer);
                }
            });
        }
    }

    /**
     * Same flow as the overload above but with a fixed window; the listener overrides only
     * onAdLoaded, so a failed load leaves the container unchanged.
     */
    public void loadAndShowAd(Context context, String unitId,
                              ViewGroup unifiedNativeAdView,
                              ViewGroup nativeAdContainer
    ) {
        // Reuse a shown ad for one minute before loading a new one
        long adLoadTimeInSecond = 60;

        if (canShowAdWithMinTime(unitId, adLoadTimeInSecond)) {
            showAd(getAd(unitId), unifiedNativeAdView, nativeAdContainer);
        } else {
            loadAd(context, unitId, new NativeAdLoadListener() {
                @Override
                public void onAdLoaded(NativeAd nativeAd) {
                    showAd(nativeAd, unifiedNativeAdView, nativeAdContainer);
                }

            });
        }
    }

    /**
     * A null ad leaves the container untouched. unifiedNativeAdView must be a NativeAdView or the
     * cast throws ClassCastException. Each asset view is looked up by id and skipped if the layout
     * lacks it; a found view is registered with the ad view even when its asset is null.
     */
    public void showAd(NativeAd nativeAd, ViewGroup unifiedNativeAdView, ViewGroup nativeAdContainer) {
        if (nativeAd == null) {
            return;
        }

        NativeAdView adView = (NativeAdView) unifiedNativeAdView;
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        // Media and icon views are hidden when their asset is missing; the text views instead keep
        // whatever text they already had when their asset is null.
        if (mediaView != null) {
            adView.setMediaView(mediaView);
            if (nativeAd.getMediaContent() != null) {
                mediaView.setVisibility(View.VISIBLE);
                mediaView.setMediaContent(nativeAd.getMediaContent());
            } else {
                mediaView.setVisibility(View.GONE);
            }
        }

        TextView headlineView = adView.findViewById(R.id.ad_headline);
        if (headlineView != null) {
            adView.setHeadlineView(headlineView);
            if (nativeAd.getHeadline() != null) {
                headlineView.setText(nativeAd.getHeadline());
            }
        }

        TextView bodyView = adView.findViewById(R.id.ad_body);
        if (bodyView != null) {
            adView.setBodyView(bodyView);
            if (nativeAd.getBody() != null) {
                bodyView.setText(nativeAd.getBody());
            }
        }

        TextView callToActionView = adView.findViewById(R.id.ad_call_to_action);
        if (callToActionView != null) {
            adView.setCallToActionView(callToActionView);
            if (nativeAd.getCallToAction() != null) {
                callToActionView.setText(nativeAd.getCallToAction());
            }
        }

        ImageView iconView = adView.findViewById(R.id.ad_app_icon);
        if (iconView != null) {
            adView.setIconView(iconView);
            // The icon is shown only when both the image and its drawable exist.
            if (nativeAd.getIcon() != null && nativeAd.getIcon().getDrawable() != null) {
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageDrawable(nativeAd.getIcon().getDrawable());
            } else {
                iconView.setVisibility(View.GONE);
            }
        }

        TextView priceView = adView.findViewById(R.id.ad_price);
        if (priceView != null) {
            adView.setPriceView(priceView);
            if (nativeAd.getPrice() != null) {
                priceView.setText(nativeAd.getPrice());
            }
        }

        RatingBar starRatingView = adView.findViewById(R.id.ad_stars);
        if (starRatingView != null) {
            adView.setStarRatingView(starRatingView);
            // The rating bar is made visible only when a rating exists; without one its visibility
            // is left as it was.
            if (nativeAd.getStarRating() != null) {
                starRatingView.setVisibility(View.VISIBLE);
                starRatingView.setRating((nativeAd.getStarRating()).floatValue());
            }
        }

        TextView storeView = adView.findViewById(R.id.ad_store);
        if (storeView != null) {
            adView.setStoreView(storeView);
            if (nativeAd.getStore() != null) {
                storeView.setText(nativeAd.getStore());
            }
        }

        TextView advertiserView = adView.findViewById(R.id.ad_advertiser);
        if (advertiserView != null) {
            adView.setAdvertiserView(advertiserView);
            if (nativeAd.getAdvertiser() != null) {
                advertiserView.setText(nativeAd.getAdvertiser());
            }
        }

        // Binding happens after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd);

        // Video callbacks are attached only when the media has video content; each override just
        // calls through to the default.
        MediaContent mediaContent = nativeAd.getMediaContent();
        VideoController vc = (mediaContent != null) ? mediaContent.getVideoController() : null;
        if (vc != null && mediaContent.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }

                @Override
                public void onVideoMute(boolean isMute) {
                    super.onVideoMute(isMute);
                }

                @Override
                public void onVideoPause() {
                    super.onVideoPause();
                }

                @Override
                public void onVideoPlay() {
                    super.onVideoPlay();
                }

                @Override
                public void onVideoStart() {
                    super.onVideoStart();
                }
            });
        }

        // Clearing the container first detaches the ad view if it was already a child there, so a
        // cached ad can be shown again in the same view; an ad view that sits in another parent
        // makes addView throw.
        nativeAdContainer.removeAllViews();
        nativeAdContainer.addView(adView);
    }

    /**
     * Both callbacks default to no-ops, so callers override only the ones they need.
     */
    public abstract static class NativeAdLoadListener {
        public void onAdLoaded(NativeAd nativeAd) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }
    }

}

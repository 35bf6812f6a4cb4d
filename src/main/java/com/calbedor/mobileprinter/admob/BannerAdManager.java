/*
 * Manages one banner view at a time: loadAndShowAd builds a standard-size AdView for the given
 * unit, optionally asks for a collapsible banner, loads it and adds it to the caller's
 * placeholder. The same instance observes the process lifecycle and pauses, resumes or destroys
 * the tracked banner as the app moves between background and foreground. Only the most recent
 * banner is tracked, so earlier ones are torn down when a new one is requested.
 */
package com.calbedor.mobileprinter.admob;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class BannerAdManager implements DefaultLifecycleObserver {

    private static BannerAdManager INSTANCE;

    /**
     * Lazily created without locking.
     */
    public static BannerAdManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new BannerAdManager();
        }
        return INSTANCE;
    }

    private final String TAG = "MobilePrinter:BannerManager";
    private AdView bannerAdView;
    private final String DEMO_BANNER_AD_UNIT = "ca-app-pub-3940256099942544/6300978111";


    public BannerAdManager() {
        // Each constructed instance adds its own process-lifecycle observer, so the pause, resume
        // and destroy calls below act only on that instance's banner.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void loadAndShowAd(Context context, String adUnitId, ViewGroup adPlaceholder, boolean collapsible) {
        // Each call replaces the tracked view; an earlier banner is removed from its parent and
        // destroyed first.
        if (bannerAdView != null) {
            if (bannerAdView.getParent() instanceof ViewGroup) {
                ((ViewGroup) bannerAdView.getParent()).removeView(bannerAdView);
            }
            bannerAdView.destroy();
        }
        bannerAdView = new AdView(context);
        bannerAdView.setAdUnitId(adUnitId);
        AdSize adSize = AdSize.BANNER;
        bannerAdView.setAdSize(adSize);

        Bundle extras = new Bundle();
        // The extras are attached only when collapsible is true and ask AdMob to anchor the
        // collapsible banner at the top.
        extras.putString("collapsible", "top");

        AdRequest adRequest = collapsible
                ? new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build()
                : new AdRequest.Builder().build();
        bannerAdView.loadAd(adRequest);
        // The listener only logs loads and failures; no callback is passed back to the caller, so
        // a failed banner leaves the placeholder holding an empty view.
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
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.d(TAG, "Banner on failed to load");
                super.onAdFailedToLoad(loadAdError);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdLoaded() {
                Log.d(TAG, "Onloaded banner");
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
        // The placeholder must be able to take a new child; the previous banner was already
        // removed from its own parent above.
        adPlaceholder.addView(bannerAdView);
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        // Only the tracked banner is paused when the whole app goes to the background, not when
        // one activity pauses.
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

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (bannerAdView != null) {
            bannerAdView.destroy();
            // Nulled so a later loadAndShowAd does not try to remove or destroy it again.
            bannerAdView = null;
        }
    }

}

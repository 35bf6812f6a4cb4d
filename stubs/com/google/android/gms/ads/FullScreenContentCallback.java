// Stand-in for Google Mobile Ads (not served here): ads never fill.
package com.google.android.gms.ads;

/** Events of a shown interstitial, rewarded or app-open ad. */
public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}

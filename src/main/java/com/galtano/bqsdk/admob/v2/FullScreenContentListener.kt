package com.galtano.bqsdk.admob.v2

import com.google.android.gms.ads.AdError

/**
 * Every method has an empty default, so implementers override only the events they need.
 */
interface FullScreenContentListener {

    // Event called when an impression is recorded for an ad.
    fun onAdImpression(){}

    // Called when fullscreen content failed to show.
    fun onAdFailedToShowFullScreenContent(adError: AdError) {}

    // Called when fullscreen content is dismissed.
    fun onAdDismissedFullScreenContent() {}

    // Called when fullscreen content is shown.
    fun onAdShowedFullScreenContent() {}

    // Called when an ad clicked
    fun onAdClicked() {}

    // Called when an ad failed to load
    fun onFailedToLoad() {}

    // Called when navigating to the next screen
    fun onNavigateToNextScreen() {}

    // Called when an ad gives user a reward
    fun onReward() {}

}

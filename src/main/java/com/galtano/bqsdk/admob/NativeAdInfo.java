/*
 * Holds one native ad with mutable state about it: whether a load is in progress, whether an
 * impression has been recorded, and when; every member is a plain getter or setter with no checks.
 */
package com.galtano.bqsdk.admob;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdInfo {
    /**
     * Until setAdImpressionTime is called, this is the moment the holder was created, never zero.
     */
    private long adImpressionTime = System.currentTimeMillis();
    private boolean isAdImpressionRecorded;
    private boolean isLoading;
    private NativeAd nativeAd;

    public final long getAdImpressionTime() {
        return this.adImpressionTime;
    }

    public final NativeAd getNativeAd() {
        return this.nativeAd;
    }

    public final boolean isAdImpressionRecorded() {
        return this.isAdImpressionRecorded;
    }

    public final boolean isLoading() {
        return this.isLoading;
    }

    public final void setAdImpressionRecorded(boolean isAdImpressionRecorded) {
        this.isAdImpressionRecorded = isAdImpressionRecorded;
    }

    public final void setAdImpressionTime(long adImpressionTime) {
        this.adImpressionTime = adImpressionTime;
    }

    public final void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public final void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}

/*
 * Holds the mutable state of one native ad slot: the ad itself, whether a load is in progress,
 * when and whether an impression was recorded, and how many loads failed. It only stores values
 * through getters and setters and has no logic of its own.
 */
package com.calbedor.mobileprinter.admob;

import com.google.android.gms.ads.nativead.NativeAd;

class NativeAdInfo {
    private NativeAd nativeAd;
    private boolean isLoading;
    /**
     * Starts at the construction time rather than 0, so an elapsed-time check made before any
     * impression measures from when the holder was created.
     */
    private long adImpressionTime = System.currentTimeMillis();
    private boolean isAdImpressionRecorded;
    /**
     * Only changes through setFailedLoadCount; nothing here increments or resets it.
     */
    private int failedLoadCount;

    public NativeAdInfo() {
        this.isLoading = false;
        this.isAdImpressionRecorded = false;
        this.failedLoadCount = 0;
    }

    public long getAdImpressionTime() {
        return adImpressionTime;
    }


    public int getFailedLoadCount() {
        return failedLoadCount;
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public boolean isAdImpressionRecorded() {
        return isAdImpressionRecorded;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setAdImpressionRecorded(boolean adImpressionRecorded) {
        isAdImpressionRecorded = adImpressionRecorded;
    }

    public void setAdImpressionTime(long adImpressionTime) {
        this.adImpressionTime = adImpressionTime;
    }

    public void setFailedLoadCount(int failedLoadCount) {
        this.failedLoadCount = failedLoadCount;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}

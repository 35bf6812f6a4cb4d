// Stand-in for Google Mobile Ads (not served here): ads never fill.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.formats.NativeAd;

import java.util.List;

/** Holds the assets a mediation adapter maps from its own native ad. */
public class UnifiedNativeAdMapper {
    /**
     * The setters only store these values and this stub has no getters, so nothing reads them
     * back, unlike the library's mapper, which returns each asset through a matching getter such
     * as getHeadline.
     */
    private String headline;
    private String body;
    private String callToAction;
    private String price;
    private Double starRating;
    private String store;
    private String advertiser;
    private boolean overrideClickHandling;
    private boolean overrideImpressionRecording;
    private float mediaContentAspectRatio;
    private boolean hasVideoContent;
    private NativeAd.Image icon;
    private List<NativeAd.Image> images;

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStarRating(Double starRating) {
        this.starRating = starRating;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
    }

    public void setOverrideClickHandling(boolean overrideClickHandling) {
        this.overrideClickHandling = overrideClickHandling;
    }

    public void setOverrideImpressionRecording(boolean overrideImpressionRecording) {
        this.overrideImpressionRecording = overrideImpressionRecording;
    }

    public void setMediaContentAspectRatio(float mediaContentAspectRatio) {
        this.mediaContentAspectRatio = mediaContentAspectRatio;
    }

    public void setHasVideoContent(boolean hasVideoContent) {
        this.hasVideoContent = hasVideoContent;
    }

    public void setIcon(NativeAd.Image icon) {
        this.icon = icon;
    }

    public void setImages(List<NativeAd.Image> images) {
        this.images = images;
    }
}

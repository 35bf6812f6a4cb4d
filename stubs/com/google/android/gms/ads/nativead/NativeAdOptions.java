// Stand-in for Google Mobile Ads (not served here): ads never fill.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

public final class NativeAdOptions {
    public static final int ADCHOICES_TOP_RIGHT = 1;

    /**
     * These are kept but never read back here, unlike the library's NativeAdOptions, which returns
     * them through getVideoOptions and getAdChoicesPlacement.
     */
    private final VideoOptions videoOptions;
    private final int adChoicesPlacement;

    private NativeAdOptions(Builder builder) {
        this.videoOptions = builder.videoOptions;
        this.adChoicesPlacement = builder.adChoicesPlacement;
    }

    public static final class Builder {
        private VideoOptions videoOptions;
        private int adChoicesPlacement = ADCHOICES_TOP_RIGHT;

        public Builder setVideoOptions(VideoOptions videoOptions) {
            this.videoOptions = videoOptions;
            return this;
        }

        public Builder setAdChoicesPlacement(int adChoicesPlacement) {
            this.adChoicesPlacement = adChoicesPlacement;
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions(this);
        }
    }
}

// Stand-in for Google Mobile Ads (not served here): ads never fill.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;
    public static final int ERROR_CODE_MEDIATION_NO_FILL = 9;

    /**
     * Stored but never read: this stub has no getter for the extras, unlike the SDK's
     * getNetworkExtrasBundle.
     */
    private final Map<Class<?>, Bundle> networkExtras;

    protected AdRequest(Map<Class<?>, Bundle> networkExtras) {
        this.networkExtras = networkExtras;
    }

    public static class Builder {
        private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass, extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(new HashMap<>(networkExtras));
        }
    }
}

/*
 * Mutable holder pairing a native ad with its creation time, a list of items and shown and loaded
 * flags; its accessors only read or write these fields.
 */
package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.List;

public final class NativeAdHolder {
    public NativeAd nativeAd;
    /**
     * Defaults to the construction time in milliseconds; setTimestamp overwrites it.
     */
    public long timestamp = System.currentTimeMillis();
    /**
     * The reference is final but the list is not; getItems returns this same list for callers to
     * fill.
     */
    public final List items = new ArrayList();
    public boolean shown;
    public boolean loaded;

    public final NativeAd getNativeAd() {
        return this.nativeAd;
    }

    public final void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final List getItems() {
        return this.items;
    }

    public final boolean isShown() {
        return this.shown;
    }

    public final void setShown(boolean shown) {
        this.shown = shown;
    }

    public final boolean isLoaded() {
        return this.loaded;
    }

    public final void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }
}

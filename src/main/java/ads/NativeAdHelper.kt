package ads

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.membership.AdLayout
import com.galtano.bqsdk.admob.NativeAdManager
import com.galtano.bqsdk.databinding.BgsdkNativeSmartLargeBinding
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Native ads for the SDK's screens and dialogs, over NativeAdManager's per-unit cache: a cached ad
 * is shown when its reuse window allows, otherwise a new one is loaded through AdMob's AdLoader
 * and shown when it arrives. When a load fails, the ad container is cleared and hidden, as the
 * callers do themselves when there is no network and no cache.
 *
 * Times passed to the show methods are reuse windows in seconds (at least 5, as in
 * NativeAdManager); Cache.isValid takes minutes.
 */
object NativeAdHelper {

    private const val TAG = "NativeAdHelper"
    /**
     * Floor for every reuse window; a caller's 0, negative or 3 seconds all become 5.
     */
    private const val MIN_REUSE_SECONDS = 5L

    /** When loaded, per unit, by this helper; the age of a cached ad is counted from it. */
    private val loadedAt: MutableMap<String, Long> = HashMap()

    /** How showNativeAdV2 decides between the cached ad and a new load. */
    enum class NativePolicy {
        /** Reuse the cached ad only while it is younger than the window; older ones are reloaded. */
        TTL_REUSE_WITHIN,

        /** Keep showing the cached ad until the window has passed since it was last shown. */
        COOLDOWN_RELOAD_AFTER
    }

    /** Load callbacks; every method has an empty default. */
    interface Listener : NativeAdManager.NativeAdLoadListener

    /**
     * Cache checks over NativeAdManager's held ad. Age is read from loadedAt, so an ad held but
     * not loaded through this helper is never valid.
     */
    object Cache {
        /** True when an ad for the unit is held. */
        @JvmStatic
        fun isCached(adUnitId: String): Boolean = NativeAdManager.getAd(adUnitId) != null

        /** True when an ad for the unit is held and this helper loaded it less than minutes ago. */
        @JvmStatic
        fun isValid(adUnitId: String, minutes: Long): Boolean {
            if (NativeAdManager.getAd(adUnitId) == null) return false
            // A unit this helper never loaded, or whose last load failed, has no load time and
            // counts as invalid.
            val at = synchronized(loadedAt) { loadedAt[adUnitId] } ?: return false
            // For example, with minutes = 2 the ad is valid while less than 120000 ms old.
            return System.currentTimeMillis() - at < minutes * 60_000L
        }
    }

    /**
     * Loads an ad for the unit into the cache unless an unshown one is already there, in which
     * case the listener gets that one at once.
     */
    @JvmStatic
    fun preloadNative(context: Context?, adUnitId: String?, listener: Listener, adChoicesPlacement: Int) {
        // With a null context or a null or empty unit, nothing is loaded and the listener is never
        // called.
        if (context == null || adUnitId.isNullOrEmpty()) {
            Log.d(TAG, "preloadNative: no context or unit, skipped")
            return
        }
        // An unshown held ad goes straight to the listener without a load. An ad already shown is
        // replaced by a new load.
        if (NativeAdManager.canShowAdOneTime(adUnitId)) {
            NativeAdManager.getAd(adUnitId)?.let {
                listener.onAdLoaded(it)
                return
            }
        }
        load(context, adUnitId, adChoicesPlacement, listener)
    }

    /** Loads an ad for the unit into the cache. */
    @JvmStatic
    fun loadNative(context: Context?, adUnitId: String?) {
        if (context == null || adUnitId.isNullOrEmpty()) {
            Log.d(TAG, "loadNative: no context or unit, skipped")
            return
        }
        // Default AdChoices corner and a listener that does nothing; only loadedAt records the
        // result.
        load(context, adUnitId, null, object : Listener {})
    }

    /**
     * Returns the held ad without checking whether it has been shown, unlike isNativeLoaded.
     */
    @JvmStatic
    fun getNativeAd(adUnitId: String): NativeAd? = NativeAdManager.getAd(adUnitId)

    /** True when the unit has a loaded ad that has not been shown yet. */
    @JvmStatic
    fun isNativeLoaded(adUnitId: String): Boolean = NativeAdManager.canShowAdOneTime(adUnitId)

    /** A loaded ad that has not been shown yet, of any unit, or null. */
    @JvmStatic
    fun getCachedNativeAd(): NativeAd? = NativeAdManager.traNativeOnLoadNotShow()

    /** Shows the cached ad of the unit or loads one, into adView placed in container. */
    @JvmStatic
    fun showNativeAd(
        context: Context,
        type: AdLayout,
        adUnitId: String,
        adView: ViewGroup,
        container: ViewGroup,
        timeReload: Long
    ) {
        // Reuse follows NativeAdManager's time since the ad was last shown, floored at 5 s. A new
        // load uses the default AdChoices corner.
        showCachedOrLoad(context, adUnitId, reuse(adUnitId, timeReload), null, container, null) { ad ->
            NativeAdManager.showAd(ad, type, adView, container)
        }
    }

    /** Same as showNativeAd, for callers that hold the ad view as a plain view. */
    @JvmStatic
    fun loadAndShowNativeAd(
        context: Context,
        type: AdLayout,
        adUnitId: String,
        adView: View,
        container: ViewGroup,
        timeReload: Long
    ) {
        // adView must be a ViewGroup; any other view throws ClassCastException here.
        showNativeAd(context, type, adUnitId, adView as ViewGroup, container, timeReload)
    }

    /** Shows an ad already at hand (e.g. from getCachedNativeAd) in container. */
    @JvmStatic
    fun showNativeAd(
        nativeAd: NativeAd,
        type: AdLayout,
        adView: View,
        container: ViewGroup,
        isSmart: Boolean,
        isSmartHigh: Boolean
    ) {
        // A failed load in showCachedOrLoad leaves the container GONE, so it is made visible
        // before rendering.
        container.visibility = View.VISIBLE
        render(nativeAd, type, adView as ViewGroup, container, isSmart, isSmartHigh)
    }

    /**
     * Like showNativeAd, with the AdChoices corner of a new load chosen by the caller. With isSmart
     * the layout follows the ad's media; with isSmartHigh an ad with media gets the large layout.
     */
    @JvmStatic
    fun showNativeAdWithChoice(
        context: Context,
        adUnitId: String,
        type: AdLayout,
        adView: ViewGroup,
        container: ViewGroup,
        safeTime: Long,
        adChoicesPlacement: Int,
        isSmart: Boolean,
        isSmartHigh: Boolean
    ) {
        showCachedOrLoad(context, adUnitId, reuse(adUnitId, safeTime), adChoicesPlacement, container, null) { ad ->
            render(ad, type, adView, container, isSmart, isSmartHigh)
        }
    }

    /**
     * Shows the ad in container; binding is shown and hidden with it. The policy decides whether
     * the cached ad is reused (see NativePolicy); safeTime is its window in seconds.
     */
    @JvmStatic
    fun showNativeAdV2(
        context: Context,
        adUnitId: String,
        type: AdLayout,
        adView: ViewGroup,
        binding: ViewGroup,
        safeTime: Long,
        adChoicesPlacement: Int,
        isSmart: Boolean,
        container: ViewGroup,
        policy: NativePolicy,
        isSmartHigh: Boolean
    ) {
        // For example, safeTime 3 gives a 5 s window, and 30 stays 30.
        val window = maxOf(MIN_REUSE_SECONDS, safeTime)
        val reuse = when (policy) {
            // ageMillis is Long.MAX_VALUE without a recorded load, so under this policy an ad this
            // helper did not load is never reused.
            NativePolicy.TTL_REUSE_WITHIN -> Cache.isCached(adUnitId) && ageMillis(adUnitId) < window * 1000L
            NativePolicy.COOLDOWN_RELOAD_AFTER -> NativeAdManager.canShowAdWithMinTime(adUnitId, window)
        }
        showCachedOrLoad(context, adUnitId, reuse, adChoicesPlacement, container, binding) { ad ->
            render(ad, type, adView, container, isSmart, isSmartHigh)
        }
    }

    /**
     * Reuse under the cooldown rule, with seconds floored at MIN_REUSE_SECONDS.
     */
    private fun reuse(adUnitId: String, seconds: Long): Boolean =
        NativeAdManager.canShowAdWithMinTime(adUnitId, maxOf(MIN_REUSE_SECONDS, seconds))

    /**
     * Milliseconds since this helper last loaded the unit, or Long.MAX_VALUE when there is no
     * record.
     */
    private fun ageMillis(adUnitId: String): Long {
        val at = synchronized(loadedAt) { loadedAt[adUnitId] } ?: return Long.MAX_VALUE
        return System.currentTimeMillis() - at
    }

    /**
     * Shared path of the show methods. When reuseCached is true but nothing is held, it falls
     * through to a load, and the ad is shown only when that load arrives.
     */
    private fun showCachedOrLoad(
        context: Context,
        adUnitId: String,
        reuseCached: Boolean,
        adChoicesPlacement: Int?,
        container: ViewGroup,
        binding: ViewGroup?,
        show: (NativeAd) -> Unit
    ) {
        if (reuseCached) {
            val cached = NativeAdManager.getAd(adUnitId)
            if (cached != null) {
                reveal(container, binding)
                show(cached)
                return
            }
        }
        load(context, adUnitId, adChoicesPlacement, object : Listener {
            override fun onAdLoaded(nativeAd: NativeAd) {
                reveal(container, binding)
                show(nativeAd)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Log.d(TAG, "No native ad for $adUnitId: ${loadAdError.message} -> hide container")
                // Old ad views are removed as well, so no stale ad stays inside the hidden
                // container.
                container.removeAllViews()
                container.visibility = View.GONE
                binding?.visibility = View.GONE
            }
        })
    }

    private fun load(context: Context, adUnitId: String, adChoicesPlacement: Int?, listener: Listener) {
        // Records the load time before the caller's listener runs, so inside onAdLoaded
        // Cache.isValid already sees the new ad. A failure clears the time, so both isValid and
        // TTL reuse treat the unit as unloaded.
        val recording = object : Listener {
            override fun onAdLoaded(nativeAd: NativeAd) {
                synchronized(loadedAt) { loadedAt[adUnitId] = System.currentTimeMillis() }
                listener.onAdLoaded(nativeAd)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                synchronized(loadedAt) { loadedAt.remove(adUnitId) }
                listener.onAdFailedToLoad(loadAdError)
            }
        }
        // A null placement means the load uses the default AdChoices corner.
        if (adChoicesPlacement == null) {
            NativeAdManager.loadAd(context, adUnitId, recording)
        } else {
            NativeAdManager.loadAdAdChoice(context, adUnitId, recording, adChoicesPlacement)
        }
    }

    private fun reveal(container: ViewGroup, binding: ViewGroup?) {
        container.visibility = View.VISIBLE
        binding?.visibility = View.VISIBLE
    }

    private fun render(
        nativeAd: NativeAd,
        type: AdLayout,
        adView: ViewGroup,
        container: ViewGroup,
        isSmart: Boolean,
        isSmartHigh: Boolean
    ) {
        // An ad has media when it has media content or at least one image; a null image list
        // counts as none.
        val hasMedia = nativeAd.mediaContent != null || !nativeAd.images.isNullOrEmpty()
        if (isSmartHigh && hasMedia) {
            // The large layout is inflated fresh on every call and left unattached. adView is not
            // used in this branch, and the layout is already chosen, so isSmart is passed as
            // false.
            val large = BgsdkNativeSmartLargeBinding
                .inflate(LayoutInflater.from(container.context), container, false).root
            NativeAdManager.showAd(nativeAd, type, large, container, false)
        } else {
            NativeAdManager.showAd(nativeAd, type, adView, container, isSmart)
        }
    }
}

/*
 * Manages AdMob banner AdViews for an activity. Banners can be preloaded into a small LRU cache
 * keyed by ad unit, or shown inside container views, either from that cache or from a live AdView
 * created per container. Containers are keyed by identity hash, and liveByContainer records which
 * AdView each container shows; cache eviction, destroy(unit) and lifecycle pause/resume all
 * consult it. Each loadAndShowAd call starts a new numbered attempt for its container, so load
 * callbacks from superseded attempts are ignored. Every view move goes through attach, which
 * refuses to take an AdView out of another container that is still attached to a window.
 */
package com.galtano.bqsdk.admob

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.util.AppInfoUtil
import com.galtano.bqsdk.BSDKInitialize
import com.galtano.bqsdk.admob.v2.AdsManager
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo
import com.galtano.bqsdk.firebase.FirebaseUtils
import java.util.concurrent.atomic.AtomicInteger

object BannerAdManagerMulti : DefaultLifecycleObserver {

    private const val TAG = "BQAdsManager:BannerMulti"
    /**
     * safeUnit substitutes this unit for every requested unit when the debug environment check
     * passes, so cache keys and live views then all share this one unit.
     */
    private const val DEMO_BANNER_AD_UNIT = "ca-app-pub-3940256099942544/6300978111"

    /**
     * Upper bound on PreloadCache entries and its initial capacity; inserting a sixth entry makes
     * removeEldestEntry drop one.
     */
    private const val MAX_CACHE = 5
    /**
     * Per-AdView load-result counter used only for log lines; cleared by destroyAll.
     */
    private val refreshSeqMap = hashMapOf<Int, AtomicInteger>() // key = adView identityHashCode

    /**
     * Creates the counter at 0 on first use and increments it, so an AdView's first load callback
     * logs seq=1, the next seq=2, and so on.
     */
    private fun nextSeq(adView: AdView): Int {
        val key = System.identityHashCode(adView)
        val ai = refreshSeqMap.getOrPut(key) { AtomicInteger(0) }
        return ai.incrementAndGet()
    }

    // slotKey = container identityHashCode
    private val liveByContainer = hashMapOf<Int, AdView>()
    /**
     * Per-container attempt counter that only grows; newAttempt increments it and mirrors the
     * latest value into currentAttemptByContainer.
     */
    private val attemptCounterByContainer = hashMapOf<Int, AtomicInteger>()

    // “attempt” hiện tại do container nào đang phát
    private val currentAttemptByContainer = hashMapOf<Int, Int>()

    // cache theo unit (preload)
    private val preloadCache: PreloadCache

    /**
     * The cache is built once for the lifetime of this singleton object.
     */
    init {
        preloadCache = PreloadCache()
    }

    /* =========================
     * Lifecycle hooks
     * ========================= */

    override fun onPause(owner: LifecycleOwner) {
        // Pause các AdView đang sống
        liveByContainer.values.forEach { runCatching { it.pause() } }
    }

    /**
     * Resumes only views registered in liveByContainer; cached views that were never shown are not
     * paused or resumed. runCatching keeps one failing view from stopping the rest.
     */
    override fun onResume(owner: LifecycleOwner) {
        liveByContainer.values.forEach { runCatching { it.resume() } }
    }

    /**
     * Tears down every cached and live banner and resets all counters when the observed lifecycle
     * owner is destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        destroyAll()
    }

    /* =========================
     * Public APIs
     * ========================= */

    data class CachedBanner(
        val adView: AdView,
        var hasShown: Boolean = false,
        val cachedAtMs: Long = System.currentTimeMillis()
    )
    /**
     * Access-ordered LinkedHashMap (third argument true): every get, including the
     * preloadCache[unit] reads in loadAds and showBannerPreload, moves that entry to the newest
     * end. With A..E cached, reading A and then inserting F evicts B.
     */
    class PreloadCache :
        LinkedHashMap<String, CachedBanner>(MAX_CACHE, 0.75f, true) {

        /**
         * LinkedHashMap calls this after each put; returning true removes the eldest entry from
         * the map.
         */
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, CachedBanner>?): Boolean {
            val shouldRemove = size > MAX_CACHE
            if (shouldRemove) {
                val adView = eldest?.value?.adView
                if (adView != null) {
                    // An evicted view is destroyed only when it has no parent and no container has
                    // it registered as live; otherwise it leaves the map but stays alive for the
                    // container showing it.
                    val isStillAttached = adView.parent != null
                    val isLive = liveByContainer.values.any { it === adView }
                    if (!isStillAttached && !isLive) {
                        runCatching { adView.destroy() }
                        Log.d(TAG, "LRU evict banner: ${eldest.key}")
                    } else {
                        Log.w(TAG, "LRU evict SKIP destroy (still attached): ${eldest.key}")
                    }
                }
            }
            // The entry is dropped from the map whether or not its AdView was destroyed.
            return shouldRemove
        }
    }

    /**
     * Preloads one banner for the resolved unit. With useCache true, a successful load stores it
     * unshown in the cache. With useCache false, the AdView is destroyed after it loads or fails,
     * so the call only issues a request.
     */
    fun loadAds(
        activity: Activity,
        adUnitId: String,
        isCollapsible: Boolean,
        isInLine: Boolean,
        height: Int,
        useCache: Boolean = true,
        logTag:String = TAG
    ) {
        val unit = safeUnit(adUnitId)

        // Any existing entry stops the preload, whether or not it has been shown; this read also
        // refreshes the entry's LRU position.
        if (useCache && preloadCache[unit] != null) {
            Log.d(logTag, "Already cached: $unit (hasShown=${preloadCache[unit]?.hasShown})")
            return
        }

        val adView = AdView(activity).apply {
            this.adUnitId = unit
        }

        val adRequest = buildAdRequest(isCollapsible)

        // No container exists yet, so the inline width falls back to the window width inside
        // computeInlineSize.
        val adSize = if (isInLine) {
            val (wDp, hDp) = computeInlineSize(activity, null, height)
            AdSize.getInlineAdaptiveBannerAdSize(wDp, hDp)
        } else {
            // The new AdView has not been measured (width 0), so getAdSize falls back to the
            // window width.
            getAdSize(activity, adView)
        }
        adView.setAdSize(adSize)

        // Paid events are forwarded to Firebase, labelled collapsible or banner by the request
        // flag.
        adView.onPaidEventListener = OnPaidEventListener { adValue ->
            logRevenue(adView, unit, if (isCollapsible) "collapsible" else "banner", adValue, logTag)
        }

        adView.adListener = object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                val seq = nextSeq(adView)
                Log.w(logTag, "[BANNER_REFRESH] onAdFailedToLoad slot=preload unit=$unit seq=$seq code=${loadAdError.code} msg=${loadAdError.message}")
                logLoadFail(unit, loadAdError, logTag)
                // Only the non-cache preload destroys its view on failure.
                if (!useCache) adView.destroy()
            }

            override fun onAdLoaded() {
                val seq = nextSeq(adView)
                Log.d(logTag, "[BANNER_REFRESH] onAdLoaded slot=preload unit=$unit seq=$seq size=${adView.adSize}")
                Log.d(logTag, "[BANNER_REFRESH] onAdLoaded slot=preload unit=$unit seq=$seq ${responseSummary(adView.responseInfo)}")
                // Only successful loads enter the cache; hasShown=false makes the entry eligible
                // for the any-unshown fallbacks.
                if (useCache) {
                    preloadCache[unit] = CachedBanner(adView, hasShown = false)
                } else {
                    adView.destroy()
                }
            }
        }

        // Inline banners get a plain request, so the collapsible extras built above apply only to
        // anchored banners.
        adView.loadAd(if (isInLine) AdRequest.Builder().build() else adRequest)
        Log.d(logTag, "Preloading: $unit …")
    }

    /**
     * Show banner vào container: ưu tiên cache nếu có; nếu không → tạo live AdView cho container đó.
     */
    fun loadAndShowAd(
        activity: Activity,
        container: ViewGroup,
        adUnitId: String,
        isCollapsible: Boolean,
        isInLine: Boolean,
        height: Int,
        subWidthPx: Int = 0,
        cacheOnLoad: Boolean = false,
        preferCacheFirst: Boolean = true,
        markAsShownWhenCache: Boolean = true,
        logTag: String = TAG,
        waitForLayout: Boolean = true,
        useAnyUnshownFallback: Boolean = true
    ) {
        val unit = safeUnit(adUnitId)

        // Đảm bảo inline có kích thước đo được
        if (isInLine && waitForLayout && (container.width == 0 || container.height == 0)) {
            // Inline sizing needs the container's measured width, so the call defers until the
            // first layout pass.
            Log.d(logTag, "Container not measured yet. Waiting… key=$unit")
            container.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself before re-entering, and the re-entry passes
                    // waitForLayout=false, so the deferral happens at most once even if the
                    // container is still zero-sized.
                    container.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    loadAndShowAd(
                        activity = activity,
                        container = container,
                        adUnitId = adUnitId, // truyền adUnitId gốc, nó sẽ tự map DEBUG ở trên
                        isCollapsible = isCollapsible,
                        isInLine = true,
                        height = height,
                        subWidthPx = subWidthPx,
                        cacheOnLoad = cacheOnLoad,
                        preferCacheFirst = preferCacheFirst,
                        markAsShownWhenCache = markAsShownWhenCache,
                        logTag = logTag,
                        waitForLayout = false,
                        useAnyUnshownFallback = useAnyUnshownFallback
                    )
                }
            })
            return
        }

        // The attempt is registered before any cache check, so even a cache hit supersedes earlier
        // load callbacks for this container.
        val key = containerKey(container)
        val attempt = newAttempt(key)

        Log.d(logTag, "loadAndShowAd START key=$unit container=$key attempt=$attempt")

        // 1) Ưu tiên dùng CACHE theo unit (nếu đã preload sẵn unit)
        if (preferCacheFirst) {
            // Exact-unit lookup without the built-in fallback; an entry is shown even if hasShown
            // is already true.
            if (showBannerPreload(container, unit, true, false, markAsShownWhenCache, logTag)) {
                Log.d(logTag, "Displayed from cache key=$unit attempt=$attempt")
                return
            }
            // Takes the first unshown entry of any unit, in least-recently-accessed order.
            if (useAnyUnshownFallback) {
                if (showAnyUnshownFromCache(container, markAsShownWhenCache, logTag)) {
                    Log.d(logTag, "Displayed from cache(any-unshown) key=$unit attempt=$attempt")
                    return
                }
            }
        }

        // 2) REFRESH-SAFE: nếu container đã có live AdView cùng unit => reuse + loadAd
        liveByContainer[key]?.let { existing ->
            if (existing.adUnitId == unit) {
                Log.d(logTag, "REFRESH reuse existing AdView unit=$unit container=$key attempt=$attempt")

                // attach lại cho chắc
                attach(container, existing)

                // The existing AdView keeps the listener and size it was created with; only a
                // fresh request is issued.
                val adRequest = buildAdRequest(isCollapsible)
                existing.loadAd(if (isInLine) AdRequest.Builder().build() else adRequest)
                return
            }
        }

        // 3) Nếu container có AdView khác unit => destroy sạch rồi tạo mới
        liveByContainer[key]?.let { old ->
            (old.parent as? ViewGroup)?.removeView(old)
            // Drops any cache entries pointing at the old view, so the cache never hands out or
            // evicts a destroyed AdView.
            preloadCache.entries.removeAll { it.value.adView === old }
            runCatching { old.destroy() }
            Log.d(logTag, "Destroyed previous live AdView for container=$key")
        }
        liveByContainer.remove(key)

        // 4) Tạo AdView live mới cho container
        val adView = AdView(activity).apply { this.adUnitId = unit }
        // Registered before loading, so pause/resume, eviction and destroy(unit) already treat it
        // as live.
        liveByContainer[key] = adView

        val adRequest = buildAdRequest(isCollapsible)
        val adSize = if (isInLine) {
            // Width comes from the measured container minus subWidthPx; the height is clamped as
            // in computeInlineSize.
            val (wDp, hDp) = computeInlineSize(activity, container, height, subWidthPx)
            AdSize.getInlineAdaptiveBannerAdSize(wDp, hDp)
        } else {
            getAdSize(activity, adView)
        }

        adView.setAdSize(adSize)

        // đặt chiều cao tối thiểu của container bằng chiều cao banner
        runCatching {
            // Sets the container's minimum height to the banner's pixel height before any ad
            // arrives; exceptions are swallowed.
            container.minimumHeight = adSize.getHeightInPixels(activity)
        }

        adView.onPaidEventListener = OnPaidEventListener { adValue ->
            logRevenue(adView, unit, if (isCollapsible) "collapsible" else "banner", adValue, logTag)
        }

        adView.adListener = object : AdListener() {
            // Per-listener flag; once any load has succeeded, later failed refreshes keep the
            // current banner.
            private var loaded = false

            override fun onAdLoaded() {
                // A newer loadAndShowAd for this container has changed the current attempt, so
                // this result is dropped without touching the views.
                if (!isCurrentAttempt(key, attempt)) {
                    Log.w(logTag, "IGNORE onAdLoaded (stale) unit=$unit container=$key attempt=$attempt current=${currentAttemptByContainer[key]}")
                    return
                }
                loaded = true
                val seq = nextSeq(adView)

                Log.d(logTag, "[BANNER_REFRESH] onAdLoaded slot=live unit=$unit seq=$seq attempt=$attempt size=${adView.adSize}")
                Log.d(logTag, "[BANNER_REFRESH] onAdLoaded slot=live unit=$unit seq=$seq attempt=$attempt ${responseSummary(adView.responseInfo)}")
                container.visibility = View.VISIBLE
                // attach returns false only when this AdView sits in another container that is
                // still attached to a window.
                val attached = attach(container, adView)
                if (!attached) {
                    Log.w(logTag, "[LIVE] attach refused (adView is live elsewhere) -> create NEW adView for this container")
                    // tạo adView mới cho container
                    loadAndShowAd(activity, container, adUnitId, isCollapsible, isInLine, height, subWidthPx, false, false, true, logTag, waitForLayout = false, useAnyUnshownFallback = false)
                    return
                }
                // Cached as already shown: unshown fallbacks skip it, exact-unit lookups still
                // return it, and its live registration stops eviction from destroying it.
                if (cacheOnLoad) preloadCache[unit] = CachedBanner(adView, hasShown = true)
            }

            override fun onAdImpression() {
                // Reads the load counter without incrementing it; -1 means no load callback has
                // run for this view yet.
                val seq = refreshSeqMap[System.identityHashCode(adView)]?.get() ?: -1
                Log.d(logTag, "[BANNER_REFRESH] onAdImpression slot=live unit=$unit seq=$seq attempt=$attempt")
                Log.d(logTag, "[BANNER_REFRESH] onAdImpression slot=live unit=$unit seq=$seq attempt=$attempt ${responseSummary(adView.responseInfo)}")
                super.onAdImpression()
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                if (!isCurrentAttempt(key, attempt)) {
                    Log.w(logTag, "IGNORE onAdFailedToLoad (stale) unit=$unit container=$key attempt=$attempt current=${currentAttemptByContainer[key]}")
                    return
                }
                val seq = nextSeq(adView)

                Log.w(logTag, "[BANNER_REFRESH] onAdFailedToLoad slot=live unit=$unit seq=$seq attempt=$attempt code=${loadAdError.code} msg=${loadAdError.message}")
                logLoadFail(unit, loadAdError, logTag)

                // REFRESH-SAFE: nếu đã loaded hoặc container đã có view => KHÔNG đụng
                val hasCurrentView = container.childCount > 0
                // Any child counts, even one not placed by this attempt, so a failed refresh never
                // blanks a container that already shows something.
                if (loaded || hasCurrentView) {
                    container.visibility = View.VISIBLE
                    Log.d(logTag, "Keep current banner on refresh-fail. unit=$unit attempt=$attempt")
                    return
                }

                // Only reached when the first load fails and the container is empty; the container
                // is then hidden.
                container.removeAllViews()
                container.visibility = View.GONE
            }
        }

        // 5) attach adView + load
        attach(container, adView)
        adView.loadAd(if (isInLine) AdRequest.Builder().build() else adRequest)
        Log.d(logTag, "Live load start unit=$unit container=$key attempt=$attempt")
    }

    /**
     * Places a cached banner into the container and registers it as that container's live view.
     * Returns false when caching is off, nothing suitable is cached, or attach refuses because the
     * view is live in another attached container. Returns true also when attach only scheduled a
     * delayed insertion.
     */
    fun showBannerPreload(
        container: ViewGroup,
        adUnitId: String,
        useCache: Boolean = true,
        fallbackAnyUnshown: Boolean = true,
        markAsShown: Boolean = true,
        logTag: String = TAG
    ): Boolean {
        if (!useCache) return false

        val unit = safeUnit(adUnitId)

        // This lookup refreshes the entry's LRU position.
        val cached = preloadCache[unit]
        if (cached != null) {
            Log.d(logTag, "Show cached banner key=$unit (hasShown=${cached.hasShown})")

            // ✅ Nếu attach fail (adView live ở container khác) => KHÔNG mark shown, KHÔNG registry
            val ok = attach(container, cached.adView)
            if (!ok) {
                Log.w(logTag, "showBannerPreload: attach refused (adView live elsewhere) key=$unit -> return false")
                return false
            }

            // registry chỉ khi attach OK
            liveByContainer[containerKey(container)] = cached.adView

            // A refused attach returned above, so only a banner that was placed is marked shown.
            if (markAsShown) cached.hasShown = true
            return true
        }

        if (fallbackAnyUnshown) {
            // Iterating entries does not change access order, so the least recently accessed
            // unshown entry wins.
            val any = preloadCache.entries.firstOrNull { !it.value.hasShown }
            if (any != null) {
                Log.d(logTag, "Fallback show UNshown cached banner key=${any.key}")
                // Like the exact-unit path, a refused attach reports failure and leaves the entry
                // unregistered and not marked shown.
                if (!attach(container, any.value.adView)) return false
                liveByContainer[containerKey(container)] = any.value.adView
                if (markAsShown) any.value.hasShown = true
                return true
            }
        }
        return false
    }

    /**
     * Same as the fallback branch of showBannerPreload, but callable without a unit; it picks the
     * first unshown entry in LRU order.
     */
    fun showAnyUnshownFromCache(
        container: ViewGroup,
        markAsShown: Boolean = true,
        logTag: String = TAG
    ): Boolean {
        val entry = preloadCache.entries.firstOrNull { !it.value.hasShown }
        if (entry != null) {
            Log.d(logTag, "showAnyUnshownFromCache key=${entry.key}")
            val ok = attach(container, entry.value.adView)
            if (!ok) {
                Log.w(logTag, "showAnyUnshownFromCache: attach refused key=${entry.key}")
                return false
            }
            liveByContainer[containerKey(container)] = entry.value.adView
            if (markAsShown) entry.value.hasShown = true
            return true
        }
        return false
    }

    /**
     * Lists each cache entry in LRU order with whether its view currently has a parent.
     */
    fun dumpCacheState(logTag: String = TAG) {
        Log.d(logTag, "---- CACHE STATE size=${preloadCache.size} ----")
        preloadCache.entries.forEach { (k, v) ->
            Log.d(logTag, "key=$k hasShown=${v.hasShown} attached=${v.adView.parent != null} cachedAt=${v.cachedAtMs}")
        }
    }

    /**
     * Uses the view's pixel width when nonzero, else the window width, and converts to dp. For
     * example, 1080 px at density 2.625 gives 411.4, truncated to 411 dp for the anchored adaptive
     * size.
     */
    fun getAdSize(activity: Activity, adContainerView: View): AdSize {
        val dm = activity.resources.displayMetrics
        val widthDp = (adContainerView.width.takeIf { it != 0 }?.toFloat()
            ?: run {
                // API 30 and above read the current window bounds; older versions use
                // displayMetrics.widthPixels.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    activity.windowManager.currentWindowMetrics.bounds.width().toFloat()
                } else dm.widthPixels.toFloat()
            }) / dm.density
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, widthDp.toInt())
    }

    /**
     * Destroys cached views first, then live ones; views are not removed from their containers.
     * Each destroy is wrapped, so one failure doesn't stop the rest.
     */
    fun destroyAll() {
        preloadCache.values.forEach { value -> runCatching { value.adView.destroy() } }
        preloadCache.clear()

        liveByContainer.values.forEach { adView -> runCatching { adView.destroy() } }
        liveByContainer.clear()

        // Resetting the counters means the next attempt for any container starts again at 1.
        attemptCounterByContainer.clear()
        currentAttemptByContainer.clear()
        refreshSeqMap.clear()

        Log.d(TAG, "Destroyed ALL banners")
    }

    /**
     * Removes the cache entry for the resolved unit, and destroys its view only if it has no
     * parent and no container has it registered as live.
     */
    fun destroy(adUnitId: String) {
        val unit = safeUnit(adUnitId)

        preloadCache.remove(unit)?.adView?.let { ad ->
            val isLive = liveByContainer.values.any { it === ad }
            if (ad.parent == null && !isLive) {
                runCatching { ad.destroy() }
            } else {
                Log.w(TAG, "Skip destroy cached still attached: $unit")
            }
        }
    }

    /* =========================
     * Helpers
     * ========================= */

    private fun isDebugEnv(): Boolean =
        BSDKInitialize.buildType == "debug" && BSDKInitialize.flavor == "dev"

    /**
     * Every public entry point passes ad units through here, so cache keys and AdView units always
     * use the resolved value.
     */
    private fun safeUnit(adUnitId: String): String {
        return if (isDebugEnv()) DEMO_BANNER_AD_UNIT else adUnitId
    }

    /**
     * Collapsible banners pass the AdMob network extra collapsible=bottom; the other flag value
     * sends a plain request.
     */
    private fun buildAdRequest(isCollapsible: Boolean): AdRequest {
        return if (isCollapsible) {
            val extras = Bundle().apply { putString("collapsible", "bottom") }
            AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                .build()
        } else {
            AdRequest.Builder().build()
        }
    }

    /**
     * Returns the (width, height) in dp for an inline adaptive banner. Example: container 0 px
     * wide, window 1080 px, subWidthPx 80, density 2.5 gives 1000 px, so 400 dp. With a screen
     * height of 800 dp, half is 390, so a requested height of 0 gives 390, 600 gives 390, and 30
     * gives 50.
     */
    private fun computeInlineSize(
        activity: Activity,
        container: ViewGroup?,
        userDefinedHeightDp: Int,
        subWidthPx: Int = 0
    ): Pair<Int, Int> {
        val screenH = AppInfoUtil.instance.getScreenHeightDp(activity)
        val dm = activity.resources.displayMetrics
        var widthPx = container?.width ?: 0

        if (widthPx <= 0) {
            widthPx = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                activity.windowManager.currentWindowMetrics.bounds.width()
            } else {
                dm.widthPixels
            }
        }
        // Negative offsets are treated as 0, and the width never drops below 1 px.
        widthPx -= subWidthPx.kmax(0)
        widthPx = widthPx.kmax(1)

        val widthDp = (widthPx / dm.density).toInt().kmax(1)
        val half = (screenH / 2) - 10
        // 0 means use the half-screen cap; any requested height is capped at that half and raised
        // to at least 50 dp.
        val heightIndp = (if (userDefinedHeightDp == 0) half else userDefinedHeightDp.kmin(half)).kmax(50)
        return Pair(widthDp, heightIndp)
    }

    /**
     * Keyed by object identity, so a recreated container view gets a new slot even if it looks the
     * same.
     */
    private fun containerKey(container: ViewGroup) = System.identityHashCode(container)

    /**
     * Increments the container's counter and makes the new value current; for example, the third
     * call for a container returns 3, and callbacks holding 2 become stale.
     */
    private fun newAttempt(container: Int): Int {
        val c = attemptCounterByContainer.getOrPut(container) { AtomicInteger(0) }
        val id = c.incrementAndGet()
        currentAttemptByContainer[container] = id
        return id
    }

    /**
     * A container with no recorded attempt never matches.
     */
    private fun isCurrentAttempt(container: Int, attemptId: Int): Boolean {
        return currentAttemptByContainer[container] == attemptId
    }

    /**
     * Log-only description of a view; an id with no resource name is omitted.
     */
    private fun vgName(v: View?): String {
        if (v == null) return "null"
        val idName = runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull()
        return "${v.javaClass.simpleName}@${System.identityHashCode(v)}${if (!idName.isNullOrBlank()) " id=$idName" else ""} vis=${visName(v.visibility)} w=${v.width} h=${v.height}"
    }

    private fun visName(v: Int) = when (v) {
        View.VISIBLE -> "VISIBLE"
        View.INVISIBLE -> "INVISIBLE"
        View.GONE -> "GONE"
        else -> v.toString()
    }

    /**
     * Like vgName but also reports window attachment; used only in attach logs.
     */
    private fun idName(v: View?): String {
        if (v == null) return "null"
        val id = runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull()
        val cls = v.javaClass.simpleName
        val h = System.identityHashCode(v)
        return "$cls@$h${if (!id.isNullOrBlank()) " id=$id" else ""} vis=${visName(v.visibility)} attached=${isAttachedCompat(v)} w=${v.width} h=${v.height}"
    }

    /**
     * Infix-free shorthands for max/min, used to clamp sizes.
     */
    private fun Int.kmax(other: Int) = kotlin.math.max(this, other)
    private fun Int.kmin(other: Int) = kotlin.math.min(this, other)

    /**
     * Moves adView into container as its only child and makes the container visible. Returns false
     * only when adView is inside a different container that is still attached to a window; then
     * nothing is changed.
     */
    private fun attach(container: ViewGroup, adView: AdView): Boolean {
        val cKey = System.identityHashCode(container)
        val aKey = System.identityHashCode(adView)

        val oldParent = adView.parent as? ViewGroup

        Log.d(TAG, "[ATTACH] start cKey=$cKey aKey=$aKey container=${idName(container)} parent=${idName(container.parent as? View)}")
        Log.d(TAG, "[ATTACH] adView=${idName(adView)} adParent=${idName(oldParent)} adUnit=${adView.adUnitId} adSize=${runCatching { adView.adSize }.getOrNull()}")

        // Returns true right away and retries every 50 ms, since each retry re-enters this check
        // until the container is attached; the retry's result is discarded.
        if (!isAttachedCompat(container)) {
            Log.w(TAG, "[ATTACH] container NOT attached -> delay attach 50ms cKey=$cKey")
            container.postDelayed({
                Log.d(TAG, "[ATTACH] retry after delay cKey=$cKey attached=${isAttachedCompat(container)}")
                attach(container, adView)
            }, 50)
            return true
        }

        // ✅ Nếu adView đang nằm ở container khác và container kia vẫn attached => STOP, không remove/add nữa
        if (oldParent != null && oldParent !== container && isAttachedCompat(oldParent)) {
            Log.w(TAG, "[ATTACH] SKIP move live AdView (still attached to window) from=${idName(oldParent)} to=${idName(container)} aKey=$aKey")
            return false
        }

        // Đã đúng container rồi thì chỉ ensure visible + return
        if (adView.parent === container) {
            Log.d(TAG, "[ATTACH] already in container -> ensure visible")
            container.visibility = View.VISIBLE
            container.requestLayout()
            return true
        }

        // remove khỏi parent cũ (chỉ khi parent cũ không attached hoặc không còn là destination)
        oldParent?.let {
            if (it !== container) {
                Log.d(TAG, "[ATTACH] remove from oldParent=${idName(it)}")
                runCatching { it.removeView(adView) }
                    .onFailure { e -> Log.e(TAG, "[ATTACH] removeView old parent FAILED: ${e.message}", e) }
            }
        }

        // remove stale children trong container
        if (container.childCount > 0) {
            Log.d(TAG, "[ATTACH] container childCount=${container.childCount} -> removeAllViews children=${dumpChildren(container)}")
            runCatching { container.removeAllViews() }
                .onFailure { e -> Log.e(TAG, "[ATTACH] removeAllViews FAILED: ${e.message}", e) }
        }

        // Full width and wrapped height, so the banner's size drives the container height.
        val lp = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        Log.d(TAG, "[ATTACH] addView to container cKey=$cKey aKey=$aKey")
        runCatching { container.addView(adView, lp) }
            .onFailure { e -> Log.e(TAG, "[ATTACH] addView FAILED: ${e.message}", e) }

        container.visibility = View.VISIBLE
        container.requestLayout()

        // Logs again after the queued layout to record where the view actually ended up.
        container.post {
            Log.d(TAG, "[ATTACH] post cKey=$cKey childCount=${container.childCount} container=${idName(container)}")
            Log.d(TAG, "[ATTACH] post adView=${idName(adView)} parentNow=${idName(adView.parent as? View)}")
        }

        return true
    }

    /**
     * Builds a bracketed, comma-separated description of each child for logs.
     */
    private fun dumpChildren(container: ViewGroup): String {
        val sb = StringBuilder()
        sb.append("[")
        for (i in 0 until container.childCount) {
            sb.append(vgName(container.getChildAt(i)))
            if (i != container.childCount - 1) sb.append(", ")
        }
        sb.append("]")
        return sb.toString()
    }

    private fun isAttachedCompat(v: View): Boolean {
        return v.isAttachedToWindow
    }

    /**
     * Sends one paid-event revenue record to Firebase with the mediation adapter class and the A/B
     * test name and variant from the response extras; the adapter and extras fields are null when
     * no response info exists.
     */
    private fun logRevenue(
        adView: AdView,
        adUnitId: String,
        type: String,            // "banner" | "collapsible"
        adValue: AdValue,
        logTag: String
    ) {
        val info = adView.responseInfo
        val network = info?.mediationAdapterClassName
        val extras = info?.responseExtras
        val adSource = extras?.getString("mediation_ab_test_name")
        val adSourceInstance = extras?.getString("mediation_ab_test_variant")

        FirebaseUtils.getInstance().logAdRevenueAdmobMediation(
            type = type,
            valueMicros = adValue.valueMicros,
            adUnitId = adUnitId,
            network = network,
            screenActive = AdsManager.getInstance().getScreenActive(),
            adSource = adSource,
            adSourceInstance = adSourceInstance
        )

        Log.d(logTag, "onPaidEvent: unit=$adUnitId type=$type micros=${adValue.valueMicros} network=$network")
    }

    /**
     * Records a banner load failure in Firebase with the error message and code as a string,
     * tagged with the active screen.
     */
    private fun logLoadFail(
        adUnitId: String,
        loadAdError: LoadAdError,
        logTag: String
    ){
        FirebaseUtils.getInstance().logAdLoads(
            ad_unit_id = adUnitId,
            format = "banner",
            action = "fail_to_load",
            reason = loadAdError.message,
            errorCode = loadAdError.code.toString(),
            screenActive = AdsManager.getInstance().getScreenActive()
        )
        Log.d(logTag, "Fail to load: unit=$adUnitId code=${loadAdError.code} msg=${loadAdError.message}")
    }

    /**
     * One-line summary of the mediation response for logs; the loaded adapter's fields are null
     * when no adapter reported.
     */
    private fun responseSummary(info: ResponseInfo?): String {
        if (info == null) return "responseInfo=null"
        val adapter = info.mediationAdapterClassName
        val id = info.responseId
        val loaded = info.loadedAdapterResponseInfo
        val loadedClass = loaded?.adapterClassName
        val lat = loaded?.latencyMillis
        val err = loaded?.adError
        return "responseId=$id adapter=$adapter loadedAdapter=$loadedClass latencyMs=$lat error=$err"
    }
}

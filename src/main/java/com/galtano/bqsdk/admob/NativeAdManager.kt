/*
 * Loads Google Mobile Ads native ads per unit id, caches each one in nativeAdInfoHashMap together
 * with its loading and impression state, and binds a cached or fresh ad into a NativeAdView inside
 * a caller's container. The loadAndShow variants first ask canShowAdWithMinTime whether the cached
 * ad may be reused; if not, they call loadAd or loadAdAdChoice, whose forNativeAd callback stores
 * the new ad and hands it to showAd. The request bookkeeping and the load callbacks all write the
 * shared map: a request marks the entry loading and destroys the old ad, a success stores the new
 * ad, a failure resets the entry, and an impression stamps its time. In the debug build with the
 * dev flavor, every method that maps ids uses one demo unit, so all those ids share a single
 * entry. showAd and inflateSmartNativeView snap the media ratio to 1:1 or 9:16 within a tolerance
 * and lock the MediaView to it, while classifyMedia and decideLayout turn a ratio into a
 * LayoutSpec that applyLayoutSpec applies.
 */
package com.galtano.bqsdk.admob

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import com.galtano.bqsdk.BSDKInitialize
import com.galtano.bqsdk.BSDKInstance
import com.galtano.bqsdk.R
import com.galtano.bqsdk.admob.v2.AdsManager
import com.galtano.bqsdk.databinding.BgsdkNativeSmartLargeBinding
import com.galtano.bqsdk.databinding.BgsdkNativeSmartNomediaBinding
import com.galtano.bqsdk.databinding.BgsdkNativeSmartSmallBinding
import com.galtano.bqsdk.databinding.BgsdkNativeSmartTallBinding
import com.galtano.bqsdk.firebase.FirebaseUtils
import app.membership.MembershipManager
import app.membership.AdLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.card.MaterialCardView
import java.util.HashMap
import kotlin.math.min

object NativeAdManager {

    private const val TAG = "BQAdsManager:NativeAdManager"
    /**
     * Used in place of the caller's id whenever isCheckEnv is true, so every mapped lookup and
     * load then goes to this one key.
     */
    private const val DEMO_NATIVE_AD_UNIT = "ca-app-pub-3940256099942544/2247696110"
    private const val DEMO_NATIVE_VIDEO_AD_UNIT = "ca-app-pub-3940256099942544/1044960115"
    /**
     * Shared cache keyed by the mapped unit id, with at most one entry per unit; every load, check
     * and callback in this object reads or writes it. It is a plain HashMap with no
     * synchronization.
     */
    val nativeAdInfoHashMap: MutableMap<String, NativeAdInfo> = HashMap()

    /**
     * Fallback ratio for BIG and MID media in showAd when no ratio is known, and the forced aspect
     * of the WIDE spec. It is never a snap target, so a ratio near 16:9 passes through unchanged.
     */
    private const val RATIO_16_9 = 16f / 9f       // 1.7777778
    private const val RATIO_SQUARE = 1f
    private const val RATIO_9_16 = 9f / 16f       // 0.5625
    private const val RATIO_EPS = 0.06f           // sai số cho phép khi snap

    /**
     * Picks one of four smart layouts by the media ratio and inflates it without attaching it to
     * parent, so the caller must add the returned root itself, as showAd does. A null ratio gives
     * the no-media layout, a ratio within RATIO_EPS of 1 the small layout, one within RATIO_EPS of
     * 0.5625 the tall layout, and any other ratio the large layout with the MediaView locked to
     * that exact ratio.
     */
    @JvmStatic
    fun inflateSmartNativeView(
        context: Context,
        parent: ViewGroup?,
        ratio: Float?
    ): NativeAdView {
        val inflater = LayoutInflater.from(context)
        // Example: 0.98 differs from 1 by 0.02 and becomes exactly 1; 0.6 differs from 0.5625 by
        // 0.0375 and becomes 0.5625; 0.93 (diff 0.07) and 1.78 stay as they are.
        val snapped = when {
            ratio == null -> null
            kotlin.math.abs(ratio - RATIO_SQUARE) <= RATIO_EPS -> RATIO_SQUARE
            kotlin.math.abs(ratio - RATIO_9_16) <= RATIO_EPS -> RATIO_9_16
            else -> ratio
        }

        Log.d(TAG, "snapped " + snapped)
        // Exact float equality works here because the snap above returns the very constants that
        // are compared against.
        return when {
            snapped == null -> {
                Log.d(TAG, "No media")
                BgsdkNativeSmartNomediaBinding.inflate(inflater, parent, false).root
            }

            // input 1:1 -> RATIO_SQUARE
            snapped == RATIO_SQUARE -> {
                Log.d(TAG, "RATIO_SQUARE")
                val b = BgsdkNativeSmartSmallBinding.inflate(inflater, parent, false)
                b.root
            }

            // dọc: 9:16 -> RATIO_9_16
            snapped == RATIO_9_16 -> {
                Log.d(TAG, "9:16")
                val b = BgsdkNativeSmartTallBinding.inflate(inflater, parent, false)
                b.root
            }

            // ngang: ép theo tỉ lệ snapped với clamp
            else -> {
                Log.d(TAG, "16:9")

                Log.d(TAG, "Show other case")
                // Reached for every non-null ratio not snapped above, for example 1.78, 2.4 or
                // 0.8; the large layout adapts to each of them through setMediaAspectExact.
                val b = BgsdkNativeSmartLargeBinding.inflate(inflater, parent, false)
                // Ép Media Y như setMediaAspectExact, nhưng dùng snapped luôn
                b.adMedia?.let { mediaView ->
                    val clamp = mediaView.resources
                        .getDimensionPixelSize(R.dimen.ad_media_max_height_large)
                    // The clamp is the large max-height dimension converted to pixels;
                    // setMediaAspectExact may lower it further depending on the stored screen
                    // height.
                    setMediaAspectExact(mediaView, snapped, clamp)
                }
                b.root
            }
        }
    }

    /**
     * Converts the window to milliseconds and looks up the mapped unit. With no entry or no cached
     * ad it gives false. An ad that is cached but not yet shown gives true. A shown ad gives true
     * only while its impression is younger than the window.
     */
    fun canShowAdWithMinTime(
        adUnitId: String,
        minTimeSecond: Long
    ): Boolean {
        val minTime = minTimeSecond * 1000
        val realAdsUnit = if (isCheckEnv()) {
            DEMO_NATIVE_AD_UNIT
        } else {
            adUnitId
        }
        val adInfo = nativeAdInfoHashMap[realAdsUnit]
        if (adInfo != null && adInfo.nativeAd != null) {
            if (!adInfo.isAdImpressionRecorded) {
                return true
            } else {
                // Example with minTimeSecond 60 (60000 ms): impression at T, asked at T+30 s gives
                // 30000 < 60000, so true; asked at T+90 s gives false and the callers load a new
                // ad instead.
                return System.currentTimeMillis() - adInfo.adImpressionTime < minTime
            }
        }
        return false
    }

    /**
     * Sizes the ad_media view from a spec built by decideLayout. forceAspect, when present, locks
     * the ratio with an optional height cap; otherwise only the cap is applied. mediaWeight is set
     * independently of both.
     */
    fun applyLayoutSpec(nativeAdView: NativeAdView, spec: LayoutSpec) {
        // Without an ad_media view the whole spec is ignored, mediaWeight included.
        val media = nativeAdView.findViewById<MediaView>(R.id.ad_media) ?: return
        val maxPx = spec.mediaMaxHeightDp?.let { dp -> dpToPx(dp, media) }
        // forceAspect takes precedence: applyForceAspect already applies maxPx, and since it
        // returns Unit, the plain cap after ?: runs only when forceAspect is null.
        spec.forceAspect?.let { r ->
            applyForceAspect(media, r, maxPx)
        } ?: spec.mediaMaxHeightDp?.let { maxPx?.let { px ->
            media.post {
                val lp = media.layoutParams
                // The check runs in a post, after the view has been laid out. A height of 0,
                // MATCH_PARENT or WRAP_CONTENT (both negative) counts as unset and gets the cap,
                // as does any larger height. Example: with px 495, a height of 600 becomes 495 and
                // 400 stays.
                if (lp.height <= 0 || lp.height > px) {
                    lp.height = px
                    media.layoutParams = lp
                }
            }
        } }
        spec.mediaWeight?.let { w ->
            val lp = media.layoutParams
            // A weight only takes effect under a LinearLayout parent; with other parents it is not
            // set.
            if (lp is LinearLayout.LayoutParams) {
                lp.weight = w
                media.layoutParams = lp
            }
        }
    }

    /**
     * Preloads a unit into the cache with no caller callback; the empty object relies on the
     * interface's default empty bodies.
     */
    @JvmStatic
    fun loadAd(
        context: Context, adUnitId: String
    ) {
        loadAd(
            context,
            adUnitId,
            object : NativeAdLoadListener {

            })
    }

    /**
     * Shows the cached ad when canShowAdWithMinTime allows reuse within time seconds; otherwise it
     * loads a new ad and shows it on arrival. A failure shows nothing, because the listener keeps
     * the default onAdFailedToLoad.
     */
    @JvmStatic
    fun loadAndShowAd(
        context: Context,
        type: AdLayout,
        adUnitId: String,
        unifiedNativeAdView: ViewGroup,
        containerView: ViewGroup,
        time: Long
    ) {

        var timeCheck = time
        // The window is floored at 5 seconds: 0 or 3 become 5, while 30 stays 30.
        if (timeCheck <= 5L) {
            timeCheck = 5L
        }

        // getAd uses the same mapped key as the check, so the ad shown here is the one just
        // approved.
        if (canShowAdWithMinTime(adUnitId, timeCheck)) {
            val nativeAd = getAd(adUnitId)
            showAd(
                nativeAd,
                type,
                unifiedNativeAdView,
                containerView,
            )
        } else loadAd(
            context,
            adUnitId,
            object : NativeAdLoadListener {
                override fun onAdLoaded(nativeAd: NativeAd) {
                    Log.d(TAG, "loadedAd")
                    showAd(
                        nativeAd,
                        type,
                        unifiedNativeAdView,
                        containerView,
                    )
                }
            },
        )

    }
    /**
     * Builds an AdLoader for the mapped unit, starts the request, then updates the cache entry.
     * The listener receives the ad on success or the error on failure; the cache is updated before
     * either listener call.
     */
    fun loadAd(context: Context, adUnitId: String, nativeAdLoadListener: NativeAdLoadListener) {
        val realAdsUnit = if (isCheckEnv()) {
            DEMO_NATIVE_AD_UNIT
        } else {
            adUnitId
        }
        Log.d(TAG, "unitId: $realAdsUnit")
        val builder = AdLoader.Builder(context, realAdsUnit)
        // The request is asynchronous, and the block after it creates the entry that this callback
        // then fills. If no entry exists when the callback runs, the ad is still passed to the
        // listener but not cached.
        builder.forNativeAd { nativeAd ->
            val adInfo = nativeAdInfoHashMap[realAdsUnit]
            adInfo?.run {
                isLoading = false
                this.nativeAd = nativeAd
            }
            nativeAdLoadListener.onAdLoaded(nativeAd)
            // Each paid event reports the value in micros with the mapped unit, the adapter class
            // name and the two A/B test extras. Any of these three may be null when the response
            // lacks them.
            nativeAd.setOnPaidEventListener { adValue ->
                var mediationAdapter: String? = null
                var abTestName: String? = null
                var abTestVariant: String? = null

                // Extract mediation information for AdMob mediation tracking
                val responseInfo = nativeAd.responseInfo
                mediationAdapter = responseInfo?.mediationAdapterClassName
                abTestName = responseInfo?.responseExtras?.getString("mediation_ab_test_name")
                abTestVariant = responseInfo?.responseExtras?.getString("mediation_ab_test_variant")

                FirebaseUtils.getInstance().logAdRevenueAdmobMediation(
                    "native",
                    adValue.valueMicros,
                    realAdsUnit,
                    mediationAdapter,
                    AdsManager.getInstance().getScreenActive(),
                    abTestName,
                    abTestVariant
                )
            }
        }

        // Video starts muted, and AdChoices is fixed at the top right here, unlike loadAdAdChoice.
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val bigNativeOptionsBigBanner =
            NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                .build()

        builder.withNativeAdOptions(bigNativeOptionsBigBanner)
        builder.withAdListener(object : AdListener() {
            override fun onAdLoaded() {
                Log.d(TAG, "Native Ads loaded: $adUnitId")
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Log.d(
                    TAG, "loadError: " + loadAdError.message
                )
                // A failure replaces the entry with a fresh one: not loading, no ad, no
                // impression. canLoadAd then allows a new load for this unit, because no ad is
                // cached.
                val adInfo = NativeAdInfo().apply {
                    isLoading = false
                }
                nativeAdInfoHashMap[realAdsUnit] = adInfo
                FirebaseUtils.getInstance().logAdLoads(
                    realAdsUnit,
                    "native",
                    "fail_to_load",
                    loadAdError.message,
                    loadAdError.code.toString(),
                    AdsManager.getInstance().getScreenActive()
                )

                nativeAdLoadListener.onAdFailedToLoad(loadAdError)
            }

            // Marks the cached ad as shown and stamps the time that canShowAdWithMinTime and
            // canLoadAd measure from.
            override fun onAdImpression() {
                nativeAdInfoHashMap[realAdsUnit]?.run {
                    isAdImpressionRecorded = true
                    adImpressionTime = System.currentTimeMillis()
                }
            }
        })

        // Load the Native ad.
        builder.build().loadAd(AdRequest.Builder().build())
        // Runs right after the request is started. An existing entry is marked loading, its old ad
        // is destroyed and dropped, the impression flag is cleared and adImpressionTime is set to
        // now. A missing entry is created as loading. Until the new ad arrives, getAd returns null
        // for this unit and canLoadAd refuses another load.
        nativeAdInfoHashMap[realAdsUnit]?.run {
            isLoading = true
            nativeAd?.destroy()
            nativeAd = null
            adImpressionTime = System.currentTimeMillis()
            isAdImpressionRecorded = false
        } ?: kotlin.run {
            val adInfo = NativeAdInfo().apply {
                isLoading = true
            }
            nativeAdInfoHashMap[realAdsUnit] = adInfo
        }

    }

    /**
     * Same as the timed overload with a fixed 60-second window, minus its loaded log line.
     */
    fun loadAndShowAd(
        context: Context,
        type: AdLayout,
        adUnitId: String,
        unifiedNativeAdView: ViewGroup,
        containerView: ViewGroup,
    ) {

        if (canShowAdWithMinTime(adUnitId, 60L)) {
            val nativeAd = getAd(adUnitId)
            showAd(
                nativeAd,
                type,
                unifiedNativeAdView,
                containerView,
            )
        } else loadAd(
            context,
            adUnitId,
            object : NativeAdLoadListener {
                override fun onAdLoaded(nativeAd: NativeAd) {
                    showAd(
                        nativeAd,
                        type,
                        unifiedNativeAdView,
                        containerView,
                    )
                }
            },
        )

    }

    fun isCheckEnv(): Boolean {
        // Both values must match exactly, case included; any other build type or flavor uses the
        // caller's ids unchanged.
        return if (BSDKInitialize.buildType == "debug" && BSDKInitialize.flavor == "dev") {
            true
        } else {
            false
        }
    }

    /**
     * Returns the nativeAd of the first entry, in HashMap iteration order (which is unspecified),
     * whose impression flag is false. That ad can be null when the entry is loading or has failed,
     * and it is returned even then. Gives null when every entry has been shown or the map is
     * empty.
     */
    @JvmStatic
    fun traNativeOnLoadNotShow(): NativeAd? {
        nativeAdInfoHashMap.forEach {
            it.value.run {
                if (!isAdImpressionRecorded) {
                    return nativeAd
                }
            }
        }
        return null
    }

    /**
     * With no entry, loading is allowed. With an entry, a new load is allowed when it is not
     * loading and holds no ad, or when it is not loading, its ad was shown, and more than
     * timeRefreshApp ms have passed since the impression.
     * timeRefreshApp is in milliseconds here, unlike the second-based checks.
     */
    fun canLoadAd(adUnitId: String, timeRefreshApp: Long): Boolean {
        val realAdsUnit = if (isCheckEnv()) {
            DEMO_NATIVE_AD_UNIT
        } else {
            adUnitId
        }
        val adInfo = nativeAdInfoHashMap[realAdsUnit]
        if (adInfo != null) {
            // A failed load leaves exactly this state, so a retry is allowed at once.
            if (!adInfo.isLoading && adInfo.nativeAd == null) {
                return true
            }
            // Example with timeRefreshApp 30000: impression at T, asked at T+20 s gives false, at
            // T+31 s gives true. An entry still loading, or holding an ad that has not been shown,
            // falls to the else and gives false.
            if (!adInfo.isLoading && adInfo.isAdImpressionRecorded) {
                if (System.currentTimeMillis() - adInfo.adImpressionTime > timeRefreshApp) {
                    return true
                } else {
                    return false
                }
            } else {
                return false
            }
        } else {
            return true
        }
    }

    /**
     * True only for a mapped unit whose ad is cached and not yet shown; once onAdImpression fires,
     * it gives false until a new load replaces the ad.
     */
    fun canShowAdOneTime(adUnitId: String): Boolean {
        val realAdsUnit = if (isCheckEnv()) {
            DEMO_NATIVE_AD_UNIT
        } else {
            adUnitId
        }
        val adInfo = nativeAdInfoHashMap[realAdsUnit]
        if (adInfo != null) {
            if (adInfo.nativeAd != null && !adInfo.isAdImpressionRecorded) {
                return true
            } else {
                return false
            }
        } else {
            return false
        }
    }

    /**
     * VIP members always get false, and so does a missing splash flow. Otherwise the result is
     * true only when the daily show count is within the limit, the full native case is non-zero,
     * and an ad is cached for the full native id.
     */
    fun checkFullNativeAvailable(): Boolean {
        val prefManager = BSDKInstance.instance.getPrefManager()
        if (!prefManager.isVipMember) {
            // splashFollow is used here as the local name of the flow.
            val splashFollow = MembershipManager.getInstance().splashFlow ?: return false
            val fullNativeCase = splashFollow.fullNativeCase
            val fullNativeAdId = splashFollow.fullNativeAdsId
            val fullNativeAvailable = getNativeAvailable(fullNativeAdId)
            Log.d(TAG, "Check full native case " + fullNativeCase + " av " + fullNativeAvailable)
            val fullNativeShowCount = AdsManager.getInstance().getFullNativeShow()
            val limit = splashFollow.fullNativeAdsLimitByDay
            // The comparison is strict: with a limit of 3, a count of 3 still continues and a
            // count of 4 gives false.
            if (fullNativeShowCount > limit) return false
            // This repeats the availability check that was logged above; a case of 0 gives false
            // whatever the ad state. getNativeAvailable looks the id up without the demo mapping.
            if (splashFollow.fullNativeCase != 0 && getNativeAvailable(splashFollow.fullNativeAdsId)) {
                return true
            }
        }
        return false
    }

    /**
     * Binds every asset of the ad into a NativeAdView and puts that view into containerView. With
     * isShowSmartNative a layout matching the media ratio is inflated; otherwise the caller's view
     * is reused. A null ad leaves the container untouched.
     */
    @JvmStatic
    fun showAd(
        nativeAd: NativeAd?,
        type: AdLayout,
        unifiedNativeAdView: ViewGroup,
        containerView: ViewGroup,
        isShowSmartNative: Boolean = false
    ) {
        if (nativeAd == null) {
            Log.d(TAG, "showAd: nativeAd = null -> skip")
            return
        }

        // ---- 1) Kiểm tra media & lấy tỉ lệ ----
        val mc = nativeAd.mediaContent
        // hasMedia only feeds the log below; the ratio and the mediaContent checks drive the
        // layout.
        val hasMedia = (mc != null) || nativeAd.images.isNotEmpty()
        // Media aspect thật (nếu có), fallback 1:1 khi có image nhưng thiếu metadata
        val rawRatio: Float? = mc?.aspectRatio?.takeIf { it > 0f }
            ?: if (nativeAd.images.isNotEmpty()) 1f else null
        // rawRatio is the media aspect when positive, else 1 when images exist, else null. It is
        // then snapped as in inflateSmartNativeView, so 0.54 becomes 0.5625 and 1.33 stays 1.33.
        val snapped: Float? = when {
            rawRatio == null -> null
            kotlin.math.abs(rawRatio - RATIO_SQUARE) <= RATIO_EPS -> RATIO_SQUARE
            kotlin.math.abs(rawRatio - RATIO_9_16) <= RATIO_EPS -> RATIO_9_16
            else -> rawRatio
        }

        // ---- 2) Lấy NativeAdView root ----
        val nativeAdView: NativeAdView = if (isShowSmartNative) {
            // The smart path inflates a fresh layout and replaces the container's children before
            // binding, so the new view is attached before its assets are set.
            Log.d(TAG, "showAd: SmartLayout=YES, ratio=$snapped, hasMedia=$hasMedia")
            val inflated = inflateSmartNativeView(containerView.context, containerView, snapped)
            containerView.removeAllViews()
            containerView.addView(inflated)
            inflated
        } else {
            Log.d(TAG, "showAd: SmartLayout=NO, reuse unifiedNativeAdView")
            // On the non-smart path, the caller's view must be a NativeAdView, otherwise this cast
            // throws ClassCastException. It is added to the container only at the end.
            unifiedNativeAdView as NativeAdView
        }

        // ---- 3) MediaView ----
        val mediaView: MediaView? = nativeAdView.findViewById(R.id.ad_media)
        // Registering the MediaView as the ad view's mediaView lets the SDK render the media into
        // it; a layout without ad_media skips media entirely.
        mediaView?.let { mv ->
            nativeAdView.mediaView = mv
            val mc2 = nativeAd.mediaContent
            if (mc2 != null) {
                mv.visibility = View.VISIBLE
                mv.setMediaContent(mc2)

                // Chỉ áp aspect lock cho large/mid; small/tall giữ nguyên xml
                if (type == AdLayout.BIG || type == AdLayout.MID) {
                    // BIG and MID get the exact aspect lock. When media exists but no ratio could
                    // be derived, snapped is null and 16:9 is used.
                    val clamp = mv.resources.getDimensionPixelSize(R.dimen.ad_media_max_height_large)
                    val applyRatio = snapped ?: RATIO_16_9
                    setMediaAspectExact(mv, applyRatio, clamp)
                }
                Log.d(TAG, "showAd: media set, aspect=${mc2.aspectRatio}")
            } else {
                // Collapsed so that an ad without media content leaves no blank media area.
                mv.visibility = View.GONE
                Log.d(TAG, "showAd: no media")
            }
        }

        // ---- 4) Headline ----
        nativeAdView.findViewById<TextView>(R.id.ad_headline)?.let { tv ->
            nativeAdView.headlineView = tv
            // Null texts become empty strings, so a reused view is cleared instead of keeping a
            // previous ad's text.
            tv.text = nativeAd.headline ?: ""
            Log.d(TAG, "showAd: headline='${tv.text}'")
        }

        // ---- 5) Body ----
        nativeAdView.findViewById<TextView>(R.id.ad_body)?.let { tv ->
            nativeAdView.bodyView = tv
            tv.text = nativeAd.body ?: ""
            Log.d(TAG, "showAd: body='${tv.text}'")
        }

        // ---- 6) CTA ----
        nativeAdView.findViewById<TextView>(R.id.ad_call_to_action)?.let { tv ->
            nativeAdView.callToActionView = tv
            tv.text = nativeAd.callToAction ?: ""
            Log.d(TAG, "showAd: cta='${tv.text}'")
        }

        // ---- 7) App Icon ----
        nativeAdView.findViewById<MaterialCardView>(R.id.ad_app_icon_card)?.let { card ->
            val drawable = nativeAd.icon?.drawable
            // The card only follows whether an icon exists; the ImageView inside it is the view
            // registered as the icon.
            if (drawable != null) {
                card.visibility = View.VISIBLE
                Log.d(TAG, "showAd: icon card loaded OK")
            } else {
                card.visibility = View.GONE
                Log.d(TAG, "showAd: no icon")
            }
        }

        // Registered as iconView so that the SDK treats it as the icon asset; it is hidden when
        // the ad has no icon drawable.
        nativeAdView.findViewById<ImageView>(R.id.ad_app_icon)?.let { iv ->
            nativeAdView.iconView = iv
            val drawable = nativeAd.icon?.drawable
            if (drawable != null) {
                iv.visibility = View.VISIBLE
                iv.setImageDrawable(drawable)
                Log.d(TAG, "showAd: icon loaded OK")
            } else {
                iv.visibility = View.GONE
                Log.d(TAG, "showAd: no icon")
            }
        }

        // ---- 8) Các asset khác ----
        val price = nativeAd.price
        val store = nativeAd.store
        val starRating = nativeAd.starRating

        if (store.isNullOrBlank() && price.isNullOrBlank()) {
            if (starRating != null) { }
        }
        nativeAdView.findViewById<TextView>(R.id.ad_advertiser)?.let { tv ->
            tv.text = nativeAd.advertiser ?: ""
            // isNullOrBlank hides the view for null, empty and whitespace-only values alike.
            tv.visibility = if (nativeAd.advertiser.isNullOrBlank()) View.GONE else View.VISIBLE
        }

        nativeAdView.findViewById<TextView>(R.id.ad_price)?.let { tv ->
            tv.text = nativeAd.price ?: ""
            tv.visibility = if (nativeAd.price.isNullOrBlank()) View.GONE else View.VISIBLE
        }

        nativeAdView.findViewById<RatingBar>(R.id.ad_stars)?.let { rb ->
            // starRating là Double? trong SDK
            val r = nativeAd.starRating
            if (r != null) {
                // Clamped to the 0 to 5 range: 4.6 stays 4.6 and 5.3 becomes 5.
                rb.rating = r.toFloat().coerceIn(0f, 5f)
                rb.visibility = View.VISIBLE
            } else {
                rb.visibility = View.GONE
            }
        }
        // ---- 9) Gắn NativeAd & báo cho AdMob render ----
        nativeAdView.setNativeAd(nativeAd)
        // setNativeAd above runs only after every asset view has been registered, so the SDK sees
        // the complete set of views when the ad is attached.
        Log.d(TAG, "showAd: nativeAd attached to NativeAdView")

// Video callbacks (nếu có)
        val mc3 = nativeAd.mediaContent
        val vc = mc3?.videoController
        // Callbacks are attached only when the media holds video, and they only log lifecycle
        // events.
        if (vc != null && mc3?.hasVideoContent() == true) {
            vc.setVideoLifecycleCallbacks(object : VideoController.VideoLifecycleCallbacks() {
                override fun onVideoEnd() { Log.d(TAG, "showAd: video END") }
                override fun onVideoMute(b: Boolean) { Log.d(TAG, "showAd: video MUTE=$b") }
                override fun onVideoPause() { Log.d(TAG, "showAd: video PAUSE") }
                override fun onVideoPlay() { Log.d(TAG, "showAd: video PLAY") }
                override fun onVideoStart()

                { Log.d(TAG, "showAd: video START") }
            })
        }

        // Nếu KHÔNG phải smart-layout, add root ở đây
        if (!isShowSmartNative) {
            // Replaces whatever the container held, such as a placeholder, with the bound ad view.
            containerView.removeAllViews()
            containerView.addView(nativeAdView)
        }
    }

    /**
     * Like loadAndShowAd with a 60-second window, but forwards load results to loadCallBack. On a
     * load, loadCallBack.onAdLoaded runs before the ad is shown.
     */
    fun loadAndShowAdListener(
        context: Context,
        type: AdLayout,
        adUnitId: String,
        unifiedNativeAdView: ViewGroup,
        containerView: ViewGroup,
        loadCallBack: NativeAdLoadListener
    ) {

        // The cache path shows the ad directly and calls neither loadCallBack method.
        if (canShowAdWithMinTime(adUnitId, 1 * 60L)) {
            val nativeAd = getAd(adUnitId)
            showAd(
                nativeAd,
                type,
                unifiedNativeAdView,
                containerView,
            )
        } else loadAd(
            context,
            adUnitId,
            object : NativeAdLoadListener {
                override fun onAdLoaded(nativeAd: NativeAd) {
                    loadCallBack.onAdLoaded(nativeAd)
                    showAd(
                        nativeAd,
                        type,
                        unifiedNativeAdView,
                        containerView,
                    )
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // loadAd's own failure handler has already logged once with the mapped unit;
                    // this logs the same failure again with the id as given, then passes it on.
                    FirebaseUtils.getInstance().logAdLoads(
                        adUnitId,
                        "native",
                        "fail_to_load",
                        loadAdError.message,
                        loadAdError.code.toString(),
                        AdsManager.getInstance().getScreenActive()
                    )
                    loadCallBack.onAdFailedToLoad(loadAdError)
                }
            },
        )

    }

    /**
     * Looks up the id as given, without the debug demo-unit mapping. True once a load has
     * finished with an ad cached. A failure leaves isLoading false but no ad, so it gives false.
     */
    fun getNativeAvailable(adUnitId: String): Boolean {
        Log.d(TAG, "Native av " + nativeAdInfoHashMap[adUnitId])
        nativeAdInfoHashMap[adUnitId]?.let { Log.d(TAG, "Native loading : " + it.isLoading) }
        val adInfo = nativeAdInfoHashMap[adUnitId]
        if (adInfo != null && !adInfo.isLoading && adInfo.nativeAd != null) {
            return true
        }
        return false
    }

    /**
     * Locks the view's ratio through ConstraintLayout params and, when a stored screen size
     * parses, also sets a maximum height. Views under any other parent type are left untouched.
     */
    private fun setMediaAspectExact(mediaView: View, ratio: Float, maxHeightPx: Int? = null) {
        val lp = mediaView.layoutParams as? ConstraintLayout.LayoutParams ?: return
        lp.width = 0
        lp.height = 0
        // Width and height 0 mean match constraint, so the ratio drives the size. Example: ratio
        // 1.7777778 gives "W,1.7777778:1".
        lp.dimensionRatio = "W,$ratio:1"

        Log.d(TAG, "Screen Res " + BSDKInstance.getInstance().getPrefManager().screenRes)
        // The screen size comes from the stored preference string in the form parsed by
        // parseResString.
        val parsed = parseResString(BSDKInstance.getInstance().getPrefManager().screenRes)
        if (parsed == null) {
            Log.e(TAG, "error format res string")
        } else {
            val (widthScreen, heightScreen) = parsed
            Log.d(TAG, "Width=$widthScreen, Height=$heightScreen")

            // Integer division: a screen height of 2400 with a max of 600 gives 2400 / 700 = 3 >
            // 2, so the cap stays 600; a height of 1600 gives 1600 / 700 = 2, so the cap becomes
            // 550. If the size cannot be parsed, no cap is set.
            if (maxHeightPx != null && maxHeightPx > 0) {
                // media chiếm dưới 1/2 màn hình: giữ nguyên maxHeightPx
                if (heightScreen/(maxHeightPx+100) > 2) {
                    Log.d(TAG, "< 1/2 screen")
                    lp.matchConstraintMaxHeight = maxHeightPx
                } else {
                    // Trừ 50
                    lp.matchConstraintMaxHeight = maxHeightPx - 50
                }
            }
        }
        // Reassigning the params makes the view lay out again with the new ratio and cap.
        mediaView.layoutParams = lp
    }

    /**
     * Splits on x after lowercasing, so "1080x2400" and " 1080 X 2400 " both give (1080, 2400).
     * "1080x" gives null because the height part is empty, and "1080" gives null because it has a
     * single part.
     */
    fun parseResString(res: String): Pair<Int, Int>? {
        val parts = res.trim().lowercase().split("x")
        return if (parts.size == 2) {
            val width = parts[0].trim().toIntOrNull()
            val height = parts[1].trim().toIntOrNull()
            if (width != null && height != null) Pair(width, height) else null
        } else {
            null
        }
    }

    /**
     * All work is posted, so it runs once the view has layout params and possibly a size. Under
     * ConstraintLayout the ratio is set and, with a cap, a second post fixes the height from the
     * measured width. Under other parents the height is set directly from the width.
     */
    private fun applyForceAspect(mediaView: View, ratio: Float, maxHeightPx: Int?) {
        mediaView.post {
            val lp = mediaView.layoutParams
            if (lp is ConstraintLayout.LayoutParams) {
                // 0 means match constraint, so the ratio drives that side; a positive fixed width
                // or height is kept.
                if (lp.width <= 0) lp.width = 0  // ConstraintLayout
                if (lp.height <= 0) lp.height = 0
                lp.dimensionRatio = "w,$ratio:1"
                mediaView.layoutParams = lp
                if (maxHeightPx != null && maxHeightPx > 0) {
                    mediaView.post {
                        // The second post reads the width after the ratio pass. Example: width
                        // 1000 at ratio 1.7777778 gives 562, and with a cap of 495 the height
                        // becomes 495; a tall ratio of 0.5625 at width 300 gives 533.
                        val wBase = mediaView.width.takeIf { w -> w > 0 } ?: mediaView.measuredWidth
                        if (wBase > 0) {
                            val hByRatio = (wBase / ratio).toInt()
                            val h = min(hByRatio, maxHeightPx)
                            mediaView.layoutParams = mediaView.layoutParams.apply { height = h }
                        }
                    }
                }
            } else {
                // If the view has no width yet (both width and measured width are 0), nothing
                // changes and the ratio is never applied for this call.
                val wBase = mediaView.width.takeIf { w -> w > 0 } ?: mediaView.measuredWidth
                if (wBase > 0) {
                    val h = (wBase / ratio).toInt()
                    lp.height = if (maxHeightPx != null && maxHeightPx > 0) min(h, maxHeightPx) else h
                    mediaView.layoutParams = lp
                }
            }
        }
    }
    /**
     * Buckets produced by classifyMedia; decideLayout maps each of them to exactly one LayoutSpec.
     */
    enum class MediaCategory { ULTRAWIDE, WIDE, STANDARD, SQUARE, TALL, NOMEDIA }
    enum class BaseLayout { VERTICAL_TOP_MEDIA, SQUARE, WIDE, HORIZONTAL_LEFT_MEDIA }

    /** Quyết định theo ảnh gốc (aspectRatio từ NativeAd.MediaContent) */
    fun classifyMedia(aspectRatio: Float?, hasMedia: Boolean): MediaCategory {
        Log.d("SmartNativeAd", "Ratio   " + aspectRatio + " Ratio " + hasMedia)
        // A missing or non-positive ratio, or no media at all, gives NOMEDIA before any threshold
        // is checked.
        if (!hasMedia || aspectRatio == null || aspectRatio <= 0f) return MediaCategory.NOMEDIA
        // The lower bounds are inclusive and checked from widest to narrowest: 2.4 is ULTRAWIDE,
        // 1.5 and 1.78 are WIDE, 1.33 is STANDARD, 1.0 is SQUARE, and 0.5625 is TALL.
        return when {
            aspectRatio >= 2.0f  -> MediaCategory.ULTRAWIDE
            aspectRatio >= 1.5f  -> MediaCategory.WIDE
            aspectRatio >= 1.15f -> MediaCategory.STANDARD
            aspectRatio >= 0.85f -> MediaCategory.SQUARE         // ~ 1:1
            else                 -> MediaCategory.TALL           // < 0.85 (dọc)
        }
    }
    /**
     * Derives the ratio with the same fallback as showAd (1 when only images exist) and maps it
     * through classifyMedia to a spec; this path applies no snapping.
     */
    fun decideLayoutForNative(ad: NativeAd): LayoutSpec {
        val mc = ad.mediaContent
        val hasAnyMedia = (mc != null) || ad.images.isNotEmpty()
        // Băn khoăn: nếu có images nhưng không có metadata aspectRatio -> giả định 1:1
        val nativeRatio: Float? = mc?.aspectRatio?.takeIf { it > 0f }
            ?: if (ad.images.isNotEmpty()) 1f else null
        val cat = classifyMedia(nativeRatio, hasAnyMedia)
        return decideLayout(cat)
    }
    /**
     * Only WIDE, SQUARE and TALL force an aspect. ULTRAWIDE and STANDARD only cap the height, at
     * 180 dp and 240 dp. SQUARE and TALL instead set a LinearLayout weight, and NOMEDIA leaves
     * every sizing field null.
     */
    fun decideLayout(cat: MediaCategory): LayoutSpec {
        return when (cat) {
            MediaCategory.ULTRAWIDE -> {
                Log.d("SmartNativeAd", "ULTRAWIDE")
                LayoutSpec(
                    base = BaseLayout.VERTICAL_TOP_MEDIA,
                    mediaMaxHeightDp = 180f,
                )
            }

            MediaCategory.WIDE -> {
                Log.d("SmartNativeAd", "WIDE")
                LayoutSpec(
                    base = BaseLayout.WIDE,
                    mediaMaxHeightDp = 200f,
                    forceAspect = RATIO_16_9,
                )
            }

            MediaCategory.STANDARD -> {
                Log.d("SmartNativeAd", "STANDARD")
                LayoutSpec(
                    base = BaseLayout.VERTICAL_TOP_MEDIA,
                    mediaMaxHeightDp = 240f,
                )
            }

            MediaCategory.SQUARE -> {
                Log.d("SmartNativeAd", "SQUARE")
                LayoutSpec(
                    base = BaseLayout.SQUARE,
                    mediaMaxHeightDp = null,
                    mediaWeight = 0.42f,
                    forceAspect = RATIO_SQUARE,
                )
            }

            MediaCategory.TALL -> {
                Log.d("SmartNativeAd", "TALL")
                LayoutSpec(
                    base = BaseLayout.HORIZONTAL_LEFT_MEDIA,
                    mediaMaxHeightDp = null,
                    mediaWeight = 0.36f,
                    forceAspect = RATIO_9_16,
                )
            }

            MediaCategory.NOMEDIA -> {
                Log.d("SmartNativeAd", "NOMEDIA")
                LayoutSpec(
                    base = BaseLayout.VERTICAL_TOP_MEDIA,
                    mediaMaxHeightDp = null,
                    forceAspect = null,
                )
            }
        }
    }


    /**
     * Returns the cached ad for the mapped unit, or null when there is no entry, the unit is still
     * loading, or the last load failed.
     */
    fun getAd(adUnitId: String): NativeAd? {
        val realAdsUnit = if (isCheckEnv()) {
            DEMO_NATIVE_AD_UNIT
        } else {
            adUnitId
        }
        val na = nativeAdInfoHashMap[realAdsUnit]
        return na?.nativeAd
    }

    /**
     * Same lookup as getAd, with the demo mapping applied.
     */
    fun getCachedNative(adUnitId: String): NativeAd? {
        return getAd(adUnitId)
    }

    @Keep
    interface NativeAdLoadListener {
        fun onAdLoaded(nativeAd: NativeAd) {}
        fun onAdFailedToLoad(loadAdError: LoadAdError) {}
    }

    /**
     * Mirrors loadAd, with the same cache bookkeeping and revenue logging, but takes the AdChoices
     * placement from the caller instead of fixing it at the top right.
     */
    @JvmStatic
    fun loadAdAdChoice(
        context: Context,
        adUnitId: String,
        nativeAdLoadListener: NativeAdLoadListener,
        adChoicesPlacement: Int
    ) {
        val realAdsUnit = if (isCheckEnv()) {
            DEMO_NATIVE_AD_UNIT
        } else {
            adUnitId
        }
        Log.d(TAG, "Load native unitId: " + realAdsUnit)

        val builder = AdLoader.Builder(context, realAdsUnit)
        builder.forNativeAd { nativeAd ->
            val adInfo = nativeAdInfoHashMap[realAdsUnit]
            adInfo?.run {
                isLoading = false
                this.nativeAd = nativeAd
            }
            nativeAdLoadListener.onAdLoaded(nativeAd)
            nativeAd.setOnPaidEventListener { adValue ->
                var mediationAdapter: String? = null
                var abTestName: String? = null
                var abTestVariant: String? = null

                // Extract mediation information for AdMob mediation tracking
                val responseInfo = nativeAd.responseInfo
                mediationAdapter = responseInfo?.mediationAdapterClassName
                abTestName = responseInfo?.responseExtras?.getString("mediation_ab_test_name")
                abTestVariant = responseInfo?.responseExtras?.getString("mediation_ab_test_variant")

                FirebaseUtils.getInstance().logAdRevenueAdmobMediation(
                    "native",
                    adValue.valueMicros,
                    realAdsUnit,
                    mediationAdapter,
                    AdsManager.getInstance().getScreenActive(),
                    abTestName,
                    abTestVariant
                )
            }
        }

        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val nativeAdOptions =
            NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .setAdChoicesPlacement(adChoicesPlacement)
                .build()

        builder.withNativeAdOptions(nativeAdOptions)
        builder.withAdListener(object : AdListener() {
            override fun onAdLoaded() {
                Log.d(TAG, "Native Ad loaded successfully for unitId: $realAdsUnit")
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Log.d(TAG, "loadError: " + loadAdError.message)
                val adInfo = NativeAdInfo().apply {
                    isLoading = false
                }
                nativeAdInfoHashMap[realAdsUnit] = adInfo
                FirebaseUtils.getInstance().logAdLoads(
                    realAdsUnit,
                    "native",
                    "fail_to_load",
                    loadAdError.message,
                    loadAdError.code.toString(),
                    AdsManager.getInstance().getScreenActive()
                )
                nativeAdLoadListener.onAdFailedToLoad(loadAdError)
            }

            override fun onAdImpression() {
                nativeAdInfoHashMap[realAdsUnit]?.run {
                    isAdImpressionRecorded = true
                    adImpressionTime = System.currentTimeMillis()
                }
            }
        })

        // Load the Native ad.
        builder.build().loadAd(AdRequest.Builder().build())
        nativeAdInfoHashMap[realAdsUnit]?.run {
            isLoading = true
            nativeAd?.destroy()
            nativeAd = null
            adImpressionTime = System.currentTimeMillis()
            isAdImpressionRecorded = false
        } ?: kotlin.run {
            val adInfo = NativeAdInfo().apply {
                isLoading = true
            }
            nativeAdInfoHashMap[realAdsUnit] = adInfo
        }

    }

    /**
     * Same reuse-or-load flow as the timed loadAndShowAd with the same 5-second floor, but it
     * loads through loadAdAdChoice and passes isSmartLayout to showAd on both paths.
     */
    @JvmStatic
    fun loadAndShowAdAdsChoice(
        context: Context,
        adUnitId: String,
        type: AdLayout,
        unifiedNativeAdView: ViewGroup,
        containerView: ViewGroup,
        time: Long,
        adChoicesPlacement: Int,
        isSmartLayout: Boolean
    ) {
        var timeCheck = time
        if (timeCheck <= 5L) {
            timeCheck = 5L
        }

        if (canShowAdWithMinTime(adUnitId, timeCheck)) {
            val nativeAd = getAd(adUnitId)
            showAd(
                nativeAd,
                type,
                unifiedNativeAdView,
                containerView,
                isSmartLayout
            )
        } else loadAdAdChoice(
            context, adUnitId,
            object : NativeAdLoadListener {
                override fun onAdLoaded(nativeAd: NativeAd) {
                    Log.d(TAG, "loadedAd")
                    showAd(
                        nativeAd,
                        type,
                        unifiedNativeAdView,
                        containerView,
                        isSmartLayout
                    )
                }
            }, adChoicesPlacement
        )

    }

    /**
     * Same reuse-or-load flow with a 45-second floor on the window, for example 30 becomes 45; the
     * ad is always shown with the non-smart layout.
     */
    @JvmStatic
    fun loadAndShowAdShimmer(
        context: Context,
        adUnitId: String,
        type: AdLayout,
        unifiedNativeAdView: ViewGroup,
        containerView: ViewGroup,
        shimmer: ViewGroup,
        time: Long
    ) {
        var timeCheck = time
        if (timeCheck <= 45L) {
            timeCheck = 45L
        }

        if (canShowAdWithMinTime(adUnitId, timeCheck)) {
            val nativeAd = getAd(adUnitId)
            showAd(
                nativeAd,
                type,
                unifiedNativeAdView,
                containerView
            )
        } else loadAd(
            context, adUnitId,
            object : NativeAdLoadListener {
                override fun onAdLoaded(nativeAd: NativeAd) {
                    Log.d(TAG, "loadedAd")
                    showAd(
                        nativeAd,
                        type,
                        unifiedNativeAdView,
                        containerView
                    )
                }
            },
        )

    }

    /**
     * Sizing instructions for the ad_media view. The height cap is in dp, and forceAspect is width
     * over height; a null field means that step is skipped by applyLayoutSpec.
     */
    data class LayoutSpec(
        val base: BaseLayout,
        val mediaMaxHeightDp: Float? = null,
        val mediaWeight: Float? = null,
        val forceAspect: Float? = null
    )

    /**
     * Multiplies by the display density and truncates the result: 180 dp at density 2.75 gives 495
     * px, and 200 dp at 1.5 gives 300 px.
     */
    fun dpToPx(dp: Float, view: View): Int {
        return (dp * view.resources.displayMetrics.density).toInt()
    }
}

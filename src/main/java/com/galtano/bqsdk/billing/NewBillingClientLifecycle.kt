/*
 * Wraps the Play Billing client in one shared instance that connects, loads product details and
 * purchases, and keeps a premium flag in preferences in line with what the user owns. Connection
 * results arrive in onBillingSetupFinished, which starts the product and purchase queries and
 * launches any queued purchase flows. Purchase results from onPurchasesUpdated go through
 * processPurchases, which acknowledges, consumes and reports orders on background threads. Each
 * purchase query then refreshes its cache and recomputes premium status from the cached lists. UI
 * code observes the LiveData fields, and reconnects back off from one second to fifteen minutes.
 */
package com.galtano.bqsdk.billing

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.QueryPurchasesParams
import com.galtano.bqsdk.admob.v2.AdsManager
import com.galtano.bqsdk.network.NetworkDataSetting
import com.galtano.bqsdk.network.response.OrderData
import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import kotlin.math.min
import session.AppSessionManager
import com.galtano.bqsdk.share.SharePreferenceManager
import billing.event.PurchasesUpdatedEvent
import com.galtano.bqsdk.firebase.FirebaseUtils
import util.TaskRunner

/**
 * Registered as the listener for every billing callback it implements, so each response from the
 * shared BillingClient comes back into this object.
 */
class NewBillingClientLifecycle private constructor(
    applicationContext: Context,
    private val listOfSubscriptionProducts: Set<String>,
    private val listOfInAppProducts: Set<String>,
    private val listOfConsumableProducts: Set<String>
) : DefaultLifecycleObserver,
    BillingClientStateListener,
    PurchasesUpdatedListener,
    ProductDetailsResponseListener,
    PurchasesResponseListener {

    /**
     * Holds the one process-wide instance. Once it exists, later calls return it and ignore the
     * product sets passed in.
     */
    companion object {
        @Volatile
        private var INSTANCE: NewBillingClientLifecycle? = null

        fun getOrCreateInstance(
            applicationContext: Context,
            listOfSubscriptionProducts: Set<String>,
            listOfInAppProducts: Set<String>,
            listOfConsumableProducts: Set<String>
        ): NewBillingClientLifecycle {
            // Double-checked locking: the volatile read skips the lock on the common path, and the
            // second null check inside synchronized stops two threads from each building an
            // instance.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: NewBillingClientLifecycle(
                    applicationContext,
                    listOfSubscriptionProducts,
                    listOfInAppProducts,
                    listOfConsumableProducts
                ).also { INSTANCE = it }
            }
        }

        /**
         * Static entry point for Java callers, with the same behaviour as getOrCreateInstance.
         */
        @JvmStatic
        fun getInstance(
            context: Context,
            listOfSubscriptionProducts: Set<String>,
            listOfInAppProducts: Set<String>,
            listOfConsumableProducts: Set<String>
        ): NewBillingClientLifecycle =
            getOrCreateInstance(context, listOfSubscriptionProducts, listOfInAppProducts, listOfConsumableProducts)
    }

    private val TAG = "NewBillingClientLifecycle"

    // -----------------------------
    // Dependencies / Core objects
    // -----------------------------
    private val appContext: Context = applicationContext.applicationContext

    /**
     * Built once by ensureBillingClient and then reused for the life of the process. Volatile so
     * that callback and executor threads see the assigned client.
     */
    @Volatile
    private var billingClient: BillingClient? = null

    // -----------------------------
    // LiveData (public contracts kept)
    // -----------------------------
    val subscriptionProductDetailsMap = hashMapOf<String, MutableLiveData<ProductDetails>>()
    /**
     * Both maps get one LiveData per configured product id in init. postProductDetails only fills
     * existing entries, so ids returned by Play but not configured are dropped.
     */
    val inAppProductDetailsMap = hashMapOf<String, MutableLiveData<ProductDetails>>()

    /**
     * Post true sau khi xử lý purchase xong.
     */
    val billingPurchaseResultResponse = MutableLiveData(false)

    /**
     * Trạng thái Billing service đã READY chưa (setup xong).
     * Fragment/ViewModel có thể observe thay vì observe productDetails để enable UI khi service OK.
     */
    val billingReadyLiveData = MutableLiveData(false)

    /**
     * Raw event để UI xử lý error.
     */
    private val _purchasesUpdatedEvent = MutableLiveData<PurchasesUpdatedEvent?>()
    /**
     * Exposes the backing MutableLiveData itself, so callers can also post to it.
     */
    val purchasesUpdatedEvent: MutableLiveData<PurchasesUpdatedEvent?> get() = _purchasesUpdatedEvent

    /**
     * Runs the delayed reconnect attempts on the main looper.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    // Reconnect exponential backoff
    private val RECONNECT_TIMER_START_MS = 1000L
    /**
     * Upper bound for the reconnect delay: 15 * 60 * 1000 = 900000 ms.
     */
    private val RECONNECT_TIMER_MAX_MS = 15 * 60 * 1000L
    /**
     * Delay for the next reconnect. It is doubled after each scheduled attempt and reset to 1000
     * after a successful setup.
     */
    private var reconnectMs = RECONNECT_TIMER_START_MS

    /**
     * Pool used by processPurchases for acknowledge and consume work, sized to the number of
     * available processors.
     */
    private val executorService = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors())

    // -----------------------------
    // Cache purchases
    // -----------------------------
    private var cachedSubs: List<Purchase> = emptyList()
    /**
     * Last results of the subs and in-app purchase queries. recomputeVipFromUnion merges them.
     */
    private var cachedInapps: List<Purchase> = emptyList()
    /**
     * Written both by isUnchangedPurchaseList (the raw list handed to processPurchases) and by
     * recomputeVipFromUnion (the merged list). Comparisons are made against whichever was written
     * last.
     */
    private var cachedPurchasesList: List<Purchase>? = null

    // -----------------------------
    // Premium state
    // -----------------------------
    private var isPremiumUser = false

    // -----------------------------
    // Pending launches queue (ensure launch applies when ready)
    // -----------------------------
    data class PendingLaunch(
        val activityRef: WeakReference<Activity>,
        val params: BillingFlowParams,
        val createdAtMs: Long
    )

    private val pendingLaunches = mutableListOf<PendingLaunch>()
    /**
     * A queued launch older than this when the queue is drained is dropped. For example, created
     * at t and drained at t+12000 gives 12000 > 10000, so it is expired.
     */
    private val PENDING_LAUNCH_TTL_MS = 10_000L //10 seconds

    /**
     * Creates the per-product LiveData before the client exists, so observers can attach at once.
     * Connecting waits for onCreate or startConnectionIfNeeded.
     */
    init {
        // subscription detail live data
        for (pid in listOfSubscriptionProducts) {
            subscriptionProductDetailsMap[pid] = MutableLiveData()
        }
        // inapp detail live data
        for (pid in listOfInAppProducts) {
            inAppProductDetailsMap[pid] = MutableLiveData()
        }

        ensureBillingClient()
    }

    // -----------------------------
    // BillingClient lifecycle (reuse singleton client)
    // -----------------------------
    @Synchronized
    private fun ensureBillingClient() {
        // Idempotent, so startConnectionIfNeeded can call it on every use without replacing the
        // client.
        if (billingClient != null) return

        // This instance is the PurchasesUpdatedListener. Pending purchases are enabled for
        // one-time products only.
        billingClient = BillingClient.newBuilder(appContext)
            .setListener(this)
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder()
                    .enableOneTimeProducts()
                    .build()
            )
            .build()
    }

    /**
     * Connecting when an observed lifecycle is created means a screen that adds this observer gets
     * a ready client without calling anything else.
     */
    override fun onCreate(owner: LifecycleOwner) {
        Log.d(TAG, "onCreate(owner=${owner.javaClass.simpleName} hash=${owner.hashCode()})")
        startConnectionIfNeeded()
    }

    /**
     * Deliberately does not end the connection, because the client is shared by the whole app.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        Log.d(TAG, "onDestroy(owner=${owner.javaClass.simpleName} hash=${owner.hashCode()}) - keep connection (app-scoped)")
        // Giữ nguyên để singleton dùng tiếp.
    }

    @MainThread
    fun startConnectionIfNeeded() {
        ensureBillingClient()
        val bc = billingClient ?: return

        if (bc.isReady) {
            billingReadyLiveData.setValue(true)
            return
        }

        // Marks not-ready before connecting. onBillingSetupFinished later posts true on success.
        billingReadyLiveData.setValue(false)
        Log.d(TAG, "BillingClient: startConnection()")
        bc.startConnection(this)
    }

    /**
     * Reached after startConnection. A failed setup does not schedule a reconnect here; only
     * onBillingServiceDisconnected does.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        val debugMsg = billingResult.debugMessage
        Log.d(TAG, "onBillingSetupFinished: $responseCode $debugMsg")

        if (responseCode == BillingClient.BillingResponseCode.OK) {
            // A good connection restarts the backoff sequence at one second.
            reconnectMs = RECONNECT_TIMER_START_MS
            // postValue rather than setValue, because this callback is not guaranteed to run on
            // the main thread.
            billingReadyLiveData.postValue(true)

            // ready => query + drain pending launches
            querySubscriptionProductDetails()
            queryInAppProductDetails()
            querySubscriptionPurchases()
            queryInAppProductPurchases()
            // Runs last so queued launches fire once the client is ready.
            drainPendingLaunches()
        } else {
            // chỉ log + để UI tự quyết định
            Log.w(TAG, "Billing setup failed: $responseCode - $debugMsg")
        }
    }

    /**
     * Marks billing unavailable and schedules a retry with the current backoff delay.
     */
    override fun onBillingServiceDisconnected() {
        Log.d(TAG, "onBillingServiceDisconnected")
        billingReadyLiveData.postValue(false)
        scheduleReconnect()
    }

    /**
     * Each call uses the current delay, then doubles it up to the cap. From 1000: 1000, 2000,
     * 4000, and so on up to 512000, after which min(1024000, 900000) gives 900000 for every later
     * attempt.
     */
    private fun scheduleReconnect() {
        val bc = billingClient ?: return
        val delayMs = reconnectMs
        reconnectMs = min(2 * delayMs, RECONNECT_TIMER_MAX_MS)

        mainHandler.postDelayed({
            try {
                Log.d(TAG, "Reconnect BillingClient after ${delayMs}ms")
                // Reconnects the client captured when the retry was scheduled. Any throwable is
                // logged so the handler callback cannot crash the main thread.
                bc.startConnection(this)
            } catch (t: Throwable) {
                Log.e(TAG, "Reconnect failed: ${t.message}", t)
            }
        }, delayMs)
    }

    // -----------------------------
    // Public API: launch billing flow
    // -----------------------------
    /**
     * Gọi từ UI/Main. Nếu billing chưa ready thì queue lại và tự launch khi ready (không fail silently).
     */
    @MainThread
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): Int {
        // Same behaviour as launchBillingFlowIfReady. Kept as the public name callers use.
        return launchBillingFlowIfReady(activity, params)
    }

    /**
     * Chỉ launch khi ready; nếu chưa ready => queue.
     */
    @MainThread
    fun launchBillingFlowIfReady(activity: Activity, params: BillingFlowParams): Int {
        // đảm bảo client được tạo (phòng trường hợp gọi rất sớm)
        startConnectionIfNeeded()

        // Reads the field once into a local, so the ready check and the launch use the same
        // client.
        val bc = billingClient
        if (bc != null && bc.isReady) {
            val r = bc.launchBillingFlow(activity, params)
            Log.d(TAG, "launchBillingFlow: ${r.responseCode} ${r.debugMessage}")
            return r.responseCode
        }

        // Queue: tự chạy lại khi ready
        pendingLaunches.add(PendingLaunch(WeakReference(activity), params, System.currentTimeMillis()))
        Log.w(TAG, "launchBillingFlow queued: BillingClient not ready yet")
        // When the launch is queued the caller gets SERVICE_DISCONNECTED, even though the flow may
        // still open later from drainPendingLaunches.
        return BillingClient.BillingResponseCode.SERVICE_DISCONNECTED
    }

    /**
     * Called after a successful setup. Each queued launch is tried at most once, then removed.
     */
    @MainThread
    private fun drainPendingLaunches() {
        val bc = billingClient ?: return
        if (!bc.isReady) return

        val now = System.currentTimeMillis()
        val it = pendingLaunches.iterator()
        while (it.hasNext()) {
            val pending = it.next()
            val act = pending.activityRef.get()

            // Nếu activity đã null/finishing hoặc hết hạn thì drop
            val expired = now - pending.createdAtMs > PENDING_LAUNCH_TTL_MS
            // Drops launches whose activity has been collected, is finishing or destroyed, or is
            // past the TTL, without launching them.
            if (act == null || act.isFinishing || act.isDestroyed || expired) {
                it.remove()
                continue
            }

            try {
                val r = bc.launchBillingFlow(act, pending.params)
                Log.d(TAG, "drainPendingLaunches launch: ${r.responseCode} ${r.debugMessage}")
            } catch (t: Throwable) {
                Log.e(TAG, "drainPendingLaunches failed: ${t.message}", t)
            } finally {
                // Removes the entry whether the launch succeeded or threw, so a failing launch is
                // not retried on the next drain.
                it.remove()
            }
        }
    }

    /**
     * Shared callback for both the subs and in-app detail queries. Results are routed by each
     * item's product type.
     */
    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailsResult: QueryProductDetailsResult
    ) {
        val code = billingResult.responseCode
        val debugMsg = billingResult.debugMessage
        // A null list is treated as empty.
        val list = productDetailsResult.productDetailsList ?: emptyList()

        Log.d(TAG, "onProductDetailsResponse -- code=$code msg='$debugMsg' size=${list.size}")

        when (code) {
            BillingClient.BillingResponseCode.OK -> {
                if (list.isEmpty()) {
                    Log.e(TAG, "ProductDetails empty - check Play Console publishing / product ids.")
                }
                // Posts whatever arrived. An empty list still only logs, leaving the LiveData
                // untouched.
                postProductDetails(list)
            }
            // Expected non-OK codes are logged as warnings, other codes as errors. Neither case
            // changes any state.
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED,
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE,
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED,
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                Log.w(TAG, "onProductDetailsResponse non-OK: $code $debugMsg")
            }
            else -> {
                Log.e(TAG, "onProductDetailsResponse error: $code $debugMsg")
            }
        }
    }

    /**
     * Posts the raw event first, for every response code, so the UI can react to cancels and
     * errors.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        val code = billingResult.responseCode
        val msg = billingResult.debugMessage
        Log.d(TAG, "onPurchasesUpdated: $code $msg")

        // Raw flag for UI
        _purchasesUpdatedEvent.postValue(PurchasesUpdatedEvent(code, msg, purchases))

        // Only OK runs processPurchases. That call also posts billingPurchaseResultResponse =
        // true, because it passes isPurchasesUpdated.
        when (code) {
            BillingClient.BillingResponseCode.OK -> {
                // purchases có thể null hoặc rỗng
                purchases?.let { processPurchases(it, true) }
                // Re-queries both purchase types so the caches and premium flag reflect the new
                // purchase.
                refreshAllPurchases()
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                Log.i(TAG, "onPurchasesUpdated: user canceled")
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                Log.i(TAG, "onPurchasesUpdated: item already owned")
                // An already-owned item is not re-processed here; the refresh updates the caches
                // and premium status.
                refreshAllPurchases()
            }
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                Log.e(TAG, "onPurchasesUpdated: developer error - check Play Console setup")
            }
            else -> {
                Log.w(TAG, "onPurchasesUpdated: $code $msg")
            }
        }
    }

    /**
     * Processes the list as a background sync, without posting the purchase result, then refreshes
     * both caches.
     */
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchasesList: List<Purchase>) {
        processPurchases(purchasesList, false)
        refreshAllPurchases()
    }

    /**
     * Both query methods reconnect instead of querying if the client is not ready.
     */
    private fun refreshAllPurchases() {
        querySubscriptionPurchases()
        queryInAppProductPurchases()
    }

    // -----------------------------
    // Query product details
    // -----------------------------
    private fun querySubscriptionProductDetails() {
        // Results come back in onProductDetailsResponse and then postProductDetails.
        Log.d(TAG, "querySubscriptionProductDetails")
        val bc = billingClient ?: return
        // Skips the request entirely when no subscription ids are configured.
        if (listOfSubscriptionProducts.isEmpty()) return

        // Builds one product entry per configured id with type "subs", all sent in a single
        // request.
        val prods = listOfSubscriptionProducts.map { pid ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(pid)
                .setProductType("subs")
                .build()
        }

        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(prods)
            .build()

        // This instance is the ProductDetailsResponseListener for the request.
        bc.queryProductDetailsAsync(params, this)
    }

    private fun queryInAppProductDetails() {
        // In-app counterpart of querySubscriptionProductDetails, using type "inapp".
        Log.d(TAG, "queryInAppProductDetails")
        val bc = billingClient ?: return
        if (listOfInAppProducts.isEmpty()) return

        val prods = listOfInAppProducts.map { pid ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(pid)
                .setProductType("inapp")
                .build()
        }

        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(prods)
            .build()

        bc.queryProductDetailsAsync(params, this)
    }

    // -----------------------------
    // Query purchases
    // -----------------------------
    private fun querySubscriptionPurchases() {
        // The result updates cachedSubs and then the premium flag through recomputeVipFromUnion.
        val bc = billingClient ?: return
        // With the client not ready, the query is skipped and a connection is started. A later
        // successful setup runs the query again.
        if (!bc.isReady) {
            Log.w(TAG, "querySubscriptionPurchases: BillingClient not ready -> reconnect")
            startConnectionIfNeeded()
            return
        }

        // The response code is ignored, so the cache is replaced with whatever list is returned.
        bc.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType("subs")
                .build()
        ) { _, list ->
            cachedSubs = list
            Log.d(TAG, "cachedSubs size=${list.size}")
            // Recomputes after each of the two queries finishes, so the flag can briefly reflect
            // one fresh cache and one stale one.
            recomputeVipFromUnion()
        }
    }

    private fun queryInAppProductPurchases() {
        // In-app counterpart of querySubscriptionPurchases, filling cachedInapps.
        val bc = billingClient ?: return
        if (!bc.isReady) {
            Log.w(TAG, "queryInAppProductPurchases: BillingClient not ready -> reconnect")
            startConnectionIfNeeded()
            return
        }

        bc.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType("inapp")
                .build()
        ) { _, list ->
            cachedInapps = list
            Log.d(TAG, "cachedInapps size=${list.size}")
            recomputeVipFromUnion()
        }
    }

    /**
     * Merges the cached subs and in-app purchases and sets the stored premium flag to whether any
     * merged purchase is active VIP.
     */
    private fun recomputeVipFromUnion() {
        val mergedPurchases: MutableList<Purchase> = ArrayList(cachedSubs.size + cachedInapps.size)

        // When the preferences report a subs or in-app restore flag as set, that cache is left out
        // of the merge and cannot grant premium.
        if (!AppSessionManager.getInstance().getPreferences().isSubsRestore()) {
            Log.d(TAG, "Check Cache Sub")
            mergedPurchases.addAll(cachedSubs)
        }

        if (!AppSessionManager.getInstance().getPreferences().isInAppRestore()) {
            Log.d(TAG, "Check Cache IAP")
            mergedPurchases.addAll(cachedInapps)
        }

        // Replaces the list that processPurchases compares against and that
        // getActiveSubscriptionsLocal reads.
        cachedPurchasesList = mergedPurchases

        // VIP theo purchase đang hoạt động
        val isUserPremium = mergedPurchases.any { purchase ->
            isVipPurchaseActive(purchase)
        }

        // Starts from the stored preference, so the write below happens only when the computed
        // value differs from what is saved.
        isPremiumUser = AppSessionManager.getInstance().getPreferences().isPremium()

        if (isPremiumUser != isUserPremium) {
            isPremiumUser = isUserPremium
            AppSessionManager.getInstance().getPreferences().setPremium(isPremiumUser)
            Log.d(TAG, "VIP recomputed from union => $isPremiumUser")
        }
    }

    /**
     * Only PURCHASED counts, so pending purchases never grant VIP.
     */
    private fun isVipPurchaseActive(p: Purchase): Boolean {
        // state khác PURCHASED => không tính VIP
        if (p.purchaseState != Purchase.PurchaseState.PURCHASED) return false

        // Any purchase that includes a configured subscription id counts as active. Expiry is not
        // checked here beyond the purchase being returned by the query.
        val isSub = hasCommonElement(p.products, listOfSubscriptionProducts)
        if (isSub) return true

        // IAP coi là "không hết hạn"; consumable thì không tính VIP
        val isIap = hasCommonElement(p.products, listOfInAppProducts)
        val isConsumable = hasCommonElement(p.products, listOfConsumableProducts)
        // Example: products ["coins"], with "coins" in both the in-app and consumable sets, gives
        // isIap true and isConsumable true, so the result is false.
        return isIap && !isConsumable
    }

    // -----------------------------
    // Purchases processing (ack / consume / analytics)
    // -----------------------------
    private fun processPurchases(purchasesList: List<Purchase>?, isPurchasesUpdated: Boolean) {
        // A null list is treated as empty.
        val purchases = purchasesList ?: emptyList()
        Log.d(TAG, "processPurchases: ${purchases.size} purchase(s)")

        // Skips the work when the list equals the last stored one, but still signals completion
        // for a purchase update so the UI is not left waiting.
        if (isUnchangedPurchaseList(purchases)) {
            Log.d(TAG, "processPurchases: list unchanged")
            if (isPurchasesUpdated) {
                billingPurchaseResultResponse.postValue(true)
            }
            return
        }

        // Acknowledge, consume and analytics run off the caller's thread.
        // billingPurchaseResultResponse is posted after the loop has dispatched them, without
        // waiting for their async results.
        executorService.submit {
            for (purchase in purchases) {
                // ack
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    // Only purchased, unacknowledged items are acknowledged. Pending purchases are
                    // left until a later pass sees them as PURCHASED.
                    if (!purchase.isAcknowledged) {
                        acknowledgePurchase(purchase.purchaseToken)
                    }
                }

                // consume for consumables
                if (hasCommonElement(purchase.products, listOfConsumableProducts)) {
                    // Consumption is keyed only on product ids, not on purchase state, so any
                    // purchase containing a consumable id is sent to consumeAsync.
                    consumePurchase(purchase)
                }

                // analytics
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    // Order reporting is handed to TaskRunner.execute, apart from the acknowledge
                    // and consume calls.
                    TaskRunner.execute {
                        val orderData = OrderData()
                        // Auto-renewing purchases are reported as SUBSCRIPTION and all others as
                        // ONE_TIME.
                        val productType = if (purchase.isAutoRenewing) "SUBSCRIPTION" else "ONE_TIME"
                        // Only the first product id is reported. A purchase with no products
                        // reports an empty string.
                        val productId = purchase.products.firstOrNull().orEmpty()
                        val orderID = purchase.orderId
                        val purchaseToken = purchase.purchaseToken
                        val inAppPurchaseType = AdsManager.getInstance().getScreenActive()
                        // Map of already-reported purchase tokens kept in shared preferences. A
                        // missing map starts empty.
                        var purchaseTokenMap = SharePreferenceManager.getInstance(appContext).getPurchaseTokenMap()

                        if (purchaseTokenMap == null) {
                            purchaseTokenMap = hashMapOf()
                        }

                        // Reports each token once: the Firebase event and the order upload run
                        // only for tokens not yet in the stored map.
                        if (!purchaseTokenMap.containsKey(purchaseToken)) {
                            FirebaseUtils.getInstance().logPurchase(
                                productType,
                                orderID,
                                productId,
                                purchaseToken,
                                inAppPurchaseType
                            )

                            orderData.apply {
                                type = productType
                                packageName = SharePreferenceManager.getInstance(appContext).getPackageName()
                                subProductPurchaseToken = purchaseToken
                                advertisingId = SharePreferenceManager.getInstance(appContext).getAdvertisingId()
                                appVersion = SharePreferenceManager.getInstance(appContext).getAppVersion()
                                userPseudoId = SharePreferenceManager.getInstance(appContext).getUserPseudoId()
                            }

                            NetworkDataSetting.getInstance(appContext).submitOrderData(orderData)

                            // Marks the token as reported and saves the whole map, so later syncs
                            // of the same purchase skip reporting.
                            purchaseTokenMap[purchaseToken] = "true"
                            SharePreferenceManager.getInstance(appContext).setPurchaseTokenMap(purchaseTokenMap)
                        }
                    }
                }
            }

            // Signals the UI only for purchase-update calls, not for query-driven syncs.
            if (isPurchasesUpdated) {
                billingPurchaseResultResponse.postValue(true)
            }

            logAcknowledgementStatus(purchases)
        }
    }

    /**
     * Returns true when the list equals the last one seen. Otherwise it stores the new list as the
     * reference and returns false.
     */
    private fun isUnchangedPurchaseList(purchasesList: List<Purchase>): Boolean {
        // List equality compares element by element with Purchase.equals, so order and count
        // matter.
        val same = purchasesList == cachedPurchasesList
        if (!same) cachedPurchasesList = purchasesList
        return same
    }

    /**
     * The acknowledgement result is discarded, so a failed acknowledge is only retried when the
     * purchase is processed again as unacknowledged.
     */
    private fun acknowledgePurchase(purchaseToken: String) {
        val bc = billingClient ?: return
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()

        bc.acknowledgePurchase(params) { /* no-op */ }
    }

    /**
     * Captures the purchase so the callback can log its product ids.
     */
    private fun consumePurchase(purchase: Purchase) {
        val bc = billingClient ?: return
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()

        // Consume results are only logged; no cache or LiveData is updated here.
        bc.consumeAsync(consumeParams) { billingResult, _ ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                Log.i(TAG, "Consume success - productID: ${purchase.products}")
            } else {
                Log.w(TAG, "consumePurchase: ${billingResult.responseCode} ${billingResult.debugMessage}")
            }
        }
    }

    /**
     * Counts are taken from the Purchase objects as received, before the async acknowledgements
     * complete.
     */
    private fun logAcknowledgementStatus(purchasesList: List<Purchase>) {
        var ack = 0
        var unack = 0
        for (purchase in purchasesList) {
            if (purchase.isAcknowledged) ack++ else unack++
        }
        Log.d(TAG, "logAcknowledgementStatus: acknowledged=$ack unacknowledged=$unack")
    }

    /**
     * Routes each result by its reported type into the matching map. Ids not present in that map
     * are silently skipped.
     */
    private fun postProductDetails(productDetailsList: List<ProductDetails>) {
        for (pd in productDetailsList) {
            val type = pd.productType     // BillingClient.ProductType.SUBS / INAPP
            val productId = pd.productId

            Log.d(TAG, "postProductDetails: type'=$type' id='$productId'")

            // Types other than SUBS and INAPP fall through with no action.
            when (type) {
                BillingClient.ProductType.SUBS -> {
                    subscriptionProductDetailsMap[productId]?.postValue(pd)
                }

                BillingClient.ProductType.INAPP -> {
                    inAppProductDetailsMap[productId]?.postValue(pd)
                }
            }
        }
    }

    // -----------------------------
    // Local helpers for debugging
    // -----------------------------
    data class ActivePlan(
        val productId: String,
        val purchaseToken: String,
        val autoRenewing: Boolean,
        val acknowledged: Boolean,
        val state: Int // Purchase.PurchaseState.*
    ) {
        /**
         * Shows only the first 8 characters of the token, so logs do not contain the full purchase
         * token.
         */
        override fun toString(): String {
            val tokenHint = purchaseToken.take(8)
            return "ActivePlan(productId='$productId', token='$tokenHint…', autoRenewing=$autoRenewing, acknowledged=$acknowledged, state=$state)"
        }
    }

    /**
     * Returns "[]" when there are no plans, otherwise one plan per line between brackets.
     */
    fun activeSubscriptionsLocal(): String {
        val plans = getActiveSubscriptionsLocal()
        return if (plans.isEmpty()) {
            "[]"
        } else {
            buildString {
                appendLine("[")
                for (p in plans) appendLine("  $p")
                append("]")
            }
        }
    }

    /**
     * Reads the last merged or processed list, so the result depends on the most recent query or
     * processPurchases call and is empty before either runs.
     */
    fun getActiveSubscriptionsLocal(): List<ActivePlan> {
        val plans = ArrayList<ActivePlan>()
        val purchases = cachedPurchasesList ?: emptyList()

        for (purchase in purchases) {
            // Skips purchases with no configured subscription id, and any not in the PURCHASED
            // state.
            if (!hasCommonElement(purchase.products, listOfSubscriptionProducts)) continue
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue

            // A purchase holding several configured subscription ids yields one plan per id, all
            // sharing its token and flags.
            purchase.products.forEach { sku ->
                if (listOfSubscriptionProducts.contains(sku)) {
                    plans.add(
                        ActivePlan(
                            productId = sku,
                            purchaseToken = purchase.purchaseToken,
                            autoRenewing = purchase.isAutoRenewing,
                            acknowledged = purchase.isAcknowledged,
                            state = purchase.purchaseState
                        )
                    )
                }
            }
        }
        return plans
    }

    /**
     * Linear scan of listA with set lookups. Returns false if listA is empty.
     */
    private fun hasCommonElement(listA: List<String>, listB: Set<String>): Boolean {
        for (str in listA) if (listB.contains(str)) return true
        return false
    }
}

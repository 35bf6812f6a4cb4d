package com.calbedor.mobileprinter.inapp.billing;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.calbedor.mobileprinter.PageMultiDexApplication;
import com.calbedor.mobileprinter.inapp.SingleLiveEvent;
import com.galtano.bqsdk.BSDKInstance;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Play Billing connection for the subscriptions that the old paywalls sell (free trial, sale-off
 * free trial, monthly). One instance per app; each screen that needs it adds it as a lifecycle
 * observer, and the connection stays open for the whole process.
 * <p>
 * Once connected it loads the product details (posted in {@link #skusWithSkuDetails}; their prices
 * are stored in the preferences the paywalls read) and the user's purchases (posted in
 * {@link #purchases} and, when they change, in {@link #purchaseUpdateEvent}). A purchase that Play
 * reports as PURCHASED is acknowledged, and a subscription in that state makes the user VIP.
 * {@link BillingInAppClientLifecycle} does the same for the one-time products.
 */
public class BillingClientLifecycle implements
        DefaultLifecycleObserver,
        BillingClientStateListener,
        PurchasesUpdatedListener,
        ProductDetailsResponseListener,
        PurchasesResponseListener {

    private static final String TAG = "BillingLifecycle";

    /** Product ids of the subscriptions, as set up in the Play Console. */
    public static String FREE_TRIAL_SKU = "free_trial";
    public static String SALE_OFF_FREE_TRIAL_SKU = "sale_off_free_trial";
    public static String MONTHLY_SKU = "monthly";

    private static volatile BillingClientLifecycle INSTANCE;

    private static final long RECONNECT_TIMER_START_MILLISECONDS = 1000L;
    private static final long RECONNECT_TIMER_MAX_TIME_MILLISECONDS = 15L * 60L * 1000L;
    /** A flow requested while disconnected is launched on reconnection only within this time. */
    private static final long PENDING_LAUNCH_TTL_MILLISECONDS = 10_000L;

    /**
     * The purchases each time they change (a new purchase, or a query that finds a different
     * list). One-shot: a screen that starts observing later does not get an old list again.
     */
    public final SingleLiveEvent<List<Purchase>> purchaseUpdateEvent = new SingleLiveEvent<>();

    /** The user's current purchases of this client's product type, as Play last reported them. */
    public final MutableLiveData<List<Purchase>> purchases = new MutableLiveData<>();

    /** Product id to its details, for the requested products that Play knows. */
    public final MutableLiveData<Map<String, ProductDetails>> skusWithSkuDetails = new MutableLiveData<>();

    protected Application application;
    private final String productType;
    private final List<String> productIds;

    /**
     * Main looper, so reconnection retries run on the same thread as the lifecycle callbacks.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BillingClient billingClient;
    private boolean connecting = false;
    private long reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS;
    private List<Purchase> cachedPurchasesList = null;
    private final List<PendingLaunch> pendingLaunches = new ArrayList<>();

    /**
     * @param productType BillingClient.ProductType.SUBS or INAPP
     * @param productIds  the products this client loads and sells
     */
    protected BillingClientLifecycle(Application application, String productType, List<String> productIds) {
        this.application = application;
        this.productType = productType;
        // A copy, so later changes to the caller's list do not change which products are queried
        // or matched.
        this.productIds = Collections.unmodifiableList(new ArrayList<>(productIds));
        // The SDK's billing reckons VIP over its own product lists: these products count there too.
        (BillingClient.ProductType.SUBS.equals(productType) ? BSDKInstance.getInstance().listOfSubscriptionProducts
                : BSDKInstance.getInstance().listOfInAppProducts).addAll(productIds);
    }

    /**
     * Returns the subscriptions client, creating it on the first call.
     */
    public static BillingClientLifecycle getInstance(Application application) {
        // Each subclass keeps its own INSTANCE and locks its own class, so the subscriptions and
        // in-app clients are separate objects with separate connections.
        synchronized (BillingClientLifecycle.class) {
            if (INSTANCE == null) {
                INSTANCE = new BillingClientLifecycle(application, BillingClient.ProductType.SUBS,
                        Arrays.asList(FREE_TRIAL_SKU, SALE_OFF_FREE_TRIAL_SKU, MONTHLY_SKU));
            } else {
                INSTANCE.attachTo(application);
            }
        }
        return INSTANCE;
    }

    /**
     * Moves this client to the running Application when that is another object than the one it
     * was made for, which only a new app instance in the same process makes (a test run); an older
     * Application cannot take it back. The old connection and the cached purchases are dropped;
     * the LiveData objects stay, so whoever holds them sees what the new connection loads.
     */
    void attachTo(Application newApplication) {
        if (newApplication == application || newApplication != PageMultiDexApplication.getGlobalContext()) {
            return;
        }
        application = newApplication;
        // The next startConnectionIfNeeded builds a new client on the new Application.
        billingClient = null;
        connecting = false;
        reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS;
        cachedPurchasesList = null;
        // Queued launches refer to activities of the previous Application.
        pendingLaunches.clear();
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        Log.d(TAG, productType + ": ON_CREATE of " + owner.getClass().getSimpleName());
        startConnectionIfNeeded();
    }

    // The connection is app-wide: a screen being destroyed does not end it, since other screens
    // observe the same instance.

    /**
     * Creates the BillingClient on first use and connects it unless it is connected or connecting.
     */
    private void startConnectionIfNeeded() {
        // Built lazily, so the instance exists without a connection until a screen's onCreate, a
        // purchases query or a launch needs it.
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(application)
                    .setListener(this)
                    .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                    .build();
        }
        // The connecting flag stops a second startConnection while one is in progress. Both the
        // setup and the disconnect callbacks clear it.
        if (!billingClient.isReady() && !connecting) {
            Log.d(TAG, productType + ": BillingClient: Start connection...");
            connecting = true;
            billingClient.startConnection(this);
        }
    }

    /**
     * Once connected, loads product details and existing purchases and launches any flow that was
     * requested while disconnected.
     */
    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        // Cleared on every result, failures included. A failed setup schedules no retry here; the
        // next onCreate or launch starts a new attempt.
        connecting = false;
        int responseCode = billingResult.getResponseCode();
        Log.d(TAG, productType + ": onBillingSetupFinished: " + responseCode + " " + billingResult.getDebugMessage());
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            // Resets the backoff, so the next disconnection waits 1 s again.
            reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS;
            queryProductDetails();
            queryPurchases();
            // Runs after the queries are started; the client is ready at this point, which the
            // queued launches need.
            drainPendingLaunches();
        }
    }

    /**
     * Tries again after 1 s, doubling the wait on each further disconnection up to 15 minutes.
     */
    @Override
    public void onBillingServiceDisconnected() {
        Log.d(TAG, productType + ": onBillingServiceDisconnected");
        connecting = false;
        // Successive delays are 1 s, 2 s, 4 s, and so on. The 10th waits 512 s; from the 11th on,
        // 1,024,000 ms is capped at 900,000 ms (15 min).
        long delay = reconnectMilliseconds;
        reconnectMilliseconds = Math.min(reconnectMilliseconds * 2, RECONNECT_TIMER_MAX_TIME_MILLISECONDS);
        // If a screen has connected the client by then, startConnectionIfNeeded does nothing.
        handler.postDelayed(this::startConnectionIfNeeded, delay);
    }

    private void queryProductDetails() {
        // With no product ids, nothing is queried and skusWithSkuDetails is never posted.
        if (productIds.isEmpty()) {
            return;
        }
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String productId : productIds) {
            products.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(productType)
                    .build());
        }
        billingClient.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder().setProductList(products).build(), this);
    }

    /**
     * Posts the details of the requested products that Play returned, keyed by product id, and
     * stores their prices. A product Play does not know is simply absent from the map.
     */
    @Override
    public void onProductDetailsResponse(@NonNull BillingResult billingResult,
                                         @NonNull List<ProductDetails> productDetailsList) {
        int responseCode = billingResult.getResponseCode();
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            Log.w(TAG, productType + ": onProductDetailsResponse: " + responseCode + " " + billingResult.getDebugMessage());
            return;
        }
        Map<String, ProductDetails> details = new HashMap<>();
        for (ProductDetails productDetails : productDetailsList) {
            // Only the requested ids are kept; any other product in the response is ignored.
            if (productIds.contains(productDetails.getProductId())) {
                details.put(productDetails.getProductId(), productDetails);
            }
        }
        if (details.size() < productIds.size()) {
            Log.w(TAG, productType + ": found " + details.size() + " of " + productIds.size()
                    + " products; check that they are published in the Play Console.");
        }
        // The prices are stored at once on the callback thread, while the posted map reaches
        // observers later on the main thread.
        skusWithSkuDetails.postValue(details);
        onProductDetailsLoaded(details);
    }

    private void queryPurchases() {
        if (billingClient == null || !billingClient.isReady()) {
            // The setup that follows queries the purchases.
            startConnectionIfNeeded();
            return;
        }
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(productType).build(), this);
    }

    /**
     * The owned purchases of this product type. A list equal to the last one changes nothing.
     */
    @Override
    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchasesList) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Log.w(TAG, productType + ": onQueryPurchasesResponse: " + billingResult.getResponseCode()
                    + " " + billingResult.getDebugMessage());
            return;
        }
        // A null cache (the first query, or after attachTo) never equals a list, so the first
        // successful result is always posted.
        if (purchasesList.equals(cachedPurchasesList)) {
            Log.d(TAG, productType + ": purchase list has not changed");
            return;
        }
        // Cached before posting, so a repeated response with the same list is dropped.
        cachedPurchasesList = purchasesList;
        purchases.postValue(purchasesList);
        purchaseUpdateEvent.postValue(purchasesList);
        // False: purchases found by the query are not treated as new, so the in-app client sends
        // no broadcast for them.
        processPurchases(purchasesList, false);
    }

    /**
     * The result of a billing flow. New purchases are handled, then the owned list is queried
     * again so {@link #purchases} holds all of them.
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchaseList) {
        int responseCode = billingResult.getResponseCode();
        Log.d(TAG, productType + ": onPurchasesUpdated: " + responseCode + " " + billingResult.getDebugMessage());
        switch (responseCode) {
            case BillingClient.BillingResponseCode.OK:
                // An OK result with a null or empty list processes nothing but still queries the
                // owned list again.
                if (purchaseList != null && !purchaseList.isEmpty()) {
                    // Here the event carries only the purchases from the flow; after a query it
                    // carries the whole owned list, so observers get both shapes.
                    purchaseUpdateEvent.postValue(purchaseList);
                    processPurchases(purchaseList, true);
                }
                queryPurchases();
                break;
            case BillingClient.BillingResponseCode.USER_CANCELED:
                Log.i(TAG, productType + ": onPurchasesUpdated: User canceled the purchase");
                break;
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                Log.i(TAG, productType + ": onPurchasesUpdated: The user already owns this item");
                // Re-querying lets an owned item that was not in the cache be processed and grant
                // VIP.
                queryPurchases();
                break;
            default:
                Log.w(TAG, productType + ": onPurchasesUpdated: " + responseCode + " " + billingResult.getDebugMessage());
                break;
        }
    }

    /**
     * Acknowledges each purchased product of this client that is not yet acknowledged (Play refunds
     * unacknowledged purchases after three days) and hands it to {@link #onPurchased}. Pending
     * purchases are left until Play reports them purchased.
     */
    private void processPurchases(List<Purchase> purchaseList, boolean isNewPurchase) {
        for (Purchase purchase : purchaseList) {
            // Pending purchases are skipped, and so are purchases holding none of this client's
            // product ids.
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED
                    || Collections.disjoint(purchase.getProducts(), productIds)) {
                continue;
            }
            if (!purchase.isAcknowledged()) {
                acknowledgePurchase(purchase.getPurchaseToken());
            }
            // Runs without waiting for the asynchronous acknowledgement, whose result is only
            // logged.
            onPurchased(purchase, isNewPurchase);
        }
    }

    private void acknowledgePurchase(String purchaseToken) {
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build();
        billingClient.acknowledgePurchase(params, billingResult ->
                Log.d(TAG, productType + ": acknowledgePurchase: " + billingResult.getResponseCode()
                        + " " + billingResult.getDebugMessage()));
    }

    /**
     * An active subscription: the user is VIP while Play reports it purchased.
     */
    protected void onPurchased(Purchase purchase, boolean isNewPurchase) {
        // This class only ever turns VIP on.
        PageMultiDexApplication.setVipMember(true);
    }

    /**
     * Stores the subscription prices the paywalls show. Each price is the recurring price of the
     * product's first offer (the price charged after a free trial).
     */
    protected void onProductDetailsLoaded(Map<String, ProductDetails> details) {
        // A product that is absent or has no offer leaves the stored price as it was.
        String freeTrialPrice = recurringPrice(details.get(FREE_TRIAL_SKU));
        if (freeTrialPrice != null) {
            PageMultiDexApplication.getPrefManager().setFreeTrialSkuPrice(freeTrialPrice);
        }
        String saleOffFreeTrialPrice = recurringPrice(details.get(SALE_OFF_FREE_TRIAL_SKU));
        if (saleOffFreeTrialPrice != null) {
            PageMultiDexApplication.getPrefManager().setSaleOffFreeTrialSkuPrice(saleOffFreeTrialPrice);
        }
        String monthlyPrice = recurringPrice(details.get(MONTHLY_SKU));
        if (monthlyPrice != null) {
            PageMultiDexApplication.getPrefManager().setMonthlySkuPrice(monthlyPrice);
        }
    }

    @Nullable
    private static String recurringPrice(@Nullable ProductDetails productDetails) {
        if (productDetails == null || productDetails.getSubscriptionOfferDetails() == null
                || productDetails.getSubscriptionOfferDetails().isEmpty()) {
            return null;
        }
        // Only the first offer Play lists is considered.
        List<ProductDetails.PricingPhase> phases = productDetails.getSubscriptionOfferDetails().get(0)
                .getPricingPhases().getPricingPhaseList();
        // No phases means no price.
        if (phases.isEmpty()) {
            return null;
        }
        // For example, phases [free for 7 days, 4.99 monthly infinite] give 4.99. With no infinite
        // phase, the last phase's price is used.
        for (ProductDetails.PricingPhase phase : phases) {
            // Recurrence mode 1 is INFINITE_RECURRING: the price that renews.
            if (phase.getRecurrenceMode() == 1) {
                return phase.getFormattedPrice();
            }
        }
        return phases.get(phases.size() - 1).getFormattedPrice();
    }

    /**
     * Opens the Play purchase screen. While the client is not connected, the request waits (for at
     * most 10 s, and only while the activity is alive) and is launched once the connection is set
     * up.
     *
     * @return the response code of the launch, or SERVICE_DISCONNECTED when it was queued
     */
    public int launchBillingFlow(Activity activity, BillingFlowParams billingFlowParams) {
        // Also creates the client, so billingClient is not null on the next line.
        startConnectionIfNeeded();
        if (!billingClient.isReady()) {
            Log.w(TAG, productType + ": launchBillingFlow: BillingClient is not ready, queued");
            // Weak reference, so a queued request does not keep a closed activity in memory.
            pendingLaunches.add(new PendingLaunch(new WeakReference<>(activity), billingFlowParams,
                    SystemClock.elapsedRealtime()));
            // The caller gets SERVICE_DISCONNECTED even though the flow may still open on
            // reconnection.
            return BillingClient.BillingResponseCode.SERVICE_DISCONNECTED;
        }
        BillingResult billingResult = billingClient.launchBillingFlow(activity, billingFlowParams);
        Log.d(TAG, productType + ": launchBillingFlow: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
        return billingResult.getResponseCode();
    }

    private void drainPendingLaunches() {
        long now = SystemClock.elapsedRealtime();
        Iterator<PendingLaunch> iterator = pendingLaunches.iterator();
        while (iterator.hasNext()) {
            PendingLaunch pending = iterator.next();
            // Removed before the checks, so each queued request is tried at most once, whether it
            // expires or not.
            iterator.remove();
            Activity activity = pending.activity.get();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()
                    || now - pending.createdAt > PENDING_LAUNCH_TTL_MILLISECONDS) {
                continue;
            }
            // The result is only logged; the original caller has already returned.
            BillingResult billingResult = billingClient.launchBillingFlow(activity, pending.params);
            Log.d(TAG, productType + ": queued launchBillingFlow: " + billingResult.getResponseCode());
        }
    }

    private static final class PendingLaunch {
        final WeakReference<Activity> activity;
        final BillingFlowParams params;
        final long createdAt;

        PendingLaunch(WeakReference<Activity> activity, BillingFlowParams params, long createdAt) {
            this.activity = activity;
            this.params = params;
            this.createdAt = createdAt;
        }
    }
}

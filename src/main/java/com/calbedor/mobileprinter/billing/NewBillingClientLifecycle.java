package com.calbedor.mobileprinter.billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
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
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.calbedor.mobileprinter.App;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * This is a simplified BillingClient wrapper.
 * <p>
 * This class keeps track of product details and purchases and provides simple APIs for the UI to access
 * them. It implements the LifecycleObserver interface so that it can
 * automatically connect and disconnect the BillingClient and refresh data when needed.
 * <p>
 * This is not meant to be a fully comprehensive BillingClient wrapper, and will
 * require additional work to adapt to your specific use case.
 */
public class NewBillingClientLifecycle implements
        DefaultLifecycleObserver,
        BillingClientStateListener,
        PurchasesUpdatedListener,
        ProductDetailsResponseListener,
        PurchasesResponseListener {

    private final String TAG = "NewBillingClientLifecycle";

    // Only one instance of this class will exist in this app.
    private static volatile NewBillingClientLifecycle INSTANCE;

    // Information to connect to the BillingClient service.
    private BillingClient billingClient;

    /**
     * Maps each productId to a {@link MutableLiveData} holding its {@link ProductDetails}
     * (subscription and in-app products with their price from Google Play). You should
     * update the UI with the information from these records.
     */
    public HashMap<String, MutableLiveData<ProductDetails>> subscriptionProductDetailsMap = new HashMap();
    /**
     * The keys are fixed at construction. postProductDetails drops details whose id is not a key.
     */
    public HashMap<String, MutableLiveData<ProductDetails>> inAppProductDetailsMap = new HashMap();
    /**
     * Set to true only after a purchase-flow update has been processed. Nothing in this class
     * resets it to false.
     */
    public MutableLiveData<Boolean> billingPurchaseResultResponse = new MutableLiveData<>(false);

    /**
     * Tied to the main looper, so delayed reconnects run on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private final long RECONNECT_TIMER_START_MILLISECONDS = 1L * 1000L;
    private long reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS;
    /**
     * Upper bound for the reconnect delay: 15 minutes.
     */
    private final long RECONNECT_TIMER_MAX_TIME_MILLISECONDS = 15L * 60L * 1000L;
    private final int MAX_RETRY_ATTEMPT = 3;

    /**
     * Holds only the most recent list, from any purchase query or update. A list equal to it is
     * skipped, and a different one replaces it.
     */
    private List<Purchase> cachedPurchasesList = null;

    private Set<String> listOfSubscriptionProducts;
    private Set<String> listOfInAppProducts;
    private Set<String> listOfConsumableProducts;

    /**
     * Shared with executor tasks and written only to true.
     */
    boolean isPremiumUser = false;


    private Context applicationContext;


    /**
     * Purchase processing runs here, off the caller's thread. The pool has one thread per
     * available processor.
     */
    ExecutorService executorService = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());


    /**
     * One LiveData is created per product id up front, so observers can subscribe before details
     * arrive. Details for ids outside these sets are never posted.
     */
    public NewBillingClientLifecycle(Context context,
                                     Set<String> listOfSubscriptionProducts,
                                     Set<String> listOfInAppProducts,
                                     Set<String> listOfConsumableProducts) {
        this.applicationContext = context;
        this.listOfSubscriptionProducts = listOfSubscriptionProducts;
        this.listOfInAppProducts = listOfInAppProducts;
        this.listOfConsumableProducts = listOfConsumableProducts;

        listOfSubscriptionProducts.forEach(s -> subscriptionProductDetailsMap.put(s, new MutableLiveData<ProductDetails>()));
        listOfInAppProducts.forEach(s -> inAppProductDetailsMap.put(s, new MutableLiveData<ProductDetails>()));
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        Log.d(TAG, "ON_CREATE");
        // Create a new BillingClient in onCreate().
        // Since the BillingClient can only be used once, we need to create a new instance
        // after ending the previous connection to the Google Play Store in onDestroy().
        billingClient = BillingClient.newBuilder(applicationContext)
                .setListener(this)
                .enablePendingPurchases()
                .build();
        if (!billingClient.isReady()) {
            Log.d(TAG, "BillingClient: Start connection...");
            billingClient.startConnection(this);
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        Log.d(TAG, "ON_DESTROY");
        if (billingClient.isReady()) {
            Log.d(TAG, "BillingClient can only be used once -- closing connection");
            // BillingClient can only be used once.
            // After calling endConnection(), we must create a new BillingClient.
            billingClient.endConnection();
        }
    }

    /**
     * This is a pretty unusual occurrence. It happens primarily if the Google Play Store
     * requires some type of update, or it was disconnected from the device for any other reason.
     * This just allows for another try at connecting with Google Play.
     */
    @Override
    public void onBillingServiceDisconnected() {
        Log.d(TAG, "onBillingServiceDisconnected");
        // Each disconnection schedules one reconnect and doubles the delay for the next one.
        retryBillingServiceConnectionWithExponentialBackoff();
    }

    /**
     * Once the connection is set up, loads product details and existing purchases.
     */
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {

        int responseCode = billingResult.getResponseCode();

        String debugMessage = billingResult.getDebugMessage();
        Log.d(TAG, "onBillingSetupFinished: " + responseCode + " " + debugMessage);
        // Products and purchases are loaded only on OK. Any other setup result leaves them
        // unloaded, and nothing here retries.
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            // The billing client is ready.
            // Retrieve and load sub and inapp product details metadata
            querySubscriptionProductDetails();
            queryInAppProductDetails();
            // Retrieve available sub and inapp purchases
            querySubscriptionPurchases();
            queryInAppProductPurchases();
        }
    }

    /**
     * This method is used to restart the connection in case of disconnection,
     * so that user purchases are not affected due to disconnection.
     */
    private void retryBillingServiceConnectionWithExponentialBackoff() {

        handler.postDelayed(() -> billingClient.startConnection(this),
                reconnectMilliseconds);
        // The delay just posted is the current value, and only the next attempt waits longer: 1s,
        // 2s, 4s, and so on. It reaches the 900000 ms cap after about ten doublings.
        reconnectMilliseconds = Math.min(reconnectMilliseconds * 2,
                RECONNECT_TIMER_MAX_TIME_MILLISECONDS);
    }

    /**
     * Query Google Play Billing for sub existing products.
     */
    private void querySubscriptionProductDetails() {
        Log.d(TAG, "querySubscriptionProductDetails");
        // With no subscription ids no query is sent, so the isEmpty check below always passes.
        if (listOfSubscriptionProducts.size() == 0)
            return;
        QueryProductDetailsParams.Builder params = QueryProductDetailsParams.newBuilder();
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        Log.d(TAG, "query sub size: " + listOfSubscriptionProducts.size());
        for (String product : listOfSubscriptionProducts) {
            products.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(product)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
            );
        }
        if (!listOfSubscriptionProducts.isEmpty()) {
            params.setProductList(products);
            billingClient.queryProductDetailsAsync(params.build(), this);
        }
    }

    /**
     * Query Google Play Billing for inapp existing products.
     */
    private void queryInAppProductDetails() {
        Log.d(TAG, "queryInAppProductDetails");
        QueryProductDetailsParams.Builder params = QueryProductDetailsParams.newBuilder();
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String product : listOfInAppProducts) {
            products.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(product)
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build()
            );
        }
        // With no in-app ids no query is sent, and the in-app LiveData values stay unset.
        if (!listOfInAppProducts.isEmpty()) {
            params.setProductList(products);
            billingClient.queryProductDetailsAsync(params.build(), this);
        }


    }


    /**
     * Receives the result from {@link #querySubscriptionProductDetails()} and {@link #queryInAppProductDetails()}.
     * <p>
     * Store the productDetails and post them in the product details maps. This allows other
     * parts of the app to use the {@link ProductDetails} to show product information
     * and make purchases.
     */
    @Override
    public void onProductDetailsResponse(@NonNull BillingResult billingResult,
                                         @NonNull List<ProductDetails> productDetailsList) {

        Log.d(TAG, "onProductDetailsResponse");
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Log.d(TAG, "onProductDetailsResponse -- responseCode: " + responseCode + " --debugMessage: " + debugMessage);
        // Results from both the subscription and the in-app query arrive here. Each item's product
        // type decides which map gets it.
        switch (billingResult.getResponseCode()) {
            case BillingClient.BillingResponseCode.OK:
                Log.d(TAG, "onProductDetailsResponse List: " + productDetailsList.size());
                processProductDetails(productDetailsList);
                break;
            // These response codes are not expected.
            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
            case BillingClient.BillingResponseCode.USER_CANCELED:
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                Log.w(TAG, "onProductDetailsResponse - Unexpected error: " + responseCode + " " + debugMessage);
                break;
            default:
                Log.e(TAG, "onProductDetailsResponse: " + responseCode + " " + debugMessage);
                Log.e(TAG, "onProductDetailsResponse: " + responseCode);
                Log.e(TAG, "onProductDetailsResponse: " + debugMessage);
        }
    }

    /**
     * Handles the product details received from the queries and posts them
     * for use elsewhere in the app. An empty list is logged as an error and nothing is posted.
     */
    private void processProductDetails(List<ProductDetails> productDetailsList) {

        // Counts only subscription ids, even for an in-app response. It is used only in the log
        // message.
        int expectedCount = listOfSubscriptionProducts.size();
        if (productDetailsList.isEmpty()) {
            Log.e(TAG, "processProductDetails: " + "Expected " + expectedCount + "Found null ProductDetails. " +
                    "Check to see if the products you requested are correctly published " +
                    "in the Google Play Console.");
            // Posting an empty list changes nothing, so earlier LiveData values remain.
            postProductDetails(new ArrayList());
        } else {
            postProductDetails(productDetailsList);
        }
    }

    private void postProductDetails(List<ProductDetails> productDetailsList) {
        productDetailsList.forEach(productDetails -> {
            Log.d(TAG, productDetails.getProductType());
            // Product types other than SUBS and INAPP are ignored.
            switch (productDetails.getProductType()) {
                case BillingClient.ProductType.SUBS:
                    // Looked up again inside the branch. The null check only skips ids that have
                    // no entry in the map.
                    if (subscriptionProductDetailsMap.get(productDetails.getProductId()) != null)
                        subscriptionProductDetailsMap.get(productDetails.getProductId()).postValue(productDetails);
                    break;
                case BillingClient.ProductType.INAPP:
                    if (inAppProductDetailsMap.get(productDetails.getProductId()) != null)
                        inAppProductDetailsMap.get(productDetails.getProductId()).postValue(productDetails);
                    break;
            }
        });
    }

    /**
     * Query Google Play Billing for existing purchases.
     * <p>
     * New purchases will be provided to onPurchasesUpdated(). This omits SubscriptionProducts that are
     * suspended or on hold ("grace period" or "on hold" status). You should also check
     * Google Play Billing for purchases for those products.
     */
    private void querySubscriptionPurchases() {
        if (!billingClient.isReady()) {
            Log.e(TAG, "querySubscriptionPurchases: BillingClient is not ready");
            // startConnection returns before the connection is made, so the query below is issued
            // whether or not the client is ready.
            billingClient.startConnection(this);
        }
        // query for purchases async
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS).build(), this);
    }

    private void queryInAppProductPurchases() {
        if (!billingClient.isReady()) {
            Log.e(TAG, "querySubscriptionPurchases: BillingClient is not ready");
            billingClient.startConnection(this);
        }
        // query for purchases async
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP).build(), this);
    }


    /**
     * Receives the result of the existing purchases queries.
     */
    @Override
    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, List<Purchase> list) {
        // The response code is not checked. The list goes straight to processing, marked as not
        // coming from a purchase flow.
        processPurchases(list, false);
    }


    /**
     * Called by the Billing Library when new purchases are detected.
     * This may be due to a normal purchase flow or when the app is updated on a device
     * with prior non-acknowledged purchases.
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult,
                                   @Nullable List<Purchase> purchaseList) {
        int responseCode = billingResult.getResponseCode();
        Log.d(TAG, "onPurchasesUpdated: " + responseCode + " " + billingResult.getDebugMessage());
        switch (responseCode) {
            case BillingClient.BillingResponseCode.OK:
                if (purchaseList == null) {
                    Log.d(TAG, "onPurchasesUpdated: null purchase list");
                    // processPurchases does nothing with a null list.
                    processPurchases(null, false);

                } else {
                    processPurchases(purchaseList, true);
                }
                break;
            case BillingClient.BillingResponseCode.USER_CANCELED:
                Log.i(TAG, "onPurchasesUpdated: User canceled the purchase");
                break;
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                Log.i(TAG, "onPurchasesUpdated: The user already owns this item");
                break;
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                Log.e(TAG, "onPurchasesUpdated: Developer error means that Google Play " +
                        "does not recognize the configuration. If you are just getting started, " +
                        "make sure you have configured the application correctly in the " +
                        "Google Play Console. The product ID must match and the APK you " +
                        "are using must be signed with release keys."
                );
                break;
        }
    }

    private void processPurchases(List<Purchase> purchaseList, boolean isPurchaseUpdate) {

        if (purchaseList != null) {
            Log.d(TAG, "processPurchases: " + purchaseList.size() + " purchase(s)");
            // List.equals compares element by element, in order. The same purchases in a different
            // order count as changed and are processed again.
            if (isUnchangedPurchaseList(purchaseList)) {
                Log.d(TAG, "processPurchases: Purchase list has not changed");
                return;
            }
            // execute the following in the background

            executorService.submit(
                    () -> {
                        for (Purchase purchase : purchaseList) {

                            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                                continue;
                            }

                            // Every purchased item is acknowledged, including ones already
                            // acknowledged. The result callback is empty, so failures are not seen
                            // here.
                            acknowledgePurchase(purchase.getPurchaseToken());

                            // Consumable purchases are acknowledged and then consumed, so the same
                            // product can be bought again.
                            if (hasCommonElement(purchase.getProducts(), listOfConsumableProducts)) {
                                consumePurchase(purchase);
                            }

                            // Any purchased item grants premium. Nothing here sets the flag back
                            // to false.
                            isPremiumUser = true;

                        }

                        // Written once after the loop. If no item is purchased, the stored value
                        // is whatever the flag already held.
                        App.getPrefManager().setVipMember(isPremiumUser);

                        if (isPurchaseUpdate) {
                            // postValue is used because this runs on an executor thread. Restored
                            // purchases, where isPurchaseUpdate is false, never post here.
                            billingPurchaseResultResponse.postValue(true);
                        }

                        // isAcknowledged reflects each Purchase as delivered. It does not include
                        // the asynchronous acknowledgements sent above.
                        logAcknowledgementStatus(purchaseList);
                    }
            );
        }
    }

    /**
     * Check whether the purchases have changed before posting changes.
     */
    private boolean isUnchangedPurchaseList(List<Purchase> purchasesList) {
        boolean result = false;

        // The first time through, the cache is null, so the list counts as changed.
        if (purchasesList.equals(cachedPurchasesList)) {
            result = true;
        } else {
            cachedPurchasesList = purchasesList;
        }

        return result;
    }

    /**
     * Acknowledge a purchase.
     *
     * @param purchaseToken Token to acknowledge purchase.
     */
    private void acknowledgePurchase(String purchaseToken) {
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build();
        billingClient.acknowledgePurchase(
                params,
                billingResult -> {
                });
    }

    private boolean hasCommonElement(List<String> purchaseProductIDList, Set<String> consumableProductIDSet) {
        for (String str : purchaseProductIDList) {
            if (consumableProductIDSet.contains(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Consume a purchase.
     *
     * @param purchase purchase to consume
     */
    private void consumePurchase(Purchase purchase) {
        Set<String> commonProducts = getCommonElements(purchase.getProducts(), listOfConsumableProducts);
        // A second check on top of hasCommonElement. Only a purchase with at least one consumable
        // id is consumed.
        if (commonProducts.isEmpty()) {
            return;
        }
        // Consume the purchase async
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();

        // Only logs the outcome. A failed consume is not retried here.
        ConsumeResponseListener listener = (billingResult, purchaseToken) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                Log.i(TAG, "Consume success - productID: " + purchase.getProducts());
            } else {
                Log.d(TAG, "consumePurchase: BillingResponse " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
            }

        };

        billingClient.consumeAsync(consumeParams, listener);
    }

    /**
     * Returns a Set containing the common elements between two lists.
     *
     * @param purchaseProductIDList   List<String> purchased products from purchase
     * @param listofConsumableProducts Set<String> IDs of products that are considered as consumable
     * @return the purchased product IDs that are consumable
     */
    public static Set<String> getCommonElements(List<String> purchaseProductIDList, Set<String> listofConsumableProducts) {
        // The HashSet keeps each matching id once, even if the purchase lists it more than once.
        Set<String> commonElements = new HashSet<>();
        for (String str1 : purchaseProductIDList) {
            if (listofConsumableProducts.contains(str1)) {
                commonElements.add(str1);
            }
        }
        return commonElements;
    }

    private void logAcknowledgementStatus(List<Purchase> purchaseList) {
        int ack_yes = 0;
        int ack_no = 0;
        for (Purchase purchase : purchaseList) {
            if (purchase.isAcknowledged()) {
                ack_yes++;
            } else {
                ack_no++;
            }
        }
        Log.d(TAG, "logAcknowledgementStatus: acknowledged= " + ack_yes +
                "unacknowledged=" + ack_no);
    }


    /**
     * The caller gets the raw response code. A client that is not ready is only logged, and the
     * flow is still launched.
     */
    public int launchBillingFlow(Activity activity,
                                 BillingFlowParams billingFlowParams) {
        if (!billingClient.isReady())
            Log.e(TAG, "launchBillingFlow: BillingClient is not ready");
        BillingResult billingResult = billingClient.launchBillingFlow(activity, billingFlowParams);
        int responseCode = billingResult.getResponseCode();

        String debugMessage = billingResult.getDebugMessage();
        Log.d(TAG, "launchBillingFlow: BillingResponse " + responseCode + " " + debugMessage);
        return responseCode;
    }

    /**
     * Returns an instance of this class. Initializes a new instance if not already instantiated
     *
     * @param application    application context
     * @param subItems       subscription product IDs
     * @param InAppList      in-app product IDs
     * @param consumableList consumable product IDs
     * @return instance of this class
     */
    public static NewBillingClientLifecycle getInstance(Context application, Set<String> subItems, Set<String> InAppList, Set<String> consumableList) {
        // Double-checked locking on the volatile INSTANCE. Only the first call's arguments are
        // used; the product sets passed in later calls are ignored.
        if (INSTANCE == null) {
            synchronized (NewBillingClientLifecycle.class) {
                if (INSTANCE == null) {
                    INSTANCE = new NewBillingClientLifecycle(application, subItems, InAppList, consumableList);
                }
            }
        }

        return INSTANCE;
    }


}

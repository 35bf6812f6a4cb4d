package com.calbedor.mobileprinter.ui;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers the subscription purchases a paywall sees, once per purchase token for the whole app
 * run: the same purchase comes back from every purchases query and from each paywall that observes
 * it. The app's subscription server is not part of this code, so a registration is kept here and
 * logged; nothing is sent anywhere.
 */
public class SubscriptionStatusViewModel extends AndroidViewModel {

    private static final String TAG = "SubscriptionStatus";

    /** Purchase token to the product it was registered for. */
    private static final Map<String, String> REGISTERED = new HashMap<>();

    public SubscriptionStatusViewModel(Application application) {
        super(application);
    }

    /**
     * Registers the purchase of sku identified by purchaseToken, unless that token is already
     * registered.
     */
    public void registerSubscription(String sku, String purchaseToken) {
        // Check and put run under one lock, so two calls racing with one token register it once.
        synchronized (REGISTERED) {
            if (REGISTERED.containsKey(purchaseToken)) {
                return;
            }
            REGISTERED.put(purchaseToken, sku);
        }
        // The token itself is never logged.
        Log.i(TAG, "registerSubscription: " + sku);
    }
}

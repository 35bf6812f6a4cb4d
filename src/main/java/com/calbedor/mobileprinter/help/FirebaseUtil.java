/*
 * Every public method ends in logEvent(name, params). That method fetches the application context
 * from PageMultiDexApplication and hands the event name and bundle to FirebaseAnalytics. The other
 * public methods only build the parameter bundle for their event. Three private helpers hold the
 * bundle layouts that several events share: category with content, category with contents and
 * count, and ad unit with format. Parameter values are passed as given, so null strings are stored
 * as null entries.
 */
package com.calbedor.mobileprinter.help;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.calbedor.mobileprinter.PageMultiDexApplication;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The app's analytics helper: each method logs one Firebase Analytics event, named after the
 * method (logEventPickFile logs "pick_file"). Events logged before the Application exists are
 * dropped with a warning.
 */
public final class FirebaseUtil {
    private static final String TAG = "FirebaseUtil";

    /**
     * The private constructor means the class is only a holder of static methods and is never
     * instantiated.
     */
    private FirebaseUtil() {
    }

    public static void logEvent(String name) {
        // A null bundle logs the event with no parameters.
        logEvent(name, null);
    }

    public static void logEvent(String name, Bundle params) {
        Context context = PageMultiDexApplication.getGlobalContext();
        if (context == null) {
            Log.w(TAG, "No application yet, event dropped: " + name);
            return;
        }
        // The shared analytics instance is looked up on each call rather than kept in a field, so
        // no context is held between events.
        FirebaseAnalytics.getInstance(context).logEvent(name, params);
    }

    public static void logEventScreenView(String screenName, String screenClass) {
        Bundle params = new Bundle();
        // Screen views use Firebase's own event name and parameter keys rather than custom ones.
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass);
        logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
    }

    public static void logEventSelectButton(String screenName, String screenClass, String buttonName) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass);
        // Pairs the standard screen keys with the custom "button_name" key, so button clicks can
        // be grouped by screen.
        params.putString("button_name", buttonName);
        logEvent("select_button", params);
    }

    public static void logEventSubscription(String screenName, String buttonName, String source) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        // Unlike logEventSelectButton, the subscription event carries no screen class but adds
        // "source".
        params.putString("button_name", buttonName);
        params.putString("source", source);
        logEvent("subscription", params);
    }

    /** An interstitial shown on screenName before going to nextScreen. */
    public static void logEventInterstitialImpression(String screenName, String nextScreen) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        params.putString("next_screen", nextScreen);
        logEvent("interstitial_impression", params);
    }

    /** The premium position that sent the user to a paywall; position may be null. */
    public static void logEventPurchasePosition(String screenName, String position) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        params.putString("position", position);
        logEvent("purchase_position", params);
    }

    public static void logEventContentInGallery(String category, String content) {
        // The gallery event and the four rewarded-ad events share the category and content layout,
        // so each ad step can be matched to the content it unlocks.
        logCategoryContent("content_in_gallery", category, content);
    }

    public static void logEventRewardedAdImpression(String category, String content) {
        logCategoryContent("rewarded_ad_impression", category, content);
    }

    public static void logEventRewardedAdPrompt(String category, String content) {
        logCategoryContent("rewarded_ad_prompt", category, content);
    }

    public static void logEventRewardedAdClick(String category, String content) {
        logCategoryContent("rewarded_ad_click", category, content);
    }

    public static void logEventRewardedAdComplete(String category, String content) {
        logCategoryContent("rewarded_ad_complete", category, content);
    }

    public static void logEventPrintContentInSelectMultiplePrint(String category, String contents, int count) {
        // count is stored as passed; it is not derived from the contents string.
        logCategoryContents("print_content_in_select_multiple_print", category, contents, count);
    }

    public static void logEventSelectCardInTemplate(String category, String cards, int count) {
        logCategoryContents("select_card_in_template", category, cards, count);
    }

    public static void logEventPickFile() {
        logEvent("pick_file");
    }

    /** A click on a paywall's buy button for the given product. */
    public static void logEventBigGgClickSub(String sku) {
        Bundle params = new Bundle();
        // The product id is the event's only parameter.
        params.putString("sku", sku);
        logEvent("big_gg_click_sub", params);
    }

    public static void logEventBigGgAdsFullScreen() {
        logEvent("big_gg_ads_full_screen");
    }

    public static void logEventAdFailedToLoad(String message) {
        Bundle params = new Bundle();
        // The ad's error message is stored as given, under "message".
        params.putString("message", message);
        logEvent("ad_failed_to_load", params);
    }

    public static void logEventAdRequest(String adUnitId, String format) {
        // Requests and impressions share one layout, so they can be paired by ad_unit_id and
        // format.
        logAdUnit("ad_request", adUnitId, format);
    }

    public static void logEventAdImpression(String adUnitId, String format) {
        logAdUnit("ad_impression", adUnitId, format);
    }

    /** The result of an ad load: status "success" or "error", with the message and code. */
    public static void logEventLoadAdsNew(String adUnitId, String format, String status, String message, String code) {
        // Extends the ad-unit layout with status, message and code, all stored as strings, code
        // included.
        Bundle params = new Bundle();
        params.putString("ad_unit_id", adUnitId);
        params.putString("format", format);
        params.putString("status", status);
        params.putString("message", message);
        params.putString("code", code);
        logEvent("load_ads_new", params);
    }

    /** Revenue of one paid ad event, in currency units (micros already divided). */
    public static void logEventAdRevenueSdk(int mediationNetwork, int adNetwork, String format, double revenue, String currency) {
        Bundle params = new Bundle();
        // Network ids are stored as ints. The revenue goes under the standard VALUE key as a
        // double, for example 0.0025 for one impression.
        params.putInt("mediation_network", mediationNetwork);
        params.putInt("ad_network", adNetwork);
        params.putString("format", format);
        params.putDouble(FirebaseAnalytics.Param.VALUE, revenue);
        params.putString("currency", currency);
        logEvent("ad_revenue_sdk", params);
    }

    /**
     * Shared by the content_in_gallery and the four rewarded_ad_* events.
     */
    private static void logCategoryContent(String event, String category, String content) {
        Bundle params = new Bundle();
        params.putString("category", category);
        params.putString("content", content);
        logEvent(event, params);
    }

    private static void logCategoryContents(String event, String category, String contents, int count) {
        Bundle params = new Bundle();
        params.putString("category", category);
        params.putString("contents", contents);
        // count is the only int parameter in this layout; the other two are strings.
        params.putInt("count", count);
        logEvent(event, params);
    }

    /**
     * Shared by ad_request and ad_impression.
     */
    private static void logAdUnit(String event, String adUnitId, String format) {
        Bundle params = new Bundle();
        params.putString("ad_unit_id", adUnitId);
        params.putString("format", format);
        logEvent(event, params);
    }
}

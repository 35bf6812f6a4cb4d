/*
 * Turns encrypted configuration strings into the membership model objects: each parse step passes
 * its input through PayloadDecryptor.decrypt, reads the JSON with org.json, and returns null when
 * decryption yields null or parsing throws. The find methods wrap a parse call and return the
 * first entry whose position or id field matches, so nothing is cached and every lookup decrypts
 * and parses again. Some methods take the payload as an argument while others read
 * PurchaseSource.iapConfig, internAdsConfig or splashConfig, which must be filled before those are
 * called. createStoreMap seeds the zeroed counters that MembershipStore serializes.
 */
package app.membership;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.crypto.PayloadDecryptor;
import app.purchase.PurchaseSource;

/**
 * The class holds no state besides the shared instance, so every result depends only on the
 * arguments and the PurchaseSource fields.
 */
public class MembershipManager {
    public static MembershipManager instance;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static MembershipManager getInstance() {
        if (instance == null) {
            instance = new MembershipManager();
        }
        return instance;
    }

    /**
     * Returns the first native-ad entry in array order whose display_on equals pos, or null when
     * the payload cannot be decrypted or parsed, or nothing matches. Example: entries with
     * display_on "a", "b", "a" and pos "a" yield the first of them.
     */
    public MembershipNativeAdsResponse findNativeAds(String data, String pos) {
        List<MembershipNativeAdsResponse> memberShipNativeAdsResponseList =  parseNativeAds(data);
        if (memberShipNativeAdsResponseList==null){
            return null;
        }
        for (MembershipNativeAdsResponse membershipNativeAdsResponse : memberShipNativeAdsResponseList) {
            // getDisplayOn is never null for parsed entries because optString stores an empty
            // string for a missing key; a null pos simply never matches.
            if (membershipNativeAdsResponse.getDisplayOn().equals(pos)) {
                return membershipNativeAdsResponse;
            }
        }
        return null;
    }

    /**
     * Same first-match lookup over the premium_function list, matched on pos; null when that list
     * is absent, empty or unparseable.
     */
    public MembershipIapResponse findIapResponse(String data, String pos) {
        List<MembershipIapResponse> memberShipIAPResponseList = parseIapResponses(data);
        if (memberShipIAPResponseList==null){
            return null;
        }
        for (MembershipIapResponse membershipIapResponse : memberShipIAPResponseList) {
            if (membershipIapResponse.getPos().equals(pos)) {
                return membershipIapResponse;
            }
        }
        return null;
    }

    /**
     * Reads its payload from PurchaseSource.internAdsConfig rather than an argument, so that field
     * must be set before the call.
     */
    public MembershipInternAdsResponse findInternAds(String pos) {
        List<MembershipInternAdsResponse> memberShipInternAdsResponseList = parseInternAds(PurchaseSource.internAdsConfig);
        if (memberShipInternAdsResponseList==null){
            return null;
        }
        for (MembershipInternAdsResponse membershipInternAdsResponse : memberShipInternAdsResponseList) {
            if (membershipInternAdsResponse.getDisplayOn().equals(pos)) {
                return membershipInternAdsResponse;
            }
        }
        return null;
    }

    /**
     * Maps each object of the decrypted JSON array to a MembershipNativeAdsResponse in array
     * order. Missing keys fall back to optString, optBoolean and optLong defaults (empty string,
     * false, 0), but a non-array payload or a non-object element throws JSONException and the
     * whole result becomes null, not a partial list.
     */
    public List<MembershipNativeAdsResponse> parseNativeAds(String responseNetwork) {
        try {
            String decryptString = PayloadDecryptor.decrypt(responseNetwork);
            // A null decryption result means there is no usable payload; the find methods treat
            // the null list as no match.
            if (decryptString == null) return null;
            List<MembershipNativeAdsResponse> memberShipNativeAdsResponseList = new ArrayList<>();
            JSONArray jsonArray = new JSONArray(decryptString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject dataJsonObj = jsonArray.getJSONObject(i);
                MembershipNativeAdsResponse memberShipNativeAdsResponse = new MembershipNativeAdsResponse();
                memberShipNativeAdsResponse.setAdUnitId(dataJsonObj.optString("ad_unit_id"));
                memberShipNativeAdsResponse.setDisplayOn(dataJsonObj.optString("display_on"));
                memberShipNativeAdsResponse.setShow(dataJsonObj.optBoolean("is_show"));
                memberShipNativeAdsResponse.setPreload(dataJsonObj.optBoolean("preload"));
                // numberFallBack and autoRefresh are read as longs; a value that cannot be
                // converted becomes 0.
                memberShipNativeAdsResponse.setNumberFallBack(dataJsonObj.optLong("number_fall_back"));
                memberShipNativeAdsResponse.setBackUpKey(dataJsonObj.optString("back_up_key"));
                memberShipNativeAdsResponse.setBackUpAdUnit(dataJsonObj.optString("back_up_ad_unit"));
                memberShipNativeAdsResponse.setAutoRefresh(dataJsonObj.optLong("auto_refresh"));
                memberShipNativeAdsResponse.setStyle(dataJsonObj.optString("style"));
                memberShipNativeAdsResponseList.add(memberShipNativeAdsResponse);
            }
            return memberShipNativeAdsResponseList;
        } catch (JSONException ignored) {
        }
        // Reached only after a JSONException, which is swallowed here without logging.
        return null;
    }

    /**
     * Expects a JSON object whose premium_function value holds an array of per-position entries;
     * that value is read as text and parsed again as an array. Returns null when the key is absent
     * or empty, when decryption fails, or on a logged JSONException; an empty array yields an
     * empty list.
     */
    public List<MembershipIapResponse> parseIapResponses(String responseNetwork) {
        try {
            String decryptString = PayloadDecryptor.decrypt(responseNetwork);
            if (decryptString == null) return null;
            JSONObject mainJsonObj = new JSONObject(decryptString);
            String premiumFunctionJson = mainJsonObj.optString("premium_function");
            Log.d("MemberShip", "getMemberShipIAPResponse " + premiumFunctionJson);
            if (!premiumFunctionJson.isEmpty()) {
                List<MembershipIapResponse> memberShipIAPResponseList = new ArrayList<>();
                JSONArray jsonArray = new JSONArray(premiumFunctionJson);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject dataJsonObj = jsonArray.getJSONObject(i);
                    MembershipIapResponse memberShipIAPResponse = new MembershipIapResponse();
                    memberShipIAPResponse.setFreeNumberUse(dataJsonObj.optInt("free_number_use"));
                    memberShipIAPResponse.setOnlyShowSub(dataJsonObj.optBoolean("is_only_show_sub"));
                    memberShipIAPResponse.setStatus(dataJsonObj.optBoolean("status"));
                    memberShipIAPResponse.setShowSub(dataJsonObj.optBoolean("is_show_sub"));
                    // is_add_reward_number is stored as an int, not a boolean.
                    memberShipIAPResponse.setIsAddRewardNumber(dataJsonObj.optInt("is_add_reward_number"));
                    memberShipIAPResponse.setBillingScreen(dataJsonObj.optString("billing_screen"));
                    memberShipIAPResponse.setRewardScreen(dataJsonObj.optString("reward_screen"));
                    memberShipIAPResponse.setPos(dataJsonObj.optString("pos"));
                    memberShipIAPResponseList.add(memberShipIAPResponse);

                }
                Log.d("MemberShip", "getMemberShipIAPResponse" + memberShipIAPResponseList.size());
                return memberShipIAPResponseList;
            }

        } catch (JSONException e) {
            // The error message is logged and control falls through to the null return below.
            Log.e("MemberShip", "getMemberShipIAPResponse: " + e.getMessage());
        }
        return null;
    }

    /**
     * Delegates to findInternAds, so it gives identical results.
     */
    public MembershipInternAdsResponse getInternAds(String pos) {
        return findInternAds(pos);
    }

    /**
     * Same decrypt-then-array flow as parseNativeAds with four keys per entry; time_show is read
     * as a long that defaults to 0.
     */
    public List<MembershipInternAdsResponse> parseInternAds(String responseNetwork) {
        try {
            String decryptString = PayloadDecryptor.decrypt(responseNetwork);
            if (decryptString == null) return null;
            List<MembershipInternAdsResponse> memberShipInternAdsResponseList = new ArrayList<>();
            JSONArray jsonArray = new JSONArray(decryptString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject dataJsonObj = jsonArray.getJSONObject(i);
                MembershipInternAdsResponse memberShipInternAdsResponse = new MembershipInternAdsResponse();
                memberShipInternAdsResponse.setAdUnitId(dataJsonObj.optString("ad_unit_id"));
                memberShipInternAdsResponse.setDisplayOn(dataJsonObj.optString("display_on"));
                memberShipInternAdsResponse.setShow(dataJsonObj.optBoolean("is_show"));
                memberShipInternAdsResponse.setTimeShow(dataJsonObj.optLong("time_show"));
                memberShipInternAdsResponseList.add(memberShipInternAdsResponse);
            }
            return memberShipInternAdsResponseList;
        } catch (JSONException ignored) {

        }
        return null;
    }

    /**
     * Parses the same array shape as parseNativeAds into MembershipNativeAdsWithReload, which also
     * carries time_reload; the two key lists must be kept in step when a field is added.
     */
    public List<MembershipNativeAdsWithReload> parseNativeAdsWithReload(String responseNetwork) {
        try {
            String decryptString = PayloadDecryptor.decrypt(responseNetwork);
            if (decryptString == null) return null;
            List<MembershipNativeAdsWithReload> memberShipNativeAdsResponseList = new ArrayList<>();
            JSONArray jsonArray = new JSONArray(decryptString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject dataJsonObj = jsonArray.getJSONObject(i);
                MembershipNativeAdsWithReload memberShipNativeAdsResponse = new MembershipNativeAdsWithReload();
                memberShipNativeAdsResponse.setAdUnitId(dataJsonObj.optString("ad_unit_id"));
                memberShipNativeAdsResponse.setDisplayOn(dataJsonObj.optString("display_on"));
                memberShipNativeAdsResponse.setShow(dataJsonObj.optBoolean("is_show"));
                memberShipNativeAdsResponse.setTimeReload(dataJsonObj.optLong("time_reload"));
                memberShipNativeAdsResponse.setPreload(dataJsonObj.optBoolean("preload"));
                memberShipNativeAdsResponse.setNumberFallBack(dataJsonObj.optLong("number_fall_back"));
                memberShipNativeAdsResponse.setBackUpKey(dataJsonObj.optString("back_up_key"));
                memberShipNativeAdsResponse.setBackUpAdUnit(dataJsonObj.optString("back_up_ad_unit"));
                memberShipNativeAdsResponse.setAutoRefresh(dataJsonObj.optLong("auto_refresh"));
                memberShipNativeAdsResponse.setStyle(dataJsonObj.optString("style"));
                memberShipNativeAdsResponseList.add(memberShipNativeAdsResponse);
            }
            return memberShipNativeAdsResponseList;
        } catch (JSONException ignored) {
        }
        return null;
    }

    /**
     * Decrypts PurchaseSource.iapConfig, the same object whose premium_page getPremiumPackages
     * reads, and hands its premium_screen array to parsePremiumScreens. Returns null on decryption
     * failure, on an absent or empty premium_screen, or on any JSONException from either step.
     */
    public List<MembershipPremiumScreen> getPremiumScreens() {
        try {
            String decryptString = PayloadDecryptor.decrypt(PurchaseSource.iapConfig);
            if (decryptString == null) return null;
            // Logs the whole decrypted configuration at debug level.
            Log.d("MemberShip", "iapRes" + decryptString);

            JSONObject mainJsonObj = new JSONObject(decryptString);

            String premiumScreenJson = mainJsonObj.optString("premium_screen");
            Log.d("MemberShip", "getMemberShipPremiumScreen" + premiumScreenJson);
            if (!premiumScreenJson.isEmpty()) {
                return parsePremiumScreens(premiumScreenJson);
            } else {
                return null;
            }

        } catch (JSONException e) {
            Log.e("MemberShip", "getMemberShipPremiumScreen: " + e.getMessage());
        }
        return null;
    }

    /**
     * First-match lookup over parseNativeAdsWithReload on display_on; null when parsing fails or
     * nothing matches.
     */
    public MembershipNativeAdsWithReload findNativeAdsWithReload(String data, String pos) {
        List<MembershipNativeAdsWithReload> memberShipNativeAdsResponseList = parseNativeAdsWithReload(data);
        if (memberShipNativeAdsResponseList==null){
            return null;
        }
        for (MembershipNativeAdsWithReload membershipNativeAdsResponse : memberShipNativeAdsResponseList) {
            if (membershipNativeAdsResponse.getDisplayOn().equals(pos)) {
                return membershipNativeAdsResponse;
            }
        }
        return null;
    }

    /**
     * Maps a configured style name to an AdLayout; unknown names, including the empty string
     * parsed from a missing style key, fall back to MID. Example: "mid_3" gives MID3 while "large"
     * gives MID. A null style throws NullPointerException because a String switch calls hashCode.
     */
    public AdLayout toAdLayout(String style) {
        switch (style) {
            case "lag":
                return AdLayout.BIG;
            case "lag_2":
                return AdLayout.BIG2;
            case "lag_3":
                return AdLayout.BIG3;
            case "mid":
                return AdLayout.MID;
            case "mid_2":
                return AdLayout.MID2;
            case "mid_3":
                return AdLayout.MID3;
            case "mid_4":
                return AdLayout.MID4;
            case "small":
                return AdLayout.SMALL;
            case "small_2":
                return AdLayout.SMALL2;
            case "small_3":
                return AdLayout.SMALL3;
            case "full":
                return AdLayout.FULL_SCREEN;
            case "no_media":
                return AdLayout.NO_MEDIA;
            case "onboarding":
                return AdLayout.ONBOARDING;
            default:
                return AdLayout.MID;
        }
    }

    /**
     * Looks up the sku_value for a sku_key in the premium_page list, rebuilding the list and a
     * key-to-value map on every call. Returns null when the list is unavailable or the key is
     * absent; with duplicate sku_key entries the later one in array order wins because put
     * overwrites. A key whose sku_value is missing maps to an empty string, not null.
     */
    public String getSkuValueForKey(String key) {
        List<MembershipPremiumPackage> listPremiumPackages = getPremiumPackages();

        HashMap<String, String> skuValue = new HashMap<>();
        if (listPremiumPackages == null) {
            return null;
        } else {
            Log.d("MemberShip", "GetPackageID" + listPremiumPackages.toString());
            for (MembershipPremiumPackage membershipPremiumPackage : listPremiumPackages) {
                skuValue.put(membershipPremiumPackage.getSkuKey(), membershipPremiumPackage.getSkuValue());
            }
            if (skuValue.get(key) != null) {
                return skuValue.get(key);
            } else {
                return null;
            }
        }
    }

    /**
     * Decrypts PurchaseSource.iapConfig and parses its premium_page array through
     * parsePremiumPackages; null on decryption failure, an absent or empty premium_page, or a
     * JSONException.
     */
    public List<MembershipPremiumPackage> getPremiumPackages() {
        try {
            String decryptString = PayloadDecryptor.decrypt(PurchaseSource.iapConfig);
            if (decryptString == null) return null;
            JSONObject mainJsonObj = new JSONObject(decryptString);
            String premiumPageJson = mainJsonObj.optString("premium_page");
            if (!premiumPageJson.isEmpty()) {
                return parsePremiumPackages(premiumPageJson);
            } else {
                return null;
            }

        } catch (JSONException e) {
            // This message text matches the one logged by parseIapResponses, so log lines from the
            // two look alike.
            Log.e("MemberShip", "getMemberShipIAPResponse: " + e.getMessage());
        }
        return null;
    }

    /**
     * Parses package objects in array order, keeping all seven sku fields as strings, price
     * included, with empty strings for missing keys. It throws JSONException instead of catching
     * it, so the caller picks the fallback; getPremiumPackages turns it into null.
     */
    public final List<MembershipPremiumPackage> parsePremiumPackages(String premiumPageJson) throws JSONException {
        List<MembershipPremiumPackage> membershipPremiumPackageList = new ArrayList<>();
        JSONArray jsonArray = new JSONArray(premiumPageJson);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject dataJsonObj = jsonArray.getJSONObject(i);
            MembershipPremiumPackage membershipPremiumPackage = new MembershipPremiumPackage();
            membershipPremiumPackage.setSkuKey(dataJsonObj.optString("sku_key"));
            membershipPremiumPackage.setSkuValue(dataJsonObj.optString("sku_value"));
            membershipPremiumPackage.setSkuType(dataJsonObj.optString("sku_type"));
            membershipPremiumPackage.setSkuPrice(dataJsonObj.optString("sku_price"));
            membershipPremiumPackage.setSkuIntroPrice(dataJsonObj.optString("sku_intro_price"));
            membershipPremiumPackage.setSkuOffer(dataJsonObj.optString("sku_offer"));
            membershipPremiumPackage.setSkuDescription(dataJsonObj.optString("sku_description"));
            membershipPremiumPackageList.add(membershipPremiumPackage);
        }
        return membershipPremiumPackageList;
    }

    /**
     * Same pattern for screen entries: screen_id, screen_activity and screen_style are kept as
     * strings and exceptions are left to the caller.
     */
    public final List<MembershipPremiumScreen> parsePremiumScreens(String premiumScreenJson) throws JSONException {
        List<MembershipPremiumScreen> membershipPremiumScreens = new ArrayList<>();
        JSONArray jsonArray = new JSONArray(premiumScreenJson);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject dataJsonObj = jsonArray.getJSONObject(i);
            MembershipPremiumScreen membershipPremiumScreen = new MembershipPremiumScreen();
            membershipPremiumScreen.setScreenId(dataJsonObj.optString("screen_id"));
            membershipPremiumScreen.setScreenActivity(dataJsonObj.optString("screen_activity"));
            membershipPremiumScreen.setScreenStyle(dataJsonObj.optString("screen_style"));
            membershipPremiumScreens.add(membershipPremiumScreen);
        }
        return membershipPremiumScreens;
    }

    /**
     * Returns the first premium screen whose screen_id equals screenId, or null when the screen
     * list is unavailable or nothing matches.
     */
    public MembershipPremiumScreen findPremiumScreen(String screenId) {
        List<MembershipPremiumScreen> listPremiumScreens = getPremiumScreens();
        Log.d("MemberShip", "getMemberShipPremiumScreen" + screenId);
        if (listPremiumScreens == null) {
            return null;
        }
        for (MembershipPremiumScreen membershipPremiumScreen : listPremiumScreens) {
            if (membershipPremiumScreen.getScreenId().equals(screenId)) {
                return membershipPremiumScreen;
            }
        }
        return null;
    }

    /**
     * Reverse of getSkuValueForKey: returns the first package whose sku_value equals skuValue, or
     * null.
     */
    public MembershipPremiumPackage findPremiumPackage(String skuValue) {
        List<MembershipPremiumPackage> listPremiumPackages = getPremiumPackages();
        if (listPremiumPackages == null) {
            return null;
        }
        for (MembershipPremiumPackage membershipPremiumPackage : listPremiumPackages) {
            if (membershipPremiumPackage.getSkuValue().equals(skuValue)) {
                return membershipPremiumPackage;
            }
        }
        return null;
    }

    /**
     * Builds one SplashFlowResponse from the object in PurchaseSource.splashConfig, with
     * optBoolean, optInt and optString defaults for every key except intern_ads_id. Success and
     * failure are both logged under the BGSDK tag at debug level.
     */
    public SplashFlowResponse getSplashFlow() {
        try {
            String decryptString = PayloadDecryptor.decrypt(PurchaseSource.splashConfig);
            if (decryptString == null) return null;
            SplashFlowResponse splashResponse = new SplashFlowResponse();
            JSONObject mainJsonObj = new JSONObject(decryptString);
            splashResponse.setBillingScreen(mainJsonObj.optString("billing_screen"));
            splashResponse.setShowAdsBeforeConfirmScreen(mainJsonObj.optBoolean("is_show_ads_before_confirm_screen"));
            splashResponse.setShowAppOpenAd(mainJsonObj.optBoolean("is_show_app_open_ad"));
            splashResponse.setShowAd(mainJsonObj.optBoolean("is_show_ad"));
            splashResponse.setShowSub(mainJsonObj.optBoolean("is_show_sub"));
            splashResponse.setAdType(mainJsonObj.optString("ad_type"));
            splashResponse.setShowSubscriptionBeforeOnboarding(mainJsonObj.optBoolean("is_show_subscription_before_onboarding"));
            splashResponse.setShowSubscriptionAfterOnboarding(mainJsonObj.optBoolean("is_show_subscription_after_onboarding"));
            splashResponse.setSplashTimeMax(mainJsonObj.optInt("splash_time_max"));
            splashResponse.setOpenAdsUnitId(mainJsonObj.optString("open_ads_unit_id"));
            splashResponse.setOpenAdsFrequencyTime(mainJsonObj.optInt("open_ads_frequency_time"));
            splashResponse.setOpenAdsLimitBySession(mainJsonObj.optInt("open_ads_limit_by_session"));
            splashResponse.setFullNativeAdsId(mainJsonObj.optString("full_native_ads_id"));
            splashResponse.setFullNativeAdsLimitByDay(mainJsonObj.optInt("full_native_ads_limit_by_day"));
            splashResponse.setFullNativeAdsFrequencyTime(mainJsonObj.optInt("full_native_ads_frequency_time"));
            // getString throws when this key is absent, so a missing intern_ads_id sends control
            // to the catch and the method returns null with no splash settings at all.
            splashResponse.setInternAdsUnitId(mainJsonObj.getString("intern_ads_id"));
            splashResponse.setRewardAdsUnitId(mainJsonObj.optString("reward_ads_id"));
            splashResponse.setInternTimeFre(mainJsonObj.optInt("intern_ads_frequency_time"));
            splashResponse.setFullNativeCase(mainJsonObj.optInt("full_native_case"));
            splashResponse.setCheckUpdate(mainJsonObj.optBoolean("check_update"));
            splashResponse.setShowOnboarding(mainJsonObj.optBoolean("is_show_onboarding"));
            splashResponse.setShowLanguage(mainJsonObj.optBoolean("is_show_language"));
            Log.d("BGSDK", "Membership:" + splashResponse.toString());
            return splashResponse;
        } catch (JSONException e) {
            Log.d("BGSDK", "Membership:" + e.getLocalizedMessage());
        }
        return null;
    }

    /**
     * Gives every position in the list a fresh MembershipStore with both counters at zero, keyed
     * by pos. Duplicate positions collapse into one entry, entries without pos share the
     * empty-string key, and a null list yields an empty map. The result can be written out with
     * MembershipStore.serializeStoreMap.
     */
    public HashMap<String, MembershipStore> createStoreMap(List<MembershipIapResponse> memberShipIAPResponseList) {
        HashMap<String, MembershipStore> databaseResponseMap = new HashMap<>();
        if (memberShipIAPResponseList != null) {
            for (MembershipIapResponse memberShipIAPResponse : memberShipIAPResponseList) {
                MembershipStore storeData = new MembershipStore(0, 0);
                databaseResponseMap.put(memberShipIAPResponse.getPos(), storeData);
            }

        }
        return databaseResponseMap;
    }
}

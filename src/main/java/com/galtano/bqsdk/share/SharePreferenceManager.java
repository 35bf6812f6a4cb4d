/*
 * Keeps the SDK's and the app's settings in one private SharedPreferences file behind a
 * process-wide instance from getInstance or from. Each typed getter and setter pair works on one
 * key constant with a fixed default, and each setter puts its value through the shared editor and
 * applies at once. Per-placement free-use and reward counters live together as one JSON string
 * that is parsed, changed and written back on each update. Reported purchase tokens are kept as a
 * second JSON object. Several methods are aliases that read or write the same key.
 */
package com.galtano.bqsdk.share;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import app.membership.MembershipStore;

/**
 * The SDK's and the app's one preferences store. The older names (prefs.AppPreferences,
 * preferences.AppPreferences, BSDKInstance.getPrefManager(), App.getPrefManager()) all mean this
 * class. One editor is shared, so a value put through getEditor() is written with the next apply.
 */
public class SharePreferenceManager {
    /**
     * MODE_PRIVATE keeps the file readable by this app only.
     */
    private static final String PREF_NAME = "bqsdk_preferences";

    /**
     * Each value is stored under its key text, so changing the text leaves values stored under the
     * old text unread.
     */
    private static final String KEY_VIP = "is_vip_member";
    private static final String KEY_FIRST_RUN_APP = "first_run_app";
    private static final String KEY_FIRST_TIME_LAUNCH = "first_time_launch";
    private static final String KEY_POLICY_AGREED = "policy_agreed";
    private static final String KEY_CURRENT_DATE = "current_date";
    private static final String KEY_COUNT_SHOW_OPEN_ADS = "count_show_open_ads";
    private static final String KEY_COUNT_SHOW_INTERS_ADS = "count_show_inters_ads";
    private static final String KEY_LAST_TIME_SHOW_INTERS_SPLASH = "last_time_show_inters_splash";
    private static final String KEY_COUNT_PRINT = "count_print";
    private static final String KEY_COUNT_REWARD_OPEN = "count_reward_open";
    private static final String KEY_OPEN_ADS_COUNT = "open_ads_count";
    private static final String KEY_ADS_PRELOAD_COUNT = "ads_preload_count";
    private static final String KEY_SHOW_DIALOG_RATE = "show_dialog_rate";
    private static final String KEY_UPDATED_APP = "updated_app";
    private static final String KEY_BOUGHT_LIFETIME = "bought_lifetime";
    private static final String KEY_TIME_FLASH_SALE_REMAINING = "time_flash_sale_remaining";
    /**
     * The sale's name is appended to this prefix to form the key.
     */
    private static final String KEY_SALE_END_PREFIX = "sale_end_";
    private static final String KEY_VIP_END_TIME = "vip_end_time";
    private static final String KEY_DISABLE_OPEN_ADS = "disable_open_ads";
    private static final String KEY_SUBS_RESTORE = "subs_restore";
    private static final String KEY_IN_APP_RESTORE = "in_app_restore";
    /**
     * One JSON string holds the counters of every placement.
     */
    private static final String KEY_IAP_STORE = "bq_iap_config";
    private static final String KEY_PURCHASE_TOKEN_MAP = "purchase_token_map";
    private static final String KEY_APP_PACKAGE = "app_package";
    private static final String KEY_APP_VERSION = "app_version";
    private static final String KEY_SCREEN_RES = "screen_res";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_ADVERTISING_ID = "advertising_id";
    private static final String KEY_USER_PSEUDO_ID = "user_pseudo_id";
    private static final String KEY_FIREBASE_ID = "firebase_id";
    private static final String KEY_FREE_TRIAL_SKU_PRICE = "free_trial_sku_price";
    private static final String KEY_SALE_OFF_FREE_TRIAL_SKU_PRICE = "sale_off_free_trial_sku_price";
    private static final String KEY_MONTHLY_SKU_PRICE = "monthly_sku_price";
    private static final String KEY_LIFETIME_SKU_PRICE = "lifetime_sku_price";
    private static final String KEY_LIFETIME_SALE_OFF_SKU_PRICE = "lifetime_sale_off_sku_price";
    private static final String KEY_LIFETIME_REMOVE_SKU_PRICE = "lifetime_remove_sku_price";

    /**
     * Set by the first getInstance call, whose context is kept as the application context.
     */
    private static SharePreferenceManager instance;

    private final SharedPreferences pref;
    /**
     * Made once in the constructor and shared. Every setter applies right after its put, so
     * anything still pending through getEditor is written along with it.
     */
    private final SharedPreferences.Editor editor;

    private SharePreferenceManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    /**
     * Synchronized, so two first calls still build only one instance.
     */
    public static synchronized SharePreferenceManager getInstance(Context context) {
        if (instance == null) {
            Context appContext = context.getApplicationContext();
            instance = new SharePreferenceManager(appContext != null ? appContext : context);
        }
        return instance;
    }

    /**
     * Alias of getInstance.
     */
    public static SharePreferenceManager from(Context context) {
        return getInstance(context);
    }

    /**
     * getPref, getPrefs and getPreferences all return the same SharedPreferences.
     */
    public SharedPreferences getPref() {
        return pref;
    }

    public SharedPreferences getPrefs() {
        return pref;
    }

    public SharedPreferences getPreferences() {
        return pref;
    }

    public SharedPreferences.Editor getEditor() {
        return editor;
    }

    // ---- VIP: one stored value; only billing writes it ----

    public boolean isVipMember() {
        // false when the key was never written. isVip, isVipActive and isPremium read this same
        // flag.
        return pref.getBoolean(KEY_VIP, false);
    }

    public boolean isVip() {
        return isVipMember();
    }

    public boolean isVipActive() {
        return isVipMember();
    }

    public boolean isPremium() {
        return isVipMember();
    }

    /**
     * apply updates the in-memory value at once and writes the file in the background. setPremium
     * writes this same key.
     */
    public void setVipMember(boolean vip) {
        editor.putBoolean(KEY_VIP, vip).apply();
    }

    public void setPremium(boolean premium) {
        setVipMember(premium);
    }

    /** Milliseconds left of the stored VIP end time; 0 when none is stored or it has passed. */
    public long remainingMillis() {
        // Example: an end time of 10_000 with the clock at 4_000 gives 6_000. With no end time
        // stored the default 0 gives a negative difference, which max turns into 0.
        return Math.max(0L, pref.getLong(KEY_VIP_END_TIME, 0L) - System.currentTimeMillis());
    }

    // ---- first run, policy, launch ----

    public boolean isFirstRunApp() {
        // true until false has been stored.
        return pref.getBoolean(KEY_FIRST_RUN_APP, true);
    }

    public void setFirstRunApp(boolean firstRunApp) {
        editor.putBoolean(KEY_FIRST_RUN_APP, firstRunApp).apply();
    }

    /**
     * The SDK's splash routing goes to language and onboarding while this is true, so it reads the
     * first-run flag: true until the first run has been completed.
     */
    public boolean isOnboardingDone() {
        return isFirstRunApp();
    }

    public boolean policyAgreed() {
        return pref.getBoolean(KEY_POLICY_AGREED, false);
    }

    public void setPolicyAgreed(boolean agreed) {
        editor.putBoolean(KEY_POLICY_AGREED, agreed).apply();
    }

    public boolean isFirstTimeLaunch() {
        // true until false has been stored.
        return pref.getBoolean(KEY_FIRST_TIME_LAUNCH, true);
    }

    public void setFirstTimeLaunch(boolean firstTimeLaunch) {
        editor.putBoolean(KEY_FIRST_TIME_LAUNCH, firstTimeLaunch).apply();
    }

    public String getCurrentDate() {
        // "" when never stored. The text is kept as given, with no format check.
        return pref.getString(KEY_CURRENT_DATE, "");
    }

    public void setCurrentDate(String date) {
        editor.putString(KEY_CURRENT_DATE, date).apply();
    }

    public void setUpdatedApp(boolean updated) {
        editor.putBoolean(KEY_UPDATED_APP, updated).apply();
    }

    public boolean boughtLifetime() {
        return pref.getBoolean(KEY_BOUGHT_LIFETIME, false);
    }

    public void setBoughtLifetime(boolean bought) {
        editor.putBoolean(KEY_BOUGHT_LIFETIME, bought).apply();
    }

    // ---- counters ----

    public int getCountShowOpenAds() {
        // Counters default to 0. Setters overwrite the value, so callers do the counting.
        return pref.getInt(KEY_COUNT_SHOW_OPEN_ADS, 0);
    }

    public void setCountShowOpenAds(int count) {
        editor.putInt(KEY_COUNT_SHOW_OPEN_ADS, count).apply();
    }

    public int getCountShowIntersAds() {
        return pref.getInt(KEY_COUNT_SHOW_INTERS_ADS, 0);
    }

    public void setCountShowIntersAds(int count) {
        editor.putInt(KEY_COUNT_SHOW_INTERS_ADS, count).apply();
    }

    /**
     * 0 when never stored.
     */
    public long getLastTimeShowIntersSplash() {
        return pref.getLong(KEY_LAST_TIME_SHOW_INTERS_SPLASH, 0L);
    }

    public void setLastTimeShowIntersSplash(long time) {
        editor.putLong(KEY_LAST_TIME_SHOW_INTERS_SPLASH, time).apply();
    }

    /**
     * Stored as a long, unlike the int counters around it.
     */
    public long getCountPrint() {
        return pref.getLong(KEY_COUNT_PRINT, 0L);
    }

    public void setCountPrint(long count) {
        editor.putLong(KEY_COUNT_PRINT, count).apply();
    }

    public int getCountRewardOpen() {
        return pref.getInt(KEY_COUNT_REWARD_OPEN, 0);
    }

    public void setCountRewardOpen(int count) {
        editor.putInt(KEY_COUNT_REWARD_OPEN, count).apply();
    }

    public int getOpenAdsCount() {
        return pref.getInt(KEY_OPEN_ADS_COUNT, 0);
    }

    public void setOpenAdsCount(int count) {
        editor.putInt(KEY_OPEN_ADS_COUNT, count).apply();
    }

    /**
     * This class writes this counter but never reads it.
     */
    public void setAdsPreloadCount(int count) {
        editor.putInt(KEY_ADS_PRELOAD_COUNT, count).apply();
    }

    public int getShowDialogRate() {
        return pref.getInt(KEY_SHOW_DIALOG_RATE, 0);
    }

    public void setShowDialogRate(int value) {
        editor.putInt(KEY_SHOW_DIALOG_RATE, value).apply();
    }

    // ---- per-placement free uses and rewards, kept in the IAP store map (pos -> counters) ----

    public int getFreeCount(String pos) {
        // The whole JSON map is parsed on each call, and a placement not in the map counts as 0.
        MembershipStore store = readIapStore().get(pos);
        return store != null ? store.getFreeNumberUseCount() : 0;
    }

    public int getRewardCount(String pos) {
        MembershipStore store = readIapStore().get(pos);
        return store != null ? store.getFreeRewardNumberCount() : 0;
    }

    /**
     * Synchronized read-modify-write: it parses the map, adds one and writes it back, so two calls
     * on this instance cannot both read the old count. An unknown placement starts at (0, 0), so
     * its first call stores a free count of 1.
     */
    public synchronized void setFreeCountUsed(String pos) {
        HashMap<String, MembershipStore> map = readIapStore();
        MembershipStore store = map.get(pos);
        if (store == null) {
            store = new MembershipStore(0, 0);
            map.put(pos, store);
        }
        store.setFreeNumberUseCount(store.getFreeNumberUseCount() + 1);
        writeIapStore(map);
    }

    public synchronized void setRewardCountUsed(String pos) {
        HashMap<String, MembershipStore> map = readIapStore();
        MembershipStore store = map.get(pos);
        if (store == null) {
            store = new MembershipStore(0, 0);
            map.put(pos, store);
        }
        store.setFreeRewardNumberCount(store.getFreeRewardNumberCount() + 1);
        writeIapStore(map);
    }

    /**
     * A missing or unparsable string gives an empty map. After a parse failure, the next
     * set...Used call writes a map holding only its own placement and replaces the stored text.
     */
    private HashMap<String, MembershipStore> readIapStore() {
        String json = pref.getString(KEY_IAP_STORE, "");
        if (json == null || json.isEmpty()) {
            return new HashMap<>();
        }
        try {
            return MembershipStore.parseStoreMap(json);
        } catch (JSONException e) {
            return new HashMap<>();
        }
    }

    /**
     * If serializing fails, nothing is put and the stored text stays as it was.
     */
    private void writeIapStore(HashMap<String, MembershipStore> map) {
        try {
            editor.putString(KEY_IAP_STORE, MembershipStore.serializeStoreMap(map)).apply();
        } catch (JSONException ignored) {
        }
    }

    // ---- sales ----

    public long getTimeFlashSaleRemaining() {
        // -1 when never stored, which keeps "unset" apart from 0.
        return pref.getLong(KEY_TIME_FLASH_SALE_REMAINING, -1L);
    }

    public void setTimeFlashSaleRemaining(long time) {
        editor.putLong(KEY_TIME_FLASH_SALE_REMAINING, time).apply();
    }

    /** A sale is active while its stored end time lies in the future. */
    public boolean isSaleActive(String saleName) {
        // Example: an end time 5_000 ms from now gives 5_000, so the sale is active. No stored end
        // gives 0, so it is inactive.
        return getSaleRemainingMillis(saleName) > 0L;
    }

    public long getSaleRemainingMillis(String saleName) {
        // The key is the prefix plus saleName, so "flash" reads "sale_end_flash".
        long end = pref.getLong(KEY_SALE_END_PREFIX + saleName, 0L);
        return Math.max(0L, end - System.currentTimeMillis());
    }

    // ---- prices shown by the older paywalls ----

    public String getFreeTrialSkuPrice() {
        return pref.getString(KEY_FREE_TRIAL_SKU_PRICE, "");
    }

    public void setFreeTrialSkuPrice(String price) {
        editor.putString(KEY_FREE_TRIAL_SKU_PRICE, price).apply();
    }

    public String getSaleOffFreeTrialSkuPrice() {
        return pref.getString(KEY_SALE_OFF_FREE_TRIAL_SKU_PRICE, "");
    }

    public void setSaleOffFreeTrialSkuPrice(String price) {
        editor.putString(KEY_SALE_OFF_FREE_TRIAL_SKU_PRICE, price).apply();
    }

    public String getMonthlySkuPrice() {
        return pref.getString(KEY_MONTHLY_SKU_PRICE, "");
    }

    public void setMonthlySkuPrice(String price) {
        editor.putString(KEY_MONTHLY_SKU_PRICE, price).apply();
    }

    public String getLifetimeSkuPrice() {
        return pref.getString(KEY_LIFETIME_SKU_PRICE, "");
    }

    public void setLifetimeSkuPrice(String price) {
        editor.putString(KEY_LIFETIME_SKU_PRICE, price).apply();
    }

    public String getLifetimeSaleOffSkuPrice() {
        return pref.getString(KEY_LIFETIME_SALE_OFF_SKU_PRICE, "");
    }

    public void setLifetimeSaleOffSkuPrice(String price) {
        editor.putString(KEY_LIFETIME_SALE_OFF_SKU_PRICE, price).apply();
    }

    public String getLifetimeRemoveSkuPrice() {
        return pref.getString(KEY_LIFETIME_REMOVE_SKU_PRICE, "");
    }

    public void setLifetimeRemoveSkuPrice(String price) {
        editor.putString(KEY_LIFETIME_REMOVE_SKU_PRICE, price).apply();
    }

    // ---- debug switches (off unless set) ----

    public boolean isDisableOpenAds() {
        // This class only reads these switches. Each is false when it was never written.
        return pref.getBoolean(KEY_DISABLE_OPEN_ADS, false);
    }

    public boolean isSubsRestore() {
        return pref.getBoolean(KEY_SUBS_RESTORE, false);
    }

    public boolean isInAppRestore() {
        return pref.getBoolean(KEY_IN_APP_RESTORE, false);
    }

    // ---- purchase tokens already reported ----

    public HashMap<String, String> getPurchaseTokenMap() {
        // Returns null, not an empty map, when nothing is stored, when "" is stored, or when the
        // text does not parse. optString turns non-string values into text.
        String json = pref.getString(KEY_PURCHASE_TOKEN_MAP, "");
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            HashMap<String, String> map = new HashMap<>();
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                String key = it.next();
                map.put(key, object.optString(key));
            }
            return map;
        } catch (JSONException e) {
            return null;
        }
    }

    public void setPurchaseTokenMap(Map<String, String> map) {
        // A null map stores "", which reads back as null. An empty map stores "{}", which reads
        // back as an empty map.
        editor.putString(KEY_PURCHASE_TOKEN_MAP, map == null ? "" : new JSONObject(map).toString()).apply();
    }

    // ---- app and device info (stored once by AppInfoUtil.storeAppInfo) ----

    public String getAppPackage() {
        // App and device values default to "" when never stored.
        return pref.getString(KEY_APP_PACKAGE, "");
    }

    public void setAppPackage(String packageName) {
        editor.putString(KEY_APP_PACKAGE, packageName).apply();
    }

    /**
     * Returns the stored package name, not the one from a Context.
     */
    public String getPackageName() {
        return getAppPackage();
    }

    public String getAppVersion() {
        return pref.getString(KEY_APP_VERSION, "");
    }

    public void setAppVersion(String version) {
        editor.putString(KEY_APP_VERSION, version).apply();
    }

    public String getScreenRes() {
        return pref.getString(KEY_SCREEN_RES, "");
    }

    public void setScreenRes(String screenRes) {
        editor.putString(KEY_SCREEN_RES, screenRes).apply();
    }

    /**
     * These three ids are only read here and are "" when absent.
     */
    public String getAdvertisingId() {
        return pref.getString(KEY_ADVERTISING_ID, "");
    }

    public String getUserPseudoId() {
        return pref.getString(KEY_USER_PSEUDO_ID, "");
    }

    public String getFirebaseId() {
        return pref.getString(KEY_FIREBASE_ID, "");
    }

    /** A random id made on first use and kept for the install. */
    public synchronized String getUserId() {
        // Synchronized, so two first calls on this instance do not make two different ids. apply
        // updates memory at once, so the next read sees the new id.
        String userId = pref.getString(KEY_USER_ID, "");
        if (userId == null || userId.isEmpty()) {
            userId = UUID.randomUUID().toString();
            editor.putString(KEY_USER_ID, userId).apply();
        }
        return userId;
    }
}

/*
 * Process-wide singleton that boots the SDK. It sets up shared preferences, Firebase Remote
 * Config, country network settings and stored app info, and reports each stage to an
 * OnInitListener. When a Remote Config fetch finishes, whether it succeeded or failed, product IDs
 * from the membership packages are sorted into subscription, in-app and consumable sets. The IAP
 * store config is also parsed and cached in preferences at that point. Those sets then feed the
 * billing client returned by getNewBillingClientLifecycle. The product sets, screen name and
 * readiness flags are public or settable state shared with other SDK code.
 */
package com.galtano.bqsdk;

import android.annotation.SuppressLint;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.XmlRes;

import com.galtano.bqsdk.billing.NewBillingClientLifecycle;
import com.galtano.bqsdk.billing.BillingRepository;
import com.galtano.bqsdk.constants.BConstants;
import com.galtano.bqsdk.data.BSDKDatabase;
import com.galtano.bqsdk.data.SettingDao;
import com.galtano.bqsdk.firebase.FirebaseUtils;
import com.galtano.bqsdk.interfaces.OnInitListener;
import com.galtano.bqsdk.logger.BQLogger;
import app.membership.MembershipManager;
import app.membership.MembershipStore;
import app.membership.MembershipPremiumPackage;
import com.galtano.bqsdk.network.NetworkDataSetting;
import com.galtano.bqsdk.share.SharePreferenceManager;
import app.util.AppInfoUtil;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

import session.AppSessionManager;

public class BSDKInstance {
    private final String TAG = "BSDKInstance";
    public SettingDao settingDao;
    public BSDKDatabase bgSDKDatabase;
    Map<String, Object> settingMap = new HashMap<>();

    /**
     * Filled by initIAPPackage after each fetch; sets drop duplicate SKU values, and nothing here
     * clears them, so a later fetch only adds entries.
     */
    public Set<String> listOfSubscriptionProducts = new HashSet<>();
    public Set<String> listOfInAppProducts = new HashSet<>();
    public Set<String> listOfConsumableProducts = new HashSet<>();

    public String screenName = "";

    public SharePreferenceManager sharePreferenceManager;

    private boolean isAdsManagerInitialized = false;
    /**
     * Set to true only by the JSON overload of intFirebaseConfig, once its fetch has completed.
     */
    private boolean firebaseSdkInit = false;

    /**
     * Every init step reads the static BSDKInitialize.context, so that context must be assigned
     * before init is called; this log shows whether it was.
     */
    public BSDKInstance() {
        Log.d(TAG, "Context Init : " + (BSDKInitialize.context != null ? "true" : "false"));
    }

    /**
     * Preferences come first so that getPrefManager() is non-null when initIAPStore runs in the
     * fetch callback. Because path is a String here, the JSON overload of intFirebaseConfig is the
     * one called. The network and app-info steps start at once without waiting for the fetch.
     */
    public void init(OnInitListener listener, String path) {
        initSharePerManager();
        intFirebaseConfig(path, listener);
        initNetworkSetting(listener);
        initAutoConfig(listener);
    }

    /**
     * Stores app info only while the saved package name is empty, so a stored value stops this
     * step on later runs.
     */
    public void initAutoConfig(OnInitListener listener) {
        if (SharePreferenceManager.getInstance(BSDKInitialize.context).getAppPackage().isEmpty()) {
            AppInfoUtil.INSTANCE.storeAppInfo(BSDKInitialize.context, listener);
        }

    }


    public void initNetworkSetting(OnInitListener listener) {
        NetworkDataSetting.getInstance(BSDKInitialize.context).countrySetting(listener);
    }

    /**
     * XML-resource variant: the defaults come from a resource id. Unlike the JSON variant, it
     * neither logs the values nor sets firebaseSdkInit. The flavor "dev" gives a minimum fetch
     * interval of 0, so every fetch goes to the server; any other flavor gives 3600 seconds. The
     * equals call needs BSDKInitialize.flavor to be non-null.
     */
    public void intFirebaseConfig(@XmlRes int path, OnInitListener listener) {
        Log.d(TAG, "Remote Config Init");
        FirebaseApp.initializeApp(BSDKInitialize.context);
        FirebaseUtils.getInstance().setContextFa(BSDKInitialize.application);
        long cacheExpiration = BSDKInitialize.flavor.equals("dev") ? 0 : 3600 * 1;

        final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        mFirebaseRemoteConfig.setDefaultsAsync(path);

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(cacheExpiration)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        // The callback runs on success and on failure alike. Products and the store are built from
        // whatever values are active, which means the defaults after a failed fetch, and the
        // listener is told success either way. Only AppSessionManager receives the real outcome.
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @SuppressLint({"CheckResult", "HardwareIds"})
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {

                        initIAPPackage(listener);
                        initIAPStore(listener);
                        AppSessionManager.getInstance().onRemoteConfigComplete(task.isSuccessful());
                        listener.onInitRemoteConfigSuccess();
                    }
                });
    }

    @SneakyThrows
    public void intFirebaseConfig(String json, OnInitListener listener) {
        Log.d(TAG, "Remote Config Init");
        FirebaseApp.initializeApp(BSDKInitialize.context);

        FirebaseUtils.getInstance().setContextFa(BSDKInitialize.application);
        long cacheExpiration;
        if (BSDKInitialize.flavor.equals("dev")) {
            Log.d(TAG, "Remote Config set duration = 0");
            cacheExpiration = 0;
        } else {
            cacheExpiration = 3600;
        }


        final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        JSONObject jsonObject = new JSONObject(json);
        Map<String, Object> map = jsonToMap(jsonObject);
        // These six flags are put after the JSON keys, so they replace any same keys from it. For
        // example, a JSON value of "true" for bq_fix_first_function ends up "false" unless
        // BSDKInitialize.remoteConfig sets it.
        map.put("bq_backup_show_intern_splash", "true");
        map.put("bq_fix_first_function", "false");
        map.put("bq_banner_prefer_cache_first", "false");
        map.put("bq_banner_prefer_cache_on_load", "false");
        map.put("bq_banner_mark_as_shown_when_cache", "false");
        map.put("bq_banner_use_any_un_shown_fallback", "false");
        // Values passed in at initialization override the JSON defaults
        if (BSDKInitialize.remoteConfig != null) {
            for (String key : BSDKInitialize.remoteConfig.keySet()) {
                map.put(key, BSDKInitialize.remoteConfig.get(key));
            }
        }
        mFirebaseRemoteConfig.setDefaultsAsync(map);

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(cacheExpiration)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @SuppressLint({"CheckResult", "HardwareIds"})
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        // firebaseSdkInit is set before the listener is notified, so listener code
                        // calling isFirebaseSdkInit() already sees true.
                        logRemoteConfigValues();
                        initIAPPackage(listener);
                        initIAPStore(listener);
                        setFirebaseSdkInit(true);
                        AppSessionManager.getInstance().onRemoteConfigComplete(task.isSuccessful());
                        listener.onInitRemoteConfigSuccess();
                    }
                });
    }

    /**
     * The copy is shallow: nested objects and arrays stay as JSONObject or JSONArray values, and
     * JSON nulls stay as JSONObject.NULL.
     */
    private Map<String, Object> jsonToMap(JSONObject json) throws JSONException {
        Map<String, Object> retMap = new HashMap<>();

        Iterator<String> keysIterator = json.keys();
        while (keysIterator.hasNext()) {
            String key = keysIterator.next();
            retMap.put(key, json.get(key));
        }
        return retMap;
    }

    /**
     * Each key ends with BSDKInitialize.sunfix, so a sunfix of "v2" reads "bq_splash_config_v2".
     * The log labels leave the suffix out.
     */
    private void logRemoteConfigValues() {
        String splashConfig = FirebaseRemoteConfig.getInstance().getString("bq_splash_config_" + BSDKInitialize.sunfix);
        String nativeConfig = FirebaseRemoteConfig.getInstance().getString("bq_native_config_" + BSDKInitialize.sunfix);
        String bannerConfig = FirebaseRemoteConfig.getInstance().getString("bq_banner_config_" + BSDKInitialize.sunfix);
        String internConfig = FirebaseRemoteConfig.getInstance().getString("bq_intern_config_" + BSDKInitialize.sunfix);
        String iapConfig = FirebaseRemoteConfig.getInstance().getString("bq_iap_config_" + BSDKInitialize.sunfix);
        BQLogger.logDebug("RemoteConfig", "bq_splash_config: " + splashConfig);
        BQLogger.logDebug("RemoteConfig", "bq_native_config: " + nativeConfig);
        BQLogger.logDebug("RemoteConfig", "bq_banner_config: " + bannerConfig);
        BQLogger.logDebug("RemoteConfig", "bq_intern_config: " + internConfig);
        BQLogger.logDebug("RemoteConfig", "bq_iap_config: " + iapConfig);

    }


    public static BSDKInstance instance;

    /**
     * Created on the first call and reused afterwards, so all callers share the same product sets
     * and flags.
     */
    public static BSDKInstance getInstance() {
        if (instance == null) {
            instance = new BSDKInstance();
        }
        return instance;
    }

    public Set<String> getListOfConsumableProducts() {
        return listOfConsumableProducts;
    }

    public Set<String> getListOfInAppProducts() {
        return listOfInAppProducts;
    }

    public Set<String> getListOfSubscriptionProducts() {
        return listOfSubscriptionProducts;
    }

    /**
     * Passes the current set objects, so it is meant to be called after initIAPPackage has filled
     * them from Remote Config.
     */
    public NewBillingClientLifecycle getNewBillingClientLifecycle() {
        return NewBillingClientLifecycle.getInstance(
                BSDKInitialize.context,
                listOfSubscriptionProducts,
                listOfInAppProducts,
                listOfConsumableProducts
        );
    }

    public BillingRepository getNewBillingRepository() {
        return BillingRepository.getInstance();
    }

    public SharePreferenceManager getPrefManager() {
        return sharePreferenceManager;
    }

    private void initSharePerManager() {
        sharePreferenceManager = SharePreferenceManager.getInstance(BSDKInitialize.context);
    }

    public String getScreenName() {
        return screenName;
    }


    /**
     * A SKU type of "subscription" goes to the subscription set, "iap" goes to the in-app set, and
     * any other type is treated as consumable. A null package list is not treated as an error:
     * success is still reported and the sets are left unchanged. Any exception, for example from a
     * null SKU type, is reported through onInitListProductError instead of being thrown.
     */
    public void initIAPPackage(OnInitListener listener) {
        try {
            List<MembershipPremiumPackage> data = MembershipManager.getInstance().getPremiumPackages();
            if (data != null) {
                Log.d(TAG, "initIAPPackage :" + data.size());
                for (MembershipPremiumPackage s : data) {
                    if (s.getSkuType().equals("subscription")) {
                        listOfSubscriptionProducts.add(s.getSkuValue());
                        Log.d(TAG, "Add sku" + s.getSkuValue());
                    } else if (s.getSkuType().equals("iap")) {
                        Log.d(TAG, "Add IAP " + s.getSkuValue());
                        listOfInAppProducts.add(s.getSkuValue());
                    } else {
                        listOfConsumableProducts.add(s.getSkuValue());
                    }
                }

            }

            Log.d("BGSDK", "Init  Product Success");
            listener.onInitListProductSuccess();
        } catch (Exception e) {
            listener.onInitListProductError(e.getLocalizedMessage());
            Log.d("BGSDK", "Init  Product Error");
            Log.d("BGSDK", e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    public void initIAPStore(OnInitListener listener) {
        try {
            // Parses the Remote Config string stored under BConstants.IAP_CONFIG. The values are
            // the fetched ones, or the defaults if the fetch failed.
            List data = MembershipManager.getInstance().parseIapResponses(FirebaseRemoteConfig.getInstance().getString(BConstants.IAP_CONFIG));
            // A null parse result reports an error to the listener, but execution still carries on
            // to build the store map below.
            if (data != null) {
                Log.d(TAG, "Init IAP Store:" + data.size());
            } else {
                Log.d(TAG, "Init IAPStore error");
                listener.onInitListIAPStoreError("Member ship list size zero");

            }
            HashMap<String, MembershipStore> list = MembershipManager.getInstance().createStoreMap(data);
            // Writes the serialized store map to the "bq_iap_config" preference only while it is
            // empty, so the first stored value is kept on later runs.
            if (getPrefManager().getPref().getString("bq_iap_config", "").isEmpty()) {
                getPrefManager().getEditor().putString("bq_iap_config", MembershipStore.serializeStoreMap(list));
            }
            listener.onInitListIAPStoreSuccess();
        } catch (Exception e) {
            Log.d("Error", "Init IAP Store" + e.getLocalizedMessage());
            listener.onInitListIAPStoreError(e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    /**
     * Replaces the set object that initIAPPackage adds to and that getNewBillingClientLifecycle
     * passes on.
     */
    public void setListOfConsumableProducts(Set<String> listOfConsumableProducts) {
        this.listOfConsumableProducts = listOfConsumableProducts;
    }

    public void setListOfInAppProducts(Set<String> listOfInAppProducts) {
        this.listOfInAppProducts = listOfInAppProducts;
    }

    public void setListOfSubscriptionProducts(Set<String> listOfSubscriptionProducts) {
        this.listOfSubscriptionProducts = listOfSubscriptionProducts;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /**
     * Nothing in this class sets this flag to true; it changes only through
     * setAdsManagerInitialized.
     */
    public boolean isAdsManagerInitialized() {
        return isAdsManagerInitialized;
    }

    public void setAdsManagerInitialized(boolean adsManagerInitialized) {
        isAdsManagerInitialized = adsManagerInitialized;
    }

    public boolean isFirebaseSdkInit() {
        return firebaseSdkInit;
    }

    public void setFirebaseSdkInit(boolean firebaseSdkInit) {
        this.firebaseSdkInit = firebaseSdkInit;
    }


}

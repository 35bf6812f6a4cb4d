/*
 * Sets up the SDK once at app start and keeps its settings in public static fields that other
 * classes read. AppOpenAdManager, for example, reads application, buildType and flavor. Both
 * initialize overloads do the same steps: store the caller's values, decrypt the caller's key
 * string into JSON with the built-in key, install the crash handler, pass the JSON and listener to
 * AppSessionManager, and initialise Toaster. Success is reported through onInitSuccess and the
 * initialized flag, and any exception goes to onInitFalse instead. Code that reads these fields
 * depends on initialize having run first.
 */
package com.galtano.bqsdk;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import util.CipherUtils;

import com.galtano.bqsdk.activity.BQErrorActivity;
import com.galtano.bqsdk.interfaces.OnInitListener;
import com.hjq.toast.Toaster;

import java.util.HashMap;
import java.util.Map;

import session.AppSessionManager;

import com.galtano.bqsdk.manager.AppLanguageManager;

public class BSDKInitialize {

    /**
     * Both overloads decrypt their input with this key.
     */
    private static final String dataEncode = "YOUR_DATA_ENCODE_KEY";
    @SuppressLint("StaticFieldLeak")
    public static Context context;
    /**
     * Keeps "release" until initialize runs; AppOpenAdManager checks for "debug" together with
     * flavor "dev" to choose its ad unit.
     */
    public static String buildType = "release";
    public static Application application;
    /**
     * Stays empty until initialize assigns the caller's value.
     */
    public static String flavor = "";

    public static Map<String, Object> settingMap = new HashMap<>();
    /**
     * Only the BSDKConfig overload sets this, so after the other overload it stays null.
     */
    public static Map<String, Object> remoteConfig;
    public static String sunfix = "";

    /**
     * Set to true only at the end of a successful initialize, and nothing in this class sets it
     * back to false.
     */
    private static boolean isInitialized = false;

    public static boolean isInitialized() {
        return isInitialized;
    }

    /**
     * Returns true only after every step succeeds, and only then calls onInitSuccess. Any exception
     * is caught, reported through onInitFalse, and makes it return false.
     */
    public static boolean initialize(Context context, String buildType, String flavor, Application application, OnInitListener callback, String encodeData, String sunfix) {
        // This runs outside the try, so an exception here reaches the caller and not onInitFalse.
        AppLanguageManager.INSTANCE.init(application);
        try {
            // The fields are assigned before decryption, so after a failure they keep the new
            // values while the initialized flag stays false.
            BSDKInitialize.sunfix = sunfix;
            BSDKInitialize.context = context;
            BSDKInitialize.buildType = buildType;
            BSDKInitialize.application = application;
            BSDKInitialize.flavor = flavor;

            // A bad payload throws here, and the catch block calls onInitFalse.
            String json = CipherUtils.decrypt(encodeData, dataEncode);
            // String.valueOf turns a null result into the text "null" instead of throwing.
            Log.d("BQSDK", String.valueOf(json));


            // The crash handler allows one crash, restarts the app after a 3000 ms delay and shows
            // BQErrorActivity.
            crash.CrashConfig.Builder.getDefault()
                    .setMaxCrashes(1)
                    .setRestartOnCrash(true)
                    .setShowErrorDialog(true)
                    .setLogToFile(true)
                    .setReportEnabled(true)
                    .setDebugMode(true)
                    .setRestartDelay(3000)
                    .setErrorActivity(BQErrorActivity.class)

                    .install();
            Log.d("BQSDK", "InitSDK App Crash Success");
            AppSessionManager.getInstance().init(callback, json);


            Toaster.init(BSDKInitialize.application);
            // The listener is called before the flag is set, so isInitialized() still returns
            // false inside onInitSuccess.
            callback.onInitSuccess();
            isInitialized = true;
            return true;
        } catch (Exception e) {
            // getLocalizedMessage can be null, in which case the log reads "InitSDK errornull".
            Log.d("BQSDK", "InitSDK error" + e.getLocalizedMessage());
            callback.onInitFalse(e.getLocalizedMessage());
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Does the same as the overload above, but reads its values from BSDKConfig and also stores
     * remoteConfig. LanguageManager is inside the try here, so its failure is reported through
     * onInitFalse.
     */
    public static boolean initialize(Context context, Application application, OnInitListener callback, BSDKConfig initConfig) {
        try {
            AppLanguageManager.INSTANCE.init(application);

            BSDKInitialize.sunfix = initConfig.getSunfix();
            BSDKInitialize.context = context;
            BSDKInitialize.buildType = initConfig.getBuildType();
            BSDKInitialize.application = application;
            BSDKInitialize.flavor = initConfig.getFlavor();
            // These default values are stored before decryption, so they are kept even when init
            // later fails.
            BSDKInitialize.remoteConfig = initConfig.getDefaultRemoteConfig();

            String json = CipherUtils.decrypt(initConfig.getSdkKey(), dataEncode);
            Log.d("BQSDK", String.valueOf(json));


            crash.CrashConfig.Builder.getDefault()
                    .setMaxCrashes(1)
                    .setRestartOnCrash(true)
                    .setShowErrorDialog(true)
                    .setLogToFile(true)
                    .setReportEnabled(true)
                    .setDebugMode(true)
                    .setRestartDelay(3000)
                    .setErrorActivity(BQErrorActivity.class)

                    .install();
            Log.d("BQSDK", "InitSDK App Crash Success");
            AppSessionManager.getInstance().init(callback, json);


            Toaster.init(BSDKInitialize.application);
            callback.onInitSuccess();
            isInitialized = true;
            return true;
        } catch (Exception e) {
            Log.d("BQSDK", "InitSDK error" + e.getLocalizedMessage());
            callback.onInitFalse(e.getLocalizedMessage());
            e.printStackTrace();
            return false;
        }
    }



    /**
     * Returns the same flag as isInitialized().
     */
    public static boolean isSdkInitialize() {
        return isInitialized;
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        BSDKInitialize.context = context;
    }

    /**
     * This instance getter returns the shared static field.
     */
    public String getBuildType() {
        return buildType;
    }

    /**
     * The setter writes the static field, so the change is seen through every instance and by all
     * static readers.
     */
    public void setBuildType(String buildType) {
        BSDKInitialize.buildType = buildType;
    }

}

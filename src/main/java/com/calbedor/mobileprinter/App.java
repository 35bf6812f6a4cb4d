package com.calbedor.mobileprinter;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import com.galtano.bqsdk.BSDKInitialize;
import com.galtano.bqsdk.BSDKInstance;
import com.galtano.bqsdk.billing.NewBillingClientLifecycle;
import com.galtano.bqsdk.interfaces.OnInitListener;
import com.galtano.bqsdk.share.SharePreferenceManager;
import com.calbedor.mobileprinter.core.data.remote.dto.ContentDetailsListDto;

import coil.ImageLoader;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The application named in the manifest. It starts the SDK; the state lives in
 * {@link PageMultiDexApplication}, which the older screens read, and the newer ones read it through
 * this name.
 */
public class App extends PageMultiDexApplication implements OnInitListener, Configuration.Provider, GeneratedComponentManagerHolder {
    private static final String TAG = "App";
    public static App INSTANCE;
    public static boolean isShowingOpenAds = false;
    private static boolean isShowOpenAdsAfter = false;
    /** When the SDK's remote config, its product list and the install attribution were ready (ms since start). */
    public static long firebaseTimeSuccess = 0;
    public static long initProductTimeSuccess = 0;
    public static long attrTimeSuccess = 0;
    /** The cards of the printable category whose "see all" was tapped last; its screen shows them. */
    public static final List<ContentDetailsListDto> mContentDetailsLists = new ArrayList<>();
    /**
     * Taken when the object is constructed, before onCreate. elapsedRealtime keeps the measured
     * durations unaffected by wall-clock changes.
     */
    private final long startTime = SystemClock.elapsedRealtime();
    /** Set by the Hilt graph (App_MembersInjector) when the app starts. */
    ImageLoader imageLoader;
    /**
     * The supplier builds the Hilt singleton component with this application as its context.
     */
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            () -> DaggerApp_HiltComponents_SingletonC.builder().applicationContextModule(new ApplicationContextModule(this)).build());

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // Set first, so getContext() is non-null for anything the following steps reach.
        INSTANCE = this;
        ((App_GeneratedInjector) generatedComponent()).injectApp(this);
        // Runs after injection, so imageLoader is set before Firebase and AdmobHelper start. The
        // SDK starts only after both.
        super.onCreate();
        // The SDK's encoded config is not part of this build: it starts with none.
        BSDKInitialize.initialize(this, BuildConfig.BUILD_TYPE, "", this, this, "", "");
    }

    /** The billing of the app's screens: the SDK's one client, over the product lists its config names. */
    public NewBillingClientLifecycle getNewBillingClientLifecycle() {
        // This is the SDK's client, not the BillingClientLifecycle that
        // getBillingClientLifecycle() creates.
        return BSDKInstance.getInstance().getNewBillingClientLifecycle();
    }

    /** WorkManager runs the conversion worker in this process. */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().setDefaultProcessName(getPackageName()).build();
    }

    public static Context getContext() {
        return INSTANCE;
    }

    public static SharePreferenceManager prefManager() {
        // Same instance as getPrefManager(): SharePreferenceManager over the application context.
        return getPrefManager();
    }

    public static boolean isIsShowOpenAdsAfter() {
        return isShowOpenAdsAfter;
    }

    public static void setIsShowOpenAdsAfter(boolean showOpenAdsAfter) {
        isShowOpenAdsAfter = showOpenAdsAfter;
    }

    @Override
    public void onInitSuccess() {
        Log.d(TAG, "SDK started");
    }

    @Override
    public void onInitFalse(String message) {
        Log.d(TAG, "SDK: " + message);
    }

    @Override
    public void onInitRemoteConfigSuccess() {
        // For example, 1500 means the remote config was ready 1.5 s after the application object
        // was created.
        firebaseTimeSuccess = SystemClock.elapsedRealtime() - startTime;
    }

    @Override
    public void onInitListProductSuccess() {
        initProductTimeSuccess = SystemClock.elapsedRealtime() - startTime;
    }

    @Override
    public void onInitListProductError(String message) {
        Log.d(TAG, "SDK products: " + message);
    }

    /**
     * Nothing is recorded for the store list.
     */
    @Override
    public void onInitListIAPStoreSuccess() {
    }

    @Override
    public void onInitListIAPStoreError(String message) {
        Log.d(TAG, "SDK store: " + message);
    }
}

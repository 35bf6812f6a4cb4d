package com.calbedor.mobileprinter;

import android.content.Context;

import com.galtano.bqsdk.share.SharePreferenceManager;

/**
 * The application named in the manifest. The state lives in {@link PageMultiDexApplication}, which
 * the older screens read; the newer ones read it through this name.
 */
public class App extends PageMultiDexApplication {
    public static App INSTANCE;
    public static boolean isShowingOpenAds = false;
    private static boolean isShowOpenAdsAfter = false;

    @Override
    public void onCreate() {
        INSTANCE = this;
        super.onCreate();
    }

    public static Context getContext() {
        return INSTANCE;
    }

    public static SharePreferenceManager prefManager() {
        return getPrefManager();
    }

    public static boolean isIsShowOpenAdsAfter() {
        return isShowOpenAdsAfter;
    }

    public static void setIsShowOpenAdsAfter(boolean showOpenAdsAfter) {
        isShowOpenAdsAfter = showOpenAdsAfter;
    }
}

/*
 * Screen placements that AdManager.getScreenNativeAd maps to native-ad lookup keys.
 */
package app.navigation;

public enum AdPlacement {
    HOME, ONBOARDING, LANGUAGE ,NATIVE_DEVICE_CONNECT, CHOOSE_PHOTO, BACK_TO_EXIT, NATIVE_CONVERT;
}

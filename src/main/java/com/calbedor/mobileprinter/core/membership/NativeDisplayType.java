/*
 * Lists the seven native ad placements that getMemberShipNativeAdsResponse maps to native config
 * keys.
 */
package com.calbedor.mobileprinter.core.membership;

public enum NativeDisplayType {
    HOME,
    ONBOARDING,
    LANGUAGE,
    NATIVE_DEVICE_CONNECT,
    CHOOSE_PHOTO,
    BACK_TO_EXIT,
    NATIVE_CONVERT;
}

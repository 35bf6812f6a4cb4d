package com.galtano.bqsdk.interfaces;

/**
 * Progress of the SDK start: BSDKInitialize, BSDKInstance.init and the steps they run report
 * here. Remote config, products and the IAP store report on their own schedule.
 */
public interface OnInitListener {
    void onInitSuccess();

    /**
     * message is a readable reason such as "Country setting: HTTP 500", not a code.
     */
    void onInitFalse(String message);

    void onInitRemoteConfigSuccess();

    void onInitListProductSuccess();

    void onInitListProductError(String message);

    void onInitListIAPStoreSuccess();

    void onInitListIAPStoreError(String message);
}

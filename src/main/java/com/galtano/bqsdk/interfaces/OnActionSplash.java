package com.galtano.bqsdk.interfaces;

/**
 * Where the splash flow goes next, as decided by BQBaseActivity's splash routing: the language
 * picker, onboarding, the next (main) screen, or the paywall.
 */
public interface OnActionSplash {
    void showLanguageChoose();

    void showOnboarding();

    void onNextScreen();

    /**
     * Routes to the paywall only; it reports no purchase outcome.
     */
    void onBilling();
}

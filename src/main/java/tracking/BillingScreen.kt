package tracking

/**
 * The paywalls as analytics screens: the screen name and class each one logs with its screen view
 * and its button events.
 */
enum class BillingScreen(val eventScreenName: String, val eventScreenClass: String) {
    /**
     * Every paywall logs the same screen class, "screen"; only the screen name tells them apart.
     */
    BILLING_STANDARD("billing_standard_page", "screen"),
    BILLING_STANDARD_2("billing_standard_2_page", "screen"),
    BILLING_STANDARD_3("billing_standard_3_page", "screen"),
    BILLING_OFFER_FREE_TRIAL("billing_offer_free_trial_page", "screen"),
    BILLING_OFFER("billing_offer_page", "screen")
}

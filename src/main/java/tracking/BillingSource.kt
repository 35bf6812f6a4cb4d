package tracking

/**
 * The paywall a purchase was started from, recorded as the purchase's source. The id is the
 * screen's name in the membership config.
 */
enum class BillingSource(val id: String) {
    /**
     * These ids must match the membership config's screen names, which differ from BillingScreen's
     * event names.
     */
    BILLING_STANDARD_2("billing_standard_screen_2"),
    BILLING_STANDARD_3("billing_standard_3")
}

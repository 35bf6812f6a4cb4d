package com.calbedor.mobileprinter.membership

import com.calbedor.mobileprinter.features.billing.BillingStandard2Activity
import com.calbedor.mobileprinter.features.billing.BillingStandard3Activity
import com.calbedor.mobileprinter.features.billing.BillingStandardActivity
import com.calbedor.mobileprinter.features.billing.SubOfferActivity

/** The paywalls by the screen names that the membership config and the screens use. */
enum class ScreenName(val screenName: String, val activity: Class<*>) {
    /**
     * These strings must match the config values exactly; changing one sends that config to the
     * standard paywall.
     */
    BILLING_STANDARD("billing_standard", BillingStandardActivity::class.java),
    BILLING_STANDARD_2("billing_standard_screen_2", BillingStandard2Activity::class.java),
    BILLING_STANDARD_3("billing_standard_3", BillingStandard3Activity::class.java),
    BILLING_OFFER("billing_offer_1", SubOfferActivity::class.java);

    /**
     * The match is case-sensitive, and if names repeat, the first entry wins.
     */
    companion object {
        /** The standard paywall stands for an unknown or absent screen name. */
        @JvmStatic
        fun activityFor(screenName: String?): Class<*> =
            entries.firstOrNull { it.screenName == screenName }?.activity ?: BILLING_STANDARD.activity
    }
}

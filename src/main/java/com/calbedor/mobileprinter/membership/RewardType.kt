package com.calbedor.mobileprinter.membership

/** What a rewarded ad unlocks, as logged with the reward events. */
enum class RewardType(val label: String) {
    /**
     * The label is what gets logged; renaming the entry does not change it.
     */
    UnlockPremiumContent("unlock_premium_content")
}

package com.galtano.bqsdk.firebase

/**
 * Where the current rewarded ad was offered. A screen sets these before it shows the reward
 * prompt; the rewarded-ad events of the loaders read them.
 */
object DataEvents {
    /**
     * All three start as "" and keep the last value set; an event reports whatever screen set them
     * most recently.
     */
    @JvmField
    var rewardScreen: String = ""

    @JvmField
    var rewardType: String = ""

    @JvmField
    var rewardButton: String = ""

    /** The step of a rewarded ad that an event reports. */
    enum class RewardType(val label: String) {
        Prompt("prompt"),
        Impression("impression"),
        Completed("completed")
    }
}

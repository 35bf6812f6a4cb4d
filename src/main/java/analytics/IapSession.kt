package analytics

import com.galtano.bqsdk.firebase.DataEvents

/**
 * What the user is buying or unlocking right now, for the purchase and rewarded-ad events. The
 * paywalls write the item and source; the premium gates write pos. The reward context (screen,
 * category, source) is the one DataEvents holds, read here under the names the ad managers use.
 */
object IapSession {
    /** The premium gate (membership "pos") that opened the purchase or reward flow. */
    @JvmField
    var pos: String = ""

    /** Where the purchase started, e.g. "splash_screen" or a paywall's placement. */
    @JvmField
    var source: String = ""

    /**
     * productId and planId read and write this same field.
     */
    @JvmField
    var itemId: String = ""

    @JvmField
    var itemName: String = ""

    /** The plan picked on a paywall; the same value as itemId. */
    var productId: String
        get() = itemId
        set(value) {
            // Setting productId also changes planId, because both are itemId.
            itemId = value
        }

    /** The plan picked on a paywall; the same value as itemId. */
    var planId: String
        get() = itemId
        set(value) {
            itemId = value
        }

    /** The paywall the purchase comes from; the same value as source. */
    var sourceId: String
        get() = source
        set(value) {
            source = value
        }

    /**
     * Read on every access, so these follow DataEvents' current reward context; nothing is held
     * here.
     */
    val screenName: String
        get() = DataEvents.rewardScreen

    val screenCategory: String
        get() = DataEvents.rewardType

    val screenSource: String
        get() = DataEvents.rewardButton

    /** Reward screen, as the rewarded-ad events of AdsManager name it. */
    val PLACEMENT: String
        get() = DataEvents.rewardScreen

    /** Reward type, as the rewarded-ad events of AdsManager name it. */
    val AD_FORMAT: String
        get() = DataEvents.rewardType

    /** Reward button, as the rewarded-ad events of AdsManager name it. */
    val AD_UNIT: String
        get() = DataEvents.rewardButton

    /**
     * Stage of a rewarded-ad event; value() is the DataEvents label of that stage.
     */
    enum class EventStage(private val type: DataEvents.RewardType) {
        Impression(DataEvents.RewardType.Impression),
        Completed(DataEvents.RewardType.Completed);

        fun value(): String = type.label
    }

    /**
     * Only Impression exists here; its eventName equals EventStage.Impression.value().
     */
    enum class AdEventType(private val type: DataEvents.RewardType) {
        Impression(DataEvents.RewardType.Impression);

        val eventName: String
            get() = type.label
    }
}

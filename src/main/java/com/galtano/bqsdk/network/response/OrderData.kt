package com.galtano.bqsdk.network.response

/**
 * One purchase as the SDK backend receives it.
 */
class OrderData {
    /**
     * Any field may stay null; Gson omits null fields from the JSON it sends.
     */
    var type: String? = null
    var packageName: String? = null
    var subProductPurchaseToken: String? = null
    var advertisingId: String? = null
    var appVersion: String? = null
    var userPseudoId: String? = null
}

package com.galtano.bqsdk.network.response

/**
 * One feedback as the SDK backend receives it.
 */
class FeedbackData(
    val fullname: String,
    val email: String,
    val type: String,
    val description: String,
    val urlImages: List<String>,
    val packageName: String,
    val version: String,
    val device: String,
    val fireBaseId: String
)

/*
 * A quiz question with its type, choices and answers as strings, decodable from JSON and
 * parcelable for Bundles.
 */
package com.calbedor.mobileprinter.core.data.remote.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Quiz(
    val type: String,
    val question: String,
    val choices: List<String>,
    val answers: List<String>
) : Parcelable

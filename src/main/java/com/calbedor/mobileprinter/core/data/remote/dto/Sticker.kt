/*
 * Holds one sticker record that can be decoded by kotlinx.serialization and passed between Android
 * components; every field accepts null.
 */
package com.calbedor.mobileprinter.core.data.remote.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Serializable generates the codec, and Parcelize writes the Parcelable code from the constructor
 * properties, so both stay in step with the fields.
 */
@Serializable
@Parcelize
data class Sticker(
    val id: String?,
    val updated: Int?,
    val type: String?,
    val typeDisplayName: String?,
    val title: String?,
    val description: String?,
    val thumbnail: String?,
    val thumbnailBadge: String?,
    val videoId: String?,
    val fileUrl: String?
) : Parcelable

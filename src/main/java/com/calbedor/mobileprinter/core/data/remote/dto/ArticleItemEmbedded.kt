/*
 * Holds one embedded article's data, decoded with kotlinx.serialization and passed between Android
 * components as a Parcelable.
 */
package com.calbedor.mobileprinter.core.data.remote.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Decoding fills defaults for omitted fields that have one; id, updated, thumbnail, fileUrl,
 * difficulty, steps and vip have no default.
 */
@Serializable
@Parcelize
data class ArticleItemEmbedded(
    val id: String,
    val updated: Long,
    val type: String = "",
    val typeDisplayName: String = "",
    val title: String = "",
    val description: String? = null,
    val thumbnail: String,
    val thumbnailBadge: String? = null,
    val videoId: String? = null,
    val fileUrl: String,
    val difficulty: Int?,
    val steps: Int?,
    val vip: Boolean?,
) : Parcelable

/*
 * Groups articles under one type and display name, with an optional count.
 */
package com.calbedor.mobileprinter.core.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class CategoryItemDto(
    val type: String,
    val typeDisplayName: String,
    val count: Int?,
    val articles: List<ArticleItemDto>
)

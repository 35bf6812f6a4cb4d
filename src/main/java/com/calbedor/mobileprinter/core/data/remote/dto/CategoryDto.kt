package com.calbedor.mobileprinter.core.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Item in the `t` array of the category response.
 */
data class CategoryDto(
    @SerializedName("contentCategory") val contentCategory: ContentCategoryDto? = null,
    @SerializedName("contentDetailsList") val contentDetails: List<ContentDetailsListDto> = emptyList()
)

/*
 * Gson-mapped category record whose id, name and description are all optional and default to null.
 */
package com.calbedor.mobileprinter.core.data.remote.dto

import com.google.gson.annotations.SerializedName

data class ContentCategoryDto(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("description") val description: String? = null
)

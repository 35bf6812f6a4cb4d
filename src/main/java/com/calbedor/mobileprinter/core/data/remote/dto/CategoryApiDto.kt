/*
 * Gson maps a response's result string and its t category array here.
 */
package com.calbedor.mobileprinter.core.data.remote.dto

import com.google.gson.annotations.SerializedName

data class CategoryApiDto(
    @SerializedName("result") val result: String? = null,
    @SerializedName("t") val items: List<CategoryDto> = emptyList()
)

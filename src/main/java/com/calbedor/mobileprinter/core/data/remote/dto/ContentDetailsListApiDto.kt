/*
 * Gson-mapped response pairing a result string with content detail items read from JSON key "t".
 */
package com.calbedor.mobileprinter.core.data.remote.dto

import com.google.gson.annotations.SerializedName

data class ContentDetailsListApiDto(
    @SerializedName("result") val result: String? = null,
    @SerializedName("t") val items: List<ContentDetailsListDto> = emptyList()
)

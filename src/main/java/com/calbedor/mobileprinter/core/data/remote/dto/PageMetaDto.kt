/*
 * Same fields as Page but not Parcelable; totalElements is a Long, so counts beyond Int range
 * still decode.
 */
package com.calbedor.mobileprinter.core.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class PageMetaDto(
    val size: Int,
    val number: Int,
    val totalElements: Long,
    val totalPages: Int
)

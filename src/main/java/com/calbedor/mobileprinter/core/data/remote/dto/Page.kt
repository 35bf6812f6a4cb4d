/*
 * Pagination metadata that can be decoded from JSON and passed through Android Bundles as a
 * Parcelable.
 */
package com.calbedor.mobileprinter.core.data.remote.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Page(
    val size: Int,
    val number: Int,
    val totalElements: Int,
    val totalPages: Int
) : Parcelable

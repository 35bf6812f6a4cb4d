/*
 * Holds one page of category items together with its paging metadata.
 */
package com.calbedor.mobileprinter.core.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class CategoryPageDto(
    val content: List<CategoryItemDto>,
    val page: PageMetaDto
)

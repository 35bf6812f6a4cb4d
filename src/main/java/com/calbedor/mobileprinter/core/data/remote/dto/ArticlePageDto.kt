/*
 * Carries one page of article items with its paging metadata.
 */
package com.calbedor.mobileprinter.core.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class ArticlePageDto(
    val content: List<ArticleItemDto>,
    val page: PageMetaDto
)

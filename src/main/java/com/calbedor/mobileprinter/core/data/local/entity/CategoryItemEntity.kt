/*
 * Defines one row of the Room table category_items, also encodable by kotlinx serialization,
 * holding a category's type fields, an optional count and its article list.
 */
package com.calbedor.mobileprinter.core.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.calbedor.mobileprinter.core.data.remote.dto.ArticleItemEmbedded
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Entity(tableName = "category_items")
@Serializable
@SerialName("com.calbedor.mobileprinter.core.data.local.entity.CategoryItemEntity")
data class CategoryItemEntity(
    @PrimaryKey(false)
    val id: String,
    val type: String,
    val typeDisplayName: String,
    val typeEncoded: String,
    val count: Int? = 0,
    val articles: List<ArticleItemEmbedded>
)

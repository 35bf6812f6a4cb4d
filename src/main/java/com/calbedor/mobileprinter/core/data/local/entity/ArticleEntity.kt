/*
 * Defines the Room row stored in the articles table for one article, keyed by its string id.
 */
package com.calbedor.mobileprinter.core.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "articles")
data class ArticleEntity(
    @PrimaryKey val id: String,
    val updatedSec: Long,
    val type: String,
    val typeDisplayName: String,
    val title: String,
    val description: String?,
    val thumbnail: String,
    val thumbnailBadge: String?,
    val videoId: String?,
    val fileUrl: String,
    val difficulty: Int?,
    val steps: Int?,
    val vip: Boolean?
)

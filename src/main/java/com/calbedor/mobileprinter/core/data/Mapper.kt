/*
 * Converts articles between their network, database and embedded forms, and builds category rows
 * whose articles are stored embedded. The DTO and entity forms both pass through
 * ArticleItemEmbedded, which is what a category row holds.
 */
package com.calbedor.mobileprinter.core.data

import com.calbedor.mobileprinter.core.data.local.entity.ArticleEntity
import com.calbedor.mobileprinter.core.data.local.entity.CategoryItemEntity
import com.calbedor.mobileprinter.core.data.remote.dto.ArticleItemDto
import com.calbedor.mobileprinter.core.data.remote.dto.ArticleItemEmbedded
import com.calbedor.mobileprinter.core.data.remote.dto.CategoryItemDto
import java.util.UUID

/**
 * The DTO's nullable type, type name and title become empty strings here; every other field is
 * copied unchanged.
 */
fun ArticleItemDto.toEmbedded() = ArticleItemEmbedded(
    id = id,
    updated = updated,
    type = type.orEmpty(),
    typeDisplayName = typeDisplayName.orEmpty(),
    title = title.orEmpty(),
    description = description,
    thumbnail = thumbnail,
    thumbnailBadge = thumbnailBadge,
    videoId = videoId,
    fileUrl = fileUrl,
    difficulty = difficulty,
    steps = steps,
    vip = vip
)

/**
 * The entity's updatedSec fills the updated field; the rest is copied one to one.
 */
fun ArticleEntity.toEmbedded() = ArticleItemEmbedded(
    id = id,
    updated = updatedSec,
    type = type,
    typeDisplayName = typeDisplayName,
    title = title,
    description = description,
    thumbnail = thumbnail,
    thumbnailBadge = thumbnailBadge,
    videoId = videoId,
    fileUrl = fileUrl,
    difficulty = difficulty,
    steps = steps,
    vip = vip
)

/**
 * Reverses the DTO mapping, but values emptied by orEmpty stay empty rather than going back to
 * null.
 */
fun ArticleItemEmbedded.toDto() = ArticleItemDto(
    id = id,
    updated = updated,
    type = type,
    typeDisplayName = typeDisplayName,
    title = title,
    description = description,
    thumbnail = thumbnail,
    thumbnailBadge = thumbnailBadge,
    videoId = videoId,
    fileUrl = fileUrl,
    difficulty = difficulty,
    steps = steps,
    vip = vip
)

/**
 * Keeps list order, so the nth embedded article matches the nth DTO.
 */
fun List<ArticleItemDto>.toEmbeddedList() = map { it.toEmbedded() }

/**
 * The id is a fresh random UUID on each call, so mapping the same DTO twice gives two distinct
 * rows; typeEncoded comes from the caller, not from the DTO.
 */
fun CategoryItemDto.toEntity(typeEncoded: String): CategoryItemEntity =
    CategoryItemEntity(
        id = UUID.randomUUID().toString(),
        type = this.type,
        typeDisplayName = this.typeDisplayName,
        typeEncoded = typeEncoded,
        count = this.count,
        articles = this.articles.map { it.toEmbedded() }
    )

/**
 * A missing thumbnail falls back to fileUrl so the sticker still has an image to show.
 */
fun com.calbedor.mobileprinter.core.data.local.entity.ArticleEntity.toStickerModel(): com.calbedor.mobileprinter.core.data.remote.dto.Sticker {
    return com.calbedor.mobileprinter.core.data.remote.dto.Sticker(
        id = this.id,
        updated = this.updatedSec.toInt(),
        type = this.type,
        typeDisplayName = this.typeDisplayName,
        title = this.title,
        description = this.description,
        thumbnail = this.thumbnail ?: this.fileUrl, 
        thumbnailBadge = this.thumbnailBadge,
        videoId = this.videoId,
        fileUrl = this.fileUrl
    )
}

/*
 * Holds one article as an immutable value; description, thumbnailBadge, videoId, difficulty, steps
 * and vip may be null.
 */
package app.local.entity

data class ArticleEntity(
    val id: String,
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

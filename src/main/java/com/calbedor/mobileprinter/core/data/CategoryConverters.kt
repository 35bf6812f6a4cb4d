/*
 * Lets Room keep a list of ArticleItemEmbedded in one text column, written as a JSON array and
 * read back with the same serializer.
 */
package com.calbedor.mobileprinter.core.data

import androidx.room.TypeConverter
import com.calbedor.mobileprinter.core.data.remote.dto.ArticleItemEmbedded
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class CategoryConverters {
    /**
     * Unknown keys are skipped on read, so stored JSON with extra fields still decodes.
     */
    private val json = Json { ignoreUnknownKeys = true; isLenient = true }

    @TypeConverter
    fun fromArticlesList(list: List<ArticleItemEmbedded>): String =
        json.encodeToString(ListSerializer(ArticleItemEmbedded.serializer()), list)

    @TypeConverter
    fun toArticlesList(data: String): List<ArticleItemEmbedded> =
        json.decodeFromString(ListSerializer(ArticleItemEmbedded.serializer()), data)
}

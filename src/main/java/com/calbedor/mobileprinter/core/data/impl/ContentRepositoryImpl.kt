/*
 * Serves articles and gallery categories from the Room database, which a remote mediator fills
 * from ArticleApi while each pager reads rows for one typeEncode; those tables are the only state
 * they share. The refresh methods replace a type's first page outside paging. Network calls use
 * the override package name unless it is null or empty, otherwise the one given at construction.
 */
package com.calbedor.mobileprinter.core.data.impl

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.room.withTransaction
import com.calbedor.mobileprinter.core.data.local.AppDatabase
import com.calbedor.mobileprinter.core.data.local.entity.ArticleEntity
import com.calbedor.mobileprinter.core.data.local.entity.CategoryItemEntity
import com.calbedor.mobileprinter.core.data.paging.ArticleRemoteMediator
import com.calbedor.mobileprinter.core.data.paging.GalerryRemoteMediator
import com.calbedor.mobileprinter.core.data.remote.ArticleApi
import com.calbedor.mobileprinter.core.data.repository.ContentRepository
import com.calbedor.mobileprinter.core.data.toEmbeddedList
import kotlinx.coroutines.flow.Flow
import java.util.UUID

class ContentRepositoryImpl(
    private val api: ArticleApi,
    private val db: AppDatabase,
    private val packageName: String
) : ContentRepository {

    /**
     * With pageSize 20 the first load asks for 40 rows, and prefetchDistance 1 requests the next
     * page only once the list is one item from its end.
     */
    @OptIn(ExperimentalPagingApi::class)
    override fun pager(
        packageOverride: String?,typeEncode: String,  pageSize: Int): Flow<PagingData<ArticleEntity>> {
        // The factory builds a new paging source each time the old one is invalidated, which is
        // how rows written by the mediator reach the flow.
        return Pager(
            config = PagingConfig(
                pageSize,
                prefetchDistance = 1,
                enablePlaceholders = false,
                initialLoadSize = pageSize * 2
            ),
            remoteMediator = ArticleRemoteMediator(
                api = api,
                db = db,
                typeEncode = typeEncode,
                packageName = if (packageOverride.isNullOrEmpty()) packageName else packageOverride
            ),
            pagingSourceFactory = {
                db.articleDao().pagingSource(typeEncode)
            }
        ).flow
    }
    /**
     * Like pager, but for category rows, prefetching two items before the end.
     */
    @OptIn(ExperimentalPagingApi::class)
    override fun pagerGallery(
        packageOverride: String?,
        typeEncode: String,
        pageSize: Int
    ): Flow<PagingData<CategoryItemEntity>> {
        return Pager(
            config = PagingConfig(
                pageSize = pageSize,
                initialLoadSize = pageSize * 2,
                prefetchDistance = 2,
                enablePlaceholders = false
            ),
            remoteMediator = GalerryRemoteMediator(
                api = api,
                db = db,
                typeEncode = typeEncode,
                packageName = if (packageOverride.isNullOrEmpty()) packageName else packageOverride
            ),
            pagingSourceFactory = {
                db.categoryItemDao().pagingSourceForType(typeEncode)
            }
        ).flow
    }

    override suspend fun getLocalById(id: String): ArticleEntity? =
        db.articleDao().findById(id)

    /**
     * runCatching turns any network or database exception into a failed Result instead of
     * throwing.
     */
    override suspend fun refreshFirstPage(
        packageOverride: String?,
        typeEncode: String,
        pageSize: Int
    ): Result<Unit> = runCatching {
        // Always fetches page 0 with pageSize items; the last argument is a fixed string passed as
        // is.
        val resp = api.listByType(
            typeEncode,
            if (packageOverride.isNullOrEmpty()) packageName else packageOverride,
            0,
            pageSize,
            "type_-1"
        )
        // Delete and insert share one transaction, so a reader never sees the type empty in
        // between and a failed insert undoes the delete.
        db.withTransaction {
            db.articleDao().deleteByType(typeEncode)
            db.articleDao().insertAll(resp.content.map {
                // Arguments are positional and must follow ArticleEntity's parameter order; null
                // type, type name and title become empty strings, as in toEmbedded.
                ArticleEntity(
                    it.id, it.updated, it.type.orEmpty(), it.typeDisplayName.orEmpty(),
                    it.title.orEmpty(), it.description, it.thumbnail, it.thumbnailBadge, it.videoId,
                    it.fileUrl, it.difficulty, it.steps, it.vip
                )
            })
        }
    }

    override suspend fun refreshFirstPageGallery(
        packageOverride: String?,
        typeEncode: String,
        pageSize: Int
    ): Result<Unit> = runCatching {
        val resp = api.listByGallery(
            typeEncode,
            if (packageOverride.isNullOrEmpty()) packageName else packageOverride,
            0,
            pageSize
        )
        db.withTransaction {
            db.categoryItemDao().deleteByTypeEncoded(typeEncode)
            // stored under the type asked for, which is what pagingSourceForType reads
            db.categoryItemDao().insertAll(
                resp.content.map {
                    // A new random id on every refresh means rows cannot be matched to earlier
                    // ones, which is why the type's rows are deleted first.
                    CategoryItemEntity(
                        UUID.randomUUID().toString(), it.type, it.typeDisplayName,
                        typeEncode, it.count, it.articles.toEmbeddedList()
                    )
                }
            )
        }
    }
}

/*
 * Supplies paged article and category lists backed by the Room database, plus one-shot refreshes
 * that replace a type's cached rows with the first page from the API. The flow methods build a
 * Pager that reads from a DAO paging source while a remote mediator writes API results into the
 * same database, so observers only see database rows. Every method resolves the package the same
 * way: a null or empty override falls back to the constructor's packageName.
 */
package app.files2

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.room.withTransaction
import app.local.entity.ArticleEntity
import app.local.entity.CategoryItemEntity
import com.calbedor.mobileprinter.core.data.local.AppDatabase
import com.calbedor.mobileprinter.core.data.paging.ArticleRemoteMediator
import com.calbedor.mobileprinter.core.data.paging.GalerryRemoteMediator
import app.mapper.ArticleItemMapper
import kotlinx.coroutines.flow.Flow
import java.util.UUID
import app.remote.ApiService
import app.repository.PagingRepository

class PagingRepositoryImpl(
    private val api: ApiService,
    private val db: AppDatabase,
    private val packageName: String
) : PagingRepository {

    @OptIn(ExperimentalPagingApi::class)
    override fun articleFlow(
        packageOverride: String?,
        typeEncode: String,
        pageSize: Int
    ): Flow<PagingData<ArticleEntity>> {
        val storeType = typeEncode
        val pkg = if (packageOverride.isNullOrEmpty()) packageName else packageOverride

        // The PagingConfig arguments are pageSize, a prefetchDistance of 1, placeholders off, and
        // an initial load of twice the page size, so with pageSize 20 the first load asks for 40
        // rows.
        return Pager(PagingConfig(pageSize, 1, false, pageSize * 2), remoteMediator = ArticleRemoteMediator(api, db, storeType, pkg)) { db.articleDao().pagingSource(storeType) }.flow
    }

    override suspend fun cacheArticlePage(
        packageOverride: String?,
        storeType: String?,
        pageSize: Int
    ): Result<Unit> {
        return try {
            val pkg = if (packageOverride.isNullOrEmpty()) packageName else packageOverride

            // The network call runs before the transaction, so a failed fetch goes straight to the
            // catch below and leaves this type's stored rows untouched.
            val dto = api.getArticlePage(storeType, pkg, 0, pageSize, "type_-1")

            // Delete and insert share one transaction, so a failed insert rolls the delete back
            // instead of leaving the type empty.
            db.withTransaction {
                db.articleDao().deleteByType(storeType)

                db.articleDao().insertAll(dto.content.map { item ->
                    ArticleEntity(
                        articleId = item.id,
                        updated = item.updated,
                        type = item.type ?: "",
                        typeDisplayName = item.typeDisplayName ?: "",
                        title = item.title ?: "",
                        description = item.description,
                        thumbnail = item.thumbnail,
                        thumbnailBadge = item.thumbnailBadge,
                        videoId = item.videoId,
                        fileUrl = item.fileUrl,
                        difficulty = item.difficulty,
                        steps = item.steps,
                        vip = item.vip
                    )
                })
            }
            Result.success(Unit)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    @OptIn(ExperimentalPagingApi::class)
    override fun categoryFlow(
        packageOverride: String?,
        typeEncode: String,
        pageSize: Int
    ): Flow<PagingData<CategoryItemEntity>> {
        val storeType = typeEncode
        val pkg = if (packageOverride.isNullOrEmpty()) packageName else packageOverride

        // Same setup as articleFlow except the prefetchDistance is 2, so the next load starts when
        // the user is two items from the end of what is loaded.
        return Pager(PagingConfig(pageSize, 2, false, pageSize * 2), remoteMediator = GalerryRemoteMediator(api, db, storeType, pkg)) { db.categoryItemDao().pagingSource(storeType) }.flow
    }

    override suspend fun cacheCategoryPage(
        packageOverride: String?,
        storeType: String?,
        pageSize: Int
    ): Result<Unit> {
        return try {
            val pkg = if (packageOverride.isNullOrEmpty()) packageName else packageOverride

            val dto = api.getCategoryPage(storeType, pkg, 0, pageSize)

            db.withTransaction {
                db.categoryItemDao().deleteByType(storeType)
                db.categoryItemDao().insertAll(dto.content.map { item ->
                    CategoryItemEntity(
                        uid = UUID.randomUUID().toString(),
                        typeId = item.type,
                        typeDisplayName = item.typeDisplayName,
                        typeQuery = item.type,
                        count = item.count,
                        articles = ArticleItemMapper.mapArticles(item.articles),
                    )
                })
            }
            Result.success(Unit)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}

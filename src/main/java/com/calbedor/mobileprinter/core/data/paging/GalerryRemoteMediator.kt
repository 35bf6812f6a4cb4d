/*
 * Works like ArticleRemoteMediator, with the gallery endpoint and the category DAO: one page per
 * load, written in one transaction, with failures returned as MediatorResult.Error.
 */
package com.calbedor.mobileprinter.core.data.paging

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import com.calbedor.mobileprinter.core.data.local.AppDatabase
import com.calbedor.mobileprinter.core.data.local.entity.CategoryItemEntity
import com.calbedor.mobileprinter.core.data.remote.ArticleApi
import com.calbedor.mobileprinter.core.data.toEntity

/**
 * Loads the categories of one gallery type page by page into Room, each stored under the type
 * asked for (typeEncoded), which is what the paging source reads.
 */
@OptIn(ExperimentalPagingApi::class)
class GalerryRemoteMediator(
    private val api: ArticleApi,
    private val db: AppDatabase,
    private val typeEncode: String,
    private val packageName: String
) : RemoteMediator<Int, CategoryItemEntity>() {

    override suspend fun load(loadType: LoadType, state: PagingState<Int, CategoryItemEntity>): MediatorResult {
        val page = when (loadType) {
            LoadType.REFRESH -> 0
            LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
            // With pageSize 10 and 30 categories loaded, 30 / 10 = 3, so the fourth page, index 3,
            // is asked for.
            LoadType.APPEND -> state.pages.sumOf { it.data.size } / state.config.pageSize
        }
        return try {
            val resp = api.listByGallery(typeEncode, packageName, page, state.config.pageSize)
            db.withTransaction {
                // Refresh deletes by typeEncoded, the same key toEntity puts on each new row, so
                // only this type's categories are replaced.
                if (loadType == LoadType.REFRESH) db.categoryItemDao().deleteByTypeEncoded(typeEncode)
                db.categoryItemDao().insertAll(resp.content.map { it.toEntity(typeEncode) })
            }
            // page.number counts from 0: number 2 of totalPages 3 gives 3 >= 3, so paging stops.
            // An empty page stops it too.
            MediatorResult.Success(endOfPaginationReached = resp.content.isEmpty() || resp.page.number + 1 >= resp.page.totalPages)
        } catch (e: Exception) {
            MediatorResult.Error(e)
        }
    }
}

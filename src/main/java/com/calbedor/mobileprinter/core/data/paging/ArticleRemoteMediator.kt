/*
 * Each load call fetches one page, writes it in a single Room transaction and reports whether the
 * end was reached. Exceptions from the API or the DAO come back as MediatorResult.Error instead of
 * being thrown.
 */
package com.calbedor.mobileprinter.core.data.paging

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import com.calbedor.mobileprinter.core.data.local.AppDatabase
import com.calbedor.mobileprinter.core.data.local.entity.ArticleEntity
import com.calbedor.mobileprinter.core.data.remote.ArticleApi

/**
 * Loads the articles of one type page by page from the article API into Room (REFRESH replaces the
 * type's rows with page 0; APPEND asks for the page after the rows already loaded).
 */
@OptIn(ExperimentalPagingApi::class)
class ArticleRemoteMediator(
    private val api: ArticleApi,
    private val db: AppDatabase,
    private val typeEncode: String,
    private val packageName: String
) : RemoteMediator<Int, ArticleEntity>() {

    override suspend fun load(loadType: LoadType, state: PagingState<Int, ArticleEntity>): MediatorResult {
        val page = when (loadType) {
            LoadType.REFRESH -> 0
            LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
            // The page is the rows loaded divided by the page size, rounded down. With pageSize 20
            // and 45 rows, 45 / 20 = 2, so page 2 (rows 40 to 59) is asked for and rows 40 to 44
            // arrive again.
            LoadType.APPEND -> state.pages.sumOf { it.data.size } / state.config.pageSize
        }
        return try {
            val resp = api.listByType(typeEncode, packageName, page, state.config.pageSize)
            db.withTransaction {
                // The delete and the insert share the transaction, so the type is never seen empty
                // between them.
                if (loadType == LoadType.REFRESH) db.articleDao().deleteByType(typeEncode)
                db.articleDao().insertAll(resp.content.map { ArticleRemoteMediatorKt.toEntity(it) })
            }
            MediatorResult.Success(endOfPaginationReached = resp.content.isEmpty() || resp.page.number + 1 >= resp.page.totalPages)
        } catch (e: Exception) {
            MediatorResult.Error(e)
        }
    }
}

package com.calbedor.mobileprinter.core.data.repository

import androidx.paging.PagingData
import com.calbedor.mobileprinter.core.data.local.entity.ArticleEntity
import com.calbedor.mobileprinter.core.data.local.entity.CategoryItemEntity
import kotlinx.coroutines.flow.Flow

/**
 * Paging reads only from Room; the refresh methods fill Room from the network.
 */
interface ContentRepository {
    /** Bắt đầu PagingSource từ Room; có thể filter by search/category */
    fun pager(query: String? = null, category: String, pageSize: Int = 10): Flow<PagingData<ArticleEntity>>

    /** Bắt đầu PagingSource từ Room; có thể filter by search/category */
    fun pagerGallery(query: String? = null, category: String, pageSize: Int = 6): Flow<PagingData<CategoryItemEntity>>

    /** Gọi lần đầu để prefetch 1 trang vào Room. */
    suspend fun refreshFirstPage(query: String? = null, category: String, pageSize: Int = 10): Result<Unit>

    /** Gọi lần đầu để prefetch 1 trang vào Room. */
    suspend fun refreshFirstPageGallery(query: String? = null, category: String, pageSize: Int = 6): Result<Unit>

    /**
     * Returns null when no stored article has this id.
     */
    suspend fun getLocalById(id: String): ArticleEntity?
}

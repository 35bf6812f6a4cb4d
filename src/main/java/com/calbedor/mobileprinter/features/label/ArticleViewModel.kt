/*
 * Gives screens a paged stream of articles or gallery items for each category string. Each stream
 * is built once per category and cached in the ViewModel scope, so collecting it again, for
 * example after rotation, reuses the pages already loaded. The two hard-refresh methods check
 * connectivity first. When offline they report a failure to the callback without calling the
 * repository; otherwise they pass on the repository's refresh result. Refreshing does not replace
 * the flow cached here.
 */
package com.calbedor.mobileprinter.features.label

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.calbedor.mobileprinter.core.data.local.entity.ArticleEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import com.calbedor.mobileprinter.core.data.local.entity.CategoryItemEntity
import com.calbedor.mobileprinter.core.data.repository.ContentRepository
import ads.NetworkMonitor

class ArticleViewModel(
    private val repo: ContentRepository,
    private val networkStatusProvider: NetworkMonitor
) : ViewModel() {

    // Map lưu paging flow riêng cho từng type
    private val pagingFlows = mutableMapOf<String, Flow<PagingData<ArticleEntity>>>()

    fun hardRefresh(typeEncoded: String, onDone: (Result<*>) -> Unit = {}) {
        // onDone runs inside viewModelScope, so if the ViewModel is cleared before the refresh
        // finishes, the coroutine is cancelled and the callback is not called.
        viewModelScope.launch {
            if (!networkStatusProvider.isConnected()) {
                onDone(Result.failure<Unit>(IllegalStateException("No internet connection")))
                return@launch
            }
            onDone(repo.refreshFirstPage(category = typeEncoded))
        }
    }

    //Gallery Paging
    fun hardRefreshGallery(typeEncoded: String, onDone: (Result<*>) -> Unit = {}) {
        viewModelScope.launch {
            if (!networkStatusProvider.isConnected()) {
                onDone(Result.failure<Unit>(IllegalStateException("No internet connection")))
                return@launch
            }
            onDone(repo.refreshFirstPageGallery(category = typeEncoded))
        }
    }

    private val pagingGalleryFlows = mutableMapOf<String, Flow<PagingData<CategoryItemEntity>>>()

    fun pagingFlow(
        typeEncoded: String,
        pageSize: Int = 10
    ): Flow<PagingData<ArticleEntity>> {
        // getOrPut means pageSize only matters on the first call for a type: pagingFlow("a", 20)
        // after pagingFlow("a") still returns the flow built with size 10.
        return pagingFlows.getOrPut(typeEncoded) {
            repo.pager(category = typeEncoded, pageSize = pageSize).cachedIn(viewModelScope)
        }
    }

    fun pagingGalleryFlow(
        typeEncoded: String
    ): Flow<PagingData<CategoryItemEntity>> {
        return pagingGalleryFlows.getOrPut(typeEncoded) {
            repo.pagerGallery(category = typeEncoded).cachedIn(viewModelScope)
        }
    }
}

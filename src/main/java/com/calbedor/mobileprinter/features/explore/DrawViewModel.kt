package com.calbedor.mobileprinter.features.explore

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import ads.NetworkMonitor
import com.calbedor.mobileprinter.core.data.local.entity.ArticleEntity
import com.calbedor.mobileprinter.core.data.local.entity.CategoryItemEntity
import com.calbedor.mobileprinter.core.data.repository.ContentRepository
import kotlinx.coroutines.flow.Flow

/**
 * Learn to draw: the drawing categories and the drawings of a category, from the article API
 * cached in Room and paged. One flow per type, kept for the view model's life.
 */
class DrawViewModel(
    private val repository: ContentRepository,
    private val networkStatus: NetworkMonitor
) : ViewModel() {

    private val categoryFlows = mutableMapOf<String, Flow<PagingData<CategoryItemEntity>>>()
    private val articleFlows = mutableMapOf<String, Flow<PagingData<ArticleEntity>>>()

    fun pagingCategoryFlow(typeEncoded: String): Flow<PagingData<CategoryItemEntity>> =
        categoryFlows.getOrPut(typeEncoded) {
            repository.pagerGallery(category = typeEncoded).cachedIn(viewModelScope)
        }

    fun pagingArticleFlow(typeEncoded: String): Flow<PagingData<ArticleEntity>> =
        articleFlows.getOrPut(typeEncoded) {
            repository.pager(category = typeEncoded).cachedIn(viewModelScope)
        }
}

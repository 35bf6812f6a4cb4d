/*
 * Shows a paged vertical list of categories, where each row has a title, a "show all" button and a
 * horizontal list of that category's articles. The paging adapter gives each loaded category to a
 * CategoryVH. The holder reuses or creates a nested CategoryItemAdapter and submits the category's
 * articles to it, while slots paging has not filled yet are cleared to a placeholder. Clicks leave
 * through the two constructor callbacks: an article click reports the item, the category display
 * name and a lock flag from the nested adapter, and a show-all click reports the whole category.
 * The VIP flag is copied into a holder when it is created and pushed to the nested adapter on
 * every bind.
 */
package com.calbedor.mobileprinter.features.printable.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbedor.mobileprinter.core.data.remote.dto.ArticleItemEmbedded
import com.calbedor.mobileprinter.databinding.ItemCategoryBinding
import com.calbedor.mobileprinter.core.data.local.entity.CategoryItemEntity
import logging.AppLogger

class CategorySelectionAdapter(
    private val onArticleItemClick: (ArticleItemEmbedded, String, Boolean) -> Unit,
    private val onSeeAllClick: (CategoryItemEntity) -> Unit,
) : PagingDataAdapter<CategoryItemEntity, CategorySelectionAdapter.CategoryVH>(DIFF) {

    /**
     * Only onCreateViewHolder reads this, so it should be set before rows are created. Holders
     * built earlier keep the value they were given.
     */
    var isVipMode: Boolean = false

    override fun onBindViewHolder(
        holder: CategorySelectionAdapter.CategoryVH,
        position: Int
    ) {
        // getItem returns null for slots paging has not loaded yet. bindPlaceholder then clears
        // the recycled row so it does not keep showing the previous category's title, click and
        // articles.
        val section = getItem(position)
        if (section != null) {
            holder.bind(section)
        } else {
            Log.w("StickerSectionAdapter", "Item tại pos=$position null (paging đang load category list?)")
            holder.bindPlaceholder()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CategorySelectionAdapter.CategoryVH {
        val binding =
            ItemCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryVH(binding, onArticleItemClick, onSeeAllClick, isVipMode)
    }

    class CategoryVH(
        private val binding: ItemCategoryBinding,
        private val onArticleItemClick: (ArticleItemEmbedded, String, Boolean) -> Unit,
        private val onSeeAllClick: (CategoryItemEntity) -> Unit,
        private val isVipMode: Boolean,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The nested adapter's click lambda is created only once per holder, so it reads this
         * field. That way an article click reports the category bound now, not the one bound when
         * the lambda was made.
         */
        private var currentSection: CategoryItemEntity? = null

        fun bind(section: CategoryItemEntity) {
            currentSection = section
            binding.apply {
                tvCategoryName.text = section.typeDisplayName
                btnShowAll.setOnClickListener {
                    Log.d("CheckClick","CheckClickSeeAll: "+ section.type)
                    onSeeAllClick.invoke(section)
                }

                // The layout manager and nested adapter are set up only on the first bind of this
                // holder and are reused after recycling. Later binds only swap the submitted list.
                if (rvCategory.layoutManager == null) {
                    rvCategory.layoutManager =
                        LinearLayoutManager(root.context, RecyclerView.HORIZONTAL, false)
                    rvCategory.setHasFixedSize(true)
                }

                var articleAdapter = rvCategory.adapter as? CategoryItemAdapter
                if (articleAdapter == null) {
                    articleAdapter = CategoryItemAdapter { item, isLock ->
                        onArticleItemClick.invoke(item, currentSection?.typeDisplayName ?: "", isLock)
                    }
                    rvCategory.adapter = articleAdapter
                }
                // This is pushed on each bind because the nested adapter instance outlives any one
                // category bound to this holder.
                articleAdapter.isVipMode = isVipMode
                AppLogger.log("CheckSectionArticles: ${section.articles}")
                articleAdapter.submitList(section.articles)
            }
        }

        fun bindPlaceholder() {
            binding.apply {
                tvCategoryName.text = ""
                btnShowAll.setOnClickListener(null)
                // Only an existing CategoryItemAdapter is cleared. A holder that was never bound
                // has no nested adapter yet and is left as it is.
                if (rvCategory.adapter is CategoryItemAdapter) {
                    (rvCategory.adapter as CategoryItemAdapter).submitList(emptyList())
                }
            }
        }
    }

    inner class ViewHolder(val binding: ItemCategoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(section: CategoryItemEntity) {
            if (binding.rvCategory.adapter == null) {
                binding.rvCategory.layoutManager =
                    LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
                binding.rvCategory.apply {
                    adapter =
                        CategoryItemAdapter { item, isLock ->
                            onArticleItemClick.invoke(item, section.typeDisplayName, isLock)
                        }
                    setHasFixedSize(true)
                }
            }
        }
    }

    companion object {
        /**
         * Rows are matched by type, so two categories with the same type count as one row.
         * Contents are compared with the entity's equals, so a change in any compared field,
         * including its articles, rebinds the row.
         */
        private val DIFF = object : DiffUtil.ItemCallback<CategoryItemEntity>() {
            override fun areItemsTheSame(
                o: CategoryItemEntity,
                n: CategoryItemEntity
            ): Boolean {
                return o.type == n.type
            }

            override fun areContentsTheSame(
                o: CategoryItemEntity,
                n: CategoryItemEntity
            ): Boolean {
                return o == n
            }
        }
    }
}

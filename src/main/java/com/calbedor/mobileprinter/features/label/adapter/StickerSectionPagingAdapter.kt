/*
 * Pages a list of sticker categories into vertical sections. Each section has a title, a show-all
 * button and its own horizontal StickerRowAdapter holding that category's articles. Paging
 * supplies CategoryItemEntity items, which DIFF matches by type. A position whose item has not
 * loaded yet is null, and that section is blanked instead of bound. Sticker taps go to
 * onStickerClick with the section's display name, and show-all taps go to onSeeAllClick with the
 * whole category.
 */
package com.calbedor.mobileprinter.features.label.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbedor.mobileprinter.core.data.remote.dto.ArticleItemEmbedded
import com.calbedor.mobileprinter.databinding.ItemStickerSectionBinding
import com.calbedor.mobileprinter.core.data.local.entity.CategoryItemEntity

class StickerSectionPagingAdapter(
    private val onStickerClick: (ArticleItemEmbedded, String) -> Unit,
    private val onSeeAllClick: (CategoryItemEntity) -> Unit
) : PagingDataAdapter<CategoryItemEntity, StickerSectionPagingAdapter.SectionVH>(DIFF) {

    /**
     * This is a nested class, not an inner one, so it gets both callbacks through its constructor
     * rather than from the adapter.
     */
    class SectionVH(
        private val binding: ItemStickerSectionBinding,
        private val onStickerClick: (ArticleItemEmbedded, String) -> Unit,
        private val onSeeAllClick: (CategoryItemEntity) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(section: CategoryItemEntity) {
            binding.tvSectionTitle.text = section.typeDisplayName
            binding.btnShowAll.setOnClickListener {
                Log.d("StickerSectionAdapter", "SeeAll clicked for type=${section.type}")
                onSeeAllClick(section)
            }

            // The layout manager is set only once per holder, so a recycled holder keeps the one
            // it already has.
            if (binding.rvStickers.layoutManager == null) {
                binding.rvStickers.layoutManager =
                    LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
                binding.rvStickers.setHasFixedSize(true)
            }

            // A new row adapter is made on every bind so that its click lambda captures this
            // section's display name.
            val rowAdapter = StickerRowAdapter { embedded: ArticleItemEmbedded ->
                onStickerClick(embedded, section.typeDisplayName)
            }
            binding.rvStickers.adapter = rowAdapter

            // ✅ Log chi tiết
            Log.d(
                "StickerSectionAdapter",
                "bind(): type=${section.type}, articles=${section.articles.size}, " +
                        "first=${section.articles.firstOrNull()?.id}"
            )

            // The row adapter is new and holds no list yet, so every article is inserted.
            rowAdapter.submitList(section.articles)
        }
        /**
         * Clears the title and removes the show-all handler. It also empties the row, but only if
         * the row already has a StickerRowAdapter.
         */
        fun bindPlaceholder() {
            binding.tvSectionTitle.text = ""
            binding.btnShowAll.setOnClickListener(null)
            (binding.rvStickers.adapter as? StickerRowAdapter)?.submitList(emptyList())
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<CategoryItemEntity>() {
            // Sections are matched by type. The contents check compares the full entity, so a
            // change to its articles rebinds that section.
            override fun areItemsTheSame(oldItem: CategoryItemEntity, newItem: CategoryItemEntity) =
                oldItem.type == newItem.type
            override fun areContentsTheSame(oldItem: CategoryItemEntity, newItem: CategoryItemEntity) =
                oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionVH =
        SectionVH(
            ItemStickerSectionBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ),
            onStickerClick,
            onSeeAllClick
        )

    override fun onBindViewHolder(holder: SectionVH, position: Int) {
        // PagingDataAdapter returns null for a position that paging has not loaded yet.
        val item = getItem(position)
        if (item != null) {
            holder.bind(item)
        } else {
            Log.w("StickerSectionAdapter", "Item tại pos=$position null (paging đang load category list?)")
            holder.bindPlaceholder()
        }
    }
}

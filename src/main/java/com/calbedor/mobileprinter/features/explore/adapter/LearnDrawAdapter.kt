/*
 * Pages CategoryItemEntity rows into cards that show a type name, a count and three article
 * thumbnails. PagingDataAdapter supplies items through getItem, and DIFF decides which rows
 * changed between updates. Each bind hands its image views to setupImage, which queues one Coil
 * request per thumbnail. A card click passes the whole entity to onClickItem.
 */
package com.calbedor.mobileprinter.features.explore.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.calbedor.mobileprinter.R
import com.calbedor.mobileprinter.databinding.ItemTypeDrawBinding
import com.calbedor.mobileprinter.core.data.local.entity.CategoryItemEntity

internal class LearnDrawAdapter(
    private val onClickItem: (CategoryItemEntity) -> Unit
) : PagingDataAdapter<CategoryItemEntity, LearnDrawAdapter.ViewHolder>(DIFF) {

    inner class ViewHolder(val binding: ItemTypeDrawBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CategoryItemEntity, position: Int) {
            with(binding) {
                tvName.text = item.typeDisplayName
                tvLessonNumber.text = item.count.toString()
                // Reads articles 0, 1 and 2 directly, so each entity needs at least three
                // articles; with fewer, binding throws IndexOutOfBoundsException.
                setupImage(
                    ivImage1,
                    item.articles[0].thumbnail,
                    item.articles[0].id
                )
                setupImage(
                    ivImage2,
                    item.articles[1].thumbnail,
                    item.articles[1].id
                )
                setupImage(
                    ivImage3,
                    item.articles[2].thumbnail,
                    item.articles[2].id
                )
                binding.root.setOnClickListener {
                    onClickItem(item)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem returns null for paging placeholders; binding is then skipped and the view keeps
        // whatever it showed before.
        val item = getItem(position) ?: return
        holder.bind(item, position = position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemTypeDrawBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }


    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<CategoryItemEntity>() {
            // Rows count as the same entry when their type matches. A changed count or article
            // list for that type is then treated as a change to that row rather than a removal and
            // an insertion.
            override fun areItemsTheSame(
                oldItem: CategoryItemEntity,
                newItem: CategoryItemEntity
            ): Boolean = oldItem.type == newItem.type

            override fun areContentsTheSame(
                oldItem: CategoryItemEntity,
                newItem: CategoryItemEntity
            ): Boolean = oldItem == newItem

        }

    }

    /**
     * Both cache keys are the article id, so a thumbnail is found in memory or on disk by id
     * rather than by URL. The placeholder shows while loading and the app logo shows on failure.
     * The image fades in over 150 ms.
     */
    private fun setupImage(image: ImageView, url: String, cacheKey: String) {
        val imageLoader = Coil.imageLoader(image.context)
        val request = ImageRequest.Builder(image.context)
            .data(url)
            .target(image)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .memoryCacheKey(cacheKey)
            .diskCacheKey(cacheKey)
            .crossfade(true)
            .crossfade(150)
            .placeholder(R.drawable.bg_image_placeholder)
            .error(R.drawable.logo_app)
            .fallback(R.drawable.bg_image_placeholder)
            .build()
        // enqueue loads asynchronously and writes the result into the ImageView target when it
        // finishes.
        imageLoader.enqueue(request)
    }

}

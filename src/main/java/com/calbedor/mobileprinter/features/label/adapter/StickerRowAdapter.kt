/*
 * Shows one horizontal row of sticker thumbnails from a list the caller submits, and ListAdapter
 * uses DIFF to work out which cards changed. Each bind first shows a spinner and the default icon.
 * It then queues a Coil request that loads the item's thumbnail straight into the card's image
 * view. The request listener hides the spinner when the load ends in success or error. Tapping a
 * card passes its item to onClick.
 */
package com.calbedor.mobileprinter.features.label.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calbedor.mobileprinter.R
import com.calbedor.mobileprinter.core.data.remote.dto.ArticleItemEmbedded
import com.calbedor.mobileprinter.databinding.ItemStickerCardBinding
import coil.Coil
import coil.request.CachePolicy
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

class StickerRowAdapter(
    private val onClick: (ArticleItemEmbedded) -> Unit
) : ListAdapter<ArticleItemEmbedded, StickerRowAdapter.ViewHolder>(DIFF) {

    inner class ViewHolder(private val binding: ItemStickerCardBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ArticleItemEmbedded) {
            val url = item.thumbnail
            val id = item.id

            // These values are reset before loading because a recycled holder may still show the
            // previous sticker's image and a hidden spinner.
            binding.progressLoading.visibility = View.VISIBLE
            binding.imgSticker.setImageResource(R.drawable.ic_app)

            val imgSticker = binding.imgSticker
            val imageLoader = Coil.imageLoader(imgSticker.context)
            val builder = ImageRequest.Builder(imgSticker.context).data(url).target(imgSticker)

            // === Cache ===
            val enabled = CachePolicy.ENABLED
            builder.memoryCachePolicy(enabled)
            builder.diskCachePolicy(enabled)
            builder.networkCachePolicy(enabled)
            // The memory and disk cache keys use the item id rather than the URL. An item with the
            // same id therefore reuses its cached image even if its thumbnail URL changes.
            builder.memoryCacheKey(id)
            builder.diskCacheKey(id)

            builder.crossfade(true)
            // This second call replaces the first and gives a 150 ms fade.
            builder.crossfade(150)

            // === Placeholder, error, fallback ===
            builder.placeholder(R.drawable.ic_app)
            builder.error(R.drawable.btn_back)
            // The fallback drawable is used when the thumbnail data is null. The error drawable is
            // used when a load fails.
            builder.fallback(R.drawable.ic_app)

            // === Listener ===
            builder.listener(object : ImageRequest.Listener {
                override fun onStart(request: ImageRequest) {
                    Log.d("StickerRowAdapter", "\ud83d\udd04 Start load id=${item.id}")
                    binding.progressLoading.visibility = View.VISIBLE
                }

                // Nothing is done on cancel, so the spinner stays visible until a later request
                // for this view finishes.
                override fun onCancel(request: ImageRequest) {}

                override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                    Log.d("StickerRowAdapter", "\u2705 Success id=${item.id} (dataSource=${result.dataSource})")
                    binding.progressLoading.visibility = View.GONE
                }

                override fun onError(request: ImageRequest, result: ErrorResult) {
                    Log.e("StickerRowAdapter", "\u274c Error load id=${item.id}: ${result.throwable.message}")
                    // After a failed load, this sets the default icon on the view directly and
                    // hides the spinner.
                    binding.imgSticker.setImageResource(R.drawable.ic_app)
                    binding.progressLoading.visibility = View.GONE
                }
            })

            // The load runs asynchronously, so bind returns before the image arrives, and the
            // listener updates the views later.
            imageLoader.enqueue(builder.build())

            binding.root.setOnClickListener { onClick(item) }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(
            ItemStickerCardBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bind(getItem(position))

    companion object {
        // Items count as the same when their ids match. They count as unchanged only when the
        // whole items are equal, so a new thumbnail on the same id rebinds that card.
        private val DIFF = object : DiffUtil.ItemCallback<ArticleItemEmbedded>() {
            override fun areItemsTheSame(oldItem: ArticleItemEmbedded, newItem: ArticleItemEmbedded) =
                oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ArticleItemEmbedded, newItem: ArticleItemEmbedded) =
                oldItem == newItem
        }
    }
}

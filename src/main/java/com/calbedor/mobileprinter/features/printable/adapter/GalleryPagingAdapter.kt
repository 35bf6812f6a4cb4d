/*
 * Shows the articles of one category as paged thumbnails, loading each image with Coil and
 * returning clicks as embedded article items. onBindViewHolder sends loaded entities to
 * ArticleVH.bind and resets unloaded slots to a placeholder with no click. bind picks the
 * thumbnail or file URL and enqueues a cached Coil request, whose listener shows a shimmer overlay
 * while the load runs. It then attaches a click that maps the entity with ArticleItemMapper and
 * passes on the category title and a VIP lock flag. The category title, the click callback and
 * isVipMode are adapter state that every holder reads through the inner class.
 */
package com.calbedor.mobileprinter.features.printable.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Precision
import coil.size.Scale
import coil.size.ViewSizeResolver
import com.calbedor.mobileprinter.R
import com.calbedor.mobileprinter.core.data.remote.dto.ArticleItemEmbedded
import com.calbedor.mobileprinter.databinding.ItemImgeGalleryShowAllBinding
import com.calbedor.mobileprinter.core.data.local.entity.ArticleEntity
import mapper.ArticleItemMapper

class GalleryPagingAdapter(
    private val categoryTitle: String = "",
    private val onGalleryClick: (ArticleItemEmbedded, String, Boolean) -> Unit,
) : PagingDataAdapter<ArticleEntity, GalleryPagingAdapter.ArticleVH>(DIFF) {

    /**
     * ArticleVH reads this at bind and click time. Setting it does not rebind anything, so rows
     * already on screen keep their badge until they are bound again.
     */
    var isVipMode: Boolean = false

    override fun onBindViewHolder(holder: GalleryPagingAdapter.ArticleVH, position: Int) {
        val item = getItem(position)
        // item is null while paging has not yet loaded this slot; the bind below is then skipped
        // and the holder is reset to an empty placeholder.
        Log.d("ArticleAdapter", "onBindViewHolder pos=$position itemId=${item?.id}")

        if (item == null) {
            Log.w("ArticleAdapter", "Item tại pos=$position null (paging chưa load xong?)")
            // ArticleVH keeps its binding private, so a second binding is made over the same view.
            // It hides the badge and shows the placeholder image.
            val emptyBinding = ItemImgeGalleryShowAllBinding.bind(holder.itemView)
            emptyBinding.ivVip.isVisible = false
            emptyBinding.ivImage.setImageResource(R.drawable.ic_placeholder_svg)
            holder.itemView.setOnClickListener(null)
        } else {
            holder.bind(item, position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GalleryPagingAdapter.ArticleVH {
        val binding = ItemImgeGalleryShowAllBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ArticleVH(binding)
    }

    /**
     * The class is inner so that bind and the click handler can read the adapter's isVipMode,
     * categoryTitle and onGalleryClick.
     */
    inner class ArticleVH(private val binding: ItemImgeGalleryShowAllBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * startShimmer runs from Coil's onStart, and stopShimmer runs on success, on error and in
         * the empty-URL branch. The overlay is therefore visible only while a request for this
         * holder is running.
         */
        private fun startShimmer() {
            binding.shimmerLayout.isVisible = true
            binding.shimmerLayout?.startShimmer()
        }

        private fun stopShimmer() {
            binding.shimmerLayout.stopShimmer()
            binding.shimmerLayout.isVisible = false
        }

        fun bind(item: ArticleEntity, pos: Int) {

            // In VIP mode, every item from the third one on is marked as VIP
            binding.ivVip.isVisible = isVipMode && pos >= 2

            // The thumbnail is used whenever it is non-null, and fileUrl only when it is null. An
            // empty thumbnail string is not replaced, so it ends up in the default-image branch
            // below.
            val url = item.thumbnail ?: item.fileUrl
            Log.d("ArticleAdapter", "Bind id=${item.id}, thumb=$url")

            if (!url.isNullOrEmpty()) {

                // Memory and disk caches are keyed by article id rather than by URL. For example,
                // id 42 gives article_42, so a later bind of id 42 with a different URL still hits
                // the earlier cached image.
                val cacheKey = "article_${item.id}"
                 val loader = Coil.imageLoader(binding.ivImage.context)
                val request = ImageRequest.Builder(binding.ivImage.context)
                    .data(url)
                    .target(binding.ivImage)
                    .apply {
                        memoryCachePolicy(CachePolicy.ENABLED)
                        diskCachePolicy(CachePolicy.ENABLED)
                        networkCachePolicy(CachePolicy.ENABLED)
                        memoryCacheKey(cacheKey)
                        diskCacheKey(cacheKey)

                        crossfade(true)
                        placeholder(R.drawable.ic_placeholder_svg)
                        error(R.drawable.ic_no_image_svg)
                        fallback(R.drawable.ic_placeholder_svg)
                        scale(Scale.FIT)
                        // The image is decoded at the ImageView's measured size with exact
                        // precision, so the bitmap is not made larger than the view.
                        size(ViewSizeResolver(binding.ivImage))
                        precision(Precision.EXACT)


                        listener(
                            onStart = {
                                Log.d("ArticleAdapter", "🔄 Start load id=${item.id}")
                                startShimmer()
                            },
                            onSuccess = { _, result ->
                                Log.d("ArticleAdapter", "✅ Success id=${item.id} (dataSource=${result.dataSource})")
                                stopShimmer()

                            },
                            onError = { _, result ->
                                Log.e("ArticleAdapter", "❌ Error id=${item.id}: ${result.throwable.message}")
                                stopShimmer()
                            }
                        )

                    }

                // The request targets ivImage, so Coil replaces this view's pending load when the
                // holder is rebound to another item.
                loader.enqueue(request.build())
                binding.root.setOnClickListener {
                    // The position is read when the click happens, because the holder may have
                    // moved since bind. The lock flag follows that same rule: with VIP on, a click
                    // at position 2 reports locked and a click at position 1 reports unlocked. The
                    // item sent is still the one captured at bind.
                    val pos = bindingAdapterPosition
                    if (pos != RecyclerView.NO_POSITION) {
                        val data  = item.let { ArticleItemMapper.toEmbedded(it) }
                        onGalleryClick.invoke(data,categoryTitle,  isVipMode && pos >= 2 )
                    }
                }
            } else {
                Log.w("ArticleAdapter", "⚠️ URL rỗng — hiển thị ảnh mặc định")
                stopShimmer()
                // The empty-URL branch clears the click listener, so a recycled holder drops the
                // previous item's listener.
                binding.root.setOnClickListener(null)
                // This uses a different drawable from the placeholder for unloaded slots, so an
                // article with no URL looks different from one still loading.
                binding.ivImage.setImageResource(R.drawable.ic_default_image)

            }
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<ArticleEntity>() {
            // Items match by id, and contents are compared with equals. A change in any compared
            // field rebinds the row and enqueues its image again.
            override fun areItemsTheSame(
                old: ArticleEntity,
                new: ArticleEntity
            ): Boolean {
                return old.id == new.id
            }

            override fun areContentsTheSame(
                old: ArticleEntity,
                new: ArticleEntity
            ): Boolean {
                return old == new
            }

        }
    }
}

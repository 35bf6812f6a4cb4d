/*
 * Shows paged article entities as sticker tiles and loads each image with Coil. A request listener
 * starts and stops a shimmer overlay around the load. Rows are matched by id and compared by full
 * equality. A tap converts the entity to its embedded form and passes it, with the adapter's
 * category title, to the click callback.
 */
package com.calbedor.mobileprinter.features.label.adapter

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.calbedor.mobileprinter.R
import com.calbedor.mobileprinter.core.data.remote.dto.ArticleItemEmbedded
import com.calbedor.mobileprinter.databinding.ItemStickerBinding
import com.calbedor.mobileprinter.core.data.local.entity.ArticleEntity
import com.calbedor.mobileprinter.core.data.toEmbedded
import coil.Coil
import coil.request.CachePolicy
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

class ArticlePagingAdapter(
    private val categoryTitle: String = "",
    private val onStickerClick: (ArticleItemEmbedded, String) -> Unit
) : PagingDataAdapter<ArticleEntity, ArticlePagingAdapter.ArticleVH>(DIFF) {

    companion object {
        /**
         * Matching by id keeps a row in place when only its content changes; the content check
         * relies on ArticleEntity's equals.
         */
        private val DIFF = object : DiffUtil.ItemCallback<ArticleEntity>() {
            override fun areItemsTheSame(
                oldItem: ArticleEntity,
                newItem: ArticleEntity
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: ArticleEntity,
                newItem: ArticleEntity
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(holder: ArticleVH, position: Int) {
        // getItem returns null for placeholder slots. Such a row skips bind and keeps whatever the
        // recycled holder showed before.
        val item = getItem(position)
        Log.d("ArticleAdapter", "onBindViewHolder pos=$position itemId=${item?.id}")
        if (item == null) {
            Log.w("ArticleAdapter", "Item tại pos=$position null (paging chưa load xong?)")
            return

        }
        holder.bind(item)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleVH {
        val binding = ItemStickerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        // Truyền lambda click vào ViewHolder
        return ArticleVH(binding, categoryTitle, onStickerClick)
    }


    class ArticleVH(
        private val b: ItemStickerBinding,
        private val categoryTitle: String = "",
        private val onStickerClick: (ArticleItemEmbedded, String) -> Unit
    ) :
        RecyclerView.ViewHolder(b.root) {

        @SuppressLint("VisibleForTests")
        private fun stopShimmer() {
            b.shimmerLayout.stopShimmer()
            b.shimmerLayout.visibility = View.GONE
        }

        @SuppressLint("VisibleForTests")
        private fun startShimmer() {
            b.shimmerLayout.visibility = View.VISIBLE
            b.shimmerLayout.startShimmer()
        }


        fun bind(item: ArticleEntity) {
            // The thumbnail wins over fileUrl only when it is non-null. An empty-string thumbnail
            // is not replaced by fileUrl and falls into the default-image branch below.
            val urlString = item.thumbnail ?: item.fileUrl
            Log.d("ArticleAdapter", "Bind id=${item.id}, thumb=$urlString")

            // The listener is set again on every bind, so a recycled holder's tap reports its
            // current item.
            b.root.setOnClickListener {
                // Convert Entity -> Embedded trước khi truyền đi
                val embeddedItem = item.toEmbedded()
                onStickerClick(embeddedItem, categoryTitle)
            }

            // No request is made here, so the shimmer must be stopped directly rather than by the
            // listener.
            if (urlString.isNullOrEmpty()) {
                Log.w("ArticleAdapter", "⚠️ URL rỗng — hiển thị ảnh mặc định")
                stopShimmer()
                b.imgSticker.setImageResource(R.drawable.ic_add_sticker)
                return
            }

            // The same id-based key is used for the memory and disk caches. An image is cached per
            // article id rather than per URL, so if an id's URL changes, the image stored under
            // the old URL can still be served.
            val cacheKey = "article_${item.id}"
            val imageLoader = Coil.imageLoader(b.imgSticker.context)


            // The later crossfade(150) sets a 150 ms fade after crossfade(true) has enabled it.
            // The error and fallback drawables apply on failure and on null data.
            val request = ImageRequest.Builder(b.imgSticker.context)
                .data(urlString)
                .target(b.imgSticker)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .diskCachePolicy(CachePolicy.ENABLED)
                .networkCachePolicy(CachePolicy.ENABLED)
                .memoryCacheKey(cacheKey)
                .diskCacheKey(cacheKey)
                .crossfade(true)
                .crossfade(150)
                .placeholder(R.drawable.img_placeholder_square)
                .error(R.drawable.ic_error)
                .fallback(R.drawable.img_placeholder_square)
                .listener(
                    ImageLoadListener(
                        item, // Truyền item xuống để log ID khi lỗi
                        this  // Truyền VH để gọi stopShimmer
                    )
                ).build()

            imageLoader.enqueue(request)
        }

        /**
         * onStart shows the shimmer and onSuccess and onError hide it. onCancel does nothing, so a
         * cancelled load leaves the shimmer running until a later request on this holder ends or
         * the empty-URL branch stops it.
         */
        private class ImageLoadListener(
            private val item: ArticleEntity,
            private val vh: ArticleVH,

            ) : ImageRequest.Listener {

            // Load started
            override fun onStart(request: ImageRequest) {
                Log.d("ArticleAdapter", "🔄 Start load id=${item.id}")
                vh.startShimmer()
                vh.b.imgSticker.setImageResource(R.drawable.img_placeholder_square)
            }

            // Load succeeded
            override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                Log.d("ArticleAdapter", "✅ Success id=${item.id} (dataSource=${result.dataSource})")
                vh.stopShimmer()
            }

            // Load failed
            override fun onError(request: ImageRequest, result: ErrorResult) {
                Log.e("ArticleAdapter", "❌ Error load id=${item.id}: ${result.throwable.message}")
                vh.b.imgSticker.setImageResource(R.drawable.img_placeholder_square)
                vh.stopShimmer()
            }

            // Load cancelled
            override fun onCancel(request: ImageRequest) {}
        }
    }

}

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
import app.local.entity.ArticleEntity
import mapper.toEmbedded
import s.e
import s.f_2
import s.n_2

class ArticlePagingAdapter(
    private val categoryTitle: String = "",
    private val onStickerClick: (ArticleItemEmbedded, String) -> Unit
) : PagingDataAdapter<ArticleEntity, ArticlePagingAdapter.ArticleVH>(DIFF) {

    companion object {
        /**
         * Items match by id; contents compare with ArticleEntity equality, so any field change
         * rebinds the row.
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
        val item = getItem(position)
        Log.d("ArticleAdapter", "onBindViewHolder pos=$position itemId=${item?.id}")
        // getItem returns null for placeholders not yet loaded; the holder is left as it was bound
        // before.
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
            b.shimmerLayout.d()
            b.shimmerLayout.visibility = View.GONE
        }

        @SuppressLint("VisibleForTests")
        private fun startShimmer() {
            b.shimmerLayout.visibility = View.VISIBLE
            b.shimmerLayout.c()
        }


        fun bind(item: ArticleEntity) {
            // thumbnail takes priority; fileUrl is used only when thumbnail is null, not when it
            // is empty.
            val urlString = item.thumbnail ?: item.fileUrl
            Log.d("ArticleAdapter", "Bind id=${item.id}, thumb=$urlString")

            // With no usable URL no request is made, so the shimmer must be stopped here or it
            // would keep running.
            if (urlString.isNullOrEmpty()) {
                Log.w("ArticleAdapter", "⚠️ URL rỗng — hiển thị ảnh mặc định")
                stopShimmer()
                b.imgSticker.setImageResource(2131165530)
                return
            }

            // Keys are built from the item id, so the same article reuses its cached image even if
            // its URL changes.
            val cacheKey = "article_${item.id}"
            val imageLoader = j.a_2.a(b.imgSticker.context)


            val request = f_2.a_2(b.imgSticker.context)
                .f(urlString)
                .z(b.imgSticker)
                .o(s.a_2.ENABLED)
                .i(s.a_2.ENABLED)
                .p(s.a_2.ENABLED)
                .n(cacheKey)
                .h(cacheKey)
                .e(true)
                .d(150)
                .q(R.drawable.img_placeholder_square)
                .j(R.drawable.ic_error)
                .k(R.drawable.img_placeholder_square)
                .l(
                    ImageLoadListener(
                        item, // Truyền item xuống để log ID khi lỗi
                        this  // Truyền VH để gọi stopShimmer
                    )
                ).c()

            imageLoader.b(request)

            // The listener is replaced on every bind so a recycled holder reports its current
            // item.
            b.root.setOnClickListener {
                // Convert Entity -> Embedded trước khi truyền đi
                val embeddedItem = item.toEmbedded()
                onStickerClick(embeddedItem, categoryTitle)
            }
        }

        private class ImageLoadListener(
            private val item: ArticleEntity,
            private val vh: ArticleVH,

            ) : f_2.b_2 {

            // Load started
            override fun b(request: f_2) {
                Log.d("ArticleAdapter", "🔄 Start load id=${item.id}")
                vh.startShimmer()
                // Resets the view at load start so a recycled holder does not briefly show the
                // previous item's image.
                vh.b.imgSticker.setImageResource(R.drawable.img_placeholder_square)
            }

            // Load succeeded
            override fun d(request: f_2, result: n_2) {
                Log.d("ArticleAdapter", "✅ Success id=${item.id} (dataSource=${result.c()})")
                vh.stopShimmer()
            }

            // Load failed
            override fun a(request: f_2, result: e) {
                Log.e("ArticleAdapter", "❌ Error load id=${item.id}: ${result.c().message}")
                // On failure the placeholder is set again, then the shimmer is stopped.
                vh.b.imgSticker.setImageResource(R.drawable.img_placeholder_square)
                vh.stopShimmer()
            }

            // Load cancelled
            override fun c(request: f_2) {}
        }
    }

}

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
import s.e
import s.f_2
import s.n_2

/**
 * Horizontal row of stickers inside one section, diffed by id so a resubmitted list only redraws
 * changed cards.
 */
class StickerRowAdapter(
    private val onClick: (ArticleItemEmbedded) -> Unit
) : ListAdapter<ArticleItemEmbedded, StickerRowAdapter.ViewHolder>(DIFF) {

    inner class ViewHolder(private val binding: ItemStickerCardBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ArticleItemEmbedded) {
            val url = item.thumbnail
            val id = item.id

            // A recycled holder may still show the previous sticker, so the spinner and default
            // image are reset before the new request starts.
            binding.progressLoading.visibility = View.VISIBLE
            binding.imgSticker.setImageResource(R.drawable.ic_app)

            val imgSticker = binding.imgSticker
            val imageLoader = j.a_2.a(imgSticker.context)
            val builder = f_2.a_2(imgSticker.context).f(url).z(imgSticker)

            // === Cache ===
            val enabled = s.a_2.ENABLED
            // One flag drives all three cache toggles, so the policies are switched on or off
            // together.
            builder.o(enabled)
            builder.i(enabled)
            builder.p(enabled)
            // The sticker id is passed as the cache key, so two items sharing a thumbnail URL but
            // not an id are cached separately.
            builder.n(id)
            builder.h(id)

            builder.e(true)
            builder.d(150)

            // === Placeholder, error, fallback ===
            builder.q(R.drawable.ic_app)
            builder.j(R.drawable.btn_back)
            builder.k(R.drawable.ic_app)

            // === Listener ===
            builder.l(object : f_2.b_2 {
                // Listener callbacks touch the holder's views; if the holder has been rebound
                // meanwhile, they update the newer item's row.
                override fun b(request: f_2) {
                    Log.d("StickerRowAdapter", "\ud83d\udd04 Start load id=${item.id}")
                    binding.progressLoading.visibility = View.VISIBLE
                }

                override fun c(request: f_2) {}

                override fun d(request: f_2, result: n_2) {
                    Log.d("StickerRowAdapter", "\u2705 Success id=${item.id} (dataSource=${result.c()})")
                    binding.progressLoading.visibility = View.GONE
                }

                // On failure the default image is set again and the spinner hidden, so a row never
                // stays in the loading state.
                override fun a(request: f_2, result: e) {
                    Log.e("StickerRowAdapter", "\u274c Error load id=${item.id}: ${result.c()?.message}")
                    binding.imgSticker.setImageResource(R.drawable.ic_app)
                    binding.progressLoading.visibility = View.GONE
                }
            })

            // The request is only enqueued here, after every option and the listener are set on
            // the builder.
            imageLoader.b(builder.c())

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
        // Same id means same sticker; content equality uses the whole object.
        private val DIFF = object : DiffUtil.ItemCallback<ArticleItemEmbedded>() {
            override fun areItemsTheSame(oldItem: ArticleItemEmbedded, newItem: ArticleItemEmbedded) =
                oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ArticleItemEmbedded, newItem: ArticleItemEmbedded) =
                oldItem == newItem
        }
    }
}

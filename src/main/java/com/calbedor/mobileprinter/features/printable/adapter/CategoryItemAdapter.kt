/*
 * Shows article items as image cards in a RecyclerView, loads each thumbnail with Glide and
 * reports taps through onClick. ListAdapter diffs each submitted list with DIFF: items match by id
 * and are rebound when they are not equal. isVipMode is read at bind time to show the badge on
 * items from the third position onward, and again at click time to compute the flag passed to
 * onClick. Recycled holders have their Glide request cleared and their progress bar hidden.
 */
package com.calbedor.mobileprinter.features.printable.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calbedor.mobileprinter.core.data.remote.dto.ArticleItemEmbedded
import com.calbedor.mobileprinter.databinding.ItemImagePrintBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class CategoryItemAdapter(
    private val onClick: (ArticleItemEmbedded, Boolean ) -> Unit
) : ListAdapter<ArticleItemEmbedded, CategoryItemAdapter.ViewHolder>(DIFF) {

    /**
     * Changing this does not rebind rows already on screen, so their badges stay as they are until
     * rebound, while clicks read the current value.
     */
    var isVipMode: Boolean = false

    companion object {
        private val DIFF =
            object : DiffUtil.ItemCallback<ArticleItemEmbedded>() {
                override fun areItemsTheSame(
                    o: ArticleItemEmbedded,
                    n: ArticleItemEmbedded
                ): Boolean {
                    return o.id == n.id
                }

                override fun areContentsTheSame(
                    o: ArticleItemEmbedded,
                    n: ArticleItemEmbedded
                ): Boolean {
                    // Compares with equals, so an item with the same id but unequal contents is
                    // rebound in place rather than removed and inserted.
                    return o == n
                }
            }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemImagePrintBinding.inflate(LayoutInflater.from( /* context = */parent.context),
            /* parent = */parent,
            /* attachToParent = */false)
        return ViewHolder(binding)
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        // Cancels any pending load, so a late result cannot land in the image view after the
        // holder is reused for another item.
        Glide.with(holder.binding.root).clear(holder.binding.itemPrint)
        holder.binding.progressBar.visibility = View.GONE
    }

    inner class ViewHolder(
        val binding: ItemImagePrintBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ArticleItemEmbedded, position: Int) = with(binding) {
            // Positions 0 and 1 never show the badge; position 2, the third item, is the first
            // that can.
            ivVip.visibility = if (isVipMode && position >= 2)
                View.VISIBLE
            else
                View.GONE
            Glide.with(root)
                .load(item.thumbnail)
                .thumbnail(0.2f)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        progressBar.visibility = View.GONE
                        // Returning false lets Glide still apply its own failure handling to the
                        // target.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        progressBar.visibility = View.GONE
                        // Returning false lets Glide set the drawable on the image view itself.
                        return false
                    }
                })
                .into(binding.itemPrint)
            root.setOnClickListener {
                // Uses the position at click time rather than bind time, so the VIP flag follows
                // moves. NO_POSITION, seen while the holder is being removed, makes the click do
                // nothing.
                val pos = bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) onClick(item, isVipMode && pos >= 2)
            }
        }
    }
}

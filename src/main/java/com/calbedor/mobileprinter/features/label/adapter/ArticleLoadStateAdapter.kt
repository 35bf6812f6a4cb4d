/*
 * Draws the footer row of a paged list. It shows a shimmer while the next page loads, and an error
 * message with a retry button when loading failed. The retry callback is wired once, when each
 * holder is created, so every row runs the same action given to the adapter.
 */
package com.calbedor.mobileprinter.features.label.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calbedor.mobileprinter.databinding.ItemLoadStateBinding

class ArticleLoadStateAdapter(
    private val onRetry: () -> Unit
) : LoadStateAdapter<ArticleLoadStateAdapter.VH>() {

    override fun onBindViewHolder(holder: VH, loadState: LoadState) {
        holder.bind(loadState)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: LoadState
    ): VH {
        val binding = ItemLoadStateBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return VH(binding, onRetry)
    }

    class VH(
        private val b: ItemLoadStateBinding,
        onRetry: () -> Unit
    ) : RecyclerView.ViewHolder(b.root) {

        init {
            b.btnRetry.setOnClickListener {
                onRetry()
            }
        }

        /**
         * For LoadState.NotLoading all three views are hidden, so the row shows nothing.
         */
        fun bind(loadState: LoadState) {
            val isLoading = loadState is LoadState.Loading
            val isError = loadState is LoadState.Error

            b.shimmerFooter.visibility =
                if (isLoading) View.VISIBLE else View.GONE

            b.btnRetry.visibility =
                if (isError) View.VISIBLE else View.GONE

            b.tvErrorMessage.visibility =
                if (isError) View.VISIBLE else View.GONE

            // The text falls back to "Unknown error" when the throwable has no localized message.
            // It is only written on error, so the hidden view keeps the last message.
            if (isError) {
                b.tvErrorMessage.text =
                    ((loadState as LoadState.Error).error.localizedMessage ?: "Unknown error")
            }
        }
    }
}

/*
 * Renders ContentTopic entries as cards and keeps one card highlighted. A click stores that card's
 * position and asks RecyclerView to rebind both the old and new selection so their colors swap. It
 * then passes the topic to onItemClick. The selection lives only in this adapter instance.
 */
package com.calbedor.mobileprinter.features.explore.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calbedor.mobileprinter.core.model.ContentTopic
import com.calbedor.mobileprinter.databinding.ItemContentBinding

internal class ContentTopicAdapter(
    private val items: List<ContentTopic>,
    private val onItemClick: (ContentTopic) -> Unit
) : RecyclerView.Adapter<ContentTopicAdapter.ViewHolder>() {

    /**
     * NO_POSITION leaves every card unhighlighted until the first click.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(val binding: ItemContentBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ContentTopic) {
            binding.tvText.text = binding.root.context.getString(item.content)
            // Both branches set colors because a recycled card keeps the styling of the last item
            // it showed.
            if (position == selectedPosition) {
                binding.root.setCardBackgroundColor(Color.parseColor("#1085E5"))
                binding.tvText.setTextColor(Color.WHITE)
            } else {
                binding.root.setCardBackgroundColor(Color.WHITE)
                binding.tvText.setTextColor(Color.BLACK)
            }
            binding.root.setOnClickListener {
                // The old value is kept so that both cards rebind: moving the selection from 2 to
                // 5 turns card 2 white and card 5 blue.
                val previousPosition = selectedPosition
                selectedPosition = position
                notifyItemChanged(previousPosition)
                notifyItemChanged(selectedPosition)
                onItemClick(item)
            }
        }
    }
}

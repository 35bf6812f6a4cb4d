/*
 * Shows a fixed list of label cards with single selection. Tapping a card or its radio button
 * selects that position, redraws the old and new rows, then passes the item to the callback. The
 * selection is held only in this adapter and starts at -1, so no card is checked at first.
 */
package com.calbedor.mobileprinter.features.label.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calbedor.mobileprinter.core.model.LabelItem
import com.calbedor.mobileprinter.databinding.ItemLabelCardBinding

class LabelAdapter(
    private val items: List<LabelItem>,
    private val onItemClick: (LabelItem) -> Unit
) : RecyclerView.Adapter<LabelAdapter.ViewHolder>() {

    private var selectedPosition: Int = -1

    inner class ViewHolder(val binding: ItemLabelCardBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * position is captured at bind time and used by both click handlers, which compare it with
         * selectedPosition to draw the check.
         */
        fun bind(item: LabelItem, position: Int) {
            binding.tvLabel.text = item.name
            binding.imageIcon.setImageResource(item.imageRes)

            // Phần selected
            binding.radioButton.isChecked = position == selectedPosition

            // Tapping the card that is already selected notifies the same position twice and calls
            // the callback again.
            binding.itemLabelCard.setOnClickListener {
                val prevPosition = selectedPosition
                selectedPosition = position
                notifyItemChanged(prevPosition)
                notifyItemChanged(selectedPosition)

                onItemClick.invoke(item)
            }

            binding.radioButton.setOnClickListener {
                val prevPosition = selectedPosition
                selectedPosition = position
                notifyItemChanged(prevPosition)
                notifyItemChanged(selectedPosition)

                onItemClick.invoke(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemLabelCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun getItemCount() = items.size
}

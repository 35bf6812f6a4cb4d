/*
 * Lists frame choices as cards with a radio button, and only one can be chosen at a time. The
 * chosen index lives in selectedPosition, and every bind reads it to set the radio state. A tap on
 * either the card or the radio button moves that index and asks RecyclerView to rebind the old and
 * new rows. It then hands the tapped FrameModel to onItemClick.
 */
package com.calbedor.mobileprinter.features.advanced.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calbedor.mobileprinter.core.model.FrameModel
import com.calbedor.mobileprinter.databinding.ItemFrameCardBinding

class FrameAdapter(
    private val items: List<FrameModel>,
    private val onItemClick: (FrameModel) -> Unit
) : RecyclerView.Adapter<FrameAdapter.ViewHolder>() {

    /**
     * Index of the chosen row. -1 means nothing is chosen, so no radio starts checked.
     */
    private var selectedPosition = -1

    inner class ViewHolder(val binding: ItemFrameCardBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: FrameModel, position: Int) {
            // Bind icon
            binding.imageIcon.setImageResource(item.imageRes)

            // Update radio selection based on selectedPosition
            binding.radioButton.isChecked = position == selectedPosition

            // Click on the card selects this item
            binding.itemLabelCard.setOnClickListener {
                // The old index is saved before it is overwritten so that row can be redrawn
                // unchecked. For example, moving from row 2 to row 5 rebinds rows 2 and 5, and
                // only row 5 then matches selectedPosition.
                val previousPosition = selectedPosition
                selectedPosition = position

                // Refresh the previously and newly selected rows
                notifyItemChanged(previousPosition)
                notifyItemChanged(selectedPosition)

                onItemClick.invoke(item)
            }

            // RadioButton click also updates selection
            binding.radioButton.setOnClickListener {
                val previousPosition = selectedPosition
                selectedPosition = position

                notifyItemChanged(previousPosition)
                notifyItemChanged(selectedPosition)

                onItemClick.invoke(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemFrameCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun getItemCount(): Int = items.size
}

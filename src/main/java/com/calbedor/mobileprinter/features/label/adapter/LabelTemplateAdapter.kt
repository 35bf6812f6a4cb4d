/*
 * Shows a fixed list of label templates as single-choice cards. Each row shows a title, a subtitle
 * and an icon. Its radio button is checked only when its position matches the one selection the
 * adapter stores. Tapping the card or the radio button moves the selection and asks the
 * RecyclerView to redraw the old and new rows, so one row at most stays checked. It then reports
 * the tapped template to the caller.
 */
package com.calbedor.mobileprinter.features.label.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calbedor.mobileprinter.core.model.LabelTemplateItem
import com.calbedor.mobileprinter.core.model.displaySubTitle
import com.calbedor.mobileprinter.core.model.displayTitle
import com.calbedor.mobileprinter.databinding.ItemLabelTemplateBinding

class LabelTemplateAdapter(
    private val context: Context,
    private val items: List<LabelTemplateItem>,
    private val onItemClick: (LabelTemplateItem) -> Unit
) : RecyclerView.Adapter<LabelTemplateAdapter.ViewHolder>() {

    /**
     * The value -1 means no row is selected, so every radio button starts unchecked until the
     * first tap.
     */
    private var selectedPosition = -1

    inner class ViewHolder(val binding: ItemLabelTemplateBinding) :
        RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(item: LabelTemplateItem, position: Int) {
            // The title is resolved through the adapter's context, while the subtitle needs none.
            binding.tvLabel.text = item.displayTitle(context)
            binding.tvSizePer.text = item.displaySubTitle()
            binding.imageIcon.setImageResource(item.imageRes)

            // Set selection state
            binding.radioButton.isChecked = (position == selectedPosition)

            // Click card : set selected + callback
            binding.itemLabelCard.setOnClickListener {
                // Worked example: with row 2 selected, tapping row 5 stores 5 and redraws row 2
                // (now unchecked) and row 5 (now checked). It then calls onItemClick with row 5's
                // template.
                val previous = selectedPosition
                selectedPosition = position
                notifyItemChanged(previous)
                notifyItemChanged(selectedPosition)
                onItemClick(item)
            }

            // Click radio button : same behaviour
            binding.radioButton.setOnClickListener {
                // This does the same steps as the card listener, so both tap targets keep the
                // selection in step.
                val previous = selectedPosition
                selectedPosition = position
                notifyItemChanged(previous)
                notifyItemChanged(selectedPosition)
                onItemClick(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemLabelTemplateBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position is passed along so the holder can compare it with selectedPosition and
        // capture it in its click listeners.
        holder.bind(items[position], position)
    }

    override fun getItemCount(): Int = items.size
}

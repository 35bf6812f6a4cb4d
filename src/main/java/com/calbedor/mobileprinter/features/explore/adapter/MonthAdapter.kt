/*
 * Shows months as cards with one selected at a time, starting with the first. Construction reports
 * the initial month through onItemClick. Each later click moves the selection and rebinds the old
 * and new card so their colors swap. It then reports the clicked month.
 */
package com.calbedor.mobileprinter.features.explore.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calbedor.mobileprinter.core.model.MonthItem
import com.calbedor.mobileprinter.databinding.ItemMonthBinding

internal class MonthAdapter(
    private val items: List<MonthItem>,
    private val onItemClick: (MonthItem) -> Unit
) : RecyclerView.Adapter<MonthAdapter.ViewHolder>() {

    private var selectedPosition = 0

    // Report the initially selected month right away
    init {
        // Runs during construction, before any view exists, so items must be non-empty; an empty
        // list throws IndexOutOfBoundsException here.
        onItemClick(items[selectedPosition])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemMonthBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(val binding: ItemMonthBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MonthItem, position: Int) {
            // displayName is a string resource id, resolved through the card's context.
            binding.tvTextMonth.text = binding.root.context.getString(item.month.displayName)
            if (position == selectedPosition) {
                binding.itemMonthCard.setCardBackgroundColor(Color.parseColor("#1085E5"))
                binding.tvTextMonth.setTextColor(Color.WHITE)
            } else {
                binding.itemMonthCard.setCardBackgroundColor(Color.WHITE)
                binding.tvTextMonth.setTextColor(Color.BLACK)
            }
            binding.itemMonthCard.setOnClickListener {
                // The listener uses the position captured at bind time. For example, moving the
                // selection from 0 to 3 rebinds card 0 as white and card 3 as blue.
                val previousPosition = selectedPosition
                selectedPosition = position
                notifyItemChanged(previousPosition)
                notifyItemChanged(selectedPosition)
                onItemClick(item)
            }
        }
    }
}

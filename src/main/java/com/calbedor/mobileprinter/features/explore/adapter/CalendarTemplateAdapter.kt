/*
 * Shows each CalendarTemplate as a photo-less CalendarPage render and keeps one selected position
 * inside the adapter. Each bind paints the card in the template's colour if it is the selected
 * one, and white otherwise. A tap moves the selection and asks the RecyclerView to rebind only the
 * old and the new row. It then passes the template to the callback.
 */
package com.calbedor.mobileprinter.features.explore.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calbedor.mobileprinter.core.model.CalendarTemplate
import com.calbedor.mobileprinter.databinding.ItemCalendarTemplateBinding
import com.calbedor.mobileprinter.features.explore.CalendarPage

/**
 * The calendar templates of a month, each shown as a small page; the tapped one is highlighted
 * and reported.
 */
internal class CalendarTemplateAdapter(
    private val items: List<CalendarTemplate>,
    private val onItemClick: (CalendarTemplate) -> Unit
) : RecyclerView.Adapter<CalendarTemplateAdapter.ViewHolder>() {

    /**
     * Starts with nothing selected, so every card is white until the first tap.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemCalendarTemplateBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(val binding: ItemCalendarTemplateBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: CalendarTemplate, position: Int) {
            val title = binding.root.context.getString(item.month.displayName)
            // Renders a whole page on every bind, 210 wide and 297 high. Passing no photo gives
            // the grey placeholder.
            binding.ivTemplate.setImageBitmap(CalendarPage.render(item, title, null, 210))
            // The selection is shown only through the card background colour.
            binding.root.setCardBackgroundColor(if (position == selectedPosition) item.color else Color.WHITE)
            binding.root.setOnClickListener {
                // The old position is saved before overwriting, so the previous card can be
                // rebound back to white and the new one in its colour.
                val previousPosition = selectedPosition
                selectedPosition = position
                notifyItemChanged(previousPosition)
                notifyItemChanged(selectedPosition)
                onItemClick(item)
            }
        }
    }
}

/*
 * Lists photo layouts for single selection and swaps each row's icon between selected and
 * unselected artwork. selectedPosition is shared by all rows and read in bind. A tap on the row or
 * its radio button moves it, rebinds the old and new rows, and passes the layout and its
 * countPhotoSelected to onItemClick.
 */
package com.calbedor.mobileprinter.features.advanced.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calbedor.mobileprinter.core.model.PhotoLayout
import com.calbedor.mobileprinter.databinding.ItemPhotoLayoutBinding

class MultiplePhotoAdapter(
    private val items: List<PhotoLayout>,
    private val onItemClick: (PhotoLayout, Int) -> Unit
) : RecyclerView.Adapter<MultiplePhotoAdapter.ViewHolder>() {

    /**
     * -1 marks no selection, so every row first shows imgUnSelectRes with its radio unchecked.
     */
    private var selectedPosition = -1

    inner class ViewHolder(val binding: ItemPhotoLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PhotoLayout, position: Int) {
            // The icon and the radio state come from the same comparison. The chosen row shows
            // imgSelectedRes and a checked radio, and every other row goes back to the unselected
            // icon when it is rebound.
            val img = if (selectedPosition == position) item.imgSelectedRes else item.imgUnSelectRes
            binding.imageIcon.setImageResource(img)
            binding.radioButton.isChecked = position == selectedPosition
            binding.itemPhotoLayout.setOnClickListener {
                val previousPosition = selectedPosition
                selectedPosition = position

                notifyItemChanged(previousPosition)
                notifyItemChanged(selectedPosition)

                onItemClick.invoke(item, item.countPhotoSelected)
            }

            // RadioButton click also updates selection
            binding.radioButton.setOnClickListener {
                val previousPosition = selectedPosition
                selectedPosition = position

                notifyItemChanged(previousPosition)
                notifyItemChanged(selectedPosition)

                onItemClick.invoke(item, item.countPhotoSelected)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPhotoLayoutBinding.inflate(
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

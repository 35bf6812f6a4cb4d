/*
 * Shows bitmaps that are already decoded, one per row, with no selection or click handling.
 */
package com.calbedor.mobileprinter.features.advanced.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calbedor.mobileprinter.databinding.ItemPosterPhotoBinding

/**
 * Item count and row contents come straight from this list, so bitmap i is drawn in row i for as
 * long as the adapter holds the list.
 */
class PreviewPosterAdapter(
    private val images: List<Bitmap>
) : RecyclerView.Adapter<PreviewPosterAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemPosterPhotoBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(bitmap: Bitmap) {
            // The bitmap is set directly, so binding does no decoding or loading work.
            binding.imageIcon.setImageBitmap(bitmap)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPosterPhotoBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(images[position])
    }

    override fun getItemCount(): Int = images.size
}

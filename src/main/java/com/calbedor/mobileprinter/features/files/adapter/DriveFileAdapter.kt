/*
 * Shows Drive entries (DriveFileModel) as rows in a RecyclerView, using ListAdapter with
 * DiffCallback so that submitted lists are diffed by id. Each bound row shows the lowercased name
 * and either a bundled folder icon or the item's thumbnail loaded by Coil, and forwards row clicks
 * to onClickItem.
 */
package com.calbedor.mobileprinter.features.files.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import coil.load

import com.calbedor.mobileprinter.R
import com.calbedor.mobileprinter.core.model.DriveFileModel
import com.calbedor.mobileprinter.databinding.ItemFilesRecentBinding

import java.util.Locale

class DriveFileAdapter(private val onClickItem: (DriveFileModel) -> Unit) : ListAdapter<DriveFileModel, DriveFileAdapter.ViewHolder>(
    DiffCallback
) {

    inner class ViewHolder(val binding: ItemFilesRecentBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: DriveFileModel, position: Int) {
            binding.tvNameFile.text = item.name.lowercase(Locale.getDefault())
            // The row layout is a swipe layout, but dragging is locked here, so its hidden actions
            // can never be revealed in this list.
            binding.swipeLayout.setLockDrag(true)
            // This MIME type is the Google Drive folder type. Folders get a bundled drawable, and
            // every other entry loads its thumbnailLink. Coil shows the fallback drawable when
            // that link is null and the error drawable when the request fails.
            if (item.mimeType == "application/vnd.google-apps.folder") {
                binding.ivFile.load(R.drawable.ic_folder) {
                    crossfade(true)
                    crossfade(150)
                    placeholder(R.drawable.svg_icon_placeholder)
                    error(R.drawable.ic_document)
                    fallback(R.drawable.svg_icon_placeholder)
                }
            } else {
                binding.ivFile.load(item.thumbnailLink) {
                    crossfade(true)
                    crossfade(150)
                    placeholder(R.drawable.svg_icon_placeholder)
                    error(R.drawable.ic_document)
                    fallback(R.drawable.svg_icon_placeholder)
                }
            }
            // The listener is set again on every bind, so a recycled holder always reports the
            // item it currently shows.
            binding.layoutMain.setOnClickListener {
                onClickItem(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemFilesRecentBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val file = getItem(position)
        holder.bind(file, position)
    }

    /**
     * Rows are matched by id. Content changes are found through DriveFileModel equality, and only
     * those rows are rebound.
     */
    object DiffCallback : DiffUtil.ItemCallback<DriveFileModel>() {
        override fun areItemsTheSame(oldItem: DriveFileModel, newItem: DriveFileModel): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: DriveFileModel, newItem: DriveFileModel): Boolean {
            return oldItem == newItem
        }
    }
}

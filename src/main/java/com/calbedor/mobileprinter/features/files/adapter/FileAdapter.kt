/*
 * Shows locally stored FileEntity records in either a list row or a grid cell, chosen by the
 * isGrid flag through getItemViewType. The single ViewHolder keeps a plain ViewBinding and picks
 * out each view by checking which of the two generated binding types it holds. Image files load
 * their own uri with Coil, and other files get a fixed icon chosen from the name's extension.
 * Swipe rows are tracked by a ViewBinderHelper keyed on the item id, and every click or action
 * closes the row again. setIsGrid only stores the flag, so the caller must make the list rebind
 * before the layout changes.
 */
package com.calbedor.mobileprinter.features.files.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import coil.dispose
import coil.load

import com.calbedor.mobileprinter.R
import com.calbedor.mobileprinter.databinding.ItemFileRecent2Binding
import com.calbedor.mobileprinter.databinding.ItemFilesRecentBinding
import com.chauthai.swipereveallayout.ViewBinderHelper

import app.local.entity.FileEntity
import logging.AppLogger

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FileAdapter(
    private val onEditNameFile: (String, Int) -> Unit,
    private val onDeleteFile: (FileEntity) -> Unit,
    private val onClickItem: (FileEntity) -> Unit
) : ListAdapter<FileEntity, FileAdapter.ViewHolder>(DiffCallback) {
    /**
     * Keeps the open or closed state of each swipe row by string key, so that state follows the
     * item rather than the recycled view.
     */
    private val viewBinderHelper = ViewBinderHelper()

    init {
        // Opening one row closes any other open row.
        viewBinderHelper.setOpenOnlyOne(true)
    }

    private var isGrid = false // Mặc định là dạng dọc

    // ViewHolder
    inner class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SimpleDateFormat")
        fun bind(item: FileEntity) {
            // Lowercasing makes the extension checks ignore case, and the same lowercased text is
            // the name shown in the row.
            val nameLower = item.nameFile.lowercase(Locale.getDefault())

            // A null result marks an image, whose content is loaded as its own preview. For
            // example, "Photo.JPG" becomes "photo.jpg" and gives null, "report.DOCX" gives
            // ic_word, and a name that matches no extension gives the placeholder.
            val fileTypeIcon = when {
                nameLower.endsWith(".jpg") || nameLower.endsWith(".jpeg") ||
                        nameLower.endsWith(".png") || nameLower.endsWith(".bmp") ||
                        nameLower.endsWith(".gif") || nameLower.endsWith(".webp") -> null

                nameLower.endsWith(".pdf") -> R.drawable.ic_pdf
                nameLower.endsWith(".doc") || nameLower.endsWith(".docx") -> R.drawable.ic_word
                nameLower.endsWith(".txt") -> R.drawable.ic_text
                nameLower.endsWith(".odt") -> R.drawable.ic_openoffice
                nameLower.endsWith(".rtf") -> R.drawable.ic_rtf
                nameLower.endsWith(".ppt") || nameLower.endsWith(".pptx") -> R.drawable.ic_powerpoint
                nameLower.endsWith(".xls") || nameLower.endsWith(".xlsx") -> R.drawable.ic_excel
                else -> R.drawable.svg_icon_placeholder
            }

            // For a binding of any other type this gives null, and the image step below is
            // skipped.
            val ivFile = when (binding) {
                is ItemFilesRecentBinding -> binding.ivFile
                is ItemFileRecent2Binding -> binding.ivFile
                else -> null
            }

            ivFile?.let {
                if (fileTypeIcon == null) {
                    it.load(item.uri) {
                        crossfade(true)
                        crossfade(150)
                        placeholder(R.drawable.svg_icon_placeholder)
                        error(R.drawable.ic_document)
                        fallback(R.drawable.svg_icon_placeholder)
                    }
                } else {
                    // Cancels any Coil request still running from a previous image item on this
                    // recycled view. Without this, that request could finish later and replace the
                    // file-type icon.
                    it.dispose()
                    it.setImageResource(fileTypeIcon)
                }
            }

            when (binding) {
                is ItemFilesRecentBinding -> binding.tvNameFile.text = nameLower
                is ItemFileRecent2Binding -> binding.tvNameFile.text = nameLower
            }

            when (binding) {
                is ItemFilesRecentBinding -> binding.tvFileSize.text = item.fileSize
                is ItemFileRecent2Binding -> binding.tvFileSize.text = item.fileSize
            }

            when (binding) {
                is ItemFilesRecentBinding -> binding.tvYearFile.text = formatDate(item.date)
                is ItemFileRecent2Binding -> binding.tvYearFile.text = formatDate(item.date)
            }

            val tvTime = when (binding) {
                is ItemFilesRecentBinding -> binding.tvTime
                is ItemFileRecent2Binding -> binding.tvTime
                else -> null
            }
            // item.time is read as epoch milliseconds and shown as 24-hour hours and minutes in
            // the device time zone.
            val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
            AppLogger.d("CheckTime :" + item.time)
            val resultDate = Date(item.time)
            tvTime?.text = sdf.format(resultDate)

            val layoutMain = when (binding) {
                is ItemFilesRecentBinding -> binding.layoutMain
                is ItemFileRecent2Binding -> binding.layoutMain
                else -> null
            }
            // The row click reports the item and then closes its swipe row, so the row is not left
            // open after the click.
            layoutMain?.setOnClickListener {
                onClickItem(item)
                viewBinderHelper.closeLayout(item.id.toString())
            }

            val swipeLayout = when (binding) {
                is ItemFilesRecentBinding -> binding.swipeLayout
                is ItemFileRecent2Binding -> binding.swipeLayout
                else -> null
            }

            val btnEdit = when (binding) {
                is ItemFilesRecentBinding -> binding.btnEdit
                is ItemFileRecent2Binding -> binding.btnEdit
                else -> null
            }

            val btnDelete = when (binding) {
                is ItemFilesRecentBinding -> binding.btnDelete
                is ItemFileRecent2Binding -> binding.btnDelete
                else -> null
            }

            // Binding the swipe layout under the item id restores whether this item's row was
            // open, even after its view has been recycled.
            viewBinderHelper.bind(swipeLayout, item.id.toString())

            btnEdit?.setOnClickListener {
                onEditNameFile(item.nameFile, item.id)
                viewBinderHelper.closeLayout(item.id.toString())
            }

            btnDelete?.setOnClickListener {
                onDeleteFile(item)
                viewBinderHelper.closeLayout(item.id.toString())
            }
        }
    }

    // TạoViewHolder theo layout dọc hoặc ngang
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // View type 1 inflates the grid cell layout, and any other value inflates the list row.
        val binding = if (viewType == 1) { // Grid layout
            ItemFileRecent2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        } else { // List layout
            ItemFilesRecentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
        return ViewHolder(binding)
    }

    // Ràng buộc dữ liệu vào ViewHolder
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    // Trả về kiểu view dựa trên isGrid
    override fun getItemViewType(position: Int): Int {
        // Every position returns the same type, so the whole list switches layout together.
        return if (isGrid) 1 else 0 // 1 cho grid, 0 cho list
    }

    // Chuyển đổi giữa grid và list
    fun setIsGrid(isGrid: Boolean) {
        this.isGrid = isGrid
    }

    /**
     * Accepts two input forms. A purely numeric string is taken as epoch milliseconds. Otherwise
     * the string is parsed with the pattern yyyy-MM-dd HH:mm:ss and printed as dd/MM/yyyy.
     */
    private fun formatDate(itemDate: String): String {
        val outputFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

        return try {
            val timeMillis = itemDate.toLongOrNull()
            if (timeMillis != null) {
                outputFormat.format(Date(timeMillis))
            } else {
                val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                // A parse that returns null falls back to the current date.
                val date = inputFormat.parse(itemDate) ?: Date()
                outputFormat.format(date)
            }
        } catch (e: Exception) {
            // Text that matches neither form makes parse throw, and the row then shows today's
            // date instead of failing the bind.
            outputFormat.format(Date())
        }
    }

    // Callback để so sánh các mục
    companion object {
        /**
         * Items are matched by id, and FileEntity equality decides whether a matched row must be
         * rebound. A rename therefore updates only that row.
         */
        private val DiffCallback = object : DiffUtil.ItemCallback<FileEntity>() {
            override fun areItemsTheSame(oldItem: FileEntity, newItem: FileEntity): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: FileEntity, newItem: FileEntity): Boolean {
                return oldItem == newItem
            }
        }
    }
}

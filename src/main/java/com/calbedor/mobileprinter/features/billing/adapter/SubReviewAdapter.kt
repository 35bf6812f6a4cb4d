/*
 * Shows a fixed header slide at position 0 followed by one slide per Review, so every adapter
 * position is shifted by one relative to the list. getItemCount adds the header, getItemViewType
 * marks position 0 as the header, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder subtracts one before indexing the list. The header holder binds no data.
 */
package com.calbedor.mobileprinter.features.billing.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calbedor.mobileprinter.core.model.Review
import com.calbedor.mobileprinter.databinding.ItemSlideSubBinding
import com.calbedor.mobileprinter.databinding.ItemSlideSubFirstBinding
import logging.AppLogger

class SubReviewAdapter(private val list: List<Review>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_FIRST = 0
        const val TYPE_NORMAL = 1
    }

    // One extra item for the header slide
    override fun getItemCount(): Int {
        AppLogger.logger.tag("TEST").log("size = ${list.size}")
        // With three reviews the count is 4, and an empty list still yields 1, so the header is
        // always shown.
        return list.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Only position 0 gets the header type, and every later position gets the review layout.
        return if (position == 0) TYPE_FIRST else TYPE_NORMAL
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        AppLogger.logger.tag("TEST").log("bind $position")
        when (holder) {
            is FirstViewHolder -> {
            }

            is NormalViewHolder -> {
                // For example, position 3 maps to list[2], so the header never consumes the first
                // review.
                val realPosition = position - 1
                val review = list[realPosition]
                holder.bindData(review)
            }

        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any viewType other than TYPE_FIRST falls through to the review layout.
        return when (viewType) {
            TYPE_FIRST -> {
                val binding = ItemSlideSubFirstBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                FirstViewHolder(binding)
            }

            else -> {
                val binding = ItemSlideSubBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                // The parent's context is kept so that bindData can resolve reviewContent as a
                // string resource.
                NormalViewHolder(binding, parent.context)
            }

        }
    }

    class FirstViewHolder(val binding: ItemSlideSubFirstBinding) :
        RecyclerView.ViewHolder(binding.root)

    class NormalViewHolder(val binding: ItemSlideSubBinding, val context: Context) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData(review: Review) {
            binding.apply {
                // reviewContent is treated as a string resource id and not as text, so it must
                // name an existing resource or getString throws.
                tvReview.text = context.getString(review.reviewContent)
                tvPersonReview.text = review.reviewPerson
            }
        }
    }
}

/*
 * Shows a list of image items, each loaded from its thumbnail URL or, when that is null, its full
 * URL, with a progress bar that stays up until the load ends either way. Lists are submitted as
 * copies and compared by item id and equality, so only changed rows are rebound. A tap on an image
 * reports the item, its current position and the adapter's header name, which can be replaced at
 * any time and is read when the tap happens.
 */
package com.calbedor.mobileprinter.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.calbedor.mobileprinter.databinding.ItemImagePrintBinding;
import com.calbedor.mobileprinter.network.dto.ContentDetailsListDto;
import com.bumptech.glide.b_2;

import e0.a_2;

import g0.q_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import w0.g;

import x0.i_2;

/**
 * RecyclerView adapter for list of images.
 * Uses ListAdapter with DiffUtil and includes Glide listener to hide progress.
 */
public class ImagePrintAdapter extends ListAdapter<ContentDetailsListDto, ImagePrintAdapter.ItemPrintViewHolder> {

    private final Context context;
    private final OnClickImagePrint onClickImagePrint;
    /**
     * Never null: the constructor and setHeaderName both turn null into an empty string.
     */
    private String headerName = "";

    /**
     * Rows count as the same item when their ids match, including both being null; they are
     * rebound only when equals reports a change.
     */
    private static final DiffUtil.ItemCallback<ContentDetailsListDto> DIFF =
            new DiffUtil.ItemCallback<ContentDetailsListDto>() {
                @Override
                public boolean areItemsTheSame(@NonNull ContentDetailsListDto oldItem,
                                               @NonNull ContentDetailsListDto newItem) {
                    return Objects.equals(oldItem.getId(), newItem.getId());
                }

                @Override
                public boolean areContentsTheSame(@NonNull ContentDetailsListDto oldItem,
                                                  @NonNull ContentDetailsListDto newItem) {
                    return oldItem.equals(newItem);
                }
            };

    public interface OnClickImagePrint {
        void imageClick(ContentDetailsListDto item, int position, String headerName);
    }

    public ImagePrintAdapter(Context context, OnClickImagePrint onClickImagePrint, String headerName) {
        super(DIFF);
        this.context = context;
        this.onClickImagePrint = onClickImagePrint;
        this.headerName = headerName == null ? "" : headerName;
        // Must run before the adapter is attached to a RecyclerView, since stable ids cannot be
        // switched once observers are registered.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // Uses the id's hash, widened to long, and falls back to the position when there is no id;
        // for id "abc" the row id is 96354.
        ContentDetailsListDto item = getItem(position);
        String id = item != null ? item.getId() : null;
        return id != null ? id.hashCode() : position;
    }

    /**
     * Replace dataset used by this adapter.
     */
    public void setData(@Nullable List<ContentDetailsListDto> newItems) {
        // A null list clears the adapter; otherwise a copy is submitted, because submitList
        // ignores the same list instance passed again, so changes made to the caller's list would
        // never be diffed.
        if (newItems == null) {
            submitList(Collections.emptyList());
        } else {
            submitList(new ArrayList<>(newItems));
        }
    }

    /**
     * Update header name that is passed with click event.
     */
    public void setHeaderName(@Nullable String headerName) {
        // No rebind is needed: click listeners read this field when tapped, so existing rows use
        // the new name at once.
        this.headerName = headerName == null ? "" : headerName;
    }

    @NonNull
    @Override
    public ItemPrintViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemImagePrintBinding binding = ItemImagePrintBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new ItemPrintViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemPrintViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    @Override
    public void onViewRecycled(@NonNull ItemPrintViewHolder holder) {
        super.onViewRecycled(holder);
        b_2.x(holder.binding.getRoot()).e(holder.binding.itemPrint);
        // A reused row must not start out with a spinner left over from the load it showed before.
        holder.binding.progressBar.setVisibility(View.GONE);
    }

    public class ItemPrintViewHolder extends RecyclerView.ViewHolder {
        final ItemImagePrintBinding binding;

        public ItemPrintViewHolder(ItemImagePrintBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Bind data and attach Glide listener so progress is hidden when image is ready.
         */
        public void bind(ContentDetailsListDto item) {
            // A null item leaves the row with whatever it last showed.
            if (item == null) {
                return;
            }

            String imageUrl = item.getUrlThumb() != null ? item.getUrlThumb() : item.getUrl();

            // Shown before the request starts; both listener callbacks below hide it, so it ends
            // up hidden on success and on failure.
            binding.progressBar.setVisibility(View.VISIBLE);

            b_2.x(binding.getRoot())
                    .l(imageUrl)
                    .A0(0.2f)
                    .s0(new g<Drawable>() {
                        @Override
                        public boolean onResourceReady(@NonNull Drawable resource,
                                                       @NonNull Object model,
                                                       @NonNull i_2 target,
                                                       @NonNull a_2 dataSource,
                                                       boolean isFirstResource) {
                            binding.progressBar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable q_2 e,
                                                    @Nullable Object model,
                                                    @NonNull i_2 target,
                                                    boolean isFirstResource) {
                            binding.progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .q0(binding.itemPrint);

            binding.itemPrint.setOnClickListener(v -> {
                int pos = getBindingAdapterPosition();
                // NO_POSITION means the row is no longer bound to an adapter position, for example
                // while it is being removed, so the tap is dropped.
                if (pos != RecyclerView.NO_POSITION) {
                    onClickImagePrint.imageClick(item, pos, headerName);
                }
            });
        }
    }
}

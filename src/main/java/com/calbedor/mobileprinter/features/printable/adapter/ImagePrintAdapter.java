/*
 * RecyclerView adapter for a horizontal list of printable images. bind loads the thumbnail, or the
 * full URL if there is none, through Glide, showing a progress bar until the load succeeds or
 * fails. A click reports the item, its current adapter position and the shared headerName to
 * ItemPrintListener. CategoryAdapter changes headerName through setHeaderName on every row bind,
 * and each click reads it at click time. onViewRecycled cancels the pending load and hides the
 * progress bar so reused views start blank.
 */
package com.calbedor.mobileprinter.features.printable.adapter;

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

import com.calbedor.mobileprinter.core.data.remote.dto.ContentDetailsListDto;
import com.calbedor.mobileprinter.databinding.ItemImagePrintBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class ImagePrintAdapter extends ListAdapter<ContentDetailsListDto, ImagePrintAdapter.ImageViewHolder> {

    public interface ItemPrintListener {
        void onItemPrint(ContentDetailsListDto item, int position, String nameHeader);
    }

    private final Context context;
    private final ItemPrintListener onClickImagePrint;

    // Header name passed back on click, empty by default
    private String headerName = "";

    public ImagePrintAdapter(Context context, ItemPrintListener onClickImagePrint, String headerName) {
        super(DIFF);
        this.context = context;
        this.onClickImagePrint = onClickImagePrint;
        // Null becomes an empty string, so listeners never get a null header.
        this.headerName = (headerName != null) ? headerName : "";
        // Stable ids are fixed before any RecyclerView observes this adapter.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        ContentDetailsListDto item = getItem(position);
        String id = (item != null) ? item.getId() : null;
        // Uses the id's hashCode, or the position when the item or its id is null; a null-id item
        // at position 4 gets id 4.
        return (id != null) ? id.hashCode() : position;
    }

    private static final DiffUtil.ItemCallback<ContentDetailsListDto> DIFF = new DiffUtil.ItemCallback<ContentDetailsListDto>() {
        @Override
        public boolean areItemsTheSame(@NonNull ContentDetailsListDto oldItem, @NonNull ContentDetailsListDto newItem) {
            // Objects.equals treats two null ids as the same item, unlike the category adapter's
            // check.
            return Objects.equals(oldItem.getId(), newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull ContentDetailsListDto oldItem, @NonNull ContentDetailsListDto newItem) {
            return oldItem.equals(newItem);
        }
    };

    /**
     * Null submits an empty list, clearing the row.
     */
    public void setData(List<ContentDetailsListDto> data) {
        if (data == null) {
            submitList(Collections.emptyList());
            return;
        }
        // The copy gives the differ a new list instance; resubmitting the same instance would be
        // ignored, and later changes to the caller's list would not reach this adapter.
        submitList(new ArrayList<>(data));
    }

    public void setHeaderName(String headerName) {
        // Takes effect for every later click, including on items already bound.
        this.headerName = (headerName != null) ? headerName : "";
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemImagePrintBinding binding = ItemImagePrintBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
        return new ImageViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    @Override
    public void onViewRecycled(@NonNull ImageViewHolder holder) {
        super.onViewRecycled(holder);
        // Clearing the Glide request keeps a late result from landing in a reused view; the
        // progress bar is hidden for the same reason.
        Glide.with(holder.binding.getRoot()).clear(holder.binding.itemPrint);
        holder.binding.progressBar.setVisibility(View.GONE);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public final ItemImagePrintBinding binding;

        public ImageViewHolder(ItemImagePrintBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(ContentDetailsListDto item) {
            // A null item returns early and leaves the views unchanged.
            if (item == null) return;

            String imageUrl = (item.getUrlThumb() != null) ? item.getUrlThumb() : item.getUrl();

            // Shown before the request starts; either listener callback hides it.
            binding.progressBar.setVisibility(View.VISIBLE);

            Glide.with(binding.getRoot())
                    .load(imageUrl)
                    .thumbnail(0.2f)
                    .listener(new RequestListener<Drawable>() {
                        // Plain helper, not an override; returning false lets Glide set the
                        // drawable on the ImageView itself.
                        public boolean onDrawableReady(Drawable resource,
                                                       Object model,
                                                       Target<Drawable> target,
                                                       DataSource dataSource,
                                                       boolean isFirstResource) {
                            binding.progressBar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(@NonNull Drawable resource,
                                         @NonNull Object model,
                                         Target<Drawable> target,
                                         @NonNull DataSource dataSource,
                                         boolean isFirstResource) {
                            return onDrawableReady(resource, model, target, dataSource, isFirstResource);
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e,
                                         @Nullable Object model,
                                         @NonNull Target<Drawable> target,
                                         boolean isFirstResource) {
                            binding.progressBar.setVisibility(View.GONE);
                            // Returning false leaves the failure handling on the target to Glide.
                            return false;
                        }
                    })
                    .into(binding.itemPrint);

            // Reattached on every bind so the click carries this bind's item.
            binding.itemPrint.setOnClickListener(v -> onItemClicked(item, v));
        }

        public final void onItemClicked(ContentDetailsListDto item, View view) {
            // Read at click time, since the holder may have moved; NO_POSITION means it is no
            // longer bound to an item, and the click is dropped.
            int pos = getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            onClickImagePrint.onItemPrint(item, pos, headerName);
        }
    }
}

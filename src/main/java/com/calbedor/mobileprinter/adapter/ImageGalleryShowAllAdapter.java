package com.calbedor.mobileprinter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.core.data.remote.dto.ContentDetailsListDto;
import com.calbedor.mobileprinter.databinding.ItemGalleryShowAllBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Every card of one printable category, shown in a grid; premium cards carry the VIP badge. A tap
 * selects or unselects a card; the selection keeps the order the cards were picked in.
 */
public class ImageGalleryShowAllAdapter extends RecyclerView.Adapter<ImageGalleryShowAllAdapter.ViewHolder> {

    /** Told after each tap, with the card's new selected state already set. */
    public interface OnClickSelectedImage {
        void isImageSelected(ContentDetailsListDto contentDetailsList, int position);
    }

    private final Context context;
    private final OnClickSelectedImage onClickSelectedImage;
    private final List<ContentDetailsListDto> items = new ArrayList<>();
    /**
     * Holds the same card objects as items, in the order they were picked. A card is in this list
     * exactly when its selected flag is true, as long as changes go through this adapter.
     */
    private final List<ContentDetailsListDto> selected = new ArrayList<>();

    public ImageGalleryShowAllAdapter(Context context) {
        this(context, null);
    }

    public ImageGalleryShowAllAdapter(Context context, OnClickSelectedImage onClickSelectedImage) {
        this.context = context;
        this.onClickSelectedImage = onClickSelectedImage;
    }

    /**
     * The cards are copied, so a caller that clears its own list afterwards (as the printable tab
     * does before each category) leaves this grid as it was. Nothing starts selected.
     */
    public void setData(List<ContentDetailsListDto> data) {
        items.clear();
        // Old picks point at cards that are no longer in the grid, so they go too.
        selected.clear();
        if (data != null) {
            items.addAll(data);
        }
        // The copy shares the card objects with the caller's list, so the caller's cards are also
        // left unselected.
        for (ContentDetailsListDto item : items) {
            item.setSelected(false);
        }
        notifyDataSetChanged();
    }

    /**
     * This is the live list, not a copy. Changing it changes the grid without a notify.
     */
    public List<ContentDetailsListDto> getContentDetailsLists() {
        return items;
    }

    /**
     * This is the live selection, in pick order. A caller that edits it breaks the match with the
     * cards' flags.
     */
    public List<ContentDetailsListDto> getImageSelected() {
        return selected;
    }

    /** True when any selected card is a premium (VIP) card. */
    public boolean isPremiumContents() {
        for (ContentDetailsListDto item : selected) {
            if (item.isVip()) {
                return true;
            }
        }
        return false;
    }

    /**
     * This changes only the flags and the list. The ticks redraw only once the caller notifies the
     * adapter.
     */
    public void setAllImageSelected() {
        // Clearing first keeps cards that were already picked from being added twice.
        selected.clear();
        for (ContentDetailsListDto item : items) {
            item.setSelected(true);
            selected.add(item);
        }
    }

    public void setAllImageUnselected() {
        for (ContentDetailsListDto item : items) {
            item.setSelected(false);
        }
        selected.clear();
    }

    /** Drops the cards when the screen goes away; pending image loads end with the screen. */
    public void release() {
        items.clear();
        selected.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemGalleryShowAllBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ContentDetailsListDto item = items.get(position);
        // The thumbnail is preferred, with the full image as fallback.
        String url = item.getUrlThumb() != null ? item.getUrlThumb() : item.getUrl();
        Glide.with(context).load(url).into(holder.binding.image);
        holder.binding.ivVip.setVisibility(item.isVip() ? View.VISIBLE : View.GONE);
        holder.binding.ivSelected.setImageResource(item.isSelected()
                ? R.drawable.ic_tick_square_selected_all : R.drawable.ic_stroke_1_image_unselected);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, because rows may have moved since bind. It is
            // NO_POSITION while the row is being removed or the data is reset.
            int at = holder.getBindingAdapterPosition();
            if (at == RecyclerView.NO_POSITION) {
                return;
            }
            ContentDetailsListDto card = items.get(at);
            card.setSelected(!card.isSelected());
            if (card.isSelected()) {
                selected.add(card);
            } else {
                // This removes the first entry equal to the card.
                selected.remove(card);
            }
            // The tick is redrawn before the listener hears of the change.
            notifyItemChanged(at);
            if (onClickSelectedImage != null) {
                onClickSelectedImage.isImageSelected(card, at);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemGalleryShowAllBinding binding;

        ViewHolder(ItemGalleryShowAllBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

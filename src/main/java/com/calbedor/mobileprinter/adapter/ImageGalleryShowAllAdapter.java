package com.calbedor.mobileprinter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calbedor.mobileprinter.core.data.remote.dto.ContentDetailsListDto;
import com.calbedor.mobileprinter.databinding.ItemGalleryShowAllBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Every card of one printable category, shown in a grid; premium cards carry the VIP badge.
 */
public class ImageGalleryShowAllAdapter extends RecyclerView.Adapter<ImageGalleryShowAllAdapter.ViewHolder> {
    private final Context context;
    private final List<ContentDetailsListDto> items = new ArrayList<>();

    public ImageGalleryShowAllAdapter(Context context) {
        this.context = context;
    }

    /**
     * The cards are copied, so a caller that clears its own list afterwards (as the printable tab
     * does before each category) leaves this grid as it was.
     */
    public void setData(List<ContentDetailsListDto> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** Drops the cards when the screen goes away; pending image loads end with the screen. */
    public void release() {
        items.clear();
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
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemGalleryShowAllBinding binding;

        ViewHolder(ItemGalleryShowAllBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

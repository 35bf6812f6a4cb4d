/*
 * Shows games as thumbnail images loaded by URL through Glide; a tap on a row's item view passes
 * that game's URL to the OnH5GameClick given to the constructor. The list arrives through setData,
 * and the adapter reports no items until then.
 */
package com.calbedor.mobileprinter.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galtano.bqsdk.databinding.BgsdkItemGameBinding;
import com.calbedor.mobileprinter.h5game.Game;
import com.bumptech.glide.Glide;

import java.util.List;

public class H5GameAdapter extends RecyclerView.Adapter<H5GameAdapter.H5GameViewHolder> {
    private OnH5GameClick onH5GameClick;
    /**
     * Null until setData; getItemCount treats that as empty.
     */
    private List<Game> games;

    @Override
    public int getItemCount() {
        if (games == null) return 0;
        else return games.size();
    }

    @Override
    public void onBindViewHolder(@NonNull H5GameViewHolder holder, int position) {
        holder.bindData(games.get(position));
    }

    @NonNull
    @Override
    public H5GameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BgsdkItemGameBinding binding = BgsdkItemGameBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new H5GameViewHolder(binding);
    }

    public class H5GameViewHolder extends RecyclerView.ViewHolder {
        BgsdkItemGameBinding itemGameBinding;

        public H5GameViewHolder(BgsdkItemGameBinding itemGameBinding) {
            super(itemGameBinding.getRoot());
            this.itemGameBinding = itemGameBinding;
        }

        public void bindData(Game game) {
            Glide.with(itemGameBinding.getRoot().getContext())
                    .load(game.getUrlThumb())
                    .into(itemGameBinding.gameImage);

            // Set again on each bind, so a reused holder reports the game it now shows rather than
            // an earlier one.
            itemGameBinding.item.setOnClickListener(v -> {
                onH5GameClick.onClick(game.getUrl());
            });
        }
    }

    public H5GameAdapter(OnH5GameClick onH5GameClick) {
        this.onH5GameClick = onH5GameClick;
    }

    /**
     * Keeps the given list as is and redraws every row.
     */
    public void setData(List<Game> games) {
        this.games = games;
        notifyDataSetChanged();
    }

    public interface OnH5GameClick {
        void onClick(String link);
    }

}

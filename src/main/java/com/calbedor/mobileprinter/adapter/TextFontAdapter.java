/*
 * Lists fonts, showing each name drawn in its own typeface, and passes the tapped font to the
 * OnTextFontSelected listener. The list comes only through the constructor, and the adapter issues
 * no change notifications itself.
 */
package com.calbedor.mobileprinter.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calbedor.mobileprinter.databinding.ItemTextFontBinding;
import com.calbedor.mobileprinter.model.TextFont;

import java.util.List;

public class TextFontAdapter extends RecyclerView.Adapter<TextFontAdapter.TextFontViewHolder> {
    List<TextFont> mTextFont;
    OnTextFontSelected fontSelected;

    @Override
    public int getItemCount() {
        if (mTextFont != null) return mTextFont.size();
        else return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull TextFontViewHolder holder, int position) {
        holder.bindData(mTextFont.get(position));
    }

    @NonNull
    @Override
    public TextFontViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemTextFontBinding binding = ItemTextFontBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TextFontViewHolder(binding);
    }

    public class TextFontViewHolder extends RecyclerView.ViewHolder {
        ItemTextFontBinding binding;

        public TextFontViewHolder(@NonNull ItemTextFontBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindData(TextFont f) {
            binding.tvTextFont.setText(f.getName());
            // Applying the font's typeface to its own label lets the row serve as a preview.
            binding.tvTextFont.setTypeface(f.getTypeface());
            // Re-registered on every bind so a reused holder reports the font it now shows.
            binding.tvTextFont.setOnClickListener(v -> {
                fontSelected.fontClick(f);
            });
        }
    }

    public TextFontAdapter(List<TextFont> f, OnTextFontSelected fontSelected) {
        mTextFont = f;
        this.fontSelected = fontSelected;
    }

    public interface OnTextFontSelected {
        void fontClick(TextFont f);
    }

}

/*
 * Holds the three children of the item_sticker_section layout under a LinearLayout root: the title
 * TextView, the show-all TextView and the RecyclerView of stickers. The inflate overloads inflate
 * the layout and pass the root to bind. bind finds each child by id in turn and returns the
 * holder, or throws a NullPointerException that names the first id it cannot find.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.mobileprinter.R;

/**
 * View binding for R.layout.item_sticker_section: a sticker category with its see-all button and row of stickers.
 */
public final class ItemStickerSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnShowAll;

  @NonNull
  public final RecyclerView rvStickers;

  @NonNull
  public final TextView tvSectionTitle;

  private ItemStickerSectionBinding(@NonNull LinearLayout rootView, @NonNull TextView btnShowAll, @NonNull RecyclerView rvStickers, @NonNull TextView tvSectionTitle) {
    this.rootView = rootView;
    this.btnShowAll = btnShowAll;
    this.rvStickers = rvStickers;
    this.tvSectionTitle = tvSectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStickerSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStickerSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout params;
    // the manual addView below then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sticker_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStickerSectionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btnShowAll, rvStickers, tvSectionTitle. If rvStickers is absent,
    // for example, id is R.id.rvStickers when the block breaks, and the message carries that name.
    missingId: {
      id = R.id.btnShowAll;
      TextView btnShowAll = ViewBindings.findChildViewById(rootView, id);
      if (btnShowAll == null) {
        break missingId;
      }

      id = R.id.rvStickers;
      RecyclerView rvStickers = ViewBindings.findChildViewById(rootView, id);
      if (rvStickers == null) {
        break missingId;
      }

      id = R.id.tvSectionTitle;
      TextView tvSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout must keep that root type.
      return new ItemStickerSectionBinding((LinearLayout) rootView, btnShowAll, rvStickers, tvSectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the views of the item_type_draw layout under a LinearLayout root: two TextViews for a name
 * and a lesson count, and three ImageViews. The inflate overloads inflate the layout, attach it to
 * a parent when asked, and call bind. bind looks up the five children by id and builds the holder.
 * Binding stops at the first missing child and throws a NullPointerException that names it.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.mobileprinter.R;

/**
 * View binding for R.layout.item_type_draw: one drawing category: name, lesson count, three pictures.
 */
public final class ItemTypeDrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvLessonNumber;

  @NonNull
  public final ImageView ivImage1;

  @NonNull
  public final ImageView ivImage2;

  @NonNull
  public final ImageView ivImage3;

  /**
   * The constructor is private, so instances come only from bind, which checks every child first;
   * the public fields are therefore never null.
   */
  private ItemTypeDrawBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName, @NonNull TextView tvLessonNumber, @NonNull ImageView ivImage1, @NonNull ImageView ivImage2, @NonNull ImageView ivImage3) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvLessonNumber = tvLessonNumber;
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.ivImage3 = ivImage3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTypeDrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTypeDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_type_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTypeDrawBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in the order tvName, tvLessonNumber, ivImage1, ivImage2, ivImage3. If
    // both ivImage2 and ivImage3 are missing, id is R.id.ivImage2 when the block breaks, so only
    // that name is reported.
    missingId: {
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvLessonNumber;
      TextView tvLessonNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonNumber == null) {
        break missingId;
      }

      id = R.id.ivImage1;
      ImageView ivImage1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage1 == null) {
        break missingId;
      }

      id = R.id.ivImage2;
      ImageView ivImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage2 == null) {
        break missingId;
      }

      id = R.id.ivImage3;
      ImageView ivImage3 = ViewBindings.findChildViewById(rootView, id);
      if (ivImage3 == null) {
        break missingId;
      }

      // This cast assumes a LinearLayout root.
      return new ItemTypeDrawBinding((LinearLayout) rootView, tvName, tvLessonNumber, ivImage1, ivImage2, ivImage3);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

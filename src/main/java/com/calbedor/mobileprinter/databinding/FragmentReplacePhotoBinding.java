/*
 * Holds the views of the fragment_replace_photo layout: btnBack, ivPage, and the two TextViews
 * btnReplacePhoto and btnPrint. inflate creates the view tree and bind fills the holder. bind
 * either returns a complete binding or throws before building one, naming the first child id it
 * could not find.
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
 * View binding for R.layout.fragment_replace_photo: the calendar page, its replace-photo and print buttons.
 */
public final class FragmentReplacePhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView ivPage;

  @NonNull
  public final TextView btnReplacePhoto;

  @NonNull
  public final TextView btnPrint;

  /**
   * Only bind calls this, and it passes four views that each passed a null check, so every public
   * field stays non-null.
   */
  private FragmentReplacePhotoBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull ImageView ivPage, @NonNull TextView btnReplacePhoto, @NonNull TextView btnPrint) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivPage = ivPage;
    this.btnReplacePhoto = btnReplacePhoto;
    this.btnPrint = btnPrint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReplacePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReplacePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false gives the root parent-specific layout params
    // but keeps it unattached. The returned view is therefore the LinearLayout that bind casts.
    View root = inflater.inflate(R.layout.fragment_replace_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReplacePhotoBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is btnBack, ivPage, btnReplacePhoto, btnPrint. When several are missing,
    // only the earliest in this order is reported, because the block is left at the first null.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ivPage;
      ImageView ivPage = ViewBindings.findChildViewById(rootView, id);
      if (ivPage == null) {
        break missingId;
      }

      id = R.id.btnReplacePhoto;
      TextView btnReplacePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnReplacePhoto == null) {
        break missingId;
      }

      id = R.id.btnPrint;
      TextView btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      // The LinearLayout cast here requires the layout's top element to be that type.
      return new FragmentReplacePhotoBinding((LinearLayout) rootView, btnBack, ivPage, btnReplacePhoto, btnPrint);
    }
    // Resolves the failed id to its full name, for example
    // "com.calbedor.mobileprinter:id/btnPrint", so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

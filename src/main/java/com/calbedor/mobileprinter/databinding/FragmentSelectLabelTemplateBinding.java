/*
 * Wraps the fragment_select_label_template layout in a holder with typed fields for btnBack,
 * rvLabelTemplateList and three Buttons. inflate creates the views without attaching them and
 * passes the root to bind. bind checks the five children in order and builds the binding only if
 * all are present. Otherwise it throws with the first missing id.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import com.calbedor.mobileprinter.R;

/**
 * View binding for R.layout.fragment_select_label_template: the templates of one label shape and what to fill them with.
 */
public final class FragmentSelectLabelTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RecyclerView rvLabelTemplateList;

  @NonNull
  public final Button btnText;

  @NonNull
  public final Button btnPhoto;

  @NonNull
  public final Button btnSticker;

  /**
   * Private, and called only from bind after each of the five views passed its null check, so all
   * fields hold real views.
   */
  private FragmentSelectLabelTemplateBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull RecyclerView rvLabelTemplateList, @NonNull Button btnText, @NonNull Button btnPhoto, @NonNull Button btnSticker) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.rvLabelTemplateList = rvLabelTemplateList;
    this.btnText = btnText;
    this.btnPhoto = btnPhoto;
    this.btnSticker = btnSticker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectLabelTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectLabelTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the layout params, but attachToRoot is false, so the LinearLayout root is
    // returned for bind. Attaching is left to the next step.
    View root = inflater.inflate(R.layout.fragment_select_label_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectLabelTemplateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Search order is btnBack, rvLabelTemplateList, btnText, btnPhoto, btnSticker. Leaving at
      // the first null means, for example, that a missing btnText stops the search before btnPhoto
      // and btnSticker are looked up.
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.rvLabelTemplateList;
      RecyclerView rvLabelTemplateList = ViewBindings.findChildViewById(rootView, id);
      if (rvLabelTemplateList == null) {
        break missingId;
      }

      id = R.id.btnText;
      Button btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.btnPhoto;
      Button btnPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoto == null) {
        break missingId;
      }

      id = R.id.btnSticker;
      Button btnSticker = ViewBindings.findChildViewById(rootView, id);
      if (btnSticker == null) {
        break missingId;
      }

      // Reached only when all five views were found. The root must be a LinearLayout for this cast
      // to succeed.
      return new FragmentSelectLabelTemplateBinding((LinearLayout) rootView, btnBack, rvLabelTemplateList, btnText, btnPhoto, btnSticker);
    }
    // For a missing btnSticker the message ends with "com.calbedor.mobileprinter:id/btnSticker",
    // since getResourceName returns package, type and entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

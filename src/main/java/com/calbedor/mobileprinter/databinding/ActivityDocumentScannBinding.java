/*
 * Binds activity_document_scann, a LinearLayout root with seven required views, to final fields.
 * inflate builds the views and hands the root to bind. bind searches for ad_container_view,
 * addButton, backButton, deleteButton, noFile, recyclerView and selectButton in that order. It
 * either passes all seven to the private constructor or throws a NullPointerException naming the
 * first id it could not find. The fields are final and set only by the constructor, so a binding
 * always points at the views of one inflated layout.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.mobileprinter.R;

/**
 * Holds the views of the activity_document_scann layout used by DocumentScanActivity.
 */
public final class ActivityDocumentScannBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding adds nothing to this container; its contents must be added by the caller.
   */
  @NonNull
  public final FrameLayout adContainerView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final Button deleteButton;

  /**
   * noFile and recyclerView are separate views; the binding does not switch between them, so
   * showing one and hiding the other is left to the caller.
   */
  @NonNull
  public final TextView noFile;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A TextView, not a Button, while addButton and deleteButton are Buttons; all three take click
   * listeners as Views.
   */
  @NonNull
  public final TextView selectButton;

  private ActivityDocumentScannBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adContainerView, @NonNull Button addButton,
      @NonNull ImageView backButton, @NonNull Button deleteButton, @NonNull TextView noFile,
      @NonNull RecyclerView recyclerView, @NonNull TextView selectButton) {
    this.rootView = rootView;
    this.adContainerView = adContainerView;
    this.addButton = addButton;
    this.backButton = backButton;
    this.deleteButton = deleteButton;
    this.noFile = noFile;
    this.recyclerView = recyclerView;
    this.selectButton = selectButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocumentScannBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentScannBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_document_scann, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentScannBinding bind(@NonNull View rootView) {
    int id;
    // Each id is recorded before its lookup so the throw below can name it. A layout without
    // noFile stops here after four successful lookups and reports noFile.
    missingId: {
      id = R.id.ad_container_view;
      FrameLayout adContainerView = ViewBindings.findChildViewById(rootView, id);
      if (adContainerView == null) {
        break missingId;
      }

      id = R.id.addButton;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.noFile;
      TextView noFile = ViewBindings.findChildViewById(rootView, id);
      if (noFile == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.selectButton;
      TextView selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      // The cast to LinearLayout means a different root type fails with a ClassCastException, and
      // only after all seven lookups pass.
      return new ActivityDocumentScannBinding((LinearLayout) rootView, adContainerView, addButton,
          backButton, deleteButton, noFile, recyclerView, selectButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

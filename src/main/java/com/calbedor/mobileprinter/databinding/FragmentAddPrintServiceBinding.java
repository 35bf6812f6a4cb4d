/*
 * Binds the fragment_add_print_service layout. Its LinearLayout root holds btnHowToUse and
 * tvNameOtherService as TextViews, ivBack, ivMopriaDownload and ivOtherDownload as ImageViews, and
 * a nested LinearLayout, layoutMopriaPrintService. The inflate overloads build the tree and pass
 * its root to bind. bind resolves the six ids in that order and builds the holder only after all
 * are found. The first id that finds nothing is named in a NullPointerException, so a returned
 * instance never has a null field.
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
 * Holds the views of the fragment_add_print_service layout used by FragmentAddPrintService.
 */
public final class FragmentAddPrintServiceBinding implements ViewBinding {
  /**
   * getRoot returns this outer view. It is distinct from layoutMopriaPrintService, which is a
   * LinearLayout found by id under it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnHowToUse;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMopriaDownload;

  @NonNull
  public final ImageView ivOtherDownload;

  /**
   * A container, not a single control, found by its own id and typed as LinearLayout. The layout
   * must declare it as that class or a subclass.
   */
  @NonNull
  public final LinearLayout layoutMopriaPrintService;

  @NonNull
  public final TextView tvNameOtherService;

  /**
   * Private, so bind is the only caller, and it passes only views it has already checked for null.
   */
  private FragmentAddPrintServiceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnHowToUse,
      @NonNull ImageView ivBack,
      @NonNull ImageView ivMopriaDownload,
      @NonNull ImageView ivOtherDownload,
      @NonNull LinearLayout layoutMopriaPrintService,
      @NonNull TextView tvNameOtherService) {
    this.rootView = rootView;
    this.btnHowToUse = btnHowToUse;
    this.ivBack = ivBack;
    this.ivMopriaDownload = ivMopriaDownload;
    this.ivOtherDownload = ivOtherDownload;
    this.layoutMopriaPrintService = layoutMopriaPrintService;
    this.tvNameOtherService = tvNameOtherService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddPrintServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied as layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddPrintServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root. The addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_add_print_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddPrintServiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each of the six lookups, so a break leaves the failed id in it. For
    // example, with ivOtherDownload missing, the four earlier lookups succeed and the message
    // names ivOtherDownload.
    missingId: {
      id = R.id.btnHowToUse;
      TextView btnHowToUse = ViewBindings.findChildViewById(rootView, id);
      if (btnHowToUse == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivMopriaDownload;
      ImageView ivMopriaDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivMopriaDownload == null) {
        break missingId;
      }

      id = R.id.ivOtherDownload;
      ImageView ivOtherDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivOtherDownload == null) {
        break missingId;
      }

      // The lookup is typed as LinearLayout, so a view of another class under this id fails at the
      // assignment, not with the missing-view message.
      id = R.id.layoutMopriaPrintService;
      LinearLayout layoutMopriaPrintService = ViewBindings.findChildViewById(rootView, id);
      if (layoutMopriaPrintService == null) {
        break missingId;
      }

      // Checked last. If it is missing together with any earlier view, the earlier one is named
      // instead.
      id = R.id.tvNameOtherService;
      TextView tvNameOtherService = ViewBindings.findChildViewById(rootView, id);
      if (tvNameOtherService == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Adding a view means extending the
      // fields, the constructor and this call together.
      return new FragmentAddPrintServiceBinding((LinearLayout) rootView, btnHowToUse, ivBack, ivMopriaDownload, ivOtherDownload, layoutMopriaPrintService, tvNameOtherService);
    }
    // Produces the package:type/name string of the failed id, which completes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

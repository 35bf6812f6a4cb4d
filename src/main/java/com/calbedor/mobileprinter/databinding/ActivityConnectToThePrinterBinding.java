/*
 * Binds the four required views of activity_connect_to_the_printer, under a LinearLayout root, to
 * final fields. Both inflate methods end in bind. bind looks up backButton, deviceRecyclerview,
 * serviceRecyclerView and textInputEditText in that order and builds the binding only if all four
 * are present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.mobileprinter.R;

/**
 * View binding for R.layout.activity_connect_to_the_printer: the connect screen: a brand's print plug-ins and the printers found on the network.
 */
public final class ActivityConnectToThePrinterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * deviceRecyclerview and serviceRecyclerView are both RecyclerViews; each needs its own layout
   * manager and adapter from the caller before it shows any items.
   */
  @NonNull
  public final RecyclerView deviceRecyclerview;

  @NonNull
  public final RecyclerView serviceRecyclerView;

  @NonNull
  public final EditText textInputEditText;

  private ActivityConnectToThePrinterBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull RecyclerView deviceRecyclerview, @NonNull RecyclerView serviceRecyclerView, @NonNull EditText textInputEditText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.deviceRecyclerview = deviceRecyclerview;
    this.serviceRecyclerView = serviceRecyclerView;
    this.textInputEditText = textInputEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectToThePrinterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectToThePrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is left false here so the returned view is this layout's root, not parent; the
    // optional add happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_connect_to_the_printer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectToThePrinterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the null check, so a break leaves id at the view that
    // failed. With backButton found but deviceRecyclerview absent, the message names
    // deviceRecyclerview and the last two lookups never run.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.deviceRecyclerview;
      RecyclerView deviceRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (deviceRecyclerview == null) {
        break missingId;
      }

      id = R.id.serviceRecyclerView;
      RecyclerView serviceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (serviceRecyclerView == null) {
        break missingId;
      }

      id = R.id.textInputEditText;
      EditText textInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with a ClassCastException, even after
      // all four lookups succeed.
      return new ActivityConnectToThePrinterBinding((LinearLayout) rootView, backButton, deviceRecyclerview, serviceRecyclerView, textInputEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

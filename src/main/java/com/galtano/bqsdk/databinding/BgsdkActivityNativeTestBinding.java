/*
 * Wraps one inflated bgsdk_activity_native_test tree and gives typed references to its root
 * LinearLayout and seven child views. The two inflate methods build the tree and pass it to bind;
 * a caller that already has the tree calls bind directly. bind is the only place an instance is
 * created, and it resolves every child by id before building one. The references are final, so an
 * instance stays tied to the single tree it was bound to.
 */
package com.galtano.bqsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtano.bqsdk.R;
import com.google.android.material.card.MaterialCardView;

public final class BgsdkActivityNativeTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView adContainerView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final Button btnLoad;

  @NonNull
  public final EditText etAdUnit;

  @NonNull
  public final Spinner spLayout;

  @NonNull
  public final Switch swSmart;

  @NonNull
  public final TextView tvStatus;

  private BgsdkActivityNativeTestBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView adContainerView, @NonNull FrameLayout adViewContainer,
      @NonNull Button btnLoad, @NonNull EditText etAdUnit, @NonNull Spinner spLayout,
      @NonNull Switch swSmart, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.adContainerView = adContainerView;
    this.adViewContainer = adViewContainer;
    this.btnLoad = btnLoad;
    this.etAdUnit = etAdUnit;
    this.spLayout = spLayout;
    this.swSmart = swSmart;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgsdkActivityNativeTestBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from any container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgsdkActivityNativeTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params be built for that container, while false defers
    // attaching to the next step. If attachToParent is true and parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.bgsdk_activity_native_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgsdkActivityNativeTestBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step stores its id before searching, so breaking out of this labeled block leaves id on
    // the view that was not found. The checks run in alphabetical order of field name, so if
    // adContainerView and tvStatus are both absent, only adContainerView is reported.
    missingId: {
      id = R.id.adContainerView;
      // If a view with this id exists but is not a MaterialCardView, this assignment fails with a
      // ClassCastException instead of the missing-view error.
      MaterialCardView adContainerView = ViewBindings.findChildViewById(rootView, id);
      if (adContainerView == null) {
        break missingId;
      }

      id = R.id.adViewContainer;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.btnLoad;
      Button btnLoad = ViewBindings.findChildViewById(rootView, id);
      if (btnLoad == null) {
        break missingId;
      }

      id = R.id.etAdUnit;
      EditText etAdUnit = ViewBindings.findChildViewById(rootView, id);
      if (etAdUnit == null) {
        break missingId;
      }

      id = R.id.spLayout;
      Spinner spLayout = ViewBindings.findChildViewById(rootView, id);
      if (spLayout == null) {
        break missingId;
      }

      id = R.id.swSmart;
      Switch swSmart = ViewBindings.findChildViewById(rootView, id);
      if (swSmart == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast throws a ClassCastException if the
      // layout's root is not a LinearLayout.
      return new BgsdkActivityNativeTestBinding((LinearLayout) rootView, adContainerView,
          adViewContainer, btnLoad, etAdUnit, spLayout, swSmart, tvStatus);
    }
    // Turns the numeric id into a readable name of the form package:id/entry, so the message names
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

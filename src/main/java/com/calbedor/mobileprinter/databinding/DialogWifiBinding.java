package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.mobileprinter.R;

/**
 * Holds the views of the dialog_wifi layout used by WifiDialog.
 */
public final class DialogWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as Button; a view under this id that is not a Button fails when it is assigned in
   * bind().
   */
  @NonNull
  public final Button enableWifiButton;

  private DialogWifiBinding(@NonNull LinearLayout rootView, @NonNull Button enableWifiButton) {
    this.rootView = rootView;
    this.enableWifiButton = enableWifiButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the binding wraps the inflated view, not the parent.
    View root = inflater.inflate(R.layout.dialog_wifi, parent, false);
    // Passing true with no parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWifiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The snake_case id enable_wifi_button is what backs the camelCase field enableWifiButton.
      id = R.id.enable_wifi_button;
      Button enableWifiButton = ViewBindings.findChildViewById(rootView, id);
      if (enableWifiButton == null) {
        break missingId;
      }

      // ClassCastException if the layout's root is not a LinearLayout.
      return new DialogWifiBinding((LinearLayout) rootView, enableWifiButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a data-loading dialog: a RelativeLayout root with a required text view and a required
 * progress bar. Inflation never attaches through the inflater; the root is added afterwards if
 * asked. bind then resolves each child by id in a fixed order and throws a NullPointerException
 * naming the first id it cannot find.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Simple helper class for inflating & binding views
 */
public final class DialogLoadingDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public static DialogLoadingDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493047, parent, false);
    // The parent must be non-null when attachToParent is true. Either way, bind receives the
    // inflated root itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private DialogLoadingDataBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView loadingText, @NonNull ProgressBar progressbar) {
    this.rootView = rootView;
    this.loadingText = loadingText;
    this.progressbar = progressbar;
  }

  @NonNull
  public static DialogLoadingDataBinding bind(@NonNull View rootView) {
    int id;
    // The text view is checked first, then the progress bar. If both are missing, only the text
    // view's id appears in the message, because the block exits on the first miss.
    missingId: {
      id = 2131297168;
      TextView loadingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = 2131297414;
      ProgressBar progressbar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      // This line is reached only when both lookups succeed, so the constructor never receives a
      // null child.
      return new DialogLoadingDataBinding((RelativeLayout) rootView, loadingText, progressbar);
    }
    // The id left over from the failed lookup is turned into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

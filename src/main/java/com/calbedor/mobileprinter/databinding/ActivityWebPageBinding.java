/*
 * Wraps activity_web_page, exposing the root LinearLayout, the back, enter and print TextViews,
 * the EditText and the WebView as final fields. bind finds the five children in a fixed order and
 * builds the object only if each one exists; otherwise it throws with the first absent id. inflate
 * inflates the layout and delegates to bind.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.mobileprinter.R;

/**
 * View binding for R.layout.activity_web_page: the web page screen: address, go, print and the page.
 */
public final class ActivityWebPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView enterButton;

  @NonNull
  public final TextView printButton;

  @NonNull
  public final WebView webView;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private ActivityWebPageBinding(@NonNull LinearLayout rootView, @NonNull TextView backButton, @NonNull EditText editText, @NonNull TextView enterButton, @NonNull TextView printButton, @NonNull WebView webView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.editText = editText;
    this.enterButton = enterButton;
    this.printButton = printButton;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebPageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller can attach the returned root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the root of activity_web_page, which bind needs.
    // The parent, if any, supplies only layout params until addView.
    View root = inflater.inflate(R.layout.activity_web_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebPageBinding bind(@NonNull View rootView) {
    int id;
    // The search order is backButton, editText, enterButton, printButton, webView. The first null
    // ends the block, so later views are not checked.
    missingId: {
      id = R.id.backButton;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.enterButton;
      TextView enterButton = ViewBindings.findChildViewById(rootView, id);
      if (enterButton == null) {
        break missingId;
      }

      id = R.id.printButton;
      TextView printButton = ViewBindings.findChildViewById(rootView, id);
      if (printButton == null) {
        break missingId;
      }

      id = R.id.webView;
      // The WebView lookup comes last, so a missing WebView is reported only when the four earlier
      // views are present.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityWebPageBinding((LinearLayout) rootView, backButton, editText, enterButton, printButton, webView);
    }
    // Converts the id to a package:id/entry name; for example, the name ends in id/webView when
    // the WebView is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps activity_text_label, exposing its root LinearLayout, the back ImageView, the
 * TextStickerView, the EditText and the keyboard, font, colour and add-text Buttons as final
 * fields. bind searches for the seven views in the constructor's order and constructs the object
 * only when all are present. Otherwise it throws with the name of the first missing id. inflate
 * inflates the layout and calls bind.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.mobileprinter.imageedittor.view.TextStickerView;

import com.calbedor.mobileprinter.R;

/**
 * View binding for R.layout.activity_text_label: the text of a label with its font and colour.
 */
public final class ActivityTextLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * The same TextStickerView type that activity_print_photo binds as text_sticker_panel, here
   * under the camelCase id textStickerPanel.
   */
  @NonNull
  public final TextStickerView textStickerPanel;

  @NonNull
  public final EditText etInputText;

  @NonNull
  public final Button btnKeyBoard;

  @NonNull
  public final Button btnFont;

  @NonNull
  public final Button btnColor;

  @NonNull
  public final Button btnAddText;

  /**
   * Private; bind is the only caller, and it passes views it has already checked for null.
   */
  private ActivityTextLabelBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull TextStickerView textStickerPanel, @NonNull EditText etInputText, @NonNull Button btnKeyBoard, @NonNull Button btnFont, @NonNull Button btnColor, @NonNull Button btnAddText) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.textStickerPanel = textStickerPanel;
    this.etInputText = etInputText;
    this.btnKeyBoard = btnKeyBoard;
    this.btnFont = btnFont;
    this.btnColor = btnColor;
    this.btnAddText = btnAddText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's root, which bind must receive. The optional
    // addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_text_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextLabelBinding bind(@NonNull View rootView) {
    // Holds the id searched last, so the exception names the view that was missing.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.textStickerPanel;
      // A view of any class other than TextStickerView at this id throws ClassCastException on
      // this assignment.
      TextStickerView textStickerPanel = ViewBindings.findChildViewById(rootView, id);
      if (textStickerPanel == null) {
        break missingId;
      }

      id = R.id.etInputText;
      EditText etInputText = ViewBindings.findChildViewById(rootView, id);
      if (etInputText == null) {
        break missingId;
      }

      id = R.id.btnKeyBoard;
      Button btnKeyBoard = ViewBindings.findChildViewById(rootView, id);
      if (btnKeyBoard == null) {
        break missingId;
      }

      id = R.id.btnFont;
      Button btnFont = ViewBindings.findChildViewById(rootView, id);
      if (btnFont == null) {
        break missingId;
      }

      id = R.id.btnColor;
      Button btnColor = ViewBindings.findChildViewById(rootView, id);
      if (btnColor == null) {
        break missingId;
      }

      // This is the last check. If only btnAddText is missing, the message ends in id/btnAddText.
      id = R.id.btnAddText;
      Button btnAddText = ViewBindings.findChildViewById(rootView, id);
      if (btnAddText == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed.
      return new ActivityTextLabelBinding((LinearLayout) rootView, btnBack, textStickerPanel, etInputText, btnKeyBoard, btnFont, btnColor, btnAddText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

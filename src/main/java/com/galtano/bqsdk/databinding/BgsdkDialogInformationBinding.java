/*
 * Binds the five views of this layout. inflate builds the layout without attaching it, adds it to
 * the parent only when asked, and then calls bind. bind looks up each required id in a fixed
 * order, and the first one not found stops the lookup with a NullPointerException that names that
 * id.
 */
package com.galtano.bqsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtano.bqsdk.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding for R.layout.bgsdk_dialog_information: the optional name and e-mail asked
 * before feedback is sent.
 */
public final class BgsdkDialogInformationBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a layout with another root type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final TextInputLayout edittxtEmail;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etName;

  /**
   * Only bind calls this, after every view has been found, so no field is ever null.
   */
  private BgsdkDialogInformationBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSend,
      @NonNull TextView btnSkip, @NonNull TextInputLayout edittxtEmail,
      @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etName) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.btnSkip = btnSkip;
    this.edittxtEmail = edittxtEmail;
    this.etEmail = etEmail;
    this.etName = etName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgsdkDialogInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is not attached and the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgsdkDialogInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent supply layout params while the view is added separately
    // below; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.bgsdk_dialog_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgsdkDialogInformationBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the throw after the block can name the view that was
    // missing.
    int id;
    // Each break skips the return and goes straight to the throw below.
    missingId: {
      id = R.id.btnSend;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.edittxtEmail;
      TextInputLayout edittxtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edittxtEmail == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etName;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      // Reached only when all five lookups have found a view.
      return new BgsdkDialogInformationBinding((LinearLayout) rootView, btnSend, btnSkip,
          edittxtEmail, etEmail, etName);
    }
    // getResourceName gives "package:id/name"; a missing etName, for example, yields "Missing
    // required view with ID: <package>:id/etName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

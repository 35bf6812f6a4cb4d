/*
 * Binds a rename-file dialog: a LinearLayout root with cancel and OK MaterialCardView buttons and
 * a file-name EditText. inflate inflates the layout detached, attaches it only on request, and
 * calls bind. bind resolves the three children in a fixed order and throws a NullPointerException
 * naming the first one it cannot find.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

/**
 * Simple helper class for inflating & binding views
 */
public final class DialogRenameFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView btnCancel;

  @NonNull
  public final MaterialCardView btnOk;

  @NonNull
  public final EditText edtFileName;

  @NonNull
  public static DialogRenameFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenameFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493051, parent, false);
    // A true attachToParent requires a non-null parent. The root is added only after a detached
    // inflate, so bind receives the root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private DialogRenameFileBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView btnCancel, @NonNull MaterialCardView btnOk,
      @NonNull EditText edtFileName) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.edtFileName = edtFileName;
  }

  @NonNull
  public static DialogRenameFileBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order: cancel, then OK, then the edit text. If only the edit text is missing,
    // the first two lookups pass, id holds the third id when the block breaks, and the message
    // names that resource.
    missingId: {
      id = 2131296481;
      MaterialCardView btnCancel = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = 2131296533;
      MaterialCardView btnOk = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = 2131296798;
      EditText edtFileName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (edtFileName == null) {
        break missingId;
      }

      // Reached only when all three children are non-null.
      return new DialogRenameFileBinding((LinearLayout) rootView, btnCancel, btnOk, edtFileName);
    }
    // getResourceName converts the id left from the failed lookup into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

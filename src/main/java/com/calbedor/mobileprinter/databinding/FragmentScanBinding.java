/*
 * Turns the fragment_scan layout into a typed holder with seven child views. The two inflate
 * methods create the view tree and then call bind. bind finds addButton, backButton, bottomLayout,
 * deleteButton, noFile, recyclerView and selectButton in that order. It returns a binding only
 * when every one exists, and otherwise throws, naming the first missing id.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * View binding for R.layout.fragment_scan: the Scan tab's list of scanned PDFs, its empty view and
 * its buttons.
 */
public final class FragmentScanBinding implements ViewBinding {
  /**
   * Top view handed back by getRoot. bind casts its input to LinearLayout, so the layout's root
   * element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final LinearLayout noFile;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView selectButton;

  /**
   * Private and reached only from bind after all seven views were found, so no public field can be
   * null.
   */
  private FragmentScanBinding(@NonNull LinearLayout rootView, @NonNull Button addButton,
      @NonNull ImageView backButton, @NonNull LinearLayout bottomLayout,
      @NonNull Button deleteButton, @NonNull LinearLayout noFile,
      @NonNull RecyclerView recyclerView, @NonNull TextView selectButton) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.backButton = backButton;
    this.bottomLayout = bottomLayout;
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
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the call returns the LinearLayout root rather than the
    // parent. Attaching is then done only if asked, and asking with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup returns null the block is left with id
    // naming that view. For example, if addButton through deleteButton are found but noFile is
    // not, the error names noFile, and recyclerView and selectButton are never searched.
    missingId: {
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

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.noFile;
      LinearLayout noFile = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all seven lookups returned views. The same rootView object becomes the
      // binding's root.
      return new FragmentScanBinding((LinearLayout) rootView, addButton, backButton, bottomLayout, deleteButton, noFile, recyclerView, selectButton);
    }
    // getResourceName turns the stored id into package:type/entry form, such as
    // "com.calbedor.mobileprinter:id/selectButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

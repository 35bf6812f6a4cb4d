/*
 * Wraps the fragment_all_print layout, whose root is a ScrollView, and its eleven required
 * children. These are seven LinearLayout feature entries, an ImageView, the printer row container
 * and two printer texts. Creation goes through inflate, which inflates and then delegates to bind.
 * bind resolves children one by one and either builds the instance or throws for the first missing
 * id. The feature entries are LinearLayouts rather than Button widgets, so click handling must be
 * set on the layouts themselves.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.mobileprinter.R;

/**
 * View binding for R.layout.fragment_all_print: the All Print tab with the chosen printer and the
 * print features.
 */
public final class FragmentAllPrintBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout btnEmail;

  @NonNull
  public final LinearLayout btnFrame;

  @NonNull
  public final LinearLayout btnLabels;

  @NonNull
  public final LinearLayout btnMultiplePhoto;

  @NonNull
  public final LinearLayout btnPoster;

  @NonNull
  public final LinearLayout btnPrintable;

  @NonNull
  public final LinearLayout btnScan;

  @NonNull
  public final ImageView ivPrintDriver;

  @NonNull
  public final LinearLayout layoutPrinter;

  @NonNull
  public final TextView tvPrinterDetail;

  @NonNull
  public final TextView tvPrinterName;

  /**
   * Private and fed only by bind, so every field of a returned binding points at a view that was
   * present in the tree.
   */
  private FragmentAllPrintBinding(@NonNull ScrollView rootView, @NonNull LinearLayout btnEmail,
      @NonNull LinearLayout btnFrame, @NonNull LinearLayout btnLabels,
      @NonNull LinearLayout btnMultiplePhoto, @NonNull LinearLayout btnPoster,
      @NonNull LinearLayout btnPrintable, @NonNull LinearLayout btnScan,
      @NonNull ImageView ivPrintDriver, @NonNull LinearLayout layoutPrinter,
      @NonNull TextView tvPrinterDetail,
      @NonNull TextView tvPrinterName) {
    this.rootView = rootView;
    this.btnEmail = btnEmail;
    this.btnFrame = btnFrame;
    this.btnLabels = btnLabels;
    this.btnMultiplePhoto = btnMultiplePhoto;
    this.btnPoster = btnPoster;
    this.btnPrintable = btnPrintable;
    this.btnScan = btnScan;
    this.ivPrintDriver = ivPrintDriver;
    this.layoutPrinter = layoutPrinter;
    this.tvPrinterDetail = tvPrinterDetail;
    this.tvPrinterName = tvPrinterName;
  }

  /**
   * The return type is narrowed from View to ScrollView, so callers can scroll the root without a
   * cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout_ attributes are not applied, and the caller must set
   * layout params when adding the ScrollView somewhere.
   */
  @NonNull
  public static FragmentAllPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to inflate only so layout params are generated from it. The attach step is
   * separate so the binding always wraps the ScrollView rather than parent. A true attachToParent
   * with a null parent fails at addView.
   */
  @NonNull
  public static FragmentAllPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_all_print, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllPrintBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order here decides which id is reported: the first absent view from btnEmail
    // through tvPrinterName. For example, with layoutPrinter and tvPrinterName both missing, only
    // layoutPrinter appears in the message.
    missingId: {
      id = R.id.btnEmail;
      LinearLayout btnEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEmail == null) {
        break missingId;
      }

      id = R.id.btnFrame;
      LinearLayout btnFrame = ViewBindings.findChildViewById(rootView, id);
      if (btnFrame == null) {
        break missingId;
      }

      id = R.id.btnLabels;
      LinearLayout btnLabels = ViewBindings.findChildViewById(rootView, id);
      if (btnLabels == null) {
        break missingId;
      }

      id = R.id.btnMultiplePhoto;
      LinearLayout btnMultiplePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnMultiplePhoto == null) {
        break missingId;
      }

      id = R.id.btnPoster;
      LinearLayout btnPoster = ViewBindings.findChildViewById(rootView, id);
      if (btnPoster == null) {
        break missingId;
      }

      id = R.id.btnPrintable;
      LinearLayout btnPrintable = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintable == null) {
        break missingId;
      }

      id = R.id.btnScan;
      LinearLayout btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.ivPrintDriver;
      ImageView ivPrintDriver = ViewBindings.findChildViewById(rootView, id);
      if (ivPrintDriver == null) {
        break missingId;
      }

      id = R.id.layoutPrinter;
      LinearLayout layoutPrinter = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrinter == null) {
        break missingId;
      }

      id = R.id.tvPrinterDetail;
      TextView tvPrinterDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinterDetail == null) {
        break missingId;
      }

      id = R.id.tvPrinterName;
      TextView tvPrinterName = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinterName == null) {
        break missingId;
      }

      // A layout whose root is not a ScrollView passes all the lookups above but fails on this
      // cast with ClassCastException.
      return new FragmentAllPrintBinding((ScrollView) rootView, btnEmail, btnFrame, btnLabels, btnMultiplePhoto, btnPoster, btnPrintable, btnScan, ivPrintDriver, layoutPrinter, tvPrinterDetail, tvPrinterName);
    }
    // Turns the int id into its package:type/entry name, e.g.
    // com.calbedor.mobileprinter:id/btnScan, before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

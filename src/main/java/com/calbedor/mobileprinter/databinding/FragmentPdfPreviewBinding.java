/*
 * Wraps the fragment_pdf_preview layout in a holder with typed fields for ivBack, ivPrint and the
 * PDFView. Either inflate method ends in bind. bind finds the three children in order and builds
 * the binding, or stops at the first absent one and throws with that view's resource name.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.mobileprinter.R;
import com.pdfview.PDFView;

/**
 * Holds the views of the fragment_pdf_preview layout used by FragmentPDFPreview.
 */
public final class FragmentPdfPreviewBinding implements ViewBinding {
  /**
   * Top view kept for getRoot. bind requires it to be a LinearLayout, because it casts the view it
   * is given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPrint;

  @NonNull
  public final PDFView pdfView;

  private FragmentPdfPreviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivPrint, @NonNull PDFView pdfView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivPrint = ivPrint;
    this.pdfView = pdfView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdfPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdfPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attaching off, the inflater returns the layout's root rather than the parent. That is
    // the view bind must receive, and the parent is only used to shape layout params.
    View root = inflater.inflate(R.layout.fragment_pdf_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdfPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // All lookups sit in one labeled block. The first null breaks out with id still set to the
    // view that failed, and none of the later ids are searched.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivPrint;
      ImageView ivPrint = ViewBindings.findChildViewById(rootView, id);
      if (ivPrint == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      // Reached only when ivBack, ivPrint and pdfView were all found.
      return new FragmentPdfPreviewBinding((LinearLayout) rootView, ivBack, ivPrint, pdfView);
    }
    // For a missing pdfView the message reads "Missing required view with ID:
    // com.calbedor.mobileprinter:id/pdfView", as getResourceName returns package, type and entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

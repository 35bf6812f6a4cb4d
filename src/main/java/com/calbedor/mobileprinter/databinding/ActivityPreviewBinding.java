/*
 * Binds the activity_preview layout: a top row with back image, page text and edit text, a PDF
 * renderer and an image view, a limit text, two buttons and an ad frame. All nine views are
 * required, so bind throws naming the first one missing. Both inflate overloads inflate the layout
 * and delegate to bind.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.mobileprinter.R;
import com.rajat.pdfviewer.PdfRendererView;

/**
 * Holds the views of the activity_preview layout used by PreviewActivity: the top bar (back,
 * page count, edit), the PDF view or the picture, the remaining-prints text, the watch-ad and
 * print buttons and the banner container.
 */
public final class ActivityPreviewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts whatever root it receives to LinearLayout, so a different top
   * element throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView pageTextView;

  @NonNull
  public final TextView editPdf;

  /**
   * Typed as the external PdfRendererView widget, so the layout must use that class for pdf_view
   * or the typed assignment in bind fails.
   */
  @NonNull
  public final PdfRendererView pdfView;

  /**
   * Kept alongside pdfView. Both are required, so the layout must contain each even if only one is
   * shown at a time.
   */
  @NonNull
  public final ImageView imageView;

  /**
   * An ordinary TextView; its content is set by whatever uses this binding.
   */
  @NonNull
  public final TextView textLimitPrint;

  @NonNull
  public final Button watchAdsButton;

  @NonNull
  public final Button printButton;

  @NonNull
  public final FrameLayout adViewContainer;

  /**
   * Private, so instances come only from bind, which has already null-checked all nine views.
   */
  private ActivityPreviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull TextView pageTextView, @NonNull TextView editPdf, @NonNull PdfRendererView pdfView,
      @NonNull ImageView imageView, @NonNull TextView textLimitPrint,
      @NonNull Button watchAdsButton, @NonNull Button printButton,
      @NonNull FrameLayout adViewContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.pageTextView = pageTextView;
    this.editPdf = editPdf;
    this.pdfView = pdfView;
    this.imageView = imageView;
    this.textLimitPrint = textLimitPrint;
    this.watchAdsButton = watchAdsButton;
    this.printButton = printButton;
    this.adViewContainer = adViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater compute layout params. Passing false makes it return the
    // root itself, which bind must receive to search and cast.
    View root = inflater.inflate(R.layout.activity_preview, parent, false);
    // attachToParent true with a null parent throws here, so a container is required when
    // attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Nine lookups in field order, each storing its id first. The first null breaks out, so a
    // layout missing several views reports only the earliest in this order.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.page_text_view;
      TextView pageTextView = ViewBindings.findChildViewById(rootView, id);
      if (pageTextView == null) {
        break missingId;
      }

      id = R.id.edit_pdf;
      TextView editPdf = ViewBindings.findChildViewById(rootView, id);
      if (editPdf == null) {
        break missingId;
      }

      // A view found under this id that is not a PdfRendererView fails on this assignment with
      // ClassCastException, not with the missing-view exception below.
      id = R.id.pdf_view;
      PdfRendererView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text_limit_print;
      TextView textLimitPrint = ViewBindings.findChildViewById(rootView, id);
      if (textLimitPrint == null) {
        break missingId;
      }

      id = R.id.watch_ads_button;
      Button watchAdsButton = ViewBindings.findChildViewById(rootView, id);
      if (watchAdsButton == null) {
        break missingId;
      }

      id = R.id.print_button;
      Button printButton = ViewBindings.findChildViewById(rootView, id);
      if (printButton == null) {
        break missingId;
      }

      // Checked last, so an absent ad frame is reported only when every earlier view is present.
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      return new ActivityPreviewBinding((LinearLayout) rootView, backButton, pageTextView, editPdf,
          pdfView, imageView, textLimitPrint, watchAdsButton, printButton, adViewContainer);
    }
    // Reached only through a break. The resource name of the failed id goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

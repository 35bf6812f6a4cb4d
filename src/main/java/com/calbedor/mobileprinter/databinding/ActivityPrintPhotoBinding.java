/*
 * Collects the 21 views of the activity_print_photo layout under its root RelativeLayout. These
 * include the zoomable ImageViewTouch, the TextStickerView and EditText used for added text, the
 * icon ImageViews, the menu and bar containers, the native-ads frame, the shimmer container and
 * the banner container. inflate inflates the layout and calls bind. bind looks up each view by id
 * in a fixed order and constructs the object only when every one is found. If one is absent, bind
 * throws a NullPointerException carrying that id's resource name, so no instance ever holds a null
 * field.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.imageedittor.imagezoom.ImageViewTouch;
import com.calbedor.mobileprinter.imageedittor.view.TextStickerView;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * View binding for R.layout.activity_print_photo: the photo, its text layer, menus and banner.
 */
public final class ActivityPrintPhotoBinding implements ViewBinding {
  /**
   * Root of the layout; outside code reaches it only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bannerContainer;

  @NonNull
  public final EditText etInputText;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCloseAddText;

  @NonNull
  public final ImageView ivColor;

  @NonNull
  public final ImageView ivFont;

  /**
   * Typed as ImageViewTouch rather than ImageView, so the view at iv_image_print must be that
   * class or a subclass of it.
   */
  @NonNull
  public final ImageViewTouch ivImagePrint;

  @NonNull
  public final ImageView ivKeyBoard;

  @NonNull
  public final ImageView ivOkAddText;

  @NonNull
  public final LinearLayout layoutAddText;

  @NonNull
  public final FrameLayout layoutBottomBar;

  @NonNull
  public final LinearLayout layoutCrop;

  @NonNull
  public final FrameLayout layoutImage;

  @NonNull
  public final LinearLayout layoutMainMenu;

  @NonNull
  public final LinearLayout layoutPrint;

  @NonNull
  public final LinearLayout layoutShare;

  @NonNull
  public final LinearLayout layoutText;

  @NonNull
  public final LinearLayout layoutTopBar;

  @NonNull
  public final FrameLayout nativeAdsLayout;

  /**
   * A ShimmerFrameLayout from the Shimmer library; bind requires it to be present, like every
   * other field.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  /**
   * This is the same TextStickerView type that activity_text_label binds as its sticker panel.
   */
  @NonNull
  public final TextStickerView textStickerPanel;

  /**
   * Private and reached only from bind, whose lookups guarantee that each argument is non-null.
   * The argument order matches the field order.
   */
  private ActivityPrintPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bannerContainer, @NonNull EditText etInputText,
      @NonNull ImageView ivBack, @NonNull ImageView ivCloseAddText, @NonNull ImageView ivColor,
      @NonNull ImageView ivFont, @NonNull ImageViewTouch ivImagePrint,
      @NonNull ImageView ivKeyBoard, @NonNull ImageView ivOkAddText,
      @NonNull LinearLayout layoutAddText, @NonNull FrameLayout layoutBottomBar,
      @NonNull LinearLayout layoutCrop, @NonNull FrameLayout layoutImage,
      @NonNull LinearLayout layoutMainMenu, @NonNull LinearLayout layoutPrint,
      @NonNull LinearLayout layoutShare, @NonNull LinearLayout layoutText,
      @NonNull LinearLayout layoutTopBar, @NonNull FrameLayout nativeAdsLayout,
      @NonNull ShimmerFrameLayout shimmerContainer, @NonNull TextStickerView textStickerPanel) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.etInputText = etInputText;
    this.ivBack = ivBack;
    this.ivCloseAddText = ivCloseAddText;
    this.ivColor = ivColor;
    this.ivFont = ivFont;
    this.ivImagePrint = ivImagePrint;
    this.ivKeyBoard = ivKeyBoard;
    this.ivOkAddText = ivOkAddText;
    this.layoutAddText = layoutAddText;
    this.layoutBottomBar = layoutBottomBar;
    this.layoutCrop = layoutCrop;
    this.layoutImage = layoutImage;
    this.layoutMainMenu = layoutMainMenu;
    this.layoutPrint = layoutPrint;
    this.layoutShare = layoutShare;
    this.layoutText = layoutText;
    this.layoutTopBar = layoutTopBar;
    this.nativeAdsLayout = nativeAdsLayout;
    this.shimmerContainer = shimmerContainer;
    this.textStickerPanel = textStickerPanel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrowed to RelativeLayout so callers can use it without casting.
    return rootView;
  }

  @NonNull
  public static ActivityPrintPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the layout root. If attachToParent is true, the
    // root is added afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_print_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrintPhotoBinding bind(@NonNull View rootView) {
    // Updated before each lookup. After a break it still holds the id that was not found, and the
    // message uses it.
    int id;
    // Lookups run in the order of the constructor arguments. A null at any step leaves the block
    // at once, so later views are never searched.
    missingId: {
      id = R.id.banner_container;
      LinearLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.et_input_text;
      EditText etInputText = ViewBindings.findChildViewById(rootView, id);
      if (etInputText == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close_add_text;
      ImageView ivCloseAddText = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseAddText == null) {
        break missingId;
      }

      id = R.id.iv_color;
      ImageView ivColor = ViewBindings.findChildViewById(rootView, id);
      if (ivColor == null) {
        break missingId;
      }

      id = R.id.iv_font;
      ImageView ivFont = ViewBindings.findChildViewById(rootView, id);
      if (ivFont == null) {
        break missingId;
      }

      // The result is assigned to an ImageViewTouch, so a view of another class at this id throws
      // ClassCastException here rather than the missing-view error.
      id = R.id.iv_image_print;
      ImageViewTouch ivImagePrint = ViewBindings.findChildViewById(rootView, id);
      if (ivImagePrint == null) {
        break missingId;
      }

      id = R.id.iv_key_board;
      ImageView ivKeyBoard = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyBoard == null) {
        break missingId;
      }

      id = R.id.iv_ok_add_text;
      ImageView ivOkAddText = ViewBindings.findChildViewById(rootView, id);
      if (ivOkAddText == null) {
        break missingId;
      }

      id = R.id.layout_add_text;
      LinearLayout layoutAddText = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddText == null) {
        break missingId;
      }

      id = R.id.layout_bottom_bar;
      FrameLayout layoutBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomBar == null) {
        break missingId;
      }

      id = R.id.layout_crop;
      LinearLayout layoutCrop = ViewBindings.findChildViewById(rootView, id);
      if (layoutCrop == null) {
        break missingId;
      }

      id = R.id.layout_image;
      FrameLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.layout_main_menu;
      LinearLayout layoutMainMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainMenu == null) {
        break missingId;
      }

      id = R.id.layout_print;
      LinearLayout layoutPrint = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrint == null) {
        break missingId;
      }

      id = R.id.layout_share;
      LinearLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.layout_text;
      LinearLayout layoutText = ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      id = R.id.layout_top_bar;
      LinearLayout layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }

      id = R.id.native_ads_layout;
      FrameLayout nativeAdsLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdsLayout == null) {
        break missingId;
      }

      id = R.id.shimmer_container;
      ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      // This is the last lookup: reaching the return means all 21 views were found.
      id = R.id.text_sticker_panel;
      TextStickerView textStickerPanel = ViewBindings.findChildViewById(rootView, id);
      if (textStickerPanel == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a RelativeLayout.
      return new ActivityPrintPhotoBinding((RelativeLayout) rootView, bannerContainer, etInputText,
          ivBack, ivCloseAddText, ivColor, ivFont, ivImagePrint, ivKeyBoard, ivOkAddText,
          layoutAddText, layoutBottomBar, layoutCrop, layoutImage, layoutMainMenu, layoutPrint,
          layoutShare, layoutText, layoutTopBar, nativeAdsLayout, shimmerContainer,
          textStickerPanel);
    }
    // getResourceName gives the package:type/entry form. For example, the name ends in
    // id/shimmer_container if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException, so callers that catch that type also catch a layout
    // that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout whose root is a NativeAdView from the Google Mobile Ads library, holding typed
 * references to nine of its descendant views. These include text views, an image view, a MediaView
 * and two containers. The inflate methods create the tree, then bind looks up each ID in order and
 * casts it to its field's type. A missing ID raises a NullPointerException. A view of the wrong
 * class raises a ClassCastException at its assignment, because findChildViewById returns whatever
 * type the caller's variable asks for.
 */
package com.galtano.bqsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtano.bqsdk.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.card.MaterialCardView;

public final class BgsdkNativeSmartFullMidBinding implements ViewBinding {
  /**
   * Exposed through getRoot, typed as NativeAdView so callers get that class without a cast of
   * their own.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final AppCompatImageView adAppIcon;

  @NonNull
  public final MaterialCardView adAppIconContainer;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final TextView adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final TextView adLabel;

  /**
   * Must be a MediaView in the layout; bind throws ClassCastException if the view with this ID is
   * another class.
   */
  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final ConstraintLayout adUnitContent;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Private; bind is the only caller, and it passes only non-null views.
   */
  private BgsdkNativeSmartFullMidBinding(@NonNull NativeAdView rootView,
      @NonNull AppCompatImageView adAppIcon, @NonNull MaterialCardView adAppIconContainer,
      @NonNull TextView adBody, @NonNull TextView adCallToAction, @NonNull TextView adHeadline,
      @NonNull TextView adLabel, @NonNull MediaView adMedia,
      @NonNull ConstraintLayout adUnitContent, @NonNull RelativeLayout contentLayout) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adAppIconContainer = adAppIconContainer;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adLabel = adLabel;
    this.adMedia = adMedia;
    this.adUnitContent = adUnitContent;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static BgsdkNativeSmartFullMidBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_* attributes on the XML root are discarded and the view
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgsdkNativeSmartFullMidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is never requested from the inflater, so root is always the NativeAdView itself and
    // the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.bgsdk_native_smart_full_mid, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null or this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgsdkNativeSmartFullMidBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The views are searched in this order and the search stops at the first null, so the
    // exception names only the earliest missing ID.
    missingId: {
      id = R.id.ad_app_icon;
      // The assignment casts to AppCompatImageView, so a differently typed view with this ID fails
      // here rather than later.
      AppCompatImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_app_icon_container;
      MaterialCardView adAppIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (adAppIconContainer == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      TextView adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_label;
      TextView adLabel = ViewBindings.findChildViewById(rootView, id);
      if (adLabel == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.ad_unit_content;
      ConstraintLayout adUnitContent = ViewBindings.findChildViewById(rootView, id);
      if (adUnitContent == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Runs only when all nine lookups succeed; the cast fails with ClassCastException if the
      // root of the tree is not a NativeAdView.
      return new BgsdkNativeSmartFullMidBinding((NativeAdView) rootView, adAppIcon,
          adAppIconContainer, adBody, adCallToAction, adHeadline, adLabel, adMedia, adUnitContent,
          contentLayout);
    }
    // Turns the ID of the first missing view into its resource name, for example
    // "com.galtano.bqsdk:id/ad_label", for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

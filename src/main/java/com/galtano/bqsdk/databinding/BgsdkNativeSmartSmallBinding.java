/*
 * Inflates or wraps bgsdk_native_smart_small, whose root must be a NativeAdView, and exposes seven
 * children, including a MediaView. The field names and the ids in bind are the same as in the
 * large and tall bindings. inflate delegates to bind, which finds each child by id in a fixed
 * order and throws on the first absent one, so a returned binding has every field set.
 */
package com.galtano.bqsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtano.bqsdk.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.card.MaterialCardView;

/**
 * View binding for R.layout.bgsdk_native_smart_small, whose root is a NativeAdView with a
 * square media view.
 */
public final class BgsdkNativeSmartSmallBinding implements ViewBinding {
  /**
   * Returned by getRoot as NativeAdView, so no cast is needed by callers.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final AppCompatImageView adAppIcon;

  @NonNull
  public final MaterialCardView adAppIconCard;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final TextView adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final TextView adLabel;

  /**
   * Required like the rest: a layout without ad_media makes bind throw rather than leave this
   * null.
   */
  @NonNull
  public final MediaView adMedia;

  /**
   * Private so instances exist only after bind has checked all seven views.
   */
  private BgsdkNativeSmartSmallBinding(@NonNull NativeAdView rootView,
      @NonNull AppCompatImageView adAppIcon, @NonNull MaterialCardView adAppIconCard,
      @NonNull TextView adBody, @NonNull TextView adCallToAction, @NonNull TextView adHeadline,
      @NonNull TextView adLabel, @NonNull MediaView adMedia) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adAppIconCard = adAppIconCard;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adLabel = adLabel;
    this.adMedia = adMedia;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  /**
   * Inflates detached: no parent, so no parent layout params and nothing is attached.
   */
  @NonNull
  public static BgsdkNativeSmartSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgsdkNativeSmartSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because inflate with true would return parent instead
    // of the NativeAdView root bind needs.
    View root = inflater.inflate(R.layout.bgsdk_native_smart_small, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgsdkNativeSmartSmallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is icon, icon card, body, call to action, headline, label, media; id tracks
      // the current one.
      id = R.id.ad_app_icon;
      AppCompatImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_app_icon_card;
      MaterialCardView adAppIconCard = ViewBindings.findChildViewById(rootView, id);
      if (adAppIconCard == null) {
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

      // Last lookup; if it fails, id holds R.id.ad_media when the block is left.
      id = R.id.ad_media;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      // ClassCastException unless the layout's top element is a NativeAdView.
      return new BgsdkNativeSmartSmallBinding((NativeAdView) rootView, adAppIcon, adAppIconCard,
          adBody, adCallToAction, adHeadline, adLabel, adMedia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without ad_body, the third lookup, fails there and reports
    // "<package>:id/ad_body" even if later views are also missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

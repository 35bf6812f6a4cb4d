/*
 * Binds the views of the native_admob_full_ad_onboard layout, whose root is a NativeAdView, to
 * final fields so callers can fill in a native ad without looking up views again. Both inflate
 * overloads end in bind, and callers holding an already inflated root can call bind directly. bind
 * resolves eight required children by ID in a fixed order and throws on the first one that is
 * absent, so it never returns a partly filled binding.
 */
package com.calbedor.mobileprinter.databinding;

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

import com.calbedor.mobileprinter.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdmobFullAdOnboardBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final AppCompatImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final TextView adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final TextView adLabel;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final ConstraintLayout adUnitContent;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Only bind calls this, and only after every child lookup has returned non-null, so each public
   * field is non-null once the object exists.
   */
  private NativeAdmobFullAdOnboardBinding(@NonNull NativeAdView rootView,
      @NonNull AppCompatImageView adAppIcon, @NonNull TextView adBody,
      @NonNull TextView adCallToAction, @NonNull TextView adHeadline, @NonNull TextView adLabel,
      @NonNull MediaView adMedia, @NonNull ConstraintLayout adUnitContent,
      @NonNull RelativeLayout contentLayout) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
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
  public static NativeAdmobFullAdOnboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params generated from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdmobFullAdOnboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here, because inflating with true would return the
    // parent rather than the layout root that bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.native_admob_full_ad_onboard, parent, false);
    // A true attachToParent requires a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdmobFullAdOnboardBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the missing view for the
    // error message.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and falling
    // through to the throw.
    missingId: {
      id = R.id.ad_app_icon;
      AppCompatImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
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

      // The cast throws ClassCastException if rootView is not a NativeAdView, for example when
      // bind is handed the root of a different layout.
      return new NativeAdmobFullAdOnboardBinding((NativeAdView) rootView, adAppIcon, adBody,
          adCallToAction, adHeadline, adLabel, adMedia, adUnitContent, contentLayout);
    }
    // getResourceName turns the numeric ID into its "package:type/name" form so the exception
    // names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

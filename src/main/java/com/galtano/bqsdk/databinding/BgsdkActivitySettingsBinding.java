/*
 * Binds the bgsdk_activity_settings tree, whose root is a LinearLayout, to twenty-four typed child
 * references: five buttons, two check boxes, a radio group with four radio buttons, three
 * switches, their three labels, two inner LinearLayouts, a text input with its layout, a headline
 * and a scroll container. Both inflate methods inflate the layout and hand the root to bind. bind
 * finds every child by id in a fixed order and builds the instance only when none is absent, so
 * the public fields are never null. The instance holds these references for as long as the caller
 * keeps it, tied to that one tree.
 */
package com.galtano.bqsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtano.bqsdk.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class BgsdkActivitySettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as the LinearLayout that bind casts the root
   * view to.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.btn_clear_sales. Each field is the camel-case form of its id, so the
   * snake_case ids btn_* and log_bug map to btn* and logBug.
   */
  @NonNull
  public final MaterialButton btnClearSales;

  @NonNull
  public final MaterialButton btnFirstOpen;

  @NonNull
  public final MaterialButton btnForceExpireVip;

  @NonNull
  public final MaterialButton btnNativeAdsTest;

  @NonNull
  public final MaterialButton btnSalesTest;

  @NonNull
  public final CheckBox checkVipIap;

  @NonNull
  public final CheckBox checkVipSubs;

  @NonNull
  public final MaterialRadioButton darkModeBatterySaverRadioButton;

  @NonNull
  public final MaterialRadioButton darkModeNoRadioButton;

  /**
   * The group and its four radio buttons are looked up separately from the root, so each button
   * reference is found by its own id, not through the group.
   */
  @NonNull
  public final RadioGroup darkModeRadioGroup;

  @NonNull
  public final MaterialRadioButton darkModeSystemRadioButton;

  @NonNull
  public final MaterialRadioButton darkModeYesRadioButton;

  @NonNull
  public final TextView headlineText;

  @NonNull
  public final LinearLayout layoutTestAlwaysUnVip;

  @NonNull
  public final LinearLayout layoutVipChecks;

  /**
   * Bound from R.id.log_bug; its surrounding TextInputLayout is a separate field with its own
   * lookup.
   */
  @NonNull
  public final TextInputEditText logBug;

  @NonNull
  public final TextInputLayout logTextInputLayout;

  /**
   * A descendant of the root, not the root itself, which stays the LinearLayout.
   */
  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final SwitchMaterial switchTestAlwaysIntern;

  @NonNull
  public final SwitchMaterial switchTestAlwaysUnVip;

  @NonNull
  public final SwitchMaterial switchTestAlwaysVip;

  @NonNull
  public final TextView textTestAlwaysIntern;

  @NonNull
  public final TextView textTestAlwaysUnVip;

  @NonNull
  public final TextView textTestAlwaysVip;

  /**
   * Parameter order matches the call at the end of bind. Adding a view means adding it here, as a
   * field and as a lookup step in bind, keeping the same order.
   */
  private BgsdkActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnClearSales, @NonNull MaterialButton btnFirstOpen,
      @NonNull MaterialButton btnForceExpireVip, @NonNull MaterialButton btnNativeAdsTest,
      @NonNull MaterialButton btnSalesTest, @NonNull CheckBox checkVipIap,
      @NonNull CheckBox checkVipSubs,
      @NonNull MaterialRadioButton darkModeBatterySaverRadioButton,
      @NonNull MaterialRadioButton darkModeNoRadioButton, @NonNull RadioGroup darkModeRadioGroup,
      @NonNull MaterialRadioButton darkModeSystemRadioButton,
      @NonNull MaterialRadioButton darkModeYesRadioButton, @NonNull TextView headlineText,
      @NonNull LinearLayout layoutTestAlwaysUnVip, @NonNull LinearLayout layoutVipChecks,
      @NonNull TextInputEditText logBug, @NonNull TextInputLayout logTextInputLayout,
      @NonNull NestedScrollView scrollContainer, @NonNull SwitchMaterial switchTestAlwaysIntern,
      @NonNull SwitchMaterial switchTestAlwaysUnVip,
      @NonNull SwitchMaterial switchTestAlwaysVip, @NonNull TextView textTestAlwaysIntern,
      @NonNull TextView textTestAlwaysUnVip, @NonNull TextView textTestAlwaysVip) {
    this.rootView = rootView;
    this.btnClearSales = btnClearSales;
    this.btnFirstOpen = btnFirstOpen;
    this.btnForceExpireVip = btnForceExpireVip;
    this.btnNativeAdsTest = btnNativeAdsTest;
    this.btnSalesTest = btnSalesTest;
    this.checkVipIap = checkVipIap;
    this.checkVipSubs = checkVipSubs;
    this.darkModeBatterySaverRadioButton = darkModeBatterySaverRadioButton;
    this.darkModeNoRadioButton = darkModeNoRadioButton;
    this.darkModeRadioGroup = darkModeRadioGroup;
    this.darkModeSystemRadioButton = darkModeSystemRadioButton;
    this.darkModeYesRadioButton = darkModeYesRadioButton;
    this.headlineText = headlineText;
    this.layoutTestAlwaysUnVip = layoutTestAlwaysUnVip;
    this.layoutVipChecks = layoutVipChecks;
    this.logBug = logBug;
    this.logTextInputLayout = logTextInputLayout;
    this.scrollContainer = scrollContainer;
    this.switchTestAlwaysIntern = switchTestAlwaysIntern;
    this.switchTestAlwaysUnVip = switchTestAlwaysUnVip;
    this.switchTestAlwaysVip = switchTestAlwaysVip;
    this.textTestAlwaysIntern = textTestAlwaysIntern;
    this.textTestAlwaysUnVip = textTestAlwaysUnVip;
    this.textTestAlwaysVip = textTestAlwaysVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgsdkActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root has no container-specific layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgsdkActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the root is never attached twice; attaching happens
    // only through addView below. That call throws a NullPointerException when attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.bgsdk_activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgsdkActivitySettingsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Every step assigns id before its lookup, so a break leaves id on the first view not found.
    // Lookups follow alphabetical order of field name, from btnClearSales to textTestAlwaysVip.
    // With log_bug and textTestAlwaysVip both absent, the message names log_bug; textTestAlwaysVip
    // is reported only once log_bug is present.
    missingId: {
      id = R.id.btn_clear_sales;
      MaterialButton btnClearSales = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSales == null) {
        break missingId;
      }

      id = R.id.btn_first_open;
      MaterialButton btnFirstOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnFirstOpen == null) {
        break missingId;
      }

      id = R.id.btn_force_expire_vip;
      MaterialButton btnForceExpireVip = ViewBindings.findChildViewById(rootView, id);
      if (btnForceExpireVip == null) {
        break missingId;
      }

      id = R.id.btn_native_ads_test;
      MaterialButton btnNativeAdsTest = ViewBindings.findChildViewById(rootView, id);
      if (btnNativeAdsTest == null) {
        break missingId;
      }

      id = R.id.btn_sales_test;
      MaterialButton btnSalesTest = ViewBindings.findChildViewById(rootView, id);
      if (btnSalesTest == null) {
        break missingId;
      }

      id = R.id.checkVipIap;
      CheckBox checkVipIap = ViewBindings.findChildViewById(rootView, id);
      if (checkVipIap == null) {
        break missingId;
      }

      id = R.id.checkVipSubs;
      CheckBox checkVipSubs = ViewBindings.findChildViewById(rootView, id);
      if (checkVipSubs == null) {
        break missingId;
      }

      id = R.id.darkModeBatterySaverRadioButton;
      // An id that resolves to a view of another class fails here with a ClassCastException, not
      // through the missing-view path. The same holds for each typed lookup in this block.
      MaterialRadioButton darkModeBatterySaverRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (darkModeBatterySaverRadioButton == null) {
        break missingId;
      }

      id = R.id.darkModeNoRadioButton;
      MaterialRadioButton darkModeNoRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (darkModeNoRadioButton == null) {
        break missingId;
      }

      id = R.id.darkModeRadioGroup;
      // Found like any other child; nothing checks that the four radio buttons actually sit inside
      // it.
      RadioGroup darkModeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (darkModeRadioGroup == null) {
        break missingId;
      }

      id = R.id.darkModeSystemRadioButton;
      MaterialRadioButton darkModeSystemRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (darkModeSystemRadioButton == null) {
        break missingId;
      }

      id = R.id.darkModeYesRadioButton;
      MaterialRadioButton darkModeYesRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (darkModeYesRadioButton == null) {
        break missingId;
      }

      id = R.id.headlineText;
      TextView headlineText = ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      id = R.id.layoutTestAlwaysUnVip;
      LinearLayout layoutTestAlwaysUnVip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTestAlwaysUnVip == null) {
        break missingId;
      }

      id = R.id.layoutVipChecks;
      LinearLayout layoutVipChecks = ViewBindings.findChildViewById(rootView, id);
      if (layoutVipChecks == null) {
        break missingId;
      }

      id = R.id.log_bug;
      TextInputEditText logBug = ViewBindings.findChildViewById(rootView, id);
      if (logBug == null) {
        break missingId;
      }

      id = R.id.logTextInputLayout;
      TextInputLayout logTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (logTextInputLayout == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      // A search from the root reaches views nested inside this scroll container as well, so the
      // lookups don't depend on how deep each view lies.
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.switchTestAlwaysIntern;
      SwitchMaterial switchTestAlwaysIntern = ViewBindings.findChildViewById(rootView, id);
      if (switchTestAlwaysIntern == null) {
        break missingId;
      }

      id = R.id.switchTestAlwaysUnVip;
      SwitchMaterial switchTestAlwaysUnVip = ViewBindings.findChildViewById(rootView, id);
      if (switchTestAlwaysUnVip == null) {
        break missingId;
      }

      id = R.id.switchTestAlwaysVip;
      SwitchMaterial switchTestAlwaysVip = ViewBindings.findChildViewById(rootView, id);
      if (switchTestAlwaysVip == null) {
        break missingId;
      }

      id = R.id.textTestAlwaysIntern;
      TextView textTestAlwaysIntern = ViewBindings.findChildViewById(rootView, id);
      if (textTestAlwaysIntern == null) {
        break missingId;
      }

      id = R.id.textTestAlwaysUnVip;
      TextView textTestAlwaysUnVip = ViewBindings.findChildViewById(rootView, id);
      if (textTestAlwaysUnVip == null) {
        break missingId;
      }

      id = R.id.textTestAlwaysVip;
      TextView textTestAlwaysVip = ViewBindings.findChildViewById(rootView, id);
      if (textTestAlwaysVip == null) {
        break missingId;
      }

      // Reached only if all twenty-four lookups returned non-null views. The root cast throws a
      // ClassCastException if the layout's top element is not a LinearLayout.
      return new BgsdkActivitySettingsBinding((LinearLayout) rootView, btnClearSales, btnFirstOpen,
          btnForceExpireVip, btnNativeAdsTest, btnSalesTest, checkVipIap, checkVipSubs,
          darkModeBatterySaverRadioButton, darkModeNoRadioButton, darkModeRadioGroup,
          darkModeSystemRadioButton, darkModeYesRadioButton, headlineText, layoutTestAlwaysUnVip,
          layoutVipChecks, logBug, logTextInputLayout, scrollContainer, switchTestAlwaysIntern,
          switchTestAlwaysUnVip, switchTestAlwaysVip, textTestAlwaysIntern, textTestAlwaysUnVip,
          textTestAlwaysVip);
    }
    // The id left by the break is turned into a resource name such as package:id/log_bug for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

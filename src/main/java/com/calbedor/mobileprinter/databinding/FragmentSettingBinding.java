/*
 * Creates a typed holder for the fragment_setting layout, which has eighteen required child views.
 * These are two ImageViews, a SwitchCompat, eleven LinearLayouts and four TextViews. inflate
 * creates the view tree unattached and passes its root to bind. bind looks up every child in a
 * fixed order and returns a binding only when all eighteen are present. At the first missing one
 * it throws a NullPointerException carrying that view's full resource name. Each field is set once
 * in the private constructor and never reassigned.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.mobileprinter.R;

/**
 * View binding for R.layout.fragment_setting: the settings rows, their right-hand values, the
 * notification switch, the premium button and the user id with its copy button.
 */
public final class FragmentSettingBinding implements ViewBinding {
  /**
   * Kept for getRoot. bind casts the given view to LinearLayout, so the layout's top element has
   * to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBackHeader;

  @NonNull
  public final ImageView btnCopyUserIdCard;

  /**
   * Held as SwitchCompat, the AndroidX switch widget. If the view with this id is of an unrelated
   * type, the assignment in bind throws ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final SwitchCompat btnNotificationState;

  /**
   * Despite its name, this is typed as a LinearLayout, as are the eleven row fields below. Callers
   * get container methods here, not Button ones.
   */
  @NonNull
  public final LinearLayout btnPremium;

  @NonNull
  public final LinearLayout rowAppVersion;

  @NonNull
  public final LinearLayout rowContact;

  @NonNull
  public final LinearLayout rowEnableNotification;

  @NonNull
  public final LinearLayout rowFeedback;

  @NonNull
  public final LinearLayout rowLanguage;

  @NonNull
  public final LinearLayout rowPlayGame;

  @NonNull
  public final LinearLayout rowPrivacy;

  @NonNull
  public final LinearLayout rowRateUs;

  @NonNull
  public final LinearLayout rowSdkSetting;

  @NonNull
  public final LinearLayout rowShareApp;

  @NonNull
  public final TextView tvAppVersionRight;

  @NonNull
  public final TextView tvButtonPremiumLabel;

  @NonNull
  public final TextView tvCurrentLanguageRight;

  @NonNull
  public final TextView tvUserIdValue;

  /**
   * Private, with bind as the only caller. bind passes eighteen views that each passed a null
   * check, so none of these fields is ever null.
   */
  private FragmentSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBackHeader,
      @NonNull ImageView btnCopyUserIdCard,
      @NonNull SwitchCompat btnNotificationState,
      @NonNull LinearLayout btnPremium,
      @NonNull LinearLayout rowAppVersion,
      @NonNull LinearLayout rowContact,
      @NonNull LinearLayout rowEnableNotification,
      @NonNull LinearLayout rowFeedback,
      @NonNull LinearLayout rowLanguage,
      @NonNull LinearLayout rowPlayGame,
      @NonNull LinearLayout rowPrivacy,
      @NonNull LinearLayout rowRateUs,
      @NonNull LinearLayout rowSdkSetting,
      @NonNull LinearLayout rowShareApp,
      @NonNull TextView tvAppVersionRight,
      @NonNull TextView tvButtonPremiumLabel,
      @NonNull TextView tvCurrentLanguageRight,
      @NonNull TextView tvUserIdValue) {
    this.rootView = rootView;
    this.btnBackHeader = btnBackHeader;
    this.btnCopyUserIdCard = btnCopyUserIdCard;
    this.btnNotificationState = btnNotificationState;
    this.btnPremium = btnPremium;
    this.rowAppVersion = rowAppVersion;
    this.rowContact = rowContact;
    this.rowEnableNotification = rowEnableNotification;
    this.rowFeedback = rowFeedback;
    this.rowLanguage = rowLanguage;
    this.rowPlayGame = rowPlayGame;
    this.rowPrivacy = rowPrivacy;
    this.rowRateUs = rowRateUs;
    this.rowSdkSetting = rowSdkSetting;
    this.rowShareApp = rowShareApp;
    this.tvAppVersionRight = tvAppVersionRight;
    this.tvButtonPremiumLabel = tvButtonPremiumLabel;
    this.tvCurrentLanguageRight = tvCurrentLanguageRight;
    this.tvUserIdValue = tvUserIdValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller must place getRoot() into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off returns the LinearLayout root instead of the parent, which is the
    // view bind must get. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      // Runs only on request. A true flag with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // All eighteen lookups share one labeled block, and id is reassigned before each. The first
    // null breaks out with id naming that view, so later ids are not searched. For example, with
    // rowContact missing, the error names rowContact and the remaining rows and text views are
    // never looked up.
    missingId: {
      id = R.id.btnBackHeader;
      ImageView btnBackHeader = ViewBindings.findChildViewById(rootView, id);
      if (btnBackHeader == null) {
        break missingId;
      }

      id = R.id.btnCopyUserIdCard;
      ImageView btnCopyUserIdCard = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyUserIdCard == null) {
        break missingId;
      }

      // Typed as SwitchCompat, so a view with this id must be that class or a subclass.
      id = R.id.btnNotificationState;
      SwitchCompat btnNotificationState = ViewBindings.findChildViewById(rootView, id);
      if (btnNotificationState == null) {
        break missingId;
      }

      id = R.id.btnPremium;
      LinearLayout btnPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnPremium == null) {
        break missingId;
      }

      id = R.id.rowAppVersion;
      LinearLayout rowAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (rowAppVersion == null) {
        break missingId;
      }

      id = R.id.rowContact;
      LinearLayout rowContact = ViewBindings.findChildViewById(rootView, id);
      if (rowContact == null) {
        break missingId;
      }

      id = R.id.rowEnableNotification;
      LinearLayout rowEnableNotification = ViewBindings.findChildViewById(rootView, id);
      if (rowEnableNotification == null) {
        break missingId;
      }

      id = R.id.rowFeedback;
      LinearLayout rowFeedback = ViewBindings.findChildViewById(rootView, id);
      if (rowFeedback == null) {
        break missingId;
      }

      id = R.id.rowLanguage;
      LinearLayout rowLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rowLanguage == null) {
        break missingId;
      }

      id = R.id.rowPlayGame;
      LinearLayout rowPlayGame = ViewBindings.findChildViewById(rootView, id);
      if (rowPlayGame == null) {
        break missingId;
      }

      id = R.id.rowPrivacy;
      LinearLayout rowPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (rowPrivacy == null) {
        break missingId;
      }

      id = R.id.rowRateUs;
      LinearLayout rowRateUs = ViewBindings.findChildViewById(rootView, id);
      if (rowRateUs == null) {
        break missingId;
      }

      id = R.id.rowSdkSetting;
      LinearLayout rowSdkSetting = ViewBindings.findChildViewById(rootView, id);
      if (rowSdkSetting == null) {
        break missingId;
      }

      id = R.id.rowShareApp;
      LinearLayout rowShareApp = ViewBindings.findChildViewById(rootView, id);
      if (rowShareApp == null) {
        break missingId;
      }

      id = R.id.tvAppVersionRight;
      TextView tvAppVersionRight = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersionRight == null) {
        break missingId;
      }

      id = R.id.tvButtonPremiumLabel;
      TextView tvButtonPremiumLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonPremiumLabel == null) {
        break missingId;
      }

      id = R.id.tvCurrentLanguageRight;
      TextView tvCurrentLanguageRight = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLanguageRight == null) {
        break missingId;
      }

      id = R.id.tvUserIdValue;
      TextView tvUserIdValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUserIdValue == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The argument order must match the
      // constructor's parameters exactly, because several of them share the type LinearLayout or
      // TextView and a swap would still compile.
      return new FragmentSettingBinding((LinearLayout) rootView, btnBackHeader,
          btnCopyUserIdCard, btnNotificationState, btnPremium, rowAppVersion, rowContact,
          rowEnableNotification, rowFeedback, rowLanguage, rowPlayGame, rowPrivacy, rowRateUs,
          rowSdkSetting, rowShareApp, tvAppVersionRight, tvButtonPremiumLabel,
          tvCurrentLanguageRight, tvUserIdValue);
    }
    // Reached only through a break. For a missing tvUserIdValue, getResourceName yields
    // "com.calbedor.mobileprinter:id/tvUserIdValue".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown so that a layout lacking a required view fails at bind time,
    // instead of leaving a null in one of the fields marked NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

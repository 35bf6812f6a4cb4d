/*
 * Binds the fragment_font_text layout's RippleView back control and font RecyclerView. Instances
 * come only from bind, which inflate calls after building the tree. Resource ids here use
 * underscores, ripple_back and rv_text_font, while the fields use camel case. Error messages
 * therefore show the underscore form.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.andexert.library.RippleView;
import com.calbedor.mobileprinter.R;

/**
 * View binding for R.layout.fragment_font_text: the font list and its back button.
 */
public final class FragmentFontTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RippleView rippleBack;

  @NonNull
  public final RecyclerView rvTextFont;

  /**
   * Private; bind passes the root and both views once they are known to exist.
   */
  private FragmentFontTextBinding(@NonNull LinearLayout rootView, @NonNull RippleView rippleBack,
      @NonNull RecyclerView rvTextFont) {
    this.rootView = rootView;
    this.rippleBack = rippleBack;
    this.rvTextFont = rvTextFont;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFontTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since the view is added to it after
   * inflation.
   */
  @NonNull
  public static FragmentFontTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_font_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFontTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A missing back control reports com.calbedor.mobileprinter:id/ripple_back, the layout's
      // name, not the field name rippleBack.
      id = R.id.ripple_back;
      RippleView rippleBack = ViewBindings.findChildViewById(rootView, id);
      if (rippleBack == null) {
        break missingId;
      }

      id = R.id.rv_text_font;
      RecyclerView rvTextFont = ViewBindings.findChildViewById(rootView, id);
      if (rvTextFont == null) {
        break missingId;
      }

      // Cast needs a LinearLayout root.
      return new FragmentFontTextBinding((LinearLayout) rootView, rippleBack, rvTextFont);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

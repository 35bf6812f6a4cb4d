/*
 * Binds the activity_main2 layout, holding the offer row with its text and timer, the fragment
 * container and the bottom bar. The inflate overloads inflate the tree and pass it to bind. bind
 * looks up all five views under the root and throws at the first absent one. Because the fields
 * are final, getRoot and the five references stay fixed for the binding's lifetime.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.mobileprinter.R;

/**
 * View binding for R.layout.activity_main2: the offer banner, the navigation host and the
 * bottom bar that MainActivity fills with tab items.
 */
public final class ActivityMain2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain LinearLayout, not a menu-driven widget, so any items in it are added as child views by
   * whoever uses this binding.
   */
  @NonNull
  public final LinearLayout bottomNavBar;

  @NonNull
  public final LinearLayout layoutSpecialOffer;

  /**
   * Holds the fragment host view. Which fragment it shows is decided outside this binding.
   */
  @NonNull
  public final FragmentContainerView navHostFragmentContainer;

  @NonNull
  public final TextView specialOfferText;

  @NonNull
  public final TextView specialOfferTimer;

  /**
   * Private, so bind is the only way to get an instance, and only after every view has been found.
   */
  private ActivityMain2Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomNavBar,
      @NonNull LinearLayout layoutSpecialOffer,
      @NonNull FragmentContainerView navHostFragmentContainer, @NonNull TextView specialOfferText,
      @NonNull TextView specialOfferTimer) {
    this.rootView = rootView;
    this.bottomNavBar = bottomNavBar;
    this.layoutSpecialOffer = layoutSpecialOffer;
    this.navHostFragmentContainer = navHostFragmentContainer;
    this.specialOfferText = specialOfferText;
    this.specialOfferTimer = specialOfferTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params, while false keeps the return value
    // the root LinearLayout rather than parent, as bind's cast requires.
    View root = inflater.inflate(R.layout.activity_main2, parent, false);
    // A non-null parent is required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMain2Binding bind(@NonNull View rootView) {
    int id;
    // Five lookups run in field order. id is reassigned before each, so a break reports exactly
    // the first missing view and leaves the rest unchecked.
    missingId: {
      id = R.id.bottomNavBar;
      LinearLayout bottomNavBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavBar == null) {
        break missingId;
      }

      id = R.id.layoutSpecialOffer;
      LinearLayout layoutSpecialOffer = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpecialOffer == null) {
        break missingId;
      }

      id = R.id.navHostFragmentContainer;
      FragmentContainerView navHostFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentContainer == null) {
        break missingId;
      }

      id = R.id.specialOfferText;
      TextView specialOfferText = ViewBindings.findChildViewById(rootView, id);
      if (specialOfferText == null) {
        break missingId;
      }

      // Searched last, so if both offer texts are missing the error names specialOfferText.
      id = R.id.specialOfferTimer;
      TextView specialOfferTimer = ViewBindings.findChildViewById(rootView, id);
      if (specialOfferTimer == null) {
        break missingId;
      }

      return new ActivityMain2Binding((LinearLayout) rootView, bottomNavBar, layoutSpecialOffer,
          navHostFragmentContainer, specialOfferText, specialOfferTimer);
    }
    // Reached only via break. getResourceName turns the stored id into the name shown in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

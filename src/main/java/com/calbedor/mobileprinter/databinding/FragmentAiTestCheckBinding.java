/*
 * Binds the five children of the fragment_ai_test_check layout: back button, title, question
 * container, score text and check button. inflate creates the tree and bind turns it into an
 * instance. A missing child becomes a NullPointerException naming its id. llQuestions is typed as
 * a LinearLayout, so callers can add child views to it directly.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.mobileprinter.R;

/**
 * View binding for R.layout.fragment_ai_test_check: the quiz's questions with their choices, the check button and score.
 */
public final class FragmentAiTestCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout llQuestions;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView btnCheck;

  /**
   * Only bind calls this, with the root and the five views it found.
   */
  private FragmentAiTestCheckBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull TextView tvTitle, @NonNull LinearLayout llQuestions, @NonNull TextView tvScore, @NonNull TextView btnCheck) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tvTitle = tvTitle;
    this.llQuestions = llQuestions;
    this.tvScore = tvScore;
    this.btnCheck = btnCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiTestCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is done separately from inflation so the returned binding always wraps the layout
   * root. When attachToParent is true, parent has to be non-null, since addView is called on it.
   */
  @NonNull
  public static FragmentAiTestCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ai_test_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiTestCheckBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id first, so leaving the block by break keeps the id that was not
    // found. If tvScore is missing, the exception names com.calbedor.mobileprinter:id/tvScore even
    // when btnCheck is also absent.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.llQuestions;
      LinearLayout llQuestions = ViewBindings.findChildViewById(rootView, id);
      if (llQuestions == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.btnCheck;
      TextView btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentAiTestCheckBinding((LinearLayout) rootView, btnBack, tvTitle, llQuestions, tvScore, btnCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gathers the thirteen child views of the fragment_ai_test layout into final fields. These are the
 * back and picker buttons, the two text inputs, the topic list, the difficulty group, the minus,
 * number and plus trio, the error text, the progress bar and the create button. Each inflate
 * overload inflates the layout and then calls bind. bind finds each child by id, stops at the
 * first one absent and reports it by resource name. Only a fully resolved tree yields an instance.
 */
package com.calbedor.mobileprinter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calbedor.mobileprinter.R;

/**
 * View binding for R.layout.fragment_ai_test: the AI test's text source, topic, difficulty, question count and key points.
 */
public final class FragmentAiTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnPickFile;

  @NonNull
  public final TextView btnPickPhoto;

  @NonNull
  public final EditText edtContent;

  @NonNull
  public final RecyclerView rvTopic;

  @NonNull
  public final RadioGroup rgDifficulty;

  @NonNull
  public final TextView btnMinus;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView btnPlus;

  @NonNull
  public final EditText edtPoints;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView btnCreate;

  /**
   * Reachable only through bind, which passes views it has already checked as non-null, in the
   * same order as the fields.
   */
  private FragmentAiTestBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull TextView btnPickFile, @NonNull TextView btnPickPhoto, @NonNull EditText edtContent, @NonNull RecyclerView rvTopic, @NonNull RadioGroup rgDifficulty, @NonNull TextView btnMinus, @NonNull TextView tvNumber, @NonNull TextView btnPlus, @NonNull EditText edtPoints, @NonNull TextView tvError, @NonNull ProgressBar progressBar, @NonNull TextView btnCreate) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnPickFile = btnPickFile;
    this.btnPickPhoto = btnPickPhoto;
    this.edtContent = edtContent;
    this.rvTopic = rvTopic;
    this.rgDifficulty = rgDifficulty;
    this.btnMinus = btnMinus;
    this.tvNumber = tvNumber;
    this.btnPlus = btnPlus;
    this.edtPoints = edtPoints;
    this.tvError = tvError;
    this.progressBar = progressBar;
    this.btnCreate = btnCreate;
  }

  /**
   * Returns the same LinearLayout that bind received, not a copy; callers hand it to whatever
   * shows the screen.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so LayoutInflater ignores the layout_ attributes of the XML root.
   * Whoever adds getRoot() to a container must supply layout params.
   */
  @NonNull
  public static FragmentAiTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while attaching later lets the root's layout params be built from parent. The
   * result is still the inflated root rather than parent. parent may be null only when
   * attachToParent is false; otherwise addView is called on null.
   */
  @NonNull
  public static FragmentAiTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ai_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiTestBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in a fixed order from btnBack to btnCreate. Because id is overwritten before
    // each lookup, a break carries the id that failed. If both edtPoints and tvError were absent,
    // only edtPoints is reported.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnPickFile;
      TextView btnPickFile = ViewBindings.findChildViewById(rootView, id);
      if (btnPickFile == null) {
        break missingId;
      }

      id = R.id.btnPickPhoto;
      TextView btnPickPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnPickPhoto == null) {
        break missingId;
      }

      id = R.id.edtContent;
      EditText edtContent = ViewBindings.findChildViewById(rootView, id);
      if (edtContent == null) {
        break missingId;
      }

      id = R.id.rvTopic;
      RecyclerView rvTopic = ViewBindings.findChildViewById(rootView, id);
      if (rvTopic == null) {
        break missingId;
      }

      id = R.id.rgDifficulty;
      RadioGroup rgDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (rgDifficulty == null) {
        break missingId;
      }

      id = R.id.btnMinus;
      TextView btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.btnPlus;
      TextView btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.edtPoints;
      EditText edtPoints = ViewBindings.findChildViewById(rootView, id);
      if (edtPoints == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.btnCreate;
      TextView btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast fails with ClassCastException
      // if the layout's root is not a LinearLayout.
      return new FragmentAiTestBinding((LinearLayout) rootView, btnBack, btnPickFile, btnPickPhoto, edtContent, rvTopic, rgDifficulty, btnMinus, tvNumber, btnPlus, edtPoints, tvError, progressBar, btnCreate);
    }
    // getResourceName gives the package:type/entry form, e.g.
    // com.calbedor.mobileprinter:id/tvNumber, so the message names the id as written in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to twenty-two child views of the bgsdk_activity_feedback layout, plus the
 * ConstraintLayout root, which is exposed twice: as getRoot and as the main field. inflate builds
 * the tree and passes its root to bind. bind resolves each child id one after another and fills
 * the private constructor in the same order, so one instance holds every view or none. If any
 * lookup returns null, bind stops there and throws a NullPointerException naming that id. Later
 * ids are then never checked, so a layout missing several views reports only the first one in this
 * order.
 */
package com.galtano.bqsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtano.bqsdk.R;
import com.google.android.material.button.MaterialButton;

public final class BgsdkActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnAddImage;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final LinearLayout contentMain;

  @NonNull
  public final LinearLayout contentProblem;

  @NonNull
  public final RelativeLayout crashes;

  @NonNull
  public final EditText etFeedbackDesription;

  @NonNull
  public final AppCompatImageView imagePreview1;

  @NonNull
  public final AppCompatImageView imagePreview2;

  /**
   * main is the same object as rootView, because bind passes the cast root rather than a looked-up
   * child.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RelativeLayout notwork;

  @NonNull
  public final RelativeLayout others;

  @NonNull
  public final ImageButton removeImage1;

  @NonNull
  public final ImageButton removeImage2;

  @NonNull
  public final RelativeLayout respond;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCrashes;

  @NonNull
  public final TextView tvNotwork;

  @NonNull
  public final TextView tvOthers;

  @NonNull
  public final TextView tvRespond;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout viewImage1;

  @NonNull
  public final RelativeLayout viewImage2;

  /**
   * Argument order must match the order of the new-instance call in bind. Every argument is a view
   * already checked as non-null there.
   */
  private BgsdkActivityFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnAddImage, @NonNull ImageButton btnClose,
      @NonNull MaterialButton btnSubmit, @NonNull LinearLayout contentMain,
      @NonNull LinearLayout contentProblem, @NonNull RelativeLayout crashes,
      @NonNull EditText etFeedbackDesription, @NonNull AppCompatImageView imagePreview1,
      @NonNull AppCompatImageView imagePreview2, @NonNull ConstraintLayout main,
      @NonNull RelativeLayout notwork, @NonNull RelativeLayout others,
      @NonNull ImageButton removeImage1, @NonNull ImageButton removeImage2,
      @NonNull RelativeLayout respond, @NonNull Toolbar toolbar, @NonNull TextView tvCrashes,
      @NonNull TextView tvNotwork, @NonNull TextView tvOthers, @NonNull TextView tvRespond,
      @NonNull TextView tvTitle, @NonNull RelativeLayout viewImage1,
      @NonNull RelativeLayout viewImage2) {
    this.rootView = rootView;
    this.btnAddImage = btnAddImage;
    this.btnClose = btnClose;
    this.btnSubmit = btnSubmit;
    this.contentMain = contentMain;
    this.contentProblem = contentProblem;
    this.crashes = crashes;
    this.etFeedbackDesription = etFeedbackDesription;
    this.imagePreview1 = imagePreview1;
    this.imagePreview2 = imagePreview2;
    this.main = main;
    this.notwork = notwork;
    this.others = others;
    this.removeImage1 = removeImage1;
    this.removeImage2 = removeImage2;
    this.respond = respond;
    this.toolbar = toolbar;
    this.tvCrashes = tvCrashes;
    this.tvNotwork = tvNotwork;
    this.tvOthers = tvOthers;
    this.tvRespond = tvRespond;
    this.tvTitle = tvTitle;
    this.viewImage1 = viewImage1;
    this.viewImage2 = viewImage2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgsdkActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgsdkActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself for bind. The parent only shapes layout
    // params until the manual addView, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.bgsdk_activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgsdkActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after a break, it still names the view that
    // failed.
    missingId: {
      // Lookups search the views under rootView, not rootView itself, which is why the root is
      // taken by cast further down.
      id = R.id.btnAddImage;
      LinearLayout btnAddImage = ViewBindings.findChildViewById(rootView, id);
      if (btnAddImage == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.contentMain;
      LinearLayout contentMain = ViewBindings.findChildViewById(rootView, id);
      if (contentMain == null) {
        break missingId;
      }

      id = R.id.contentProblem;
      LinearLayout contentProblem = ViewBindings.findChildViewById(rootView, id);
      if (contentProblem == null) {
        break missingId;
      }

      id = R.id.crashes;
      RelativeLayout crashes = ViewBindings.findChildViewById(rootView, id);
      if (crashes == null) {
        break missingId;
      }

      // The field and id keep this exact spelling, so renaming either side alone breaks the lookup
      // at runtime.
      id = R.id.etFeedbackDesription;
      EditText etFeedbackDesription = ViewBindings.findChildViewById(rootView, id);
      if (etFeedbackDesription == null) {
        break missingId;
      }

      id = R.id.imagePreview1;
      AppCompatImageView imagePreview1 = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview1 == null) {
        break missingId;
      }

      id = R.id.imagePreview2;
      AppCompatImageView imagePreview2 = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview2 == null) {
        break missingId;
      }

      // The root is taken directly and not searched for, so it never triggers the missing-view
      // path; a root that is not a ConstraintLayout throws ClassCastException here instead.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // Lookups resume after the root cast, and id still tracks each one.
      id = R.id.notwork;
      RelativeLayout notwork = ViewBindings.findChildViewById(rootView, id);
      if (notwork == null) {
        break missingId;
      }

      id = R.id.others;
      RelativeLayout others = ViewBindings.findChildViewById(rootView, id);
      if (others == null) {
        break missingId;
      }

      id = R.id.removeImage1;
      ImageButton removeImage1 = ViewBindings.findChildViewById(rootView, id);
      if (removeImage1 == null) {
        break missingId;
      }

      id = R.id.removeImage2;
      ImageButton removeImage2 = ViewBindings.findChildViewById(rootView, id);
      if (removeImage2 == null) {
        break missingId;
      }

      id = R.id.respond;
      RelativeLayout respond = ViewBindings.findChildViewById(rootView, id);
      if (respond == null) {
        break missingId;
      }

      // This is the androidx appcompat Toolbar; a framework Toolbar in the layout would fail the
      // typed assignment with ClassCastException.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCrashes;
      TextView tvCrashes = ViewBindings.findChildViewById(rootView, id);
      if (tvCrashes == null) {
        break missingId;
      }

      id = R.id.tvNotwork;
      TextView tvNotwork = ViewBindings.findChildViewById(rootView, id);
      if (tvNotwork == null) {
        break missingId;
      }

      id = R.id.tvOthers;
      TextView tvOthers = ViewBindings.findChildViewById(rootView, id);
      if (tvOthers == null) {
        break missingId;
      }

      id = R.id.tvRespond;
      TextView tvRespond = ViewBindings.findChildViewById(rootView, id);
      if (tvRespond == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewImage1;
      RelativeLayout viewImage1 = ViewBindings.findChildViewById(rootView, id);
      if (viewImage1 == null) {
        break missingId;
      }

      // This is the last required view; passing this check means all twenty-two children were
      // found.
      id = R.id.viewImage2;
      RelativeLayout viewImage2 = ViewBindings.findChildViewById(rootView, id);
      if (viewImage2 == null) {
        break missingId;
      }

      // rootView is cast twice: once for the root field and once, earlier, for main, so both hold
      // the same object.
      return new BgsdkActivityFeedbackBinding((ConstraintLayout) rootView, btnAddImage, btnClose,
          btnSubmit, contentMain, contentProblem, crashes, etFeedbackDesription, imagePreview1,
          imagePreview2, main, notwork, others, removeImage1, removeImage2, respond, toolbar,
          tvCrashes, tvNotwork, tvOthers, tvRespond, tvTitle, viewImage1, viewImage2);
    }
    // Example: if only tvTitle is absent, every earlier check passes, id equals R.id.tvTitle at
    // the break, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

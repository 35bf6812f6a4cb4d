/*
 * Crop screen that edits the bitmap shared through the static ActivityPrintPhoto.mainBitmap.
 * onCreate loads that bitmap into a CropImageView and builds a row of tappable aspect-ratio
 * labels, each tagged with its AspectRatio. Tapping a label moves the highlight and reconfigures
 * the crop frame. Confirming writes the cropped image back into the same static field and finishes
 * with RESULT_OK, while either back action finishes without touching the bitmap.
 */
package com.calbedor.mobileprinter.features.photo.crop;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.core.model.AspectRatio;
import com.calbedor.mobileprinter.databinding.ActivityCropBinding;
import com.calbedor.mobileprinter.ui.ActivityPrintPhoto;
import com.calbedor.mobileprinter.ui.BaseActivity;
import com.canhub.cropper.CropImageView;

import java.util.Arrays;
import java.util.List;

public class ActivityCrop extends BaseActivity {

  private List<AspectRatio> aspectRatios;
  /**
   * Starts as the first label built, so the click listener always has a previous selection to
   * un-highlight.
   */
  private TextView currentSelectedView;
  private ActivityCropBinding binding;

  /**
   * These are color resource IDs, resolved to actual colors only when applied.
   */
  private static final int COLOR_SELECTED = android.R.color.holo_blue_light;
  private static final int COLOR_UNSELECTED = R.color.text_color_edit_main;

  private final View.OnClickListener onRatioClickListener =
      v -> {
        // The old selection is cleared before the new one is highlighted, so tapping the current
        // label leaves it highlighted.
        toggleButtonStatus(currentSelectedView, false);
        TextView selectedControl = (TextView) v;
        toggleButtonStatus(selectedControl, true);
        currentSelectedView = selectedControl;
        AspectRatio ratio = (AspectRatio) currentSelectedView.getTag();
        setCropFrame(ratio);
      };

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityCropBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    binding.cropPanel.setImageBitmap(ActivityPrintPhoto.mainBitmap);

    // aspectRatios is null in a fresh instance; it must hold at least one ratio, or
    // currentSelectedView stays null when it is highlighted below.
    if (aspectRatios == null) aspectRatios = getDefaultAspectRatios();
    setupRatioList();
    initButtonEvents();
  }

  private void setupRatioList() {
    int i = 0;
    binding.ratioListGroup.removeAllViews();

    // Indexed in parallel with the ratio list; position 0 and any zero entry mean the label gets
    // no background drawable.
    final List<Integer> backgrounds =
        Arrays.asList(
            0,
            R.drawable.ic_crop_full_image,
            R.drawable.ic_crop_one_one,
            R.drawable.ic_crop_three_five_back,
            R.drawable.ic_crop_five_three_back,
            R.drawable.crop_bg_16_9);

    final LinearLayout.LayoutParams lp =
        new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    // LayoutParams margins are in pixels, not dp, and this one params object is shared by every
    // label.
    lp.leftMargin = 20;
    lp.rightMargin = 20;

    for (i = 0; i < aspectRatios.size(); i++) {
      final TextView tv = buildRatioItem(aspectRatios.get(i), i, backgrounds);
      binding.ratioListGroup.addView(tv, lp);
      if (i == 0) {
        currentSelectedView = tv;
      }
    }

    toggleButtonStatus(currentSelectedView, true);
  }

  private TextView buildRatioItem(AspectRatio ratio, int index, List<Integer> backgrounds) {
    TextView tv = new TextView(this);
    toggleButtonStatus(tv, false);
    tv.setTextSize(15);
    tv.setAllCaps(true);
    tv.setGravity(Gravity.CENTER);
    tv.setTypeface(Typeface.DEFAULT_BOLD);
    tv.setText(ratio.getName());
    tv.setPadding(3, 3, 3, 3);

    // Ratios at index 0 or beyond the background list keep a plain text label.
    if (index > 0 && index < backgrounds.size()) {
      if (backgrounds.get(index) != 0)
        tv.setBackground(ContextCompat.getDrawable(this, backgrounds.get(index)));
    }

    // The tag is how the click listener recovers which ratio was chosen.
    tv.setTag(ratio);
    tv.setOnClickListener(onRatioClickListener);

    return tv;
  }

  private void toggleButtonStatus(TextView tv, boolean selected) {
    int color = selected ? COLOR_SELECTED : COLOR_UNSELECTED;
    tv.setTextColor(getColorFromRes(color));
  }

  private int getColorFromRes(@ColorRes int res) {
    return ContextCompat.getColor(this, res);
  }

  private List<AspectRatio> getDefaultAspectRatios() {
    return Arrays.asList(
        new AspectRatio(getString(R.string.ratio_no_crop)),
        new AspectRatio(getString(R.string.ratio_one_one), 1, 1),
        new AspectRatio(getString(R.string.ratio_portrait_three_five), 4, 5),
        new AspectRatio(getString(R.string.ratio_landscape_five_three), 5, 4),
        new AspectRatio(getString(R.string.ratio_portrait_nine_sixteen), 9, 16),
        new AspectRatio(getString(R.string.ratio_landscape_sixteen_nine), 16, 9));
  }

  private void initButtonEvents() {
    getOnBackPressedDispatcher()
        .addCallback(
            new OnBackPressedCallback(true) {
              @Override
              public void handleOnBackPressed() {
                finish();
              }
            });

    binding.btnOkCrop.setOnClickListener(
        v -> {
          // Only this path replaces the shared bitmap and reports RESULT_OK.
          ActivityPrintPhoto.mainBitmap = binding.cropPanel.getCroppedImage();
          setResult(Activity.RESULT_OK);
          finish();
        });

    binding.btnBack.setOnClickListener(v -> finish());
  }

  private void setCropFrame(AspectRatio ratio) {
    if (ratio == null || binding == null || binding.cropPanel == null) {
      return;
    }

    CropImageView cropImageView = binding.cropPanel;
    // Free is tested before fit-image, so a ratio flagged as both stays unlocked.
    if (ratio.isFree()) {
      cropImageView.setFixedAspectRatio(false);
    } else if (ratio.isFitImage()) {
      Bitmap mainBitmap = ActivityPrintPhoto.mainBitmap;
      // Fit-image locks to the bitmap's own proportions, e.g. 4000x3000 gives a 4:3 frame; a
      // missing or zero-sized bitmap falls back to a free frame.
      if (mainBitmap != null && mainBitmap.getWidth() > 0 && mainBitmap.getHeight() > 0) {
        cropImageView.setFixedAspectRatio(true);
        cropImageView.setAspectRatio(mainBitmap.getWidth(), mainBitmap.getHeight());
      } else {
        cropImageView.setFixedAspectRatio(false);
      }
    } else {
      // Non-positive x or y cannot form a ratio, so the frame is left unlocked.
      if (ratio.getX() > 0 && ratio.getY() > 0) {
        cropImageView.setFixedAspectRatio(true);
        cropImageView.setAspectRatio(ratio.getX(), ratio.getY());
      } else {
        cropImageView.setFixedAspectRatio(false);
      }
    }

    // The shape is reset on every selection, so moving from a circular ratio to another one
    // returns to a rectangle.
    cropImageView.setCropShape(
        ratio.isCircle() ? CropImageView.CropShape.OVAL : CropImageView.CropShape.RECTANGLE);
  }
}

/*
 * Displays an image whose path arrives in the launching intent and offers crop, text overlay,
 * print and share actions on it. The public static mainBitmap is the hand-off between them: each
 * action first copies the bitmap shown in the image view into it through getImageBitmap. From
 * there the image is cropped on another screen, gets text drawn over it by SaveTextStickerTask, is
 * printed with PrintHelper, or is written to a file by SaveImageTask and shared. Printing is
 * metered for non-VIP users and can redirect to billing, and leaving the screen may show an
 * interstitial ad first.
 */
package com.calbedor.mobileprinter.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.print.PrintHelper;

import com.calbedor.mobileprinter.PageMultiDexApplication;
import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.databinding.ActivityPrintPhotoBinding;
import com.calbedor.mobileprinter.features.photo.crop.ActivityCrop;
import com.calbedor.mobileprinter.fragment.FragmentFontText;
import com.calbedor.mobileprinter.help.AdmobHelper;
import com.calbedor.mobileprinter.help.BitmapUtils;
import com.calbedor.mobileprinter.core.common.FileUtils2;
import com.calbedor.mobileprinter.help.FirebaseUtil;
import com.calbedor.mobileprinter.imageedittor.BaseActivity;
import com.calbedor.mobileprinter.imageedittor.imagezoom.ImageViewTouch;
import com.calbedor.mobileprinter.imageedittor.task.StickerTaskV2;
import com.calbedor.mobileprinter.dialog.ConfirmExitDialog;
import com.bumptech.glide.Glide;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import java.io.File;

public class ActivityPrintPhoto extends BaseActivity {
    private static final String TAG = ActivityPrintPhoto.class.getSimpleName();
    ActivityPrintPhotoBinding binding;
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started. On RESULT_OK it redisplays whatever mainBitmap holds at that
     * moment; nothing is read from the returned intent, so a cropped image reaches this screen
     * only through the static field.
     */
    ActivityResultLauncher<Intent> mCropLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Glide.with(ActivityPrintPhoto.this)
                        .load(mainBitmap)
                        .into(mainImage);
            }
        }
    });

    /**
     * Target path for SaveImageTask; it must be set before doSaveImage, because the background
     * task reads it when it runs.
     */
    String saveFilePath;

    private SaveTextStickerTask mSaveTask;
    /**
     * Static, so it outlives this activity and is reachable from other classes; every action
     * overwrites it from the image view before using it.
     */
    public static Bitmap mainBitmap;

    public ImageViewTouch mainImage;

    SaveImageTask mSaveImageTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPrintPhotoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        FirebaseUtil.logEventScreenView("print_photo_page", "screen");
        mainImage = binding.ivImagePrint;

        // VIP members get no banner; the ad layout is hidden instead.
        if (!PageMultiDexApplication.isVipMember()) {
            AdmobHelper.getInstance().loadBannerFragment(this, binding.nativeAdsLayout, PageMultiDexApplication.BIG_BANNER_PRINT_PHOTO);
        } else {
            binding.nativeAdsLayout.setVisibility(View.GONE);
        }
        // getData starts loading the image before the action handlers are wired.
        getData();
        crop();
        print();
        text();
        share();
        backPress();
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageMultiDexApplication.setOpenAds(true);
    }

    @Override
    public void onBackPressed() {

        // With ads enabled, back asks for confirmation first; exit goes through exitPage, and
        // cancel leaves the screen as it is.
        if (PageMultiDexApplication.isShowAds()) {
            new ConfirmExitDialog(ActivityPrintPhoto.this, new ConfirmExitDialog.OnClickListener() {
                @Override
                public void actionExit() {
                    exitPage();
                }

                @Override
                public void actionCancel() {

                }
            }).show();
        } else {
            super.onBackPressed();
        }
    }

    private void backPress() {
        // The back icon skips the confirmation dialog and goes straight to exitPage.
        binding.ivBack.setOnClickListener(view -> {
            exitPage();
        });
    }

    private void share() {
        binding.layoutShare.setOnClickListener(view -> {
            // A new path is generated on each share tap, right before the save starts.
            saveFilePath = FileUtils2.genEditFile().getAbsolutePath();
            doSaveImage();
            FirebaseUtil.logEventSelectButton("print_photo_page", "screen", "btn_share");
        });
    }

    private void showTextColor() {
        ColorPickerDialogBuilder
                .with(this)
                .setTitle("Choose text color")
                .initialColor(ContextCompat.getColor(this, R.color.white))
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(12)
                .setOnColorSelectedListener(selectedColor -> Toast.makeText(ActivityPrintPhoto.this, "onColorSelected: 0x" + Integer.toHexString(selectedColor), Toast.LENGTH_SHORT).show())
                .setPositiveButton("ok", (dialogInterface, i, integers) -> binding.textStickerPanel.setTextColor(i))
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .build()
                .show();
    }

    private void text() {

        binding.layoutText.setOnClickListener(view -> {
            FirebaseUtil.logEventSelectButton("print_photo_page", "screen", "btn_click_write_text");
            binding.layoutMainMenu.setVisibility(View.GONE);
            binding.layoutAddText.setVisibility(View.VISIBLE);
            binding.textStickerPanel.setVisibility(View.VISIBLE);
            binding.etInputText.setVisibility(View.VISIBLE);
            // The panel is bound to the edit text before the text is set, so the "New Text"
            // placeholder set below reaches the panel through the watcher.
            binding.textStickerPanel.setEditText(binding.etInputText);
            binding.etInputText.requestFocus();
            showSoftKeyBoard();
            binding.etInputText.setText("New Text");
            // Puts the cursor after the 8 characters of "New Text".
            binding.etInputText.setSelection(8);

        });
        // OK renders the text onto the image through SaveTextStickerTask.
        binding.ivOkAddText.setOnClickListener(view -> applyTextImage());

        // Close hides the text tools without drawing anything onto the image.
        binding.ivCloseAddText.setOnClickListener(view -> {
            binding.layoutMainMenu.setVisibility(View.VISIBLE);
            binding.layoutAddText.setVisibility(View.GONE);
            binding.textStickerPanel.setVisibility(View.GONE);
            binding.etInputText.setVisibility(View.GONE);
            binding.etInputText.clearFocus();
            hideSoftKeyBoard();
        });

        binding.ivColor.setOnClickListener(view -> showTextColor());

        binding.ivFont.setOnClickListener(view -> {
            new FragmentFontText(new FragmentFontText.OnFontSelected() {
                @Override
                public void fontSelected(Typeface typeface) {
                    binding.textStickerPanel.setFont(typeface);
                }
            }).show(getSupportFragmentManager(), "Tag");
        });

        binding.ivKeyBoard.setOnClickListener(view -> {
            binding.etInputText.setVisibility(View.VISIBLE);
            binding.textStickerPanel.setEditText(binding.etInputText);
            binding.etInputText.requestFocus();
            showSoftKeyBoard();
        });

        binding.etInputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed before display, so leading and trailing spaces never appear,
                // and an input of only spaces shows as empty.
                String str = s.toString().trim();
                binding.textStickerPanel.setText(str);
            }
        });
    }

    private void print() {
        binding.layoutPrint.setOnClickListener(view -> {
            FirebaseUtil.logEventSelectButton("print_photo_page", "screen", "btn_print");
            FirebaseUtil.logEventSelectButton("print_photo_page", "screen", "btn_print_click");
            // Billing opens only for non-VIP paid-traffic users whose count has reached the limit.
            // Example with a limit of 3: a count of 2 prints and becomes 3, while a count of 3
            // opens billing. Non-VIP users who are not paid traffic are counted but never blocked.
            if (!PageMultiDexApplication.isVipMember() &&
                    PageMultiDexApplication.isPaidTraffic() &&
                    PageMultiDexApplication.getPrefManager().getCountPrint() >= PageMultiDexApplication.getLimitPrint()) {
                FirebaseUtil.logEventPurchasePosition("print_photo_page", "btn_print");
                startBillingActivity();
            } else {
                // The count rises when the print dialog is opened, whether or not the job is
                // completed; VIP prints are never counted.
                if (!PageMultiDexApplication.isVipMember()) {
                    PageMultiDexApplication.getPrefManager().setCountPrint(PageMultiDexApplication.getPrefManager().getCountPrint() + 1);
                }
                mainBitmap = getImageBitmap();
                PrintHelper printHelper = new PrintHelper(this);
                // FILL scales the image to cover the whole page and crops whatever overflows.
                printHelper.setScaleMode(PrintHelper.SCALE_MODE_FILL);
                Bitmap bitmap = mainBitmap;
                if (bitmap != null) {
                    printHelper.printBitmap(" test print", bitmap);
                }
            }
        });
    }

    private void crop() {
        binding.layoutCrop.setOnClickListener(view -> {
            // Copies the current view into mainBitmap before the crop screen opens.
            mainBitmap = getImageBitmap();
            Intent intent = new Intent(this, ActivityCrop.class);
            mCropLauncher.launch(intent);
            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
            FirebaseUtil.logEventSelectButton("print_photo_page", "screen", "btn_click_crop_document");
        });
    }

    private void shareImage(File file) {
        Intent intentShareFile = new Intent(Intent.ACTION_SEND);
        intentShareFile.setType("image/*");
        // The authority must match the FileProvider declared for the app, and the read grant lets
        // the receiving app open the content URI.
        intentShareFile.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.calbedor.mobileprinter.provider", file));
        intentShareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        startActivity(Intent.createChooser(intentShareFile, "Share Photo File"));
    }

    private void getData() {
        // A null or empty path leaves the image view as it was laid out; Glide loads
        // asynchronously, so the view can still be empty right after this returns.
        String pathAsString = getIntent().getStringExtra("oipewqoie");
        if (pathAsString != null && pathAsString.length() != 0) {
            Glide.with(this)
                    .load(pathAsString)
                    .into(binding.ivImagePrint);
            Log.d("TTTTt", "getData: " + pathAsString);
        }
    }

    /**
     * Returns the bitmap behind the image view. When the view has no drawable
     * (NullPointerException) or holds one that is not a BitmapDrawable (ClassCastException), it
     * returns the image_error drawable decoded from resources instead, so callers still get a
     * bitmap in those cases.
     */
    public Bitmap getImageBitmap() {
        Bitmap bitmap;
        try {
            ImageView imageView = findViewById(R.id.iv_image_print);
            imageView.invalidate();
            bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        } catch (NullPointerException e) {
            Log.d(TAG, "NullPointerException: " + e.getMessage());
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image_error);
        } catch (ClassCastException c) {
            Log.d(TAG, "ClassCastException: " + c.getMessage());
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image_error);
        }
        return bitmap;
    }

    /**
     * Cancels any running text task and starts a new one on the current bitmap; if mainBitmap is
     * null, the new task is created but not started.
     */
    public void applyTextImage() {
        mainBitmap = getImageBitmap();
        if (mSaveTask != null) {
            mSaveTask.cancel();
        }
        mSaveTask = new SaveTextStickerTask(this);
        if (mainBitmap != null) {
            mSaveTask.start(getMainBit());
        }
    }

    public Bitmap getMainBit() {
        return mainBitmap;
    }

    /**
     * Restores the main menu and shows mainBitmap, which SaveTextStickerTask has just replaced
     * with the rendered result.
     */
    private void backToMain() {
        binding.layoutMainMenu.setVisibility(View.VISIBLE);
        binding.layoutAddText.setVisibility(View.GONE);
        binding.textStickerPanel.setVisibility(View.GONE);
        binding.etInputText.setVisibility(View.GONE);
        binding.etInputText.clearFocus();
        Glide.with(this)
                .load(mainBitmap)
                .into(binding.ivImagePrint);
        hideSoftKeyBoard();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The tasks are cancelled on destroy so they do not go on to update views of a finished
        // activity.
        if (mSaveTask != null && !mSaveTask.isCancelled()) {
            mSaveTask.cancel();
        }
        // The dialog is dismissed here as well, because AsyncTask's onCancelled callbacks run only
        // after doInBackground returns, and a task that never executed has no dialog.
        if (mSaveImageTask != null) {
            mSaveImageTask.cancel(true);
            if (mSaveImageTask.dialog != null) {
                mSaveImageTask.dialog.dismiss();
            }
        }
    }

    /**
     * An unfinished earlier task is cancelled before being replaced; with a null bitmap the new
     * task is kept but never executed.
     */
    protected void doSaveImage() {
        mainBitmap = getImageBitmap();
        if (mSaveImageTask != null) {
            mSaveImageTask.cancel(true);
        }

        mSaveImageTask = new SaveImageTask();
        if (mainBitmap != null) {
            mSaveImageTask.execute(mainBitmap);
        }
    }

    /**
     * Shows a loading dialog on the main thread and writes the bitmap to saveFilePath in the
     * background. Back on the main thread, it opens the share chooser for the written file or
     * shows a save error toast. Cancellation only dismisses the dialog.
     */
    private final class SaveImageTask extends AsyncTask<Bitmap, Void, Boolean> {
        private Dialog dialog;

        @Override
        protected Boolean doInBackground(Bitmap... params) {
            // A null or empty path reports failure, which ends in the error toast.
            if (TextUtils.isEmpty(saveFilePath)) {
                return false;
            }
            return BitmapUtils.saveBitmap(params[0], saveFilePath);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            dialog.dismiss();
        }

        @Override
        protected void onCancelled(Boolean result) {
            super.onCancelled(result);
            dialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = getLoadingDialog(ActivityPrintPhoto.this, R.string.saving_image, false);
            dialog.show();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            dialog.dismiss();
            if (result) {
                shareImage(new File(saveFilePath));
            } else {
                Toast.makeText(ActivityPrintPhoto.this, R.string.save_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Catches a NullPointerException in case the input method service is unavailable.
     */
    public void hideSoftKeyBoard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(binding.etInputText.getWindowToken(), 0);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    public void showSoftKeyBoard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard's current state, so this opens the keyboard only
            // when it is hidden.
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Both ad callbacks and the no-ad branch call the superclass back handler directly. This
     * bypasses this class's onBackPressed and its confirmation dialog, so the screen closes
     * without asking again.
     */
    private void exitPage() {
        if (PageMultiDexApplication.isShowAds() && AdmobHelper.getInstance().canShowInterstitialAd()) {
            AdmobHelper.getInstance().showInterstitialAd(new AdmobHelper.AdCloseListener() {
                @Override
                public void onAdClosed() {
                    FirebaseUtil.logEventInterstitialImpression("print_photo_page", "home_page");
                    ActivityPrintPhoto.super.onBackPressed();
                }

                @Override
                public void onAdFailedToLoad() {
                    ActivityPrintPhoto.super.onBackPressed();
                }
            }, this);
        } else {
            super.onBackPressed();
        }
    }

    private void startBillingActivity() {
        // Records "print_limit" as the purchase source; sub-layout values 2 to 4 pick their
        // billing screen, and any other value opens BillingSub1Activity.
        PageMultiDexApplication.LOG_EVENT_BUY_FROM = "print_limit";
        if (PageMultiDexApplication.getSubLayout() == 2) {
            startActivity(new Intent(ActivityPrintPhoto.this, BillingSub2Activity.class));
        } else if (PageMultiDexApplication.getSubLayout() == 3) {
            startActivity(new Intent(ActivityPrintPhoto.this, BillingSub3Activity.class));
        } else if (PageMultiDexApplication.getSubLayout() == 4) {
            startActivity(new Intent(ActivityPrintPhoto.this, BillingSub4Activity.class));
        } else {
            startActivity(new Intent(ActivityPrintPhoto.this, BillingSub1Activity.class));
        }
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    /**
     * Draws the text panel onto the bitmap: handleImage draws the text at the panel's position,
     * scale and rotation, and onPostResult takes the finished bitmap as the new mainBitmap.
     */
    private final class SaveTextStickerTask extends StickerTaskV2 {
        public SaveTextStickerTask(ActivityPrintPhoto activity) {
            super(activity);
        }

        @Override
        public void handleImage(Canvas canvas, Matrix m) {
            // Only translation and scale are read from the matrix; its skew entries are ignored,
            // and translations are truncated to whole pixels. Example: with scale 2 and
            // translation (-10, -20), a panel point (50, 60) lands at (90, 100) on the canvas.
            float[] f = new float[9];
            m.getValues(f);
            int dx = (int) f[Matrix.MTRANS_X];
            int dy = (int) f[Matrix.MTRANS_Y];
            float scale_x = f[Matrix.MSCALE_X];
            float scale_y = f[Matrix.MSCALE_Y];
            // The save and restore pair keeps this transform from affecting anything drawn on the
            // canvas afterwards.
            canvas.save();
            canvas.translate(dx, dy);
            canvas.scale(scale_x, scale_y);

            binding.textStickerPanel.drawText(canvas, binding.textStickerPanel.layout_x, binding.textStickerPanel.layout_y, binding.textStickerPanel.mScale,
                    binding.textStickerPanel.mRotateAngle);

            canvas.restore();

        }

        @Override
        public void onPostResult(final Bitmap result) {
            // Clearing and resetting the panel before backToMain means the next text session
            // starts from a blank, unmoved panel.
            binding.textStickerPanel.clearTextContent();
            binding.textStickerPanel.resetView();
            mainBitmap = result;
            backToMain();
        }
    }
}

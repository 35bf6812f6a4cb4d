/*
 * Settings screen whose rows each open something: the print-service setup guide, the policy link
 * in a browser, a share sheet with the app's store link, an email draft, a rate dialog, an
 * optional game link and an update prompt. The game row's visibility comes from a static app flag.
 * The version row compares a built-in version code with a remote config value before offering an
 * update.
 */
package com.calbedor.mobileprinter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.calbedor.mobileprinter.PageMultiDexApplication;
import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.databinding.ActivitySettingBinding;
import com.calbedor.mobileprinter.help.Utils;
import com.calbedor.mobileprinter.interfaces.AppReviewListener;
import com.calbedor.mobileprinter.dialog.UpdateDialog;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class ActivitySetting extends AppCompatActivity {
    ActivitySettingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Sets the app-wide open-ads flag once, when the screen is created.
        PageMultiDexApplication.setOpenAds(true);
        binding.ivBack.setOnClickListener(view -> {
            onBackPressed();
        });
        binding.layoutSetupGuide.setOnClickListener(view -> {
            startActivity(new Intent(ActivitySetting.this, ActivitySetupPrintService.class));
            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        });
        binding.layoutPrivacyPolicy.setOnClickListener(view -> {
            Utils.openBrowser(ActivitySetting.this, getString(R.string.link_policy));
        });
        binding.layoutShareApp.setOnClickListener(view -> {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // The link is built from the running package name, so it always points at the package
            // the app is installed under.
            String shareBody = "https://play.google.com/store/apps/details?id=" + getPackageName();
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(shareIntent, "Share"));
            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        });

        // This button fires after its ripple animation completes, not on the touch itself.
        binding.btnGo.setOnRippleCompleteListener(view -> {
            Utils.openBrowser(ActivitySetting.this, getString(R.string.link_game));
        });

        // SHOW_BUTTON_GAME is read once here, so later changes to it do not affect a screen that
        // is already created.
        if (PageMultiDexApplication.SHOW_BUTTON_GAME) {
            binding.layoutLinkGame.setVisibility(View.VISIBLE);
        } else {
            binding.layoutLinkGame.setVisibility(View.GONE);
        }

        binding.layoutContactUs.setOnClickListener(view -> {
            // Opens an email to the address in R.string.email_feedback.
            Utils.sendEmail(this, getString(R.string.email_feedback), null, null);
        });
        binding.layoutRateUs.setOnClickListener(view -> {
            // Both review callbacks are empty, so the dialog's outcome does not change this
            // screen.
            Utils.showDialogRate(this, "setting", new AppReviewListener() {
                @Override
                public void onClickCancelReview() {
                }

                @Override
                public void onClickSubmitReview() {
                }
            });
        });

        binding.layoutAppVersion.setOnClickListener(view -> {
            // The update prompt appears only when the remote VERSION_CODE is greater than the
            // built-in 41: a value of 42 shows it and 41 does nothing. With no remote value,
            // getLong returns 0 and the tap has no effect.
            if (41L < FirebaseRemoteConfig.getInstance().getLong("VERSION_CODE")) {
                new UpdateDialog(ActivitySetting.this, new UpdateDialog.OnClickListener() {
                    @Override
                    public void onActionUpdate() {
                        // Both buttons set the updated flag, so declining counts the same as
                        // updating for that preference.
                        PageMultiDexApplication.getPrefManager().setUpdatedApp(true);
                        Utils.openAppOnPlayStore(ActivitySetting.this);
                    }

                    @Override
                    public void onActionCancel() {
                        PageMultiDexApplication.getPrefManager().setUpdatedApp(true);
                    }
                }).show();
            }
        });

        // Hides the status and navigation bars; a swipe reveals them briefly before the sticky
        // immersive mode hides them again.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }
}

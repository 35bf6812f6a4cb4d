/*
 * Builds the settings screen by binding each row of the inflated layout to an action: another
 * screen, a browser, the share sheet, email, the rating sheet or the update dialog. It also fills
 * labels with the user ID, app version and current language, read from the SDK's preference
 * manager and the language manager. The notification toggle follows the runtime permission, which
 * NotificationPermissionUtils requests and which onRequestPermissionsResult hands back to it. The
 * premium button is set up again in onResume, so membership gained on another screen changes it
 * when the user returns. The binding created in onCreate is shared by the handlers and by
 * onResume.
 */
package com.calbedor.mobileprinter.ui.setting;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.TooltipCompat;

import com.galtano.bqsdk.BSDKInstance;
import com.galtano.bqsdk.feedback.FeedbackActivity;
import com.galtano.bqsdk.manager.AppLanguageManager;
import com.galtano.bqsdk.setting.SettingsActivity;
import com.galtano.bqsdk.utils.NotificationPermissionUtils;
import com.galtano.bqsdk.wapper.AppBottomSheetDialogHandler;
import com.calbedor.mobileprinter.App;
import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.help.Utils;
import com.calbedor.mobileprinter.databinding.FragmentSettingBinding;
import com.calbedor.mobileprinter.dialog.UpdateDialog;
import com.calbedor.mobileprinter.core.membership.IAPType;
import com.calbedor.mobileprinter.ui.BaseActivity;
import com.calbedor.mobileprinter.features.billing.BillingStandardActivity;
import com.calbedor.mobileprinter.ui.game.H5GameActivity;
import com.calbedor.mobileprinter.ui.language.AppLanguageActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.membership.MembershipCallback;

public class SettingActivity extends BaseActivity {
    /**
     * Assigned in onCreate before any listener is attached; onResume relies on it being set, which
     * holds because onCreate runs before onResume.
     */
    FragmentSettingBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.btnBackHeader.setOnClickListener(view -> finish());
        binding.rowSdkSetting.setOnClickListener(
                (view) -> startActivity(new Intent(this, SettingsActivity.class)));
        binding.rowPrivacy.setOnClickListener(
                (view) -> Utils.openBrowser(SettingActivity.this, getString(R.string.link_policy)));
        // The copy button reads this label back, so what it copies is the ID shown here.
        binding.tvUserIdValue.setText(BSDKInstance.getInstance().getPrefManager().getUserId());

        binding.rowShareApp.setOnClickListener(view -> {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // The link is built from the running package name, e.g. com.example.app gives a store
            // page ending in id=com.example.app.
            shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(shareIntent, "Share"));
        });

        // Tapping the row never turns notifications off: when permission is already held it only
        // shows the on state again, otherwise it asks and sets the toggle from the answer.
        binding.rowEnableNotification.setOnClickListener(view -> {
            if (NotificationPermissionUtils.checkNotificationPermission(SettingActivity.this)) {
                binding.btnNotificationState.setText(getString(R.string.on));
                binding.btnNotificationState.setChecked(true);
            } else {
                NotificationPermissionUtils.requestNotificationPermission(SettingActivity.this, new NotificationPermissionUtils.OnRequestPermissionResult() {
                    @Override
                    public void onDenied() {
                        binding.btnNotificationState.setText(getString(R.string.off));
                        binding.btnNotificationState.setChecked(false);
                        // Only a denial reaches the snackbar, which offers a way to the system
                        // notification settings.
                        showNotifSettingsSnackbar(binding.btnNotificationState);
                    }

                    @Override
                    public void onGranted() {
                        binding.btnNotificationState.setText(getString(R.string.on));
                        binding.btnNotificationState.setChecked(true);
                    }
                });
            }
        });

        // Initial toggle state at creation; the granted branch sets only the checked flag and
        // keeps the label from the layout.
        if (NotificationPermissionUtils.Companion.checkNotificationPermission(this)) {
            binding.btnNotificationState.setChecked(true);
        } else {
            binding.btnNotificationState.setText(getString(R.string.off));
            binding.btnNotificationState.setChecked(false);
        }

        binding.rowFeedback.setOnClickListener(view -> startActivity(new Intent(this, FeedbackActivity.class)));
        binding.rowPlayGame.setOnClickListener(view -> startActivity(new Intent(this, H5GameActivity.class)));
        binding.rowContact.setOnClickListener(view -> Utils.sendEmail(this, getString(R.string.email_feedback), null, null));

        // Read once at creation, so a language picked in AppLanguageActivity shows here only when
        // this activity is created again.
        binding.tvCurrentLanguageRight.setText(AppLanguageManager.INSTANCE.getCurrentLanguageDisplayName());
        binding.rowLanguage.setOnClickListener(view -> startActivity(new Intent(this, AppLanguageActivity.class)));

        binding.rowRateUs.setOnClickListener(view -> {
            AppBottomSheetDialogHandler.getInstance().showDialog(getSupportFragmentManager(), this, AppBottomSheetDialogHandler.DialogStage.Rate, true);
        });

        binding.tvAppVersionRight.setText(BSDKInstance.getInstance().getPrefManager().getAppVersion());
        binding.rowAppVersion.setOnClickListener(view -> {
            FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            // The dialog appears only when the remote VERSION_CODE exceeds 2032, e.g. 2033 shows
            // it, while 2032 or the default 0 shows nothing.
            long latestVersion = firebaseRemoteConfig.getLong("VERSION_CODE");
            if (2032L < latestVersion) {
                new UpdateDialog(this, new UpdateDialog.OnClickListener() {
                    @Override
                    public void onActionCancel() {
                        // Cancel and update store the same flag; only update also opens the store
                        // page.
                        App.getPrefManager().setUpdatedApp(true);
                    }

                    @Override
                    public void onActionUpdate() {
                        App.getPrefManager().setUpdatedApp(true);
                        Utils.openAppOnPlayStore(SettingActivity.this);
                    }
                }).show();
            }
        });

        binding.btnCopyUserIdCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null text is copied as an empty string instead of failing.
                String text = (binding.tvUserIdValue.getText() != null) ? binding.tvUserIdValue.getText().toString() : "";

                // Copy to clipboard
                ClipboardManager cb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (cb != null) {
                    cb.setPrimaryClip(ClipData.newPlainText("User ID", text));
                }

                TooltipCompat.setTooltipText(view, getString(R.string.copied));

                // A tooltip is shown on long press, so a long click is posted after the label is
                // set, making "copied" appear once this click has been handled.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        view.performLongClick();
                    }
                });

                // After 1200 ms the tooltip text is cleared, so a later long press on the button
                // shows nothing.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TooltipCompat.setTooltipText(view, null);
                    }
                }, 1200);
            }
        });

        // The row is hidden after its listener is attached; GONE also removes it from the layout,
        // so it takes no space and gets no taps.
        binding.rowSdkSetting.setVisibility(View.GONE);
    }

    /**
     * Used only by the denial branch; the action leaves the app for the system notification
     * settings page.
     */
    private void showNotifSettingsSnackbar(View anchorView) {
        Snackbar snackbar = Snackbar
                .make(anchorView,
                        getString(R.string.enable_notifications_in_settings),
                        Snackbar.LENGTH_LONG)
                .setAction(R.string.open, v ->
                        NotificationPermissionUtils.openAppNotificationSettings(SettingActivity.this));
        snackbar.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system's answer to the same helper that made the request in the notification
        // row's handler.
        NotificationPermissionUtils.onRequestPermissionsResult(SettingActivity.this,
                requestCode,
                permissions,
                grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on each resume so the button disappears once membership is granted, e.g. after
        // returning from BillingStandardActivity.
        if (App.isVipMember()) {
            binding.tvButtonPremiumLabel.setText(getString(R.string.you_are_the_vip_member));
            binding.btnPremium.setVisibility(View.GONE);
        } else {
            binding.btnPremium.setVisibility(View.VISIBLE);
            // The listener is replaced on each resume, so only one is attached at a time.
            binding.btnPremium.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The gate opens its paywall itself when its config says so; when it lets the
                    // user through (no config, a free use) or a reward fails, the button still
                    // leads to the standard billing screen.
                    handButtonPremium(IAPType.PREMIUM_BUTTON.getLabel(), new MembershipCallback() {
                        @Override
                        public void onSuccess() {
                            startActivity(new Intent(SettingActivity.this, BillingStandardActivity.class));
                        }

                        @Override
                        public void onFailure() {
                            startActivity(new Intent(SettingActivity.this, BillingStandardActivity.class));
                        }
                    }, "premium_settings");
                }
            });
        }
    }
}

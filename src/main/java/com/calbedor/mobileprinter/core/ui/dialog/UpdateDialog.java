/*
 * Prompts the user to update the app and reports update or close to a listener. Opening it records
 * in app preferences that the prompt was shown. It then fills the version label from the
 * remote-config key VERSION_NAME. Finally it wires both buttons, which depend on the binding set
 * in onCreate.
 */
package com.calbedor.mobileprinter.core.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.Window;

import com.andexert.library.RippleView;
import com.calbedor.mobileprinter.App;
import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.databinding.DialogUpdateBinding;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class UpdateDialog extends Dialog {

    private final Activity mActivity;
    private final OnClickListener mOnClickListener;
    private DialogUpdateBinding binding;

    public UpdateDialog(Activity activity, OnClickListener listener) {
        super(activity, R.style.DialogTheme);
        this.mActivity = activity;
        this.mOnClickListener = listener;
    }

    /**
     * Both handlers run on ripple completion, notify the listener if one is set, and then dismiss.
     */
    public void clickBtn() {
        binding.btnClose.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (mOnClickListener != null)
                    mOnClickListener.onActionCancel();
                dismiss();
            }
        });
        binding.btnUpdate.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (mOnClickListener != null)
                    mOnClickListener.onActionUpdate();
                dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogUpdateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Not cancelable, so the user has to choose close or update.
        this.setCancelable(false);
        // The flag is set as soon as the dialog is created, before the user presses any button.
        App.prefManager().setUpdatedApp(true);
        // Remote Config returns an empty string for a key with no value; in that case the layout's
        // own version text stays. Otherwise the value is parsed as HTML before display.
        String version_name = FirebaseRemoteConfig.getInstance().getString("VERSION_NAME");
        if (!version_name.equals("")) {
            binding.tvCurrentVersion.setText(Html.fromHtml(version_name, 63));
        }
        clickBtn();
    }

    public interface OnClickListener {
        void onActionUpdate();

        void onActionCancel();
    }
}

/*
 * Prompts the user to update the app in a dialog that cannot be cancelled. On creation it stores a
 * flag in preferences and shows the VERSION_NAME value from Firebase Remote Config as HTML.
 * btnClose calls onActionCancel and btnUpdate calls onActionUpdate, and both then dismiss.
 */
package com.calbedor.mobileprinter.pdfconverter.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.Window;

import androidx.annotation.NonNull;

import com.andexert.library.RippleView;
import com.calbedor.mobileprinter.PageMultiDexApplication;
import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.databinding.DialogUpdateBinding;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class UpdateDialog extends Dialog {
    private DialogUpdateBinding binding ;
    private final Activity mActivity;
    private final OnClickListener mOnClickListener;

    public interface OnClickListener {
        void onActionUpdate();
        void onActionCancel();
    }

    public UpdateDialog(@NonNull Activity context, OnClickListener onClickListener) {
        super(context, R.style.DialogTheme);
        this.mActivity = context;
        this.mOnClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogUpdateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The back key and outside taps do nothing here, so only the two buttons can close the
        // dialog.
        setCancelable(false);
        // The flag is written when the dialog is created, before the user picks either button.
        PageMultiDexApplication.getPrefManager().setUpdatedApp(true);
        String content = FirebaseRemoteConfig.getInstance().getString("VERSION_NAME");
        // When Remote Config returns an empty value, the label keeps the text from the layout.
        if (!content.equals("")) {
            // The two-argument fromHtml with FROM_HTML_MODE_COMPACT is available from Android API
            // 24.
            binding.tvCurrentVersion.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT));
        }
        clickBtn();
    }

    public void clickBtn() {
        binding.btnClose.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // The listener is optional. Without it, either button only closes the dialog.
                if (mOnClickListener != null) {
                    mOnClickListener.onActionCancel();
                }
                dismiss();
            }
        });
        binding.btnUpdate.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (mOnClickListener != null) {
                    mOnClickListener.onActionUpdate();
                }
                dismiss();
            }
        });
    }
}

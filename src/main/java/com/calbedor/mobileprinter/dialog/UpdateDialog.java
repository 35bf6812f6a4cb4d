/*
 * A non-cancellable update prompt that shows the newest version text from Firebase Remote Config
 * and forwards the close or update tap to a listener. Every onCreate records in the app
 * preferences that the prompt has been shown, whichever button is tapped later.
 */
package com.calbedor.mobileprinter.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.Window;

import com.calbedor.mobileprinter.App;
import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.databinding.DialogUpdateBinding;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class UpdateDialog extends Dialog {

    public interface OnClickListener {
        void onActionUpdate();

        void onActionCancel();
    }

    private DialogUpdateBinding binding;

    private final Activity mActivity;
    private final OnClickListener mOnClickListener;

    public UpdateDialog(Activity activity, final OnClickListener onClickListener) {
        super(activity, R.style.DialogTheme);

        this.mActivity = activity;
        mOnClickListener = onClickListener;

    }

    /**
     * Each button calls the listener, when present, before dismiss, and only once its ripple
     * animation has finished.
     */
    public void clickBtn() {
        binding.btnClose.setOnRippleCompleteListener(rippleView -> {
            if (mOnClickListener != null) {
                mOnClickListener.onActionCancel();
            }

            dismiss();
        });
        binding.btnUpdate.setOnRippleCompleteListener(rippleView -> {
            if (mOnClickListener != null) {
                mOnClickListener.onActionUpdate();
            }

            dismiss();
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        binding = DialogUpdateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCancelable(false);

        // The flag is set when the dialog is created, not when update is tapped, so simply showing
        // the prompt marks it.
        App.getPrefManager().setUpdatedApp(true);

        // The VERSION_NAME value is rendered as HTML. An unset key yields an empty string, and in
        // that case the layout's existing text stays in place.
        String currentNewVersion = FirebaseRemoteConfig.getInstance().getString("VERSION_NAME");
        if (!currentNewVersion.equals("")) {
            binding.tvCurrentVersion.setText(Html.fromHtml(currentNewVersion, Html.FROM_HTML_MODE_COMPACT));
        }

        clickBtn();
    }
}

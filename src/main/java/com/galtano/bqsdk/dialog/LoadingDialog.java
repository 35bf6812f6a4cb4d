package com.galtano.bqsdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.galtano.bqsdk.R;
import com.galtano.bqsdk.databinding.BgsdkDialogLoadingBinding;

import java.util.Objects;

/**
 * Fixed-size, non-cancelable loading dialog using the DialogTheme style.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Activity activity) {
        super(activity, R.style.DialogTheme);
    }

    private static final String STYLE_LOADING_CIRCLE = "STYLE_LOADING_CIRCLE";

    private String style;

    /**
     * "STYLE_LOADING_CIRCLE" shows a spinning circle; any other style (the callers use
     * "STYLE_LOADING_BARS") shows the Lottie animation.
     */
    public void setStyle(String style) {
        this.style = style;
        if (binding != null) {
            applyStyle();
        }
    }

    private void applyStyle() {
        boolean circle = STYLE_LOADING_CIRCLE.equals(style);
        binding.progress.setVisibility(circle ? View.VISIBLE : View.GONE);
        binding.lottie.setVisibility(circle ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the dialog unless the activity is going away or it is already showing.
     */
    public void show(Activity activity) {
        if (activity.isFinishing() || activity.isDestroyed() || isShowing()) {
            return;
        }
        show();
    }

    /**
     * Dismisses the dialog if it is showing. Also safe from onDestroy, when the window may already
     * be detached.
     */
    public void dismiss(Activity activity) {
        if (!isShowing()) {
            return;
        }
        try {
            dismiss();
        } catch (IllegalArgumentException e) {
            // The activity's window is gone, and the dialog with it.
        }
    }

    /**
     * Accepts a message but shows nothing; the layout text is unchanged.
     */
    public void setMessage(String message) {

    }

    public BgsdkDialogLoadingBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BgsdkDialogLoadingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCancelable(false);
        applyStyle();
        binding.lottie.playAnimation();
        // 200dp square
        int size = (int) (200 * getContext().getResources().getDisplayMetrics().density);
        Objects.requireNonNull(getWindow()).setLayout(size, size);
    }


}

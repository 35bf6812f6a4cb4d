package com.calbedor.mobileprinter.imageedittor;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.calbedor.mobileprinter.R;

public class BaseActivity extends AppCompatActivity {
    private Dialog pleaseWaitDialog;

    /**
     * Resolves the message from a string resource id, which must exist in the context's resources,
     * then delegates to the String overload.
     */
    public static Dialog getLoadingDialog(Context context, int idOfMsgRID, boolean isCancelable) {
        return getLoadingDialog(context, context.getString(idOfMsgRID), isCancelable);
    }

    public static Dialog getLoadingDialog(Context context, String msg, boolean isCancelable) {
        // The dialog is built but not shown; callers must call show() and later dismiss it.
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(isCancelable);
        progressDialog.setMessage(msg);
        return progressDialog;
    }

    /**
     * Shows one "please wait" dialog (not cancelable) for work in progress; callable from any
     * thread, and a second call while it shows does nothing.
     */
    public void showPleaseDialog() {
        runOnUiThread(() -> {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            if (pleaseWaitDialog == null) {
                pleaseWaitDialog = getLoadingDialog(this, R.string.photo_please_wait, false);
            }
            if (!pleaseWaitDialog.isShowing()) {
                pleaseWaitDialog.show();
            }
        });
    }

    public void hidePleaseWaitDialog() {
        runOnUiThread(() -> {
            if (pleaseWaitDialog != null && pleaseWaitDialog.isShowing()) {
                pleaseWaitDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing would leak the window of the destroyed activity.
        if (pleaseWaitDialog != null && pleaseWaitDialog.isShowing()) {
            pleaseWaitDialog.dismiss();
        }
        super.onDestroy();
    }
}

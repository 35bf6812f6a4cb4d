package com.calbedor.mobileprinter.imageedittor;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import n.q_2;

public class BaseActivity extends q_2 {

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
}

package com.galtano.bqsdk.wapper;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import com.galtano.bqsdk.BSDKInstance;
import com.galtano.bqsdk.dialog.RateAppBottomSheetDialog;
import com.galtano.bqsdk.googleplay.InAppReviewHelper;

/**
 * Shows the SDK's star sheet, whose four or five stars open the in-app review. It is offered once:
 * after it, Back goes to the exit dialog.
 */
public class AppBottomSheetDialogHandler {
    public enum DialogStage {
        Rate
    }

    private static AppBottomSheetDialogHandler instance;

    public static synchronized AppBottomSheetDialogHandler getInstance() {
        if (instance == null) {
            instance = new AppBottomSheetDialogHandler();
        }
        return instance;
    }

    /** Called when the home screen is up; the sheet shows only when asked for. */
    public void initial(FragmentManager fragmentManager, Activity activity, int stage) {
    }

    public void showDialog(FragmentManager fragmentManager, Activity activity, DialogStage stage, boolean fromBack) {
        if (fragmentManager.isStateSaved()) {
            return;
        }
        BSDKInstance.getInstance().getPrefManager().setShowDialogRate(1);
        new RateAppBottomSheetDialog(() -> new InAppReviewHelper(activity).launchReviewFlow(activity))
                .show(fragmentManager, "rate");
    }
}

package com.calbedor.mobileprinter.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calbedor.mobileprinter.core.membership.Button;
import com.calbedor.mobileprinter.core.ui.dialog.DialogRewardManager;
import com.calbedor.mobileprinter.features.billing.BillingStandardActivity;
import com.calbedor.mobileprinter.help.FirebaseUtil;
import com.calbedor.mobileprinter.membership.ScreenName;
import com.galtano.bqsdk.activity.BQBaseActivity;
import com.galtano.bqsdk.admob.v2.AdsManager;
import com.galtano.bqsdk.membership.MemberShipRewardListener;
import com.google.android.gms.ads.AdActivity;

import java.util.Arrays;

import app.membership.MembershipEventListener;
import app.membership.MembershipInternAdsResponse;
import app.membership.MembershipManager;

/**
 * The app's screens over the SDK's base activity: the membership config lookups, the paywall by
 * screen name and the rewarded unlock.
 */
public abstract class BaseActivity extends BQBaseActivity {
    public DialogRewardManager dialogRewardManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogRewardManager = new DialogRewardManager(this);
    }

    @Override
    public MembershipInternAdsResponse getMemberShipInternAdsResponse(String pos) {
        return MembershipManager.getInstance().findInternAds(pos);
    }

    @Override
    public void showBilling(String billingScreen, String type) {
        startActivity(getIntentInternActivity(billingScreen, false).putExtra("start_function_on_close", type));
    }

    @Override
    public Intent getIntentInternActivity(String screen, boolean isInternSplash) {
        Intent intent = new Intent(this, ScreenName.activityFor(screen));
        intent.putExtra("from_splash_screen", isInternSplash);
        return intent;
    }

    @Override
    public void onConsentInit(AdsManager adsManager) {
        // No app-open ad over the splash, photo printing, the paywall or the ad's own screen.
        adsManager.setClass(Arrays.asList(ActivitySplash.class.getName(),
                "com.calbedor.mobileprinter.ui.ActivityPrintPhoto",
                BillingStandardActivity.class.getName(), AdActivity.class.getName()));
    }

    @Override
    public void showReward(String rewardScreen, MembershipEventListener listener) {
        dialogRewardManager.showUnlockPremiumBottomSheet(new MemberShipRewardListener() {
            @Override
            public void onShowReward() {
            }

            @Override
            public void onRevReward() {
                listener.onSuccess();
            }

            @Override
            public void onFailedShowReward() {
                listener.onFailure();
            }
        });
    }

    /** Logs a tap on one of the screen's buttons, under the screen's class name. */
    public void pushEventButton(Button button) {
        String screen = getClass().getSimpleName();
        FirebaseUtil.logEventSelectButton(screen, screen, button.getLabel());
    }
}

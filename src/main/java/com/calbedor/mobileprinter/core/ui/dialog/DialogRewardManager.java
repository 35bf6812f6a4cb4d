/*
 * Coordinates rewarded-ad unlocks. It keeps a rewarded ad loaded through the shared ads manager,
 * shows one of two unlock bottom sheets, and plays the ad when the user picks the video option.
 * Load state is published in two places: the activity-scoped AppViewModel and the public
 * isRewardLoad flag. Each show method first calls loadReward and then builds its sheet. The video
 * choice goes through watchAds, whose callbacks report reward, close or failure to the caller's
 * MemberShipRewardListener, while the premium choice in either sheet opens the billing screen.
 */
package com.calbedor.mobileprinter.core.ui.dialog;

import android.content.Intent;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.galtano.bqsdk.BSDKInstance;
import ads.FullScreenAdCallback;
import com.galtano.bqsdk.admob.v2.AdsManager;
import com.galtano.bqsdk.admob.v2.FullScreenContentListener;
import com.galtano.bqsdk.dialog.UnlockPremiumBoostBottomSheet;
import com.galtano.bqsdk.dialog.UnlockPremiumBottomSheet;
import com.galtano.bqsdk.membership.MemberShipRewardListener;
import com.galtano.bqsdk.viewmodel.AppViewModel;
import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.features.billing.BillingStandardActivity;
import com.google.android.gms.ads.AdError;

public class DialogRewardManager {

    private final AppCompatActivity activity;
    /**
     * Set true when an ad loads or was already loaded, and false when a load fails.
     */
    public boolean isRewardLoad = false;
    private UnlockPremiumBottomSheet bottomSheet;
    private UnlockPremiumBoostBottomSheet boostBottomSheet;
    private AppViewModel appViewModel;

    /**
     * Starts loading a reward ad as soon as the manager is created, so an ad may be ready by the
     * time a sheet is shown.
     */
    public DialogRewardManager(AppCompatActivity activity) {
        this.activity = activity;
        this.loadReward();
    }

    /**
     * Closes only the standard sheet. dismissAllowingStateLoss lets it close even after the
     * activity has saved its state, and any exception is swallowed so cancel never throws to the
     * caller.
     */
    public void cancel() {
        try {
            if (bottomSheet != null && bottomSheet.isAdded()) {
                bottomSheet.dismissAllowingStateLoss();
            }


        } catch (Exception ignored) {
        }
    }

    public void loadReward() {
        // The view model is scoped to the activity, so every holder of the same activity sees the
        // same load state.
        appViewModel = new ViewModelProvider(activity).get(AppViewModel.class);
        // While a new load runs, the view-model flag is false, and it turns true when the load
        // ends, whether it succeeded or failed. isRewardLoad is what tells whether an ad is
        // actually available.
        if (!AdsManager.Companion.getInstance().isRewardLoad()) {
            appViewModel.changeLoadReward(false);
            AdsManager.Companion.getInstance().loadRewardAd(new FullScreenAdCallback() {
                @Override
                public void onAdLoaded() {
                    appViewModel.changeLoadReward(true);
                    isRewardLoad = true;
                }

                @Override
                public void onLoadFailed(@NonNull String message) {
                    appViewModel.changeLoadReward(true);
                    isRewardLoad = false;
                }

                @Override
                public void onShowed() {

                }

                @Override
                public void onDismissed() {

                }

                @Override
                public void onShowFailed(@NonNull String error) {

                }

                @Override
                public void onUserEarnedReward() {

                }
            });
        } else {
            appViewModel.changeLoadReward(true);
            isRewardLoad = true;
        }
    }

    @MainThread
    public void showUnlockPremiumBoostBottomBSheet(MemberShipRewardListener listener) {
        this.loadReward();
        // The boost sheet takes its title, message and button text from string resources. Its
        // video option passes type 2 so that watchAds closes this sheet when the ad is dismissed.
        boostBottomSheet = UnlockPremiumBoostBottomSheet.Companion.create(activity.getString(R.string.lbl_use_pro_boost),
                activity.getString(R.string.lbl_msg_use_pro_boost), activity.getString(R.string.text_watch_a_reward)).setOnClickListener(new UnlockPremiumBoostBottomSheet.ClickListener() {
            @Override
            public void onWatchVideoClicked() {
                watchAds(listener, 2);
            }

            @Override
            public void onBecomePremiumClicked() {
                Intent intent = new Intent(activity, BillingStandardActivity.class);
                activity.startActivity(intent);
            }

            @Override
            public void onCloseClicked() {

            }
        });
        // Showing a fragment on a finishing activity is skipped, but the sheet is still built and
        // stored.
        if (!activity.isFinishing()) {
            boostBottomSheet.show(activity.getSupportFragmentManager(), "UnlockPremiumBottomProSheet");
        }
    }

    @MainThread
    public void showUnlockPremiumBottomSheet(MemberShipRewardListener listener) {
        this.loadReward();
        // The standard sheet uses its own default texts and passes type 1, so watchAds leaves it
        // in place when the ad closes.
        bottomSheet = UnlockPremiumBottomSheet.Companion.create().setOnClickListener(new UnlockPremiumBottomSheet.ClickListener() {
            @Override
            public void onWatchVideoClicked() {
                watchAds(listener, 1);
            }

            @Override
            public void onBecomePremiumClicked() {
                Intent intent = new Intent(activity, BillingStandardActivity.class);
                activity.startActivity(intent);
            }

            @Override
            public void onCloseClicked() {

            }
        });
        if (!activity.isFinishing()) {
            bottomSheet.show(activity.getSupportFragmentManager(), "UnlockPremiumBottomSheet");
        }
    }

    /**
     * Shows the loaded reward ad. The type value only matters when it is 2, which closes the boost
     * sheet after dismissal.
     */
    public void watchAds(MemberShipRewardListener listener, final int type) {
        AdsManager.Companion.getInstance().showRewardAds(activity, new FullScreenContentListener() {
            @Override
            public void onReward() {
                // On reward, the caller is notified first, and then the view model receives the
                // current reward count read from the SDK preferences.
                listener.onRevReward();
                appViewModel.changeCountReward(BSDKInstance.getInstance().getPrefManager().getCountRewardOpen());
            }

            @Override
            public void onAdShowedFullScreenContent() {

            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {

            }

            // When the ad closes, the boost sheet is removed if type is 2 and it is still
            // attached, and then the caller gets onShowReward. This callback does not check
            // whether onReward ran.
            @Override
            public void onAdDismissedFullScreenContent() {
                if (type == 2) {
                    if (boostBottomSheet != null && boostBottomSheet.isAdded()) {
                        boostBottomSheet.dismissAllowingStateLoss();
                    }
                }
                if (listener != null) {
                    listener.onShowReward();
                }
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onNavigateToNextScreen() {

            }

            @Override
            public void onAdImpression() {

            }

            // A load failure reported while showing is passed on as onFailedShowReward when a
            // listener exists.
            @Override
            public void onFailedToLoad() {
                if (listener != null) {
                    listener.onFailedShowReward();
                }
            }

        });
    }
}

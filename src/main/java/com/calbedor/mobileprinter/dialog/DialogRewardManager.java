/*
 * Coordinates rewarded ads with two premium-unlock bottom sheets for one AppCompatActivity. The
 * constructor calls loadReward, which fetches the activity-scoped AppViewModel and preloads a
 * rewarded ad, so appViewModel is set before any other method runs. Each show method reloads first
 * and then presents a sheet. The sheet's billing choice opens BillingStandardActivity, and its
 * watch-ads choice calls watchAds with type 1 for the plain sheet or 2 for the boost sheet.
 * watchAds relays reward, failure and dismissal events to the caller's MemberShipRewardListener
 * and updates the reward count in the view model.
 */
package com.calbedor.mobileprinter.dialog;

import android.content.Intent;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.galtano.bqsdk.BSDKInstance;
import com.galtano.bqsdk.admob.v2.AdCallback;
import com.galtano.bqsdk.admob.v2.AdsManager;
import com.galtano.bqsdk.admob.v2.FullScreenContentListener;
import com.galtano.bqsdk.dialog.UnlockPremiumBoostBottomSheet;
import com.galtano.bqsdk.dialog.UnlockPremiumBottomSheet;
import com.galtano.bqsdk.membership.MemberShipRewardListener;
import com.galtano.bqsdk.viewmodel.AppViewModel;
import com.calbedor.mobileprinter.ui.billing.BillingStandardActivity;
import com.google.android.gms.ads.AdError;

public class DialogRewardManager {

    /**
     * Obtained through ViewModelProvider on the activity, so components of the same activity share
     * this instance. It is reassigned on each loadReward call.
     */
    private AppViewModel appViewModel;

    private final AppCompatActivity activity;

    private UnlockPremiumBottomSheet bottomSheet;
    private UnlockPremiumBoostBottomSheet boostBottomSheet;

    /**
     * Becomes true once a rewarded ad is known to be loaded and false when a load fails. It keeps
     * its previous value while a load is still in progress.
     */
    public boolean isRewardLoad = false;

    public DialogRewardManager(AppCompatActivity activity) {
        this.activity = activity;
        loadReward();
    }

    /**
     * Closes only the plain unlock sheet, and only while it is attached to a fragment manager; any
     * exception from the dismissal is swallowed. The boost sheet is not touched here.
     */
    public void cancel() {
        try {
            if (bottomSheet != null && bottomSheet.isAdded()) {
                bottomSheet.dismissAllowingStateLoss();
            }
        } catch (Exception e) {

        }
    }

    /**
     * changeLoadReward works as a loading-finished signal. It is false while a new load runs, and
     * true after that load succeeds or fails, or immediately when AdsManager already holds an ad.
     * isRewardLoad separately records whether an ad is actually available.
     */
    public void loadReward() {

        appViewModel = new ViewModelProvider(activity)
                .get(AppViewModel.class);

        if (!AdsManager.Companion.getInstance().isRewardLoad()) {
            appViewModel.changeLoadReward(false);
            AdsManager.Companion
                    .getInstance()
                    .loadRewardAd(new AdCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {

                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull String loadAdError) {
                            // A failed load still reports loading as finished to the view model,
                            // but clears isRewardLoad.
                            appViewModel.changeLoadReward(true);
                            isRewardLoad = false;
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull String adError) {

                        }

                        @Override
                        public void onAdLoaded() {
                            appViewModel.changeLoadReward(true);
                            isRewardLoad = true;
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {

                        }

                        @Override
                        public void onUserEarnedReward() {

                        }
                    });
        } else {
            // No new request is made when AdsManager already reports a loaded reward ad.
            appViewModel.changeLoadReward(true);
            isRewardLoad = true;
        }

    }

    @MainThread
    public void showUnlockPremiumBoostBottomBSheet(MemberShipRewardListener rewardListener) {

        loadReward();

        // A new sheet is built on every call and replaces the field, so watchAds with type 2 can
        // only dismiss the most recent boost sheet.
        boostBottomSheet = UnlockPremiumBoostBottomSheet.Companion.newInstance()
                .setOnClickListener(
                        new UnlockPremiumBoostBottomSheet.OnClickListener() {
                            @Override
                            public void actionStartBilling() {
                                Intent intent = new Intent(activity, BillingStandardActivity.class);
                                activity.startActivity(intent);
                            }

                            @Override
                            public void actionWatchAds() {
                                watchAds(rewardListener, 2);
                            }

                            @Override
                            public void actionCancel() {

                            }
                        }
                );


        // The sheet is not shown while the activity is finishing, so nothing is attached to an
        // activity that is closing.
        if (!activity.isFinishing()) {
            boostBottomSheet.show(activity.getSupportFragmentManager(), "UnlockPremiumBottomProSheet");
        }

    }

    @MainThread
    public void showUnlockPremiumBottomSheet(MemberShipRewardListener rewardListener) {

        loadReward();

        // The plain sheet is kept in a field so that cancel can dismiss it later.
        bottomSheet = UnlockPremiumBottomSheet.Companion.newInstance()
                .setOnClickListener(
                        new UnlockPremiumBottomSheet.OnClickListener() {
                            @Override
                            public void actionStartBilling() {
                                Intent intent = new Intent(activity, BillingStandardActivity.class);
                                activity.startActivity(intent);
                            }

                            @Override
                            public void actionWatchAds() {
                                watchAds(rewardListener, 1);
                            }

                            @Override
                            public void actionCancel() {

                            }
                        }
                );


        if (!activity.isFinishing()) {
            bottomSheet.show(activity.getSupportFragmentManager(), "UnlockPremiumBottomSheet");
        }

    }

    /**
     * Type 2 means the request came from the boost sheet, which is dismissed when the ad closes;
     * type 1 leaves the plain sheet open. This method reads appViewModel, which the constructor's
     * loadReward call has already set.
     */
    public void watchAds(MemberShipRewardListener rewardListener, int type) {
        AdsManager
                .Companion
                .getInstance()
                .showRewardAds(activity, new FullScreenContentListener() {
                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onReward() {
                        // onRevReward is called without the null check that the other callbacks
                        // use, so a non-null listener is required when a reward is granted. The
                        // reward count read from the SDK preferences is then pushed to the view
                        // model.
                        rewardListener.onRevReward();

                        appViewModel.changeCountReward(BSDKInstance.getInstance().getPrefManager().getCountRewardOpen());
                    }

                    @Override
                    public void onFailedToLoad() {
                        if (rewardListener != null) {
                            rewardListener.onFailedShowReward();
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError p0) {

                    }

                    @Override
                    public void onAdImpression() {

                    }

                    @Override
                    public void onAdShowedFullScreenContent() {

                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // The boost sheet is closed before onShowReward fires, and only if it is
                        // still attached.
                        if (type == 2 && boostBottomSheet != null && boostBottomSheet.isAdded()) {
                            boostBottomSheet.dismissAllowingStateLoss();
                        }

                        if (rewardListener != null) {
                            rewardListener.onShowReward();
                        }
                    }

                    @Override
                    public void onNavigateToNextScreen() {

                    }
                });
    }
}

/*
 * Offers a premium unlock through bottom sheets, each letting the user watch a reward ad or open
 * the billing screen. Before showing a sheet, it loads a reward ad and reports load progress to a
 * shared AppViewModel. A watch click then shows the ad through the ads manager and forwards ad
 * events to a MembershipEventListener. The view model is fetched only in loadRewardAd2, so that
 * call must come before showRewardAd, whose dismissal callback uses it; both show methods keep
 * that order.
 */
package ui.dialog;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.galtano.bqsdk.admob.v2.AdsManager;
import com.galtano.bqsdk.dialog.UnlockPremiumBoostBottomSheet;
import com.galtano.bqsdk.dialog.UnlockPremiumBottomSheet;
import com.galtano.bqsdk.viewmodel.AppViewModel;
import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.features.billing.BillingStandardActivity;

import app.membership.MembershipEventListener;
import session.AppSessionManager;
import ads.FullScreenAdCallback;
import com.galtano.bqsdk.admob.v2.FullScreenContentListener;

public class RewardUnlocker {
    public final AppCompatActivity activity;
    public AppViewModel viewModel;
    public boolean rewardAdLoaded = false;

    public UnlockPremiumBottomSheet unlockBottomSheet;
    public UnlockPremiumBoostBottomSheet boostBottomSheet;

    public RewardUnlocker(AppCompatActivity activity) {
        this.activity = activity;
    }

    public void loadRewardAd2() {
        // A ViewModelProvider scoped to the activity returns the same AppViewModel instance on
        // repeated calls, so everything observing the activity shares this state.
        viewModel = new ViewModelProvider(activity).get(AppViewModel.class);
        // A load starts only when the manager has no ad ready. changeLoadReward gets false before
        // the request and true when it ends, whether the ad loaded or failed, so observers see
        // true once no load is pending.
        if (!AdsManager.Companion.getInstance().isRewardLoad()) {
            viewModel.changeLoadReward(false);
            AdsManager.Companion.getInstance().loadRewardAd(new FullScreenAdCallback() {
                @Override
                public void onAdLoaded() {
                    viewModel.changeLoadReward(true);
                    rewardAdLoaded = true;
                }

                @Override
                public void onShowFailed(String error) {

                }

                // A failed load marks loading finished in the view model while rewardAdLoaded
                // goes back to false.
                @Override
                public void onLoadFailed(String error) {
                    viewModel.changeLoadReward(true);
                    rewardAdLoaded = false;
                }

                @Override
                public void onDismissed() {

                }

                @Override
                public void onShowed() {
                }

                @Override
                public void onUserEarnedReward() {

                }
            });
        } else {
            // An ad the manager already holds counts as loaded at once, with no request.
            viewModel.changeLoadReward(true);
            rewardAdLoaded = true;
        }
    }

    public void showBoostSheet(final MembershipEventListener listener) {

        // Called first so a reward ad is loading, and viewModel is set, before the user can press
        // Watch.
        loadRewardAd2();

        boostBottomSheet =
                UnlockPremiumBoostBottomSheet.Companion.newInstance(activity.getString(R.string.lbl_use_pro_boost),
                                activity.getString(R.string.lbl_msg_use_pro_boost), activity.getString(R.string.text_watch_a_reward))
                        .setOnClickListener(new UnlockPremiumBoostBottomSheet.ClickListener() {
                            @Override
                            public void onCloseClicked() {

                            }

                            @Override
                            public void onWatchVideoClicked() {
                                // Type 2 marks the boost sheet, which showRewardAd closes once the
                                // ad appears.
                                showRewardAd(listener, 2);
                            }

                            @Override
                            public void onBecomePremiumClicked() {
                                Intent intent = new Intent(activity,
                                        BillingStandardActivity.class);
                                activity.startActivity(intent);
                            }
                        });
        // Showing is skipped while the activity is finishing, but the sheet is still built and
        // stored in boostBottomSheet.
        if (!activity.isFinishing()) {
            boostBottomSheet.show(activity.getSupportFragmentManager(), "UnlockPremiumBottomProSheet");
        }
    }

    public void showUnlockSheet(final MembershipEventListener listener) {

        loadRewardAd2();

        unlockBottomSheet = UnlockPremiumBottomSheet.Companion.newInstance()
                .setOnClickListener(new UnlockPremiumBottomSheet.ClickListener() {
                    @Override
                    public void onCloseClicked() {

                    }

                    @Override
                    public void onWatchVideoClicked() {
                        // Type 1 leaves the unlock sheet open when the ad appears; only type 2
                        // closes its sheet in showRewardAd.
                        showRewardAd(listener, 1);
                    }

                    @Override
                    public void onBecomePremiumClicked() {
                        Intent intent = new Intent(activity,
                                BillingStandardActivity.class);
                        activity.startActivity(intent);
                    }
                });
        if (!activity.isFinishing()) {
            unlockBottomSheet.show(activity.getSupportFragmentManager(), "UnlockPremiumBottomSheet");
        }
    }


    public void showRewardAd(final MembershipEventListener listener, final int unlockType) {
        AdsManager.Companion.getInstance().showRewardAds(activity, new FullScreenContentListener() {
            @Override
            public void onAdShowedFullScreenContent() {
                if (unlockType == 2) {
                    // isAdded guards against dismissing a sheet that was never shown or is already
                    // gone. The state-loss variant still works if the activity state was saved
                    // while the full-screen ad was on top.
                    if (boostBottomSheet != null && boostBottomSheet.isAdded()) {
                        boostBottomSheet.dismissAllowingStateLoss();
                    }
                }
                if (listener != null) listener.onDismiss();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                listener.onFailure();
                // Pushes the reward count stored in the session settings to the view model; this
                // needs viewModel from an earlier loadRewardAd2 call.
                viewModel.changeCountReward(
                        AppSessionManager.getInstance().getSettings().getRewardCount());
            }

            @Override
            public void onReward() {

            }

            @Override
            public void onFailedToLoad() {

                if (listener != null) listener.onSuccess();

            }
        });
    }
}

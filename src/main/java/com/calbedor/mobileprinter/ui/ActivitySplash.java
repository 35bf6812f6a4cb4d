/*
 * Shows the splash animation while a countdown timer polls once per second for remote config,
 * billing and ads to become ready, then sends the user on. onCreate resets the daily counters,
 * picks the timer length and starts the timer. Each tick starts billing setup and each ad load at
 * most once, guarded by boolean flags on the activity. Once billing has started, the animation has
 * stopped, remote config has loaded and an interstitial is ready or its daily cap is spent, a tick
 * may show an app-open ad or move on. If no tick has cancelled the timer, onFinish navigates,
 * either directly or after an app-open ad.
 */
package com.calbedor.mobileprinter.ui;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.calbedor.mobileprinter.PageMultiDexApplication;
import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.admob.AppOpenAdManager;
import com.calbedor.mobileprinter.databinding.ActivitySplashBinding;
import com.calbedor.mobileprinter.help.AdmobHelper;
import com.calbedor.mobileprinter.help.FirebaseUtil;
import com.calbedor.mobileprinter.help.Utils;
import com.calbedor.mobileprinter.inapp.billing.BillingClientLifecycle;
import com.calbedor.mobileprinter.inapp.billing.BillingInAppClientLifecycle;

import java.util.Date;

public class ActivitySplash extends AppCompatActivity {

    /**
     * Kept so startTimer can cancel an earlier timer before starting a new one. The tick callbacks
     * call cancel() on it so that onFinish does not navigate a second time.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * One-shot flags: each is set before its work starts so that later ticks skip that work,
     * because onTick runs again every second until the timer ends or is cancelled.
     */
    private boolean initialedBilling = false;
    /**
     * Set by the animator listener when the lock animation ends, is cancelled or repeats; a tick
     * may only navigate once this is true.
     */
    private boolean playAnimationFinished = false;
    private boolean initialedAds = false;
    private boolean initialedOpenAds = false;
    /**
     * Stops later ticks from requesting the app-open ad again while one is already being shown.
     */
    private boolean isShowingAd = false;

    private boolean initialedNativeAdsExit = false;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySplashBinding binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        FirebaseUtil.logEventScreenView("splash_page", "screen");

        PageMultiDexApplication.getPrefManager().setFirstTimeLaunch(true);
        // Resets the daily open-ad, interstitial and print counters the first time the app starts
        // on a new calendar day. The stored date uses the same "dd/MM/yyyy" text, so the string
        // comparison works.
        if (!PageMultiDexApplication.getPrefManager().getCurrentDate().equals(Utils.convertDateToString(new Date(), "dd/MM/yyyy"))) {
            PageMultiDexApplication.getPrefManager().setCurrentDate(Utils.convertDateToString(new Date(), "dd/MM/yyyy"));
            PageMultiDexApplication.getPrefManager().setCountShowOpenAds(0);
            PageMultiDexApplication.getPrefManager().setCountShowIntersAds(0);
            PageMultiDexApplication.getPrefManager().setCountPrint(0);
        }

        // VIP members wait at most 4 seconds and others up to 10, which with the 1000 ms tick
        // interval gives roughly four or ten polls before onFinish. The VIP flag read here is
        // whatever the application already holds, because initBilling has not run yet.
        final long delayMillis = PageMultiDexApplication.isVipMember() ? 4000 : 10000;
        startTimer(delayMillis);


        binding.avLock.playAnimation();
        // Any of end, cancel or repeat marks the animation as done, so a looping animation opens
        // the gate after its first cycle.
        binding.avLock.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                playAnimationFinished = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                playAnimationFinished = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                playAnimationFinished = true;
            }
        });

        // Hides the status and navigation bars in sticky immersive mode and lays the content out
        // behind them.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    private void initBilling() {
        // Both billing clients are registered as lifecycle observers of this activity, so they
        // receive its lifecycle events.
        BillingClientLifecycle billingClientLifecycle = ((PageMultiDexApplication) getApplication()).getBillingClientLifecycle();
        getLifecycle().addObserver(billingClientLifecycle);
        BillingInAppClientLifecycle billingInAppClientLifecycle = ((PageMultiDexApplication) getApplication()).getBillingInAppClientLifecycle();
        getLifecycle().addObserver(billingInAppClientLifecycle);

        // Create ViewModel
        BillingViewModel model = ViewModelProviders.of(this).get(BillingViewModel.class);

        // The VIP flag is only rewritten when a network is available; offline, the earlier value
        // stays. It becomes true if the view model reports a subscription or the lifetime purchase
        // is recorded in preferences.
        if (Utils.isNetworkAvailable(this)) {
            PageMultiDexApplication.setVipMember(model.deviceHasSubscription() || PageMultiDexApplication.getPrefManager().boughtLifetime());
        }
    }

    private void startTimer(final long delayMillis) {
        // Cancelling the earlier timer keeps two timers from ticking and navigating at the same
        // time.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

        mCountDownTimer = new CountDownTimer(delayMillis, 1000) {

            public void onTick(long millisUntilFinished) {

                // Billing is set up only after remote config has loaded, and only on the first
                // tick that sees it loaded.
                if (PageMultiDexApplication.INITIALED_REMOTE_CONFIG && !initialedBilling) {
                    initialedBilling = true;
                    initBilling();
                }

                // Ad loading is skipped for VIP members and waits until the ad helper reports a
                // successful init and remote config has loaded.
                if (!PageMultiDexApplication.isVipMember()) {
                    if (AdmobHelper.getInstance().isInitSuccess() && PageMultiDexApplication.INITIALED_REMOTE_CONFIG) {
                        // An interstitial is requested only if today's count is under its limit
                        // and none is ready. For example, with a limit of 3 and a count of 3, no
                        // load happens and the gate below counts the cap as met.
                        if (PageMultiDexApplication.getPrefManager().getCountShowIntersAds() < PageMultiDexApplication.BIG_INTERS_ADS_LIMIT
                                && !AdmobHelper.getInstance().canShowInterstitialAd()
                                && !initialedAds) {
                            initialedAds = true;
                            AdmobHelper.getInstance().loadInterstitialAd(PageMultiDexApplication.BIG_INTERN_SPLASH_ADS_ID, true);
                        }

                        if (PageMultiDexApplication.getPrefManager().getCountShowOpenAds() < PageMultiDexApplication.BIG_OPEN_ADS_LIMIT
                                && !PageMultiDexApplication.isAdAvailable()
                                && !initialedOpenAds) {
                            initialedOpenAds = true;
                            PageMultiDexApplication.fetchAd();
                        }

                        // The exit native ad is preloaded here only when the remote case value is
                        // "preload" and no native ad is ready yet.
                        if (PageMultiDexApplication.BIG_NATIVE_ADS_EXIT_CASE.equals("preload")
                                && !AdmobHelper.getInstance().canShowNativeAds()
                                && !initialedNativeAdsExit) {
                            initialedNativeAdsExit = true;
                            AdmobHelper.getInstance().loadNativeAdsExit(ActivitySplash.this, PageMultiDexApplication.BIG_NATIVE_ADS_EXIT_ID);
                        }
                    }
                }

                // Leaving the splash needs billing started, the animation done, remote config
                // loaded, and either a ready interstitial or today's interstitial count at its
                // limit.
                if (initialedBilling && playAnimationFinished
                        && PageMultiDexApplication.INITIALED_REMOTE_CONFIG
                        && (AdmobHelper.getInstance().canShowInterstitialAd() || PageMultiDexApplication.getPrefManager().getCountShowIntersAds() >= PageMultiDexApplication.BIG_INTERS_ADS_LIMIT)) {
                    if (PageMultiDexApplication.getPrefManager().policyAgreed()) {
                        // With the policy agreed, a tick only leaves through an app-open ad; if
                        // none is available, the timer keeps running until onFinish.
                        if (PageMultiDexApplication.isAdAvailable() && !isShowingAd) {
                            isShowingAd = true;
                            PageMultiDexApplication.showAdIfAvailable(new AppOpenAdManager.OnShowAdCompleteListener() {
                                @Override
                                public void onShowAdComplete() {
                                    // Non-VIP users from paid traffic see the purchase screen
                                    // after the ad; everyone else goes to the policy or guideline
                                    // screen.
                                    if (!PageMultiDexApplication.isVipMember() && PageMultiDexApplication.isPaidTraffic()) {
                                        FirebaseUtil.logEventPurchasePosition("splash_page", null);
                                        startBillingActivity();
                                    } else {
                                        startConfirmPolicyActivity();
                                    }
                                    // Cancelling stops further ticks and onFinish, so navigation
                                    // happens only once.
                                    cancel();
                                }
                            });
                        }
                    } else {
                        // Without agreement, the user moves on only when an interstitial is ready,
                        // even when the interstitial cap alone met the gate above.
                        if (AdmobHelper.getInstance().canShowInterstitialAd()) {
                            startConfirmPolicyActivity();
                            cancel();
                        }
                    }
                }
            }

            public void onFinish() {
                // Billing is started here even if remote config never loaded, so setup runs at
                // least once before the user leaves.
                if (!initialedBilling) {
                    initialedBilling = true;
                    initBilling();
                }

                // Same routing as in onTick, but without the readiness gate: an app-open ad is
                // shown if one is available, otherwise the user goes straight to the purchase or
                // policy screen.
                if (PageMultiDexApplication.getPrefManager().policyAgreed()) {
                    if (PageMultiDexApplication.isAdAvailable()) {
                        PageMultiDexApplication.showAdIfAvailable(new AppOpenAdManager.OnShowAdCompleteListener() {
                            @Override
                            public void onShowAdComplete() {
                                if (!PageMultiDexApplication.isVipMember() && PageMultiDexApplication.isPaidTraffic()) {
                                    FirebaseUtil.logEventPurchasePosition("splash_page", null);
                                    startBillingActivity();
                                } else {
                                    startConfirmPolicyActivity();
                                }
                            }
                        });
                    } else {
                        if (!PageMultiDexApplication.isVipMember() && PageMultiDexApplication.isPaidTraffic()) {
                            FirebaseUtil.logEventPurchasePosition("splash_page", null);
                            startBillingActivity();
                        } else {
                            startConfirmPolicyActivity();
                        }
                    }
                } else {
                    startConfirmPolicyActivity();
                }
            }
        };
        mCountDownTimer.start();
    }

    private void startConfirmPolicyActivity() {
        // On the first run the user goes to the policy screen; on later runs the user goes to the
        // guideline screen.
        if (PageMultiDexApplication.getPrefManager().isFirstRunApp()) {
            startActivity(new Intent(ActivitySplash.this, ActivityPolicy.class));
        } else {
            startActivity(new Intent(ActivitySplash.this, ActivityGuildLine.class));
        }
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }


    private void startBillingActivity() {
        startBillingActivityBySubLayout();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    private void startBillingActivityBySubLayout() {
        // Check config layout for In App
        if (PageMultiDexApplication.getSubLayout() == 2L) {
            startActivity(new Intent(ActivitySplash.this, BillingSub2Activity.class));
        } else if (PageMultiDexApplication.getSubLayout() == 3L) {
            startActivity(new Intent(ActivitySplash.this, BillingSub3Activity.class));
        } else if (PageMultiDexApplication.getSubLayout() == 4L) {
            startActivity(new Intent(ActivitySplash.this, BillingSub4Activity.class));
        } else { // Default layout Billing
            startActivity(new Intent(ActivitySplash.this, BillingSub1Activity.class));
        }
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }


}

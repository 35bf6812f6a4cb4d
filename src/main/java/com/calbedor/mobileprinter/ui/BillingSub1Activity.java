/*
 * A full-screen paywall with a free trial, monthly and lifetime offers. On first use it stores a
 * flash-sale deadline, plays a muted looping video, fills the price labels from saved prices, and
 * holds the close button back behind a 5-second countdown. Each buy button asks a view model for a
 * purchase, and the observers set up in initBilling launch the billing flow. Subscription
 * purchases are registered with the subscription view model, while any purchase success arrives as
 * a local broadcast that marks the user VIP and opens MainActivity.
 */
package com.calbedor.mobileprinter.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.andexert.library.RippleView;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.calbedor.mobileprinter.PageMultiDexApplication;
import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.databinding.ActivityBillingSub1Binding;
import com.calbedor.mobileprinter.help.AdmobHelper;
import com.calbedor.mobileprinter.help.FirebaseUtil;
import com.calbedor.mobileprinter.help.Utils;
import com.calbedor.mobileprinter.inapp.billing.BillingClientLifecycle;
import com.calbedor.mobileprinter.inapp.billing.BillingInAppClientLifecycle;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The order of steps in onCreate matters: the views must be bound before initView and clickBtn,
 * and the view models are set up in initBilling before any button can be tapped.
 */
public class BillingSub1Activity extends AppCompatActivity {

    private ActivityBillingSub1Binding binding;

    private BillingClientLifecycle billingClientLifecycle;
    private BillingInAppClientLifecycle billingInAppClientLifecycle;
    private BillingViewModel billingViewModel;
    private BillingInAppViewModel billingInAppViewModel;
    private SubscriptionStatusViewModel subscriptionViewModel;

    /**
     * This first receiver is only ever registered from onResume. onStop unregisters it and sets
     * the field to null, and onResume makes a new one, so each visible period has exactly one
     * registration.
     */
    BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("ACTION_SUCCESSFUL_PURCHASE")) {
                buySuccess();
            }
        }
    };

    /**
     * Kept so that both a new countdown and onDestroy can cancel the running one.
     */
    private CountDownTimer mCountDownTimerClose;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBillingSub1Binding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        // -1 means no deadline has been stored yet. The deadline is then set once, to now plus
        // SALE_OFF_TIME hours, in epoch milliseconds. For example, SALE_OFF_TIME = 24 at 10:00
        // stores 10:00 the next day, and later visits keep that value.
        if (PageMultiDexApplication.getPrefManager().getTimeFlashSaleRemaining() == -1) {
            Calendar c = Calendar.getInstance();
            c.setTime(new Date());
            // The remote long is cast to int for Calendar.add. Only the hours are added, so the
            // minutes of the current time carry over.
            c.add(Calendar.HOUR_OF_DAY, (int) FirebaseRemoteConfig.getInstance().getLong("SALE_OFF_TIME"));
            PageMultiDexApplication.getPrefManager().setTimeFlashSaleRemaining(c.getTime().getTime());
        }
        initView();
        initBilling();
        clickBtn();
        // Hides the status and navigation bars. IMMERSIVE_STICKY brings them back only briefly
        // after a swipe, so the paywall stays full screen.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // App-open ads are switched off while this screen is visible. Only onDestroy switches them
        // back on.
        PageMultiDexApplication.setOpenAds(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering a receiver that was never registered throws IllegalArgumentException, so
        // that exception is caught. The field is then set to null so onResume knows to build a new
        // receiver.
        if (mBroadcastReceiver != null) {
            try {
                unregisterReceiver(mBroadcastReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mBroadcastReceiver = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The field is null after any onStop, so a receiver is rebuilt here before it is
        // registered again.
        if (mBroadcastReceiver == null) {
            mBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (action.equals("ACTION_SUCCESSFUL_PURCHASE")) {
                        buySuccess();
                    }
                }
            };
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_SUCCESSFUL_PURCHASE");
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from inside this app.
        ContextCompat.registerReceiver(this, mBroadcastReceiver, intentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED);
        // Restarts the video, which the close handler pauses and which stops while the screen is
        // hidden.
        binding.videoView.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from touching views of a destroyed activity.
        if (mCountDownTimerClose != null) {
            mCountDownTimerClose.cancel();
        }
        PageMultiDexApplication.setOpenAds(true);
        // Clearing the first-launch flag means the splash interstitial in the close handler
        // appears only while this screen is shown during the first launch.
        PageMultiDexApplication.getPrefManager().setFirstTimeLaunch(false);
    }

    @Override
    public void onBackPressed() {
        // Back does nothing until the countdown has shown the close icon, and never does anything
        // for paid traffic. Otherwise it goes to the main screen.
        if (binding.ivClose.getVisibility() != View.VISIBLE) {
            return;
        }
        if (PageMultiDexApplication.isPaidTraffic()) {
            return;
        }
        startMainActivity();
    }

    @SuppressLint("ClickableViewAccessibility")
    public void clickBtn() {
        binding.btnClose.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                FirebaseUtil.logEvent("click_btn_close_sub");
                FirebaseUtil.logEventSubscription("subscription_splash_free_trial_page", "btn_close", "subscription_splash");
                binding.videoView.pause();
                // The splash interstitial is shown only when all three flags hold. Whether the ad
                // closes or fails to load, the user still reaches MainActivity, so this button
                // cannot leave them on this screen.
                if (PageMultiDexApplication.isPaidTraffic()
                        && PageMultiDexApplication.isShowAds()
                        && PageMultiDexApplication.getPrefManager().isFirstTimeLaunch()) {
                    AdmobHelper.getInstance().showInterstitialAdSplash(new AdmobHelper.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            startMainActivity();
                        }

                        @Override
                        public void onAdFailedToLoad() {
                            startMainActivity();

                        }
                    }, BillingSub1Activity.this);
                } else {
                    startMainActivity();

                }

            }
        });


        binding.btnFreeTrial.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                FirebaseUtil.logEvent("click_btn_free_trial");
                FirebaseUtil.logEventSubscription("subscription_splash_free_trial_page", "btn_start_free_trial", "subscription_splash");
                // This only starts the request. The billing flow opens when
                // billingViewModel.buyEvent emits, through the observer in initBilling.
                billingViewModel.buyPremium();
            }
        });

        binding.btnMonthly.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                FirebaseUtil.logEvent("click_btn_monthly");
                FirebaseUtil.logEventSubscription("subscription_splash_free_trial_page", "btn_monthly", "subscription_splash");
                billingViewModel.buyMonthly();
            }
        });

        binding.btnLifetime.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                FirebaseUtil.logEvent("click_btn_life_time");
                FirebaseUtil.logEventSubscription("subscription_splash_free_trial_page", "btn_life_time", "subscription_splash");
                // Goes through the in-app view model, so the lifetime purchase uses
                // billingInAppClientLifecycle rather than the subscription client.
                billingInAppViewModel.buyNow();
            }
        });

        binding.btnPrivacyPolicy.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                FirebaseUtil.logEventSubscription("subscription_splash_free_trial_page", "btn_policy", "subscription_splash");
                Utils.openBrowser(BillingSub1Activity.this,
                        getString(R.string.link_policy));
            }
        });

        binding.btnTermOfUse.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                FirebaseUtil.logEventSubscription("subscription_splash_free_trial_page", "btn_term_of_use", "subscription_splash");
                Utils.openBrowser(BillingSub1Activity.this,
                        getString(R.string.link_policy));
            }
        });
    }

    private void initView() {
        // An android.resource URI points at the raw video bundled with the app.
        Uri video = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.video_small);
        binding.videoView.setVideoURI(video);
        binding.videoView.requestFocus();
        binding.videoView.start();
        binding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // The volume is set to zero once the player is ready, because the player does not
                // exist before that.
                mediaPlayer.setVolume(0, 0);
            }
        });
        binding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(final MediaPlayer mp) {
                // Replays the video 2 seconds after it ends. The onTick body is empty because only
                // the delay is needed.
                new CountDownTimer(2000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        binding.videoView.start();
                    }
                }.start();
            }
        });
        Utils.translate(binding.ivMove);
        startTimerClose();
        String freeTrialDesc = getResources().getString(R.string.button_free_trial_desc);
        // "####" in the string resource is replaced with the saved trial price. For example, "####
        // after trial" with "$9.99" becomes "$9.99 after trial", which is then rendered as HTML.
        if (!freeTrialDesc.equals("")) {
            freeTrialDesc = freeTrialDesc.replace("####", PageMultiDexApplication.getPrefManager().getFreeTrialSkuPrice());
            binding.tvButtonFreeTrialDesc.setText(Html.fromHtml(freeTrialDesc, Html.FROM_HTML_MODE_COMPACT));
        }
        String monthlyPrice = getResources().getString(R.string.button_monthly_desc);
        // Here the placeholder is replaced before the empty check, so the check only skips a
        // resource string that was empty to begin with.
        monthlyPrice = monthlyPrice.replace("####", PageMultiDexApplication.getPrefManager().getMonthlySkuPrice());
        if (!monthlyPrice.equals("")) {
            binding.tvButtonMonthlyPrice.setText(Html.fromHtml(monthlyPrice, Html.FROM_HTML_MODE_COMPACT));
        }
        // The saved lifetime price is shown as it is, with no template around it.
        String lifetimePrice = PageMultiDexApplication.getPrefManager().getLifetimeSkuPrice();
        if (!lifetimePrice.equals("")) {
            binding.tvButtonLifetimePrice.setText(Html.fromHtml(lifetimePrice, Html.FROM_HTML_MODE_COMPACT));
        }
    }

    private void initBilling() {
        billingClientLifecycle = ((PageMultiDexApplication) getApplication()).getBillingClientLifecycle();
        getLifecycle().addObserver(billingClientLifecycle);
        billingInAppClientLifecycle = ((PageMultiDexApplication) getApplication()).getBillingInAppClientLifecycle();
        getLifecycle().addObserver(billingInAppClientLifecycle);
        // ViewModelProviders.of(this) scopes all three view models to this activity, so they
        // survive rotation but not leaving the screen.
        billingViewModel = ViewModelProviders.of(this).get(BillingViewModel.class);
        billingInAppViewModel = ViewModelProviders.of(this).get(BillingInAppViewModel.class);
        subscriptionViewModel = ViewModelProviders.of(this).get(SubscriptionStatusViewModel.class);
        // A null value is skipped, so only real BillingFlowParams start a flow. The flow is
        // launched from this activity because the billing UI needs an Activity.
        billingInAppViewModel.buyEvent.observe(this, new Observer<BillingFlowParams>() {
            @Override
            public void onChanged(BillingFlowParams billingFlowParams) {
                if (billingFlowParams != null) {
                    // Records that this billing flow was opened by a button tap.
                    PageMultiDexApplication.LOG_EVENT_CLICK_BUY = true;
                    billingInAppClientLifecycle.launchBillingFlow(BillingSub1Activity.this, billingFlowParams);
                }
            }
        });
        // Same handling as the in-app observer, but for the subscription client.
        billingViewModel.buyEvent.observe(this, new Observer<BillingFlowParams>() {
            @Override
            public void onChanged(BillingFlowParams billingFlowParams) {
                if (billingFlowParams != null) {
                    PageMultiDexApplication.LOG_EVENT_CLICK_BUY = true;
                    billingClientLifecycle.launchBillingFlow(BillingSub1Activity.this, billingFlowParams);
                }
            }
        });

        // Only the subscription client's purchase updates are registered here; a lifetime
        // purchase reaches this screen as the ACTION_SUCCESSFUL_PURCHASE broadcast.
        billingClientLifecycle.purchaseUpdateEvent.observe(this, new Observer<List<Purchase>>() {
            @Override
            public void onChanged(List<Purchase> purchases) {
                if (purchases != null) {
                    registerPurchases(purchases);
                }
            }
        });
    }

    /**
     * Any earlier countdown is cancelled first, so two timers never race to update the label.
     */
    private void startTimerClose() {
        if (mCountDownTimerClose != null) {
            mCountDownTimerClose.cancel();
        }
        // The close button stays disabled and hidden until onFinish, which is what keeps the back
        // press and close tap blocked for the first 5 seconds.
        binding.btnClose.setEnabled(false);
        mCountDownTimerClose = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 1 rounds the seconds up. For example, 3400 ms left shows "4", so the
                // label never reads 0 before onFinish.
                binding.tvClose.setText(String.valueOf((millisUntilFinished / 1000) + 1));
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onFinish() {
                binding.closeLayout.setVisibility(View.INVISIBLE);
                binding.ivClose.setVisibility(View.VISIBLE);
                binding.btnClose.setEnabled(true);
            }
        }.start();
    }

    private void startMainActivity() {
        startActivity(new Intent(BillingSub1Activity.this, MainActivity.class));
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    //register when user successful payment
    private void registerPurchases(List<Purchase> purchases) {
        // Each purchase is registered under its first SKU only, together with its token.
        for (Purchase purchase : purchases) {
            String sku = purchase.getSkus().get(0);
            String purchaseToken = purchase.getPurchaseToken();
            subscriptionViewModel.registerSubscription(sku, purchaseToken);
        }
    }

    /**
     * Runs for any ACTION_SUCCESSFUL_PURCHASE broadcast. It grants VIP, records the lifetime
     * purchase as bought, and opens MainActivity.
     */
    private void buySuccess() {
        Toast.makeText(BillingSub1Activity.this, getResources().getString(R.string.you_are_the_vip), Toast.LENGTH_SHORT).show();
        PageMultiDexApplication.setVipMember(true);
        PageMultiDexApplication.getPrefManager().setBoughtLifetime(true);
        startActivity(new Intent(BillingSub1Activity.this, MainActivity.class));
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

}

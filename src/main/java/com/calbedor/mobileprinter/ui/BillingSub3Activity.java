/*
 * Runs a paywall screen that offers a discounted free-trial subscription, a monthly subscription
 * and a one-time lifetime purchase over a muted, looping background video. onCreate fixes a
 * flash-sale deadline once, fills the price labels from stored SKU prices, sets up billing and
 * binds the button handlers. A five-second countdown keeps the close button disabled until it
 * ends. Purchase buttons ask a view model for BillingFlowParams, and the buyEvent observers launch
 * the matching billing client's flow. Subscription purchase updates are registered with the status
 * view model, while an ACTION_SUCCESSFUL_PURCHASE broadcast marks the user as VIP and opens the
 * main screen.
 */
package com.calbedor.mobileprinter.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.andexert.library.RippleView;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.calbedor.mobileprinter.PageMultiDexApplication;
import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.databinding.ActivityBillingSub3Binding;
import com.calbedor.mobileprinter.help.AdmobHelper;
import com.calbedor.mobileprinter.help.FirebaseUtil;
import com.calbedor.mobileprinter.help.Utils;
import com.calbedor.mobileprinter.inapp.billing.BillingClientLifecycle;
import com.calbedor.mobileprinter.inapp.billing.BillingInAppClientLifecycle;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BillingSub3Activity extends AppCompatActivity {
    /**
     * Gates the close button; kept in a field so it can be cancelled before a restart and in
     * onDestroy.
     */
    private CountDownTimer mCountDownTimerClose;
    private ActivityBillingSub3Binding binding;
    private BillingViewModel billingViewModel;
    private BillingInAppViewModel billingInAppViewModel;
    /**
     * Both billing clients come from the Application, one for subscriptions and one for in-app
     * products, and each observes this activity's lifecycle.
     */
    private BillingClientLifecycle billingClientLifecycle;
    private BillingInAppClientLifecycle billingInAppClientLifecycle;
    private SubscriptionStatusViewModel subscriptionViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityBillingSub3Binding.inflate(getLayoutInflater());
        View contentView = binding.getRoot();
        setContentView(contentView);

        // -1 means no sale deadline is stored yet, so only the first visit sets one and later
        // visits count down to the same end time. Example: with SALE_OFF_TIME at 24 and a first
        // visit at 10:00, the stored end is 10:00 the next day, in epoch milliseconds.
        if (PageMultiDexApplication.getPrefManager().getTimeFlashSaleRemaining() == -1) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            // The remote value is a long, narrowed to an int number of hours.
            calendar.add(Calendar.HOUR_OF_DAY, (int) FirebaseRemoteConfig.getInstance().getLong("SALE_OFF_TIME"));
            long endTime = calendar.getTime().getTime();
            PageMultiDexApplication.getPrefManager().setTimeFlashSaleRemaining(endTime);
        }

        initView();

        initBilling();

        clickBtn();

        // Immersive full-screen mode
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Turns app-open ads off while this screen exists; they are turned back on only in
        // onDestroy, not onStop, so they stay off while the screen is in the background.
        PageMultiDexApplication.setOpenAds(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The receiver is unregistered and dropped on each stop, and onResume builds and registers
        // a new one.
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
        // On the first resume the receiver from the field initializer is used; after a stop has
        // cleared it, a new one is created.
        if (mBroadcastReceiver == null) {
            mBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getAction().equals("ACTION_SUCCESSFUL_PURCHASE")) {
                        buySuccess();
                    }
                }
            };
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_SUCCESSFUL_PURCHASE");
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
        ContextCompat.registerReceiver(this, mBroadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // Resumes the background video after the screen has been left.
        binding.videoView.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownTimerClose != null) {
            mCountDownTimerClose.cancel();
        }
        PageMultiDexApplication.setOpenAds(true);

        // Once the first paywall visit ends, first-time launch is cleared, so the interstitial
        // branch of the close handler applies only on that visit.
        PageMultiDexApplication.getPrefManager().setFirstTimeLaunch(false);
    }

    @Override
    public void onBackPressed() {
        // Back does nothing until the countdown has revealed the close icon, and never for paid
        // traffic; super is not called, so back never finishes the activity.
        if (binding.ivClose.getVisibility() == View.VISIBLE && !PageMultiDexApplication.isPaidTraffic()) {
            startMainActivity();
        }
    }

    public void clickBtn() {
        binding.btnClose.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                FirebaseUtil.logEvent("click_btn_close_sub");
                FirebaseUtil.logEventSubscription("subscription_splash_free_trial_page", "btn_close", "subscription_splash");

                binding.videoView.pause();
                // The interstitial is shown only when all three conditions hold. Both callbacks
                // open the main screen, so the user moves on whether the ad closes or fails to
                // load.
                if (PageMultiDexApplication.isPaidTraffic() && PageMultiDexApplication.isShowAds() && PageMultiDexApplication.getPrefManager().isFirstTimeLaunch()) {
                    AdmobHelper.getInstance().showInterstitialAdSplash(new AdmobHelper.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            startMainActivity();
                        }

                        @Override
                        public void onAdFailedToLoad() {
                            startMainActivity();
                        }
                    }, BillingSub3Activity.this);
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

                // Asks the subscription view model for flow params; its buyEvent observer in
                // initBilling launches the purchase.
                billingViewModel.buySaleOffFreeTrial();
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

                // The lifetime product goes through the in-app view model and client, not the
                // subscription ones.
                billingInAppViewModel.buyNow();
            }
        });

        binding.btnPrivacyPolicy.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                FirebaseUtil.logEventSubscription("subscription_splash_free_trial_page", "btn_policy", "subscription_splash");
                Utils.openBrowser(BillingSub3Activity.this, getString(R.string.link_policy));
            }
        });

        binding.btnTermOfUse.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                FirebaseUtil.logEventSubscription("subscription_splash_free_trial_page", "btn_term_of_use", "subscription_splash");
                Utils.openBrowser(BillingSub3Activity.this, getString(R.string.link_policy));
            }
        });
    }

    private void initView() {
        // Addresses the bundled raw video by package name and resource id.
        Uri videoPkg = Uri.parse("android.resource://com.calbedor.mobileprinter/" + R.raw.paper);
        binding.videoView.setVideoURI(videoPkg);
        binding.videoView.requestFocus();
        binding.videoView.start();
        binding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Mutes the background video once it is prepared.
                mediaPlayer.setVolume(0.0f, 0.0f);
            }
        });
        binding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Replay the video after a short pause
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
        startTimerClose();

        Utils.translate(binding.ivMove);

        String oldPrice = getResources().getString(R.string.free_trial_old_pride);
        // "####" in the resource template is replaced with the stored price. An empty template
        // leaves the label's text as the layout defines it.
        if (!oldPrice.equals("")) {
            oldPrice = oldPrice.replace("####", PageMultiDexApplication.getPrefManager().getFreeTrialSkuPrice());
            binding.tvButtonFreeTrialOldPrice.setText(Html.fromHtml(oldPrice, HtmlCompat.FROM_HTML_MODE_COMPACT));
        }
        // The strike-through is applied even when the text was not replaced.
        binding.tvButtonFreeTrialOldPrice.setPaintFlags(binding.tvButtonFreeTrialOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        String newPrice = PageMultiDexApplication.getPrefManager().getSaleOffFreeTrialSkuPrice();
        if (!newPrice.equals("")) {
            binding.tvButtonFreeTrialPrice.setText(Html.fromHtml(newPrice, HtmlCompat.FROM_HTML_MODE_COMPACT));
        }

        // The placeholder is replaced before the emptiness check, so the check tests the finished
        // string.
        String monthlyPrice = getResources().getString(R.string.button_monthly_desc).replace("####", PageMultiDexApplication.getPrefManager().getMonthlySkuPrice());
        if (!monthlyPrice.equals("")) {
            binding.tvButtonMonthlyPrice.setText(Html.fromHtml(monthlyPrice, HtmlCompat.FROM_HTML_MODE_COMPACT));
        }

        String lifetimePrice = PageMultiDexApplication.getPrefManager().getLifetimeSkuPrice();
        if (!lifetimePrice.equals("")) {
            binding.tvButtonLifetimePrice.setText(Html.fromHtml(lifetimePrice, HtmlCompat.FROM_HTML_MODE_COMPACT));
        }
    }

    private void initBilling() {
        billingClientLifecycle = ((PageMultiDexApplication) getApplication()).getBillingClientLifecycle();
        getLifecycle().addObserver(billingClientLifecycle);

        billingInAppClientLifecycle = ((PageMultiDexApplication) getApplication()).getBillingInAppClientLifecycle();
        getLifecycle().addObserver(billingInAppClientLifecycle);

        billingViewModel = ViewModelProviders.of(this).get(BillingViewModel.class);
        billingInAppViewModel = ViewModelProviders.of(this).get(BillingInAppViewModel.class);
        subscriptionViewModel = ViewModelProviders.of(this).get(SubscriptionStatusViewModel.class);

        billingInAppViewModel.buyEvent.observe(this, new Observer<BillingFlowParams>() {
            @Override
            public void onChanged(BillingFlowParams billingFlowParams) {
                if (billingFlowParams != null) {
                    // The flag is set before the flow launches, marking that the purchase began
                    // from a buy click.
                    PageMultiDexApplication.LOG_EVENT_CLICK_BUY = true;

                    billingInAppClientLifecycle.launchBillingFlow(BillingSub3Activity.this, billingFlowParams);
                }
            }
        });

        billingViewModel.buyEvent.observe(this, new Observer<BillingFlowParams>() {
            @Override
            public void onChanged(BillingFlowParams billingFlowParams) {
                if (billingFlowParams != null) {
                    PageMultiDexApplication.LOG_EVENT_CLICK_BUY = true;

                    billingClientLifecycle.launchBillingFlow(BillingSub3Activity.this, billingFlowParams);
                }
            }
        });

        // Only the subscription client's purchase updates are observed here, and null lists are
        // ignored.
        billingClientLifecycle.purchaseUpdateEvent.observe(this, new Observer<List<Purchase>>() {
            @Override
            public void onChanged(List<Purchase> purchases) {
                if (purchases != null) {
                    registerPurchases(purchases);
                }
            }
        });
    }

    private void startTimerClose() {
        if (mCountDownTimerClose != null) {
            mCountDownTimerClose.cancel();
        }

        // Stays disabled until onFinish, so the close handler cannot fire during the countdown.
        binding.btnClose.setEnabled(false);
        mCountDownTimerClose = new CountDownTimer(5 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 1 shows the whole seconds left, rounded up. Example: at 4999 ms, 4999 /
                // 1000 is 4, plus 1 gives "5"; the last tick shows "1".
                binding.tvClose.setText(millisUntilFinished / 1000 + 1 + "");
            }

            @Override
            public void onFinish() {
                // INVISIBLE rather than GONE keeps the countdown's space, so the layout does not
                // shift when the icon appears.
                binding.closeLayout.setVisibility(View.INVISIBLE);
                binding.ivClose.setVisibility(View.VISIBLE);
                binding.btnClose.setEnabled(true);
            }
        };
        mCountDownTimerClose.start();
    }

    private void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Uses the same slide transition as buySuccess; this activity is not finished.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    private void registerPurchases(List<Purchase> purchaseList) {

        for (Purchase purchase : purchaseList) {
            // Only the first SKU listed on each purchase is registered with its token.
            String productId = purchase.getSkus().get(0);

            String token = purchase.getPurchaseToken();


            subscriptionViewModel.registerSubscription(productId, token);
        }
    }

    /**
     * Initial receiver instance. onStop replaces it with null, and onResume rebuilds it with the
     * same action check.
     */
    BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("ACTION_SUCCESSFUL_PURCHASE")) {
                buySuccess();
            }
        }
    };

    /**
     * Sets both the VIP flag and the lifetime flag, whichever product was bought, then opens the
     * main screen without finishing this one.
     */
    private void buySuccess() {
        Toast.makeText(BillingSub3Activity.this, getResources().getString(R.string.you_are_the_vip), Toast.LENGTH_SHORT).show();
        PageMultiDexApplication.setVipMember(true);
        PageMultiDexApplication.getPrefManager().setBoughtLifetime(true);
        startActivity(new Intent(BillingSub3Activity.this, MainActivity.class));
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}

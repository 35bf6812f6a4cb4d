/*
 * Shows a subscription sales screen with a muted looping video, a countdown before the close
 * button works, and price labels filled from stored prices. Plan buttons ask the billing view
 * models for purchase parameters. Observers then pass those parameters to the shared billing
 * lifecycle objects to start the store flow. Purchase updates from the subscription client are
 * forwarded to the subscription view model. A locally registered broadcast receiver, live from
 * onResume to onStop, marks the user as VIP and opens the main screen when a purchase succeeds.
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.andexert.library.RippleView;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.calbedor.mobileprinter.PageMultiDexApplication;
import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.databinding.ActivityBillingSub4Binding;
import com.calbedor.mobileprinter.help.AdmobHelper;
import com.calbedor.mobileprinter.help.FirebaseUtil;
import com.calbedor.mobileprinter.help.Utils;
import com.calbedor.mobileprinter.inapp.billing.BillingClientLifecycle;
import com.calbedor.mobileprinter.inapp.billing.BillingInAppClientLifecycle;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BillingSub4Activity extends AppCompatActivity {

    /**
     * View binding inflated in onCreate; every other method reads views through it, so none may
     * run before onCreate.
     */
    private ActivityBillingSub4Binding binding;

    private BillingClientLifecycle billingClientLifecycle;
    private BillingInAppClientLifecycle billingInAppClientLifecycle;

    private BillingViewModel billingViewModel;
    private BillingInAppViewModel billingInAppViewModel;
    private SubscriptionStatusViewModel subscriptionViewModel;
    /**
     * Timer that keeps the close button disabled for five seconds; kept so it can be cancelled on
     * restart or destroy.
     */
    private CountDownTimer mCountDownTimerClose;

    /**
     * Calls buySuccess when a broadcast with the purchase-success action arrives. It is
     * unregistered and nulled in onStop, and onResume builds a fresh one if needed before
     * registering.
     */
    BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("ACTION_SUCCESSFUL_PURCHASE")) {
                buySuccess();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBillingSub4Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A stored value of -1 means no flash-sale deadline exists yet, so one is set only once.
        // It is the current time plus SALE_OFF_TIME hours, in epoch milliseconds; a value of 24
        // stores now + 86,400,000 ms.
        if (PageMultiDexApplication.getPrefManager().getTimeFlashSaleRemaining() == -1) {
            final Calendar c = Calendar.getInstance();
            c.setTime(new Date());
            c.add(Calendar.HOUR_OF_DAY, (int) FirebaseRemoteConfig.getInstance().getLong("SALE_OFF_TIME"));
            PageMultiDexApplication.getPrefManager().setTimeFlashSaleRemaining(c.getTime().getTime());
        }

        initView();
        initBilling();
        clickBtn();
        // Hides the status and navigation bars; the sticky immersive flag lets a swipe reveal them
        // briefly without resetting the layout.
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
        // Turns off the app's open ads while this screen is visible; onDestroy turns them back on.
        PageMultiDexApplication.setOpenAds(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The null check skips the unregister if onStop runs twice without an onResume in between.
        // Any unregister failure is caught and printed so stopping never crashes.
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
        // Recreates the receiver that onStop discarded, so each resume registers a live instance.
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
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_SUCCESSFUL_PURCHASE");
        // Not exported, so only broadcasts sent from within this app reach the receiver.
        ContextCompat.registerReceiver(this, mBroadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // Restarts the video, which the close button pauses.
        binding.videoView.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountDownTimerClose != null)
            mCountDownTimerClose.cancel();
        // Re-enables the open ads turned off in onStart. It also clears the first-launch flag,
        // which the close button reads when deciding whether to show a splash interstitial.
        PageMultiDexApplication.setOpenAds(true);
        PageMultiDexApplication.getPrefManager().setFirstTimeLaunch(false);
    }

    @Override
    public void onBackPressed() {
        // disable back pressed
        if (binding.ivClose.getVisibility() == View.VISIBLE && !PageMultiDexApplication.isPaidTraffic()) {
            // super is never called, so back only works once the close icon is showing, and never
            // for paid traffic. Even then it opens the main screen without finishing this one.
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
                // The interstitial is shown only when all three conditions hold. Both the closed
                // and failed-to-load callbacks go to the main screen, so the user always moves on.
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
                    }, BillingSub4Activity.this);
                } else {
                    startMainActivity();
                }
            }
        });
        binding.btnTermOfUse.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                FirebaseUtil.logEventSubscription("subscription_splash_free_trial_page", "btn_term_of_use", "subscription_splash");

                Utils.openBrowser(BillingSub4Activity.this, getString(R.string.link_policy));
            }
        });
        binding.btnFreeTrial.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                FirebaseUtil.logEvent("click_btn_free_trial");
                FirebaseUtil.logEventSubscription("subscription_splash_free_trial_page", "btn_start_free_trial", "subscription_splash");

                // The view model posts parameters to buyEvent, and the observer in initBilling
                // starts the purchase; the same path serves the monthly button.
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

                // Lifetime is a one-time product, so it goes through the in-app view model and
                // client instead of the subscription ones.
                billingInAppViewModel.buyNow();
            }
        });
        binding.btnPrivacyPolicy.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                FirebaseUtil.logEventSubscription("subscription_splash_free_trial_page", "btn_policy", "subscription_splash");

                Utils.openBrowser(BillingSub4Activity.this, getString(R.string.link_policy));
            }
        });
    }

    private void initView() {
        // Builds a resource URI from the package name and the raw resource id.
        Uri videoUri = Uri.parse("android.resource://com.calbedor.mobileprinter/" + R.raw.video_sub_4);
        binding.videoView.setVideoURI(videoUri);
        binding.videoView.requestFocus();
        binding.videoView.start();
        binding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Mutes the video as soon as the player is ready.
                mp.setVolume(0, 0);
            }
        });
        binding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Waits two seconds after the video ends, then replays it; ticks do nothing, only
                // onFinish matters.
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

        // sale off plan button - old_price
        String freeTrialOldPride = getResources().getString(R.string.free_trial_old_pride);
        if (!freeTrialOldPride.equals("")) {
            // The resource text holds a "####" placeholder that is replaced with the stored
            // free-trial price. For example, "Was ####" with price "$9.99" gives "Was $9.99",
            // parsed as HTML.
            String price = freeTrialOldPride.replace("####", PageMultiDexApplication.getPrefManager().getFreeTrialSkuPrice());
            binding.tvButtonFreeTrialOldPrice.setText(Html.fromHtml(price, Html.FROM_HTML_MODE_COMPACT));
        }
        // The old price is always struck through, even when the resource is empty and no text was
        // set.
        binding.tvButtonFreeTrialOldPrice.setPaintFlags(binding.tvButtonFreeTrialOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // sale off plan button - new_price
        String freeTrialPride = PageMultiDexApplication.getPrefManager().getSaleOffFreeTrialSkuPrice();
        if (!freeTrialPride.equals("")) {
            binding.tvButtonFreeTrialPrice.setText(Html.fromHtml(freeTrialPride, Html.FROM_HTML_MODE_COMPACT));
        }

        // monthly plan button
        String monthlyPrice = getResources().getString(R.string.button_monthly_desc).replace("####", PageMultiDexApplication.getPrefManager().getMonthlySkuPrice());
        // The empty check runs after replacement, so the label is skipped only when the resource
        // itself is empty.
        if (!monthlyPrice.equals("")) {
            binding.tvButtonMonthlyPrice.setText(Html.fromHtml(monthlyPrice, Html.FROM_HTML_MODE_COMPACT));
        }

        // lifetime plan button
        String lifetimePrice = PageMultiDexApplication.getPrefManager().getLifetimeSkuPrice();
        if (!lifetimePrice.equals("")) {
            binding.tvButtonLifetimePrice.setText(Html.fromHtml(lifetimePrice, Html.FROM_HTML_MODE_COMPACT));
        }
    }

    private void initBilling() {
        // Both billing clients come from the application and observe this activity's lifecycle, so
        // they track its start and stop events.
        billingClientLifecycle = ((PageMultiDexApplication) getApplication()).getBillingClientLifecycle();
        getLifecycle().addObserver(billingClientLifecycle);
        billingInAppClientLifecycle = ((PageMultiDexApplication) getApplication()).getBillingInAppClientLifecycle();
        getLifecycle().addObserver(billingInAppClientLifecycle);

        billingViewModel = ViewModelProviders.of(this).get(BillingViewModel.class);
        billingInAppViewModel = ViewModelProviders.of(this).get(BillingInAppViewModel.class);
        subscriptionViewModel = ViewModelProviders.of(this).get(SubscriptionStatusViewModel.class);

        // buy inapp
        billingInAppViewModel.buyEvent.observe(this, new Observer<BillingFlowParams>() {
            @Override
            public void onChanged(BillingFlowParams billingFlowParams) {
                if (billingFlowParams != null) {
                    // Set just before the store flow starts, marking that a buy was clicked; the
                    // subscription observer does the same.
                    PageMultiDexApplication.LOG_EVENT_CLICK_BUY = true;
                    billingInAppClientLifecycle.launchBillingFlow(BillingSub4Activity.this, billingFlowParams);
                }
            }
        });

        // buy subscription
        billingViewModel.buyEvent.observe(this, new Observer<BillingFlowParams>() {
            @Override
            public void onChanged(BillingFlowParams billingFlowParams) {
                if (billingFlowParams != null) {
                    PageMultiDexApplication.LOG_EVENT_CLICK_BUY = true;
                    billingClientLifecycle.launchBillingFlow(BillingSub4Activity.this, billingFlowParams);
                }
            }
        });

        // Only the subscription client's purchase updates are observed here; a null list is
        // ignored.
        billingClientLifecycle.purchaseUpdateEvent.observe(this, new Observer<List<Purchase>>() {
            @Override
            public void onChanged(@Nullable List<Purchase> purchases) {
                if (purchases != null) {
                    registerPurchases(purchases);
                }
            }
        });
    }

    private void startTimerClose() {
        if (mCountDownTimerClose != null)
            mCountDownTimerClose.cancel();
        // Disables the button up front so it cannot be used during the countdown.
        binding.btnClose.setEnabled(false);
        mCountDownTimerClose = new CountDownTimer(5000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Adds one so the label counts 5 down to 1 rather than 4 to 0. For example, 4,990
                // ms left gives 4 + 1 = 5, and 990 ms gives 0 + 1 = 1.
                binding.tvClose.setText("" + ((millisUntilFinished / 1000) + 1));
            }

            public void onFinish() {
                // INVISIBLE keeps the countdown's space in the layout while the close icon appears
                // in its place.
                binding.closeLayout.setVisibility(View.INVISIBLE);
                binding.ivClose.setVisibility(View.VISIBLE);
                binding.btnClose.setEnabled(true);
            }
        }.start();
    }

    private void startMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    private void registerPurchases(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            // Only the first product id of each purchase is registered, paired with that
            // purchase's token.
            String productId = purchase.getSkus().get(0);
            String purchaseToken = purchase.getPurchaseToken();
            subscriptionViewModel.registerSubscription(productId, purchaseToken);
        }
    }

    private void buySuccess() {
        // Runs on the purchase-success broadcast. It sets both the VIP and lifetime-bought flags,
        // whichever plan was bought, then opens the main screen with the same transition as
        // startMainActivity.
        Toast.makeText(this, getResources().getString(R.string.you_are_the_vip), Toast.LENGTH_SHORT).show();
        PageMultiDexApplication.setVipMember(true);
        PageMultiDexApplication.getPrefManager().setBoughtLifetime(true);
        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}

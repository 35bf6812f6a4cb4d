/*
 * Base screen for purchase screens; a subclass supplies the intent of the main screen to go to
 * when leaving. onCreate reads the launch extras, builds a loading dialog that cannot be
 * cancelled, subscribes to purchase results through NewBillingViewModel, and starts a network
 * listener that onDestroy stops. When a purchase result arrives and the stored VIP flag is set,
 * the screen logs the purchase and opens the main screen. showIntern and handInternFis decide
 * whether to show an interstitial ad before the screen closes. When an ad is already loaded, the
 * loading dialog stays up for one second before the ad is shown.
 */
package com.galtano.bqsdk.activity;

import app.membership.MembershipInternAdsResponse;
import app.membership.MembershipManager;
import ads.NetworkMonitor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.galtano.bqsdk.R;
import com.galtano.bqsdk.admob.v2.AdsManager;
import com.galtano.bqsdk.billing.NewBillingClientLifecycle;
import com.galtano.bqsdk.billing.NewBillingViewModel;

import com.galtano.bqsdk.share.SharePreferenceManager;

import com.galtano.bqsdk.admob.v2.FullScreenContentListener;

import com.galtano.bqsdk.dialog.LoadingDialog;

import analytics.IapSession;
import com.galtano.bqsdk.firebase.FirebaseUtils;

public abstract class BQBillingBaseActivity extends AppCompatActivity {
    public NewBillingClientLifecycle newBillingClientLifecycle;
    /**
     * Read from the launch intent in onCreate and passed on to the main screen by
     * startMainActivity.
     */
    public boolean isFromSplashScreen = false;
    public boolean isFromConfirmScreen = false;
    public boolean isOnboardingScreenShow = false;
    /**
     * Overwritten in onCreate from the "start_function_on_close" extra, so it is null when the
     * extra is missing.
     */
    public String startCloseFunction = "";

    public NewBillingViewModel billingViewModel;

    private NetworkMonitor.NetworkListener networkListener;

    /**
     * Returning null makes both startMainActivity and the purchase observer finish this screen
     * instead of navigating.
     */
    public abstract Intent getIntentMainActivity();


    public void startMainActivity() {
        Intent intent = getIntentMainActivity();
        if (intent == null) {
            finish();
            return;
        }
        // Forwards the flags so the main screen can tell which flow it was opened from.
        if (isFromSplashScreen) {
            intent.putExtra("from_splash_screen", true);
        }
        if (isFromConfirmScreen) {
            intent.putExtra("from_confirm_screen", true);
        }

        Log.d("BQBillingBase", "isFromSplashScreen close btn" + isFromSplashScreen);
        // This screen is not finished after the start; only the null-intent branch calls finish.
        startActivity(intent);
    }

    /**
     * Subclasses can override this to change what closing does; by default it just navigates to
     * the main screen.
     */
    public void closeScreen() {
        startMainActivity();
    }

    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFromSplashScreen = getIntent().getBooleanExtra("from_splash_screen", false);
        if (isFromSplashScreen) {
            // IapSession.source is shared static state, and it is only set here when the screen
            // came from splash, so otherwise it keeps whatever value it had before.
            IapSession.source = "splash_screen";
        }
        isFromConfirmScreen = getIntent().getBooleanExtra("from_confirm_screen", false);
        startCloseFunction = getIntent().getStringExtra("start_function_on_close");
        // The dialog has to exist before showIntern runs, because showIntern shows and dismisses
        // it.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("Loading ads...");
        loadingDialog.setStyle("STYLE_LOADING_BARS");
        loadingDialog.setCancelable(false);
        initBilling();

        // Khởi tạo NetworkListener với Callback để xử lý khi kết nối hoặc mất kết nối
        networkListener = new NetworkMonitor.NetworkListener(this, new NetworkMonitor.NetworkListener.Callback() {
            @Override
            public void onConnected() {
                Log.d("NetworkStatus", "Network connected");
            }

            @Override
            public void onDisconnected() {
                Log.d("NetworkStatus", "Network disconnected");
            }
        });

        // Khởi động theo dõi kết nối mạng
        networkListener.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dừng theo dõi kết nối mạng khi Activity bị hủy
        networkListener.stop();
    }

    public void initBilling() {
        // The ViewModel is scoped to this activity and the observer to its lifecycle, so results
        // stop arriving once the screen is destroyed.
        billingViewModel = new ViewModelProvider(this).get(NewBillingViewModel.class);

        billingViewModel.getBillingPurchaseResultResponse().observe(this, purchasesUpdated -> {
            // A true value is handled only when the VIP flag is already stored; otherwise it stays
            // true and nothing happens.
            if (purchasesUpdated) {
                if (SharePreferenceManager.getInstance(this).isVip()) {
                    // Resetting to false stops a later delivery of the stored value from repeating
                    // the toast, the event and the navigation.
                    billingViewModel.setBillingPurchaseResultResponse(false);
                    Toast.makeText(this, getResources().getString(R.string.you_are_the_vip), Toast.LENGTH_SHORT).show();

                    // The item id, item name and source come from shared IapSession fields that
                    // other code fills in before the purchase.
                    FirebaseUtils.getInstance().logEventPurchase(IapSession.itemId, IapSession.itemName, IapSession.source);
                    Intent intent = getIntentMainActivity();
                    if (intent != null) {
                        startActivity(intent);
                    } else {
                        finish();
                    }
                }

            }
        });
    }

    /**
     * A valueRcDynamic of 0, or the test_always_intern preference, skips the interval check.
     * Otherwise canShowInterstitialAd decides, and a false result calls onNavigateToNextScreen without showing
     * anything.
     */
    public void showIntern(FullScreenContentListener callback, long valueRcDynamic) {
        // The handler uses the main looper, so the delayed dismiss and ad show run on the UI
        // thread.
        Handler handler = new Handler(Looper.getMainLooper());
        boolean isDynamicAds = SharePreferenceManager.getInstance(this).getPreferences().getBoolean("test_always_intern", false);

        // For example, valueRcDynamic 0 with a loaded ad shows the dialog, waits 1000 ms and then
        // shows the ad, with no interval check at all.
        if (valueRcDynamic == 0 || isDynamicAds) {
            Log.d("BQBillingBaseActivity", "Show intern not interval");

            if (AdsManager.Companion.getInstance().isInternLoad()) {
                if (!isFinishing()) {
                    loadingDialog.show();
                }
                handler.postDelayed(() -> {
                    // The screen may start finishing during the one-second wait, so the dismiss is
                    // skipped in that case.
                    if (!isFinishing() && loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    AdsManager.Companion.getInstance().showInterstitialAd(this, callback, true);
                }, 1000);
            } else {
                // With no ad loaded, the call goes straight to AdsManager without showing the
                // dialog.
                AdsManager.Companion.getInstance().showInterstitialAd(this, callback, true);
            }
        } else {
            if (AdsManager.Companion.getInstance().canShowInterstitialAd()) {
                if (AdsManager.Companion.getInstance().isInternLoad()) {
                    if (!isFinishing()) {
                        loadingDialog.show();
                    }
                    handler.postDelayed(() -> {
                        if (!isFinishing() && loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        // This is the only call that passes false as the third argument; every
                        // other call here passes true.
                        AdsManager.Companion.getInstance().showInterstitialAd(this, callback, false);
                    }, 1000);
                } else {
                    AdsManager.Companion.getInstance().showInterstitialAd(this, callback, true);
                }
            } else {
                // If the interval rule blocks the ad, the listener is told to move on at once.
                callback.onNavigateToNextScreen();
            }
        }
    }

    public void hideNavigationBar() {
        getWindow().getDecorView().setSystemUiVisibility(
                // Hide navigation bar
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public void hideStatusBar() {
        // Unlike hideNavigationBar, this also adds LAYOUT_FULLSCREEN, so the content is laid out
        // behind the status bar.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * Finishes the screen when no config exists for this close function, when the config says not
     * to show, or when the user is VIP. Otherwise it finishes only after onNavigateToNextScreen, because the
     * dismissed and shown callbacks do nothing.
     */
    public void handInternFis(String startCloseFunction) {
        // The lookup key is the close function read in onCreate, which is null when the launch
        // extra was missing.
        MembershipInternAdsResponse internAdsResponse = MembershipManager.getInstance().findInternAds(startCloseFunction);
        if (internAdsResponse == null) {

            finish();
            return;
        }
        Log.d("BQBillingBaseActivity", internAdsResponse.toString());

        if (internAdsResponse.isShow()) {
            if (SharePreferenceManager.getInstance(this).isVip()) {
                finish();
                return;
            }
            // getTimeShow becomes valueRcDynamic, so a config value of 0 shows the ad without the
            // interval check, and any other value leaves the choice to canShowInterstitialAd.
            showIntern(new FullScreenContentListener() {
                @Override
                public void onNavigateToNextScreen() {

                    finish();


                }

                @Override
                public void onAdDismissedFullScreenContent() {

                }

                @Override
                public void onAdShowedFullScreenContent() {

                }

            }, internAdsResponse.getTimeShow());
        } else {
            finish();
        }
    }
}

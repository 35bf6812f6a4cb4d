/*
 * Gates ad placements behind remote-config readiness, consent, the splash flow's show-ad switch
 * and VIP state, then hands the actual loading and showing to AdsManager, NativeAdHelper and the
 * banner managers. The splash path starts at startSplashShowAds, which resets a wait counter and a
 * one-shot gate. splashIsShowAds then polls once a second until config, consent and an ad are
 * ready or splashMaxTime runs out, and its ad outcomes funnel into handCheckSplashFollow, which
 * picks language, onboarding, billing or the next screen only once. Button, fragment and finish
 * helpers look up a per-position interstitial config and either show an interstitial or act
 * directly. Native auto-refresh shares one Timer/TimerTask pair that each request replaces and
 * that onStop and onDestroy cancel, while the last banner and v2 native requests are remembered so
 * a network observer can redraw them when connectivity returns.
 */
package com.galtano.bqsdk.activity;

import app.membership.AdLayout;
import app.membership.MembershipCallback;
import app.membership.MembershipEventListener;
import app.membership.MembershipIapResponse;
import app.membership.MembershipInternAdsResponse;
import app.membership.MembershipManager;
import app.membership.MembershipNativeAdsResponse;
import app.membership.MembershipNativeAdsWithReload;
import app.membership.SplashFlowResponse;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.galtano.bqsdk.admob.BannerAdManager;
import com.galtano.bqsdk.admob.BannerAdManagerMulti;
import com.galtano.bqsdk.admob.v2.AdsManager;
import com.galtano.bqsdk.databinding.BgsdkBannerShimmerLayoutBinding;
import com.galtano.bqsdk.databinding.BgsdkNativeMidShimmerBinding;
import com.galtano.bqsdk.databinding.BgsdkNativeShimmerLayoutBinding;
import com.galtano.bqsdk.databinding.BgsdkNativeSmallShimmerLayoutBinding;
import com.galtano.bqsdk.databinding.BgsdkNativeSmartFullMidBinding;
import com.galtano.bqsdk.databinding.BgsdkNativeSmartLargeBinding;
import com.galtano.bqsdk.databinding.BgsdkNativeSmartNomediaBinding;
import com.galtano.bqsdk.databinding.BqsdkNativeSmallBtBinding;
import com.galtano.bqsdk.databinding.NativeAdFullScreenBinding;
import com.galtano.bqsdk.databinding.NativeAdLarge3Binding;
import com.galtano.bqsdk.databinding.NativeAdLargeBinding;
import com.galtano.bqsdk.databinding.NativeAdLargeStyle2Binding;
import com.galtano.bqsdk.databinding.NativeAdMediumStyle2Binding;
import com.galtano.bqsdk.databinding.NativeAdMid3Binding;
import com.galtano.bqsdk.databinding.NativeAdSmall2Binding;
import com.galtano.bqsdk.databinding.NativeAdSmallBinding;
import com.calbedor.mobileprinter.dialog.ProcessDialog;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import ads.FullScreenAdCallback;
import com.galtano.bqsdk.admob.v2.FullScreenContentListener;

import analytics.IapSession;
import com.galtano.bqsdk.firebase.FirebaseUtils;

import flow.FragmentCallback;
import com.galtano.bqsdk.interfaces.OnActionSplash;

import com.galtano.bqsdk.dialog.LoadingDialog;

import ads.NativeAdHelper;

import com.galtano.bqsdk.share.SharePreferenceManager;

import app.purchase.PurchaseSource;

import session.AppSessionManager;

public abstract class BQBaseActivity extends AppCompatActivity {

    /**
     * Read from the "from_splash_screen" intent extra in onCreate and false when the extra is
     * absent; nothing else in this class reads it, so its use is left to subclasses.
     */
    public boolean isFromSplashScreen = false;
    public static final String TAG = "BQBaseActivity";
    public LoadingDialog loadingDialog;
    public ProcessDialog processDialog;
    /**
     * The single timer and task shared by every native auto-refresh path; starting a new refresh
     * cancels the previous pair first, so at most one refresh loop per activity is left running
     * through these fields.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Milliseconds the splash has waited for an ad to become available, raised by 1000 per retry
     * and compared with splashMaxTime; only startSplashShowAds sets it back to 0.
     */
    private int countTime;
    /**
     * Circle-style wait dialog, built once in onCreate and driven only through showPleaseDialog
     * and hidePleaseWaitDialog; onDestroy dismisses it.
     */
    private LoadingDialog bigQProgressDialog;

    /**
     * Wall-clock time of the last showProgressDialog call; hideProgressDialog measures from it so
     * the dialog stays up for at least MIN_SHOW_TIME_MS.
     */
    private long processDialogShowTime = 0;
    private static final long MIN_SHOW_TIME_MS = 1500;

    /**
     * One-shot gate for handCheckSplashFollow: the first caller flips it to true and routes, later
     * callers return; startSplashShowAds clears it so a new splash run can route again.
     */
    private final AtomicBoolean isSplashInitializeCalled = new AtomicBoolean(false);
    /**
     * Upper bound in milliseconds on how long the splash waits for an ad; the 10 000 default is
     * replaced on every splashIsShowAds pass that reaches the config read.
     */
    private int splashMaxTime = 10 * 1000;
    /**
     * Makes gatherConsent and onConsentInit run at most once for this activity instance; it is
     * never cleared, so a second onConsentStartInit call is a no-op.
     */
    private final AtomicBoolean isConsentInitCalled = new AtomicBoolean(false);
    /**
     * Tri-state: null until the first connectivity value arrives, so the very first "online"
     * report is not mistaken for a reconnection and does not trigger ad recovery.
     */
    private Boolean isNetworkPreviouslyAvailable = null;

    // ----- Recovery State -----
    private MembershipNativeAdsResponse currentBannerConfig;
    /**
     * Banner recovery fields are written by showBannerAds before its consent, show-ad and VIP
     * checks, so even a request that ended without drawing anything is replayed by
     * recoveryVisibleAds; nothing in this class clears them.
     */
    private ViewGroup currentBannerContainer;
    private boolean currentBannerIsCollapsibleTop;
    /**
     * Native recovery fields are written by the three-argument showNativeAdsWithAdChoiceV2;
     * recoveryVisibleAds needs the config, container and binding to be non-null, and the replayed
     * call recomputes the smart flags from the style.
     */
    private MembershipNativeAdsWithReload currentNativeConfig;
    private ViewGroup currentNativeContainer;
    private ViewGroup currentNativeBinding;
    private boolean currentNativeIsSmart;
    private boolean currentNativeIsSmartHigh;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFromSplashScreen = getIntent().getBooleanExtra("from_splash_screen", false);
        // Bars-style dialog that showIntern shows for the one-second delay before a loaded
        // interstitial; it cannot be cancelled by the user and is hidden, not dismissed, by that
        // delay.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("Loading ads...");
        loadingDialog.setStyle("STYLE_LOADING_BARS");
        loadingDialog.setCancelable(false);

        bigQProgressDialog = new LoadingDialog(this);
        bigQProgressDialog.setMessage("Please wait...");
        bigQProgressDialog.setStyle("STYLE_LOADING_CIRCLE");
        bigQProgressDialog.setCancelable(false);

        // Standard observer for network state
        AdsManager.Companion.getInstance().getAdCheckUp().getConnectivity().observe(this, isAvailable -> {
            // The observer is bound to this activity's lifecycle, so it stops with the activity.
            // Null values change nothing. Example: values true, false, true give: first true with
            // previous null means no recovery, state true; false sets state false; the next true
            // sees previous false, so recoveryVisibleAds runs, then state becomes true again.
            if (isAvailable != null && isAvailable) {
                // Recover ads only when the network comes back after being unavailable
                if (isNetworkPreviouslyAvailable != null && !isNetworkPreviouslyAvailable) {
                    Log.d(TAG, "🌐 Network restored. Running activity ad recovery...");
                    recoveryVisibleAds();
                }
                isNetworkPreviouslyAvailable = true;
            } else if (isAvailable != null && !isAvailable) {
                isNetworkPreviouslyAvailable = false;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the shared native refresh so no timer tick posts work to a destroyed activity; any
        // exception from cancel is swallowed because the fields are nulled either way.
        if (timer != null) {
            try {
                timer.cancel();
            } catch (Exception e) {
                // ignore
            }
            timer = null;
        }

        if (timerTask != null) {
            try {
                timerTask.cancel();
            } catch (Exception e) {
                // ignore
            }
            timerTask = null;
        }

        // Both LoadingDialogs are dismissed with the activity passed in, so no dialog window
        // outlives the activity.
        if (loadingDialog != null) {
            loadingDialog.dismiss(this);
        }
        if (bigQProgressDialog != null) {
            bigQProgressDialog.dismiss(this);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Stopping cancels native auto-refresh; nothing in this class restarts it on return, so a
        // show method must be called again for refresh to resume.
        cancelNativeTimer();
    }

    public abstract MembershipInternAdsResponse getMemberShipInternAdsResponse(String pos);

    /**
     * Called by showSubscriptionSplash with a point of "splash" or "onboarding", and by
     * handButtonPremium with the caller's screen string or an empty string.
     */
    public abstract void showBilling(String billingScreen, String type);

    public void hideStatusBar() {
        View decorView = getWindow().getDecorView();
        // setSystemUiVisibility replaces the whole flag set rather than adding to it, so calling
        // hideNavigationBar after this drops LAYOUT_FULLSCREEN and the reverse order adds it back.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

        decorView.setSystemUiVisibility(flags);
    }

    public void hideNavigationBar() {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        );
    }


    /**
     * May return null; every caller in this class checks for null before startActivity, so a null
     * intent simply means nothing is launched.
     */
    public abstract Intent getIntentInternActivity(String screen, boolean isInternSplash);


    public void showProgressDialog(String message) {
        // The ProcessDialog is created lazily on the first call and then reused, so later calls
        // only change its message and show it again.
        if (processDialog == null) {
            processDialog = new ProcessDialog(this);
            processDialog.setCancelable(false);
        }
        processDialog.setMessage(message);
        // Recorded on every show, so a second show restarts the minimum-visible window measured by
        // hideProgressDialog.
        processDialogShowTime = System.currentTimeMillis();
        processDialog.show();
    }

    public void hideProgressDialog() {
        // If showProgressDialog was never called the start time is 0, elapsed is huge and the
        // dialog is dismissed at once if present. Example: shown at t and hidden at t+400 ms gives
        // elapsed 400, so dismissal is posted 1100 ms later to reach the 1500 ms minimum.
        long elapsed = System.currentTimeMillis() - processDialogShowTime;

        if (elapsed >= MIN_SHOW_TIME_MS) {
            // Đã show đủ lâu → dismiss luôn
            if (processDialog != null && processDialog.isShowing()) {
                processDialog.dismiss();
            }
        } else {
            // Chưa show đủ lâu → delay đến khi đủ MIN_SHOW_TIME_MS mới dismiss
            long delay = MIN_SHOW_TIME_MS - elapsed;
            // The delayed runnable re-checks null and isShowing when it runs, so a dialog
            // dismissed in the meantime is left alone.
            new android.os.Handler(getMainLooper()).postDelayed(() -> {
                if (processDialog != null && processDialog.isShowing()) {
                    processDialog.dismiss();
                }
            }, delay);
        }
    }


    public void showPleaseDialog() {
        // runOnUiThread lets callers use this from any thread; the finishing and destroyed check
        // keeps the dialog from being shown on a window that is going away.
        runOnUiThread(() -> {
            if (!isFinishing() && !isDestroyed()) {
                bigQProgressDialog.show(this);
            }
        });
    }

    public void hidePleaseWaitDialog() {
        // Same thread hop and lifecycle check as showPleaseDialog, so hiding is a no-op once the
        // activity is finishing.
        runOnUiThread(() -> {
            if (!isFinishing() && !isDestroyed()) {
                bigQProgressDialog.dismiss(this);
            }
        });
    }

    /**
     * Called exactly once per activity instance, immediately after gatherConsent is started, from
     * onConsentStartInit.
     */
    public abstract void onConsentInit(AdsManager adsManager);

    public void onConsentStartInit() {
        // Polls every second until AppSessionManager reports initialization; there is no retry
        // limit, so the loop continues for as long as initialization is pending.
        Handler uiHandler = new Handler(Looper.getMainLooper());

        // Readiness is checked before the once-only gate, so waiting retries do not use up the
        // gate; the first call made after initialization is the one that proceeds.
        if (!AppSessionManager.getInstance().isInitialized()) {
            Log.d(TAG, "onConsentStartInit: Firebase not ready -> retry");
            uiHandler.postDelayed(this::onConsentStartInit, 1000);
            return;
        }

        // --- CHỐT 1: chỉ cho 1 luồng đi tiếp ---
        if (isConsentInitCalled.getAndSet(true)) {
            Log.d(TAG, "onConsentStartInit: already called -> skip");
            return;
        }

        AdsManager adsManager = AdsManager.Companion.getInstance();

        Log.d(TAG, "onConsentStartInit: call gatherConsent()");
        // Nothing here waits for consent to finish before calling onConsentInit, which is why
        // splashIsShowAds separately polls isConsentDone.
        adsManager.gatherConsent(this);

        onConsentInit(adsManager);
    }

    /**
     * Runs one pass of the splash decision and reschedules itself a second later while waiting.
     * Order: config ready, VIP, splash config present, showAd, consent done, canRequestAds, then
     * the open-ad or interstitial branch. Only the ad-availability waits raise countTime, so waits
     * for config or consent are not bounded by splashMaxTime.
     */
    public void splashIsShowAds(OnActionSplash splashCallback) {
        // 0) Remote config chưa sẵn -> đợi
        if (!AppSessionManager.getInstance().isInitialized()) {
            Log.d(TAG, "splashIsShowAds: Remote Config NOT ready -> waiting...");
            scheduleSplashRetry(splashCallback);
            return;
        }

        // Read before the VIP check, but its null case is handled only after VIP, so a VIP user
        // moves on even with no splash config.
        SplashFlowResponse splashFlowResponse = MembershipManager.getInstance().getSplashFlow();

        // 1) VIP -> next
        if (AppSessionManager.getInstance().getMembershipState().isVip()) {
            Log.d(TAG, "splashIsShowAds: VIP -> next");
            splashCallback.onNextScreen();
            return;
        }

        // A missing splash config skips the gated router and goes straight to onNextScreen, so no
        // language, onboarding or billing screen is offered in that case.
        if (splashFlowResponse == null) {
            Log.d(TAG, "splashIsShowAds: splashFlowResponse null -> next");
            splashCallback.onNextScreen();
            return;
        }

        // Overwritten on every pass, so a config change during the wait takes effect at once and
        // any setSplashMaxTime value is replaced here.
        splashMaxTime = splashFlowResponse.getSplashTimeMax();
        Log.d(TAG, "splashIsShowAds: splashMaxTime=" + splashMaxTime
                + " isShowAd=" + splashFlowResponse.isShowAd()
                + " adType=" + splashFlowResponse.getAdType());

        // 2) Không show ad -> next
        if (!splashFlowResponse.isShowAd()) {
            Log.d(TAG, "splashIsShowAds: isShowAd=false -> next");
            // Even without an ad, the flow goes through the gated router, not straight to onNextScreen,
            // so language, onboarding and subscription routing still apply.
            handCheckSplashFollow(splashCallback);
            return;
        }

        final AdsManager adsManager = AdsManager.Companion.getInstance();

        // 3) Consent chưa xong -> đợi (KHÔNG next)
        if (!adsManager.isConsentDone()) {
            Log.d(TAG, "splashIsShowAds: waiting consent...");
            // Waiting for consent never calls onNextScreen, so the splash stays until consent completes
            // or the activity goes away.
            scheduleSplashRetry(splashCallback);
            return;
        }

        // Consent can finish with ad requests refused; that case still routes through
        // handCheckSplashFollow, just without showing an ad.
        boolean canRequestAd = adsManager.getConsentManager().canRequestAds();
        Log.d(TAG, "splashIsShowAds: consent done. canRequestAds=" + canRequestAd
                + " openPreloadDone=" + adsManager.getOpenAdsPreload()
                + " internPreloadDone=" + adsManager.getInternAdsPreload());

        if (!canRequestAd) {
            Log.d(TAG, "splashIsShowAds: cannot request ads -> next");
            handCheckSplashFollow(splashCallback);
            return;
        }

        // 4) App open
        if ("app_open_ad".equals(splashFlowResponse.getAdType())) {
            // Only the exact string "app_open_ad" selects this branch; any other adType, including
            // null, falls through to the interstitial branch below.
            boolean available = adsManager.isOpenAdAvailable();
            Log.d(TAG, "splashIsShowAds: open_ad available=" + available);

            if (available) {
                // Each callback except onShowed and onUserEarnedReward leads to
                // handCheckSplashFollow, and its gate makes sure only the first of them routes the
                // flow.
                adsManager.showAppOpenAd(this, new FullScreenAdCallback() {
                    @Override
                    public void onAdLoaded() {
                        Log.d(TAG, "splash open_ad: onAdLoaded");
                        // Routing can happen here, before dismissal. The gate turns the later
                        // onDismissed call into a no-op.
                        handCheckSplashFollow(splashCallback);
                    }

                    @Override public void onShowed() {
                        Log.d(TAG, "splash open_ad: showed");
                    }

                    @Override public void onUserEarnedReward() {}

                    @Override
                    public void onDismissed() {
                        Log.d(TAG, "splash open_ad: dismissed");
                        handCheckSplashFollow(splashCallback);
                    }

                    @Override
                    public void onLoadFailed(String message) {
                        Log.e(TAG, "splash open_ad: onAdFailedToLoad " + message);
                        handCheckSplashFollow(splashCallback);
                    }

                    @Override
                    public void onShowFailed(String message) {
                        Log.e(TAG, "splash open_ad: failed to show " + message);
                        handCheckSplashFollow(splashCallback);
                    }
                });
            } else {
                // Example with splashTimeMax 3000 and no ad ever available: countTime goes 0 to
                // 1000, 1000 to 2000, 2000 to 3000 with a retry each time, then 3000 is not below
                // 3000 and the flow routes without an ad after about three seconds.
                if (countTime < splashMaxTime) {
                    Log.d(TAG, "splashIsShowAds: open_ad not available -> wait more, countTime=" + countTime);
                    countTime += 1000;
                    scheduleSplashRetry(splashCallback);
                } else {
                    Log.d(TAG, "splashIsShowAds: open_ad wait timeout -> next");
                    handCheckSplashFollow(splashCallback);
                }
            }
            return;
        }

        // 5) Interstitial
        boolean available = adsManager.isInterstitialAvailable();
        // This branch handles every adType other than "app_open_ad", so an unknown type is treated
        // as an interstitial request.
        Log.d(TAG, "splashIsShowAds: interstitial available=" + available);

        if (available) {
            // onAdLoaded is empty here, unlike the open-ad case, so routing happens only after
            // dismissal or a load or show failure.
            adsManager.showInterstitialAd(this, new FullScreenAdCallback() {
                @Override public void onAdLoaded() {}

                @Override public void onShowed() {
                    Log.d(TAG, "splash interstitial: showed");
                }

                @Override public void onUserEarnedReward() {}

                @Override
                public void onDismissed() {
                    Log.d(TAG, "splash interstitial: dismissed");
                    handCheckSplashFollow(splashCallback);
                }

                @Override
                public void onLoadFailed(String message) {
                    Log.e(TAG, "splash interstitial: onAdFailedToLoad " + message);
                    handCheckSplashFollow(splashCallback);
                }

                @Override
                public void onShowFailed(String message) {
                    Log.e(TAG, "splash interstitial: failed to show " + message);
                    handCheckSplashFollow(splashCallback);
                }
            });
        } else {
            // Same one-second budget counting as the open-ad branch; both branches share countTime
            // within one splash run.
            if (countTime < splashMaxTime) {
                Log.d(TAG, "splashIsShowAds: interstitial not available -> wait more, countTime=" + countTime);
                countTime += 1000;
                scheduleSplashRetry(splashCallback);
            } else {
                Log.d(TAG, "splashIsShowAds: interstitial wait timeout -> next");
                handCheckSplashFollow(splashCallback);
            }
        }
    }


    private void scheduleSplashRetry(OnActionSplash splashCallback) {
        // When the activity is finishing or destroyed the retry is dropped and the callback is
        // never called, so the splash loop ends silently.
        if (!canScheduleSplashRetry()) {
            return;
        }

        // Posted to the main looper, so every splash pass and every callback it makes runs on the
        // UI thread.
        new Handler(Looper.getMainLooper()).postDelayed(() -> splashIsShowAds(splashCallback), 1000);
    }

    private boolean canScheduleSplashRetry() {
        if (isFinishing() || isDestroyed()) {
            Log.d(TAG, "Splash retry skipped: activity finishing/destroyed");
            return false;
        }

        return true;
    }


    public void startSplashShowAds(OnActionSplash splashCallback) {
        // reset bộ đếm và cổng splash
        countTime = 0;
        // Clearing the gate here is what allows a second splash run in the same activity to route
        // again; calling splashIsShowAds directly keeps the old countTime and gate.
        isSplashInitializeCalled.set(false);
        Log.d(TAG, "startSplashShowAds: reset countTime & splash gate");
        splashIsShowAds(splashCallback);
    }


    private void showSubscriptionSplash(OnActionSplash splashCallback, String point) {
        // Assumes a non-null splash flow; the point passed on becomes showBilling's type argument
        // ("splash" or "onboarding").
        if (MembershipManager.getInstance().getSplashFlow().isShowSub()) {
            showBilling(MembershipManager.getInstance().getSplashFlow().getBillingScreen(), point);

        } else {
            // With subscription turned off, the flow continues at once. With it on, showBilling
            // takes over and onNextScreen is not called here.
            splashCallback.onNextScreen();
        }
    }

    /**
     * Routing, once per run: onboarding-done flag true with showLanguage goes to language choice;
     * true without language but with showOnboarding goes to billing at "onboarding" when
     * subscription comes first, else onboarding; true with neither goes to billing at "splash";
     * flag false goes to billing at "splash". The log line reads getSplashFlow() before the gate,
     * so a non-null splash flow is required.
     */
    public void handCheckSplashFollow(OnActionSplash splashCallback) {
        // ✅ GATE 1: chỉ check lần đầu
        Log.d(TAG, MembershipManager.getInstance().getSplashFlow().toString());
        // getAndSet lets only the first caller route the splash flow. The open-ad callback can
        // fire both onAdLoaded and onDismissed, and each calls this method, so the second call
        // does nothing. startSplashShowAds clears the flag.
        if (isSplashInitializeCalled.getAndSet(true)) {
            return;
        }


        // ✅ GATE 2: kiểm tra onboarding
        if (SharePreferenceManager.getInstance(this).isOnboardingDone()) {
            // Only this entry point offers the language screen; handCheckSplashFollowLanguage
            // repeats the rest of the routing without it.
            if (MembershipManager.getInstance().getSplashFlow().isShowLanguage()) {
                splashCallback.showLanguageChoose();
                Log.d(TAG, "2" + MembershipManager.getInstance().getSplashFlow().toString());
            } else {
                if (MembershipManager.getInstance().getSplashFlow().isShowOnboarding()) {
                    Log.d(TAG, "Case Show Onboarding");
                    if (MembershipManager.getInstance().getSplashFlow().isShowSubscriptionBeforeOnboarding()) {
                        Log.d(TAG, "isShowSubscriptionBeforeOnboarding");
                        showSubscriptionSplash(splashCallback, "onboarding");
                    } else {
                        splashCallback.showOnboarding();
                    }
                } else {
                    showSubscriptionSplash(splashCallback, "splash");
                }
            }
        } else {
            showSubscriptionSplash(splashCallback, "splash");
        }
    }

    public void handCheckSplashFollowLanguage(OnActionSplash splashCallback) {
        // Without a splash config the flow moves on, as splashIsShowAds does.
        if (MembershipManager.getInstance().getSplashFlow() == null) {
            // Unlike handCheckSplashFollow this method has no once-only gate, so every call routes
            // again; it is meant for continuing after the language screen.
            splashCallback.onNextScreen();
            return;
        }

        Log.d(TAG, MembershipManager.getInstance().getSplashFlow().toString());

        // Same onboarding and subscription choice as handCheckSplashFollow minus the showLanguage
        // branch, so the language screen cannot be offered twice.
        if (SharePreferenceManager.getInstance(this).isOnboardingDone()) {
            if (MembershipManager.getInstance().getSplashFlow().isShowOnboarding()) {
                Log.d(TAG, "Case Show Onboarding");
                if (MembershipManager.getInstance().getSplashFlow().isShowSubscriptionBeforeOnboarding()) {
                    Log.d(TAG, "isShowSubscriptionBeforeOnboarding");
                    showSubscriptionSplash(splashCallback, "onboarding");
                } else {
                    splashCallback.showOnboarding();
                }
            } else {
                showSubscriptionSplash(splashCallback, "splash");
            }
        } else {
            showSubscriptionSplash(splashCallback, "splash");
        }
    }

    public abstract void showReward(String rewardScreen, MembershipEventListener listener);

    /**
     * Returns the last value written, which after any splash pass is the config's splashTimeMax
     * rather than the 10 000 default.
     */
    public int getSplashMaxTime() {
        return splashMaxTime;
    }

    /**
     * A value set here lasts only until the next splashIsShowAds pass, which replaces it with the
     * config value.
     */
    public void setSplashMaxTime(int splashMaxTime) {
        this.splashMaxTime = splashMaxTime;
    }

    public void showIntern(FullScreenContentListener callback, long timeShow) {
        // Without initialized remote config the listener moves on straight away, so callers always
        // get onNavigateToNextScreen in that case.
        if (!checkAdConfigReady("showIntern")) {
            callback.onNavigateToNextScreen();
            return;
        }


        // Main-looper handler used for the one-second delay that keeps the loading dialog on
        // screen before a loaded interstitial.
        Handler delay = new Handler(Looper.getMainLooper());

        // A stored "test_always_intern" flag forces the interval-free path, so the interval check
        // in canShowInterstitialAd is bypassed.
        boolean testShow = SharePreferenceManager.getInstance(this)
                .getPrefs()
                .getBoolean("test_always_intern", false);


        // ================= CASE 1: timeShow = 0 hoặc test_always_intern =================
        if (timeShow == 0 || testShow) {
            // timeShow is only compared with 0; its value is not passed on, and any interval is
            // enforced inside canShowInterstitialAd.
            Log.d(TAG, "Show intern not interval");

            // When an interstitial is already loaded, the dialog covers one second before showing
            // it; when not, showInterstitialAd is called at once with no dialog.
            if (AdsManager.Companion.getInstance().isInternLoad()) {

                if (!isFinishing()) {
                    loadingDialog.show();
                }
                // Example with timeShow 0 and a loaded ad: the dialog appears now, and after 1000
                // ms it is hidden and showInterstitialAd runs with true as its third argument.
                delay.postDelayed(() -> {
                    if (!isFinishing() && loadingDialog != null) {
                        loadingDialog.hide();
                    }
                    AdsManager.Companion.getInstance().showInterstitialAd(this, callback, true);
                }, 1000);
            } else {
                AdsManager.Companion.getInstance().showInterstitialAd(this, callback, true);
            }
            return;
        }

        // ================= CASE 2: có interval → kiểm tra canShowInterstitialAd =================
        if (AdsManager.Companion.getInstance().canShowInterstitialAd()) {

            // With an interval, a loaded ad is shown after the one-second dialog with false as the
            // third argument, while an unloaded one is requested at once with true.
            if (AdsManager.Companion.getInstance().isInternLoad()) {

                if (!isFinishing()) {
                    loadingDialog.show();
                }

                delay.postDelayed(() -> {
                    if (!isFinishing() && loadingDialog != null) {
                        loadingDialog.hide();
                    }
                    AdsManager.Companion.getInstance().showInterstitialAd(this, callback, false);
                }, 1000);

            } else {
                // In this branch the same true value as the interval-free path is passed, so only
                // the loaded case differs in that argument.
                AdsManager.Companion.getInstance().showInterstitialAd(this, callback, true);
            }

        } else {
            // Không thỏa điều kiện show
            callback.onNavigateToNextScreen();
        }
    }

    public void showInternBackup(OnActionSplash splashCallback) {
        // Shows an interstitial with no config, consent, VIP or interval check, and routes through
        // handCheckSplashFollow on dismissal or failure; if the splash was already routed, that
        // gate turns these calls into no-ops.
        AdsManager.Companion.getInstance().showInterstitialAd(this, new FullScreenAdCallback() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onShowed() {

            }

            @Override
            public void onUserEarnedReward() {

            }

            @Override
            public void onDismissed() {
                handCheckSplashFollow(splashCallback);

            }

            @Override
            public void onLoadFailed(String message) {
                handCheckSplashFollow(splashCallback);

            }

            @Override
            public void onShowFailed(String message) {
                handCheckSplashFollow(splashCallback);

            }

        });

    }

    public void showInternNotShowLoading(FullScreenContentListener callback, long timeShow) {
        // Same decision as showIntern without the config readiness check, loading dialog or
        // one-second delay, so the ad is requested immediately.
        boolean testShow = SharePreferenceManager.getInstance(this)
                .getPrefs()
                .getBoolean("test_always_intern", false);

        if (timeShow == 0 || testShow) {
            Log.d(TAG, "Show intern not interval");
            AdsManager.Companion.getInstance().showInterstitialAd(BQBaseActivity.this, callback, true);

        } else {
            // When the interval does not allow an ad, the listener's onNavigateToNextScreen runs
            // at once, so the caller's navigation still happens.
            if (AdsManager.Companion.getInstance().canShowInterstitialAd()) {
                AdsManager.Companion.getInstance().showInterstitialAd(BQBaseActivity.this, callback, false);
            } else {
                // Không thỏa điều kiện show, chuyển màn ngay
                callback.onNavigateToNextScreen();
            }
        }
    }

    public void handButtonInternAdsActivity(String pos, String screenBilling, boolean isInternSplash) {
        // A missing config for the position, isShow false and a stored VIP flag all lead straight
        // to the intent; only a non-VIP user with isShow true goes through showIntern.
        MembershipInternAdsResponse memberShipInternAdsResponse = MembershipManager.getInstance().findInternAds(pos);
        // The intent is built before the config lookup, so getIntentInternActivity is called even
        // when the ad path is taken, and its null result is checked at each start.
        Intent intent = getIntentInternActivity(screenBilling, isInternSplash);
        if (memberShipInternAdsResponse != null) {
            Log.d(TAG, memberShipInternAdsResponse.toString());
            if (memberShipInternAdsResponse.isShow()) {

                // VIP here is the flag stored in SharePreferenceManager, while the splash and
                // several banner paths ask AppSessionManager's membership state; the two sources
                // are checked independently.
                if (SharePreferenceManager.getInstance(this).isVip()) {
                    if (intent != null) {
                        startActivity(intent);
                    }
                } else {
                    // The intent starts only from onNavigateToNextScreen; the dismissed and failed
                    // hooks are empty, so navigation depends on the ad flow calling that one
                    // method.
                    showIntern(new FullScreenContentListener() {


                        @Override
                        public void onNavigateToNextScreen() {
                            if (intent != null) {
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {

                        }


                        @Override
                        public void onFailedToLoad() {

                        }


                    }, memberShipInternAdsResponse.getTimeShow());
                }

            } else {
                if (intent != null) {
                    startActivity(intent);
                }
            }
        } else {
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    public void handButtonInternAdsActivityAndIntent(String pos, Intent intent, boolean isInternSplash) {
        Log.d(TAG, "handButtonInternAdsActivityAndIntent: " + pos);
        // Same decision tree as handButtonInternAdsActivity, but the caller supplies the intent,
        // so no subclass intent hook is called.
        MembershipInternAdsResponse memberShipInternAdsResponse = MembershipManager.getInstance().findInternAds(pos);

        if (memberShipInternAdsResponse != null) {
            Log.d(TAG, memberShipInternAdsResponse.toString());
            if (memberShipInternAdsResponse.isShow()) {

                if (SharePreferenceManager.getInstance(this).isVip()) {
                    if (intent != null) {
                        startActivity(intent);
                    }
                } else {
                    // As in the other button helpers, startActivity runs only from
                    // onNavigateToNextScreen, and a null intent results in no navigation.
                    showIntern(new FullScreenContentListener() {

                        @Override
                        public void onNavigateToNextScreen() {
                            if (intent != null) {
                                startActivity(intent);
                            }
                        }


                        @Override
                        public void onAdDismissedFullScreenContent() {

                        }


                        @Override
                        public void onFailedToLoad() {

                        }


                    }, memberShipInternAdsResponse.getTimeShow());
                }

            } else {
                if (intent != null) {
                    startActivity(intent);
                }
            }
        } else {
            if (intent != null) {
                startActivity(intent);
            }
        }
    }


    public void handButtonInternAdsActivityNotShowLoading(String pos, String screenBilling, boolean isInternSplash) {
        // Same decision tree again, but the ad path goes through showInternNotShowLoading, so
        // there is no config readiness check and no loading dialog.
        MembershipInternAdsResponse memberShipInternAdsResponse = MembershipManager.getInstance().findInternAds(pos);
        Intent intent = getIntentInternActivity(screenBilling, isInternSplash);
        if (memberShipInternAdsResponse != null) {
            Log.d(TAG, memberShipInternAdsResponse.toString());
            if (memberShipInternAdsResponse.isShow()) {

                if (SharePreferenceManager.getInstance(this).isVip()) {
                    if (intent != null) {
                        startActivity(intent);
                    }
                } else {
                    showInternNotShowLoading(new FullScreenContentListener() {

                        @Override
                        public void onNavigateToNextScreen() {
                            if (intent != null) {
                                startActivity(intent);
                            }
                        }


                        @Override
                        public void onAdDismissedFullScreenContent() {

                        }


                        @Override
                        public void onFailedToLoad() {

                        }


                    }, memberShipInternAdsResponse.getTimeShow());
                }

            } else {
                if (intent != null) {
                    startActivity(intent);
                }
            }
        } else {
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    public void handButtonPremium(String pos, MembershipCallback callbackFreeUseNumber, String screen) {
        // The position is stored in the static IapSession.pos before any check, so it is set even
        // for VIP users and when no IAP config exists.
        IapSession.pos = pos;
        // Looks up the IAP rule for this position; a null result falls through to onSuccess below,
        // so positions without a rule are free.
        MembershipIapResponse iapResponse = MembershipManager.getInstance().findIapResponse(PurchaseSource.MEMBERSHIP,pos);
        Log.d(TAG, "Membership IAP" + iapResponse);
        SharePreferenceManager appPreferences = SharePreferenceManager.getInstance(this);
        // VIP users always get onSuccess with no counters touched.
        if (SharePreferenceManager.getInstance(this).isVip()) {
            callbackFreeUseNumber.onSuccess();
        } else {
            if (iapResponse != null) {
                // A free number of 0 means the action is always paywalled: billing opens and
                // neither callback method is called here.
                if (iapResponse.getFreeNumberUse() == 0) {
                    Log.d(TAG, "Show subscription");
                    showBilling(iapResponse.getBillingScreen(), screen);
                } else {
                    Log.d(TAG, "Reward:" + iapResponse.getIsAddRewardNumber() + " > " + appPreferences.getRewardCount(pos));
                    Log.d(TAG, "Free:" + iapResponse.getFreeNumberUse() + " > " + appPreferences.getFreeCount(pos));
                    Log.d(TAG, "Only Show Subscription:" + iapResponse.getFreeNumberUse() + " > " + appPreferences.getFreeCount(pos));

                    // Example with freeNumberUse 2, isAddRewardNumber 1 and stored counts 0: calls
                    // succeed while the stored free count is below 2; once it reaches 2 the reward
                    // branch is tried, and after the reward count reaches 1 the subscription-only
                    // or unlimited branch decides.
                    if (iapResponse.getFreeNumberUse() > appPreferences.getFreeCount(pos)) {
                        appPreferences.setFreeCountUsed(pos);
                        Log.d(TAG, "Set Free Count Number:" + pos);
                        callbackFreeUseNumber.onSuccess();
                    } else if (iapResponse.getIsAddRewardNumber() > appPreferences.getRewardCount(pos)) {
                        Log.d(TAG, "Reward");
                        // The reward use is recorded before the reward screen opens, so a user who
                        // dismisses it has still used that reward slot.
                        appPreferences.setRewardCountUsed(pos);
                        // Reward onSuccess grants the action and onDismiss reports failure;
                        // onFailure is empty, so a failed reward calls neither callback method.
                        showReward(iapResponse.getRewardScreen(), new MembershipEventListener() {
                            @Override
                            public void onSuccess() {
                                callbackFreeUseNumber.onSuccess();
                            }

                            @Override
                            public void onFailure() {
                            }

                            @Override
                            public void onDismiss() {
                                callbackFreeUseNumber.onFailure();
                            }
                        });
                    } else if (iapResponse.isOnlyShowSub()) {
                        Log.d(TAG, "isOnlyShowSub");
                        // The use is recorded first and the free count is read again afterwards,
                        // so the comparison below sees the updated count.
                        appPreferences.setFreeCountUsed(pos);
                        // While still under the free number billing opens with the caller's screen
                        // as its type; otherwise it opens with an empty type string.
                        if (iapResponse.getFreeNumberUse() > appPreferences.getFreeCount(pos)) {
                            Log.d(TAG, "Free Use Number");
                            showBilling(iapResponse.getBillingScreen(), screen);
                        } else {
                            showBilling(iapResponse.getBillingScreen(), "");
                        }
                    } else {
                        Log.d(TAG, "Free number use count");
                        // Reached when free and reward quotas are both used up and
                        // subscription-only is off: the use is still recorded and the action is
                        // granted.
                        appPreferences.setFreeCountUsed(pos);
                        callbackFreeUseNumber.onSuccess();
                    }
                }
            } else {
                callbackFreeUseNumber.onSuccess();
            }
        }
    }

    public void loadBannerPreload(MembershipNativeAdsResponse banner) {
        // Preloading has no config readiness, consent or show-ad checks; it only skips VIP users
        // and positions with isShow false.
        if (!AppSessionManager.getInstance().getMembershipState().isVip()) {
            if (banner.isShow()) {
                String styleBanner = banner.getStyle();
                // "collapsible" must match the whole style, while "inline" may appear anywhere in
                // it, so a style cannot be both.
                boolean isCollapsible = styleBanner.equals("collapsible");
                boolean isInline = styleBanner.contains("inline");
                AdsManager adsManager = AdsManager.Companion.getInstance();

                // Width is the second underscore-separated part: "inline_320_175" gives 320, and
                // "inline" alone keeps the default 320; a non-numeric part such as "inline_wide"
                // makes Integer.parseInt throw NumberFormatException.
                if (isInline) {
                    // Parse between underscore (since style may be inline_320_175)
                    String[] parts = styleBanner.split("_");
                    int width = 320;
                    if (parts.length > 1) {
                        width = Integer.parseInt(parts[1]);
                    }
                    adsManager.loadBannerAds(this, banner.getAdUnitId(), isCollapsible, true, width);
                    Log.d(TAG, "Load Banner Inline");
                } else {
                    adsManager.loadBannerAds(this, banner.getAdUnitId(), isCollapsible, false, 0);
                }
            }
        }
    }


    public void handInternFragment(String pos, FragmentCallback fragmentCallback) {
        Log.d(TAG, "👉 handInternFragment() called with pos = " + pos);

        // Missing config, isShow false and VIP each continue the fragment at once; only the ad
        // path waits for onNavigateToNextScreen.
        MembershipInternAdsResponse ads = MembershipManager.getInstance().findInternAds(pos);

        if (ads == null) {
            Log.w(TAG, "⚠️ memberShipInternAdsResponse is NULL — skip ads.");
            fragmentCallback.onContinue();
            return;
        }else {
        Log.d(TAG, "✅ memberShipInternAdsResponse = " + ads);}

        if (ads.isShow()) {
            Log.d(TAG, "📢 Ads enabled for pos = " + pos);

            boolean isVipMember = SharePreferenceManager.getInstance(this).isVip();
            Log.d(TAG, "👑 isVipMember = " + isVipMember);

            if (!isVipMember) {
                Log.d(TAG, "🧩 Showing intern ad... timeShow = " + ads.getTimeShow());

                // As with the button helpers, onContinue runs only from onNavigateToNextScreen;
                // the failed and dismissed hooks only log.
                showIntern(new FullScreenContentListener() {
                    @Override
                    public void onNavigateToNextScreen() {
                        Log.d(TAG, "➡️ onNavigateToNextScreen()");
                        fragmentCallback.onContinue();
                    }

                    @Override
                    public void onFailedToLoad() {
                        Log.e(TAG, "❌ Ad failed to load");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d(TAG, "❎ Ad dismissed");
                    }
                }, ads.getTimeShow());

            } else {
                Log.d(TAG, "🚫 VIP user — skip ad and continue");
                fragmentCallback.onContinue();
            }
        } else {
            Log.d(TAG, "🚫 Ads disabled (isShow = false) — skip ad");
            fragmentCallback.onContinue();
        }
    }


    public void handInternFis(String pos) {

        // Same decision tree as the button helpers, with finish() as the action after the ad or in
        // place of it.
        MembershipInternAdsResponse memberShipInternAdsResponse = MembershipManager.getInstance().findInternAds(pos);
        if (memberShipInternAdsResponse != null) {
            Log.d(TAG, memberShipInternAdsResponse.toString());
            if (memberShipInternAdsResponse.isShow()) {


                // VIP users finish immediately with no ad.
                if (SharePreferenceManager.getInstance(this).isVip()) {
                    finish();
                } else {
                    showIntern(new FullScreenContentListener() {

                        @Override
                        public void onNavigateToNextScreen() {
                            finish();
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {

                        }

                        @Override
                        public void onFailedToLoad() {

                        }

                    }, memberShipInternAdsResponse.getTimeShow());
                }

            } else {
                finish();
            }
        } else {
            finish();
        }

    }


    // Cancel timer nếu có
    private void cancelNativeTimer() {
        // The task is cancelled before the timer and both fields are nulled, so later null checks
        // see no running refresh; purge drops cancelled tasks from the timer queue.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    // ----------------- BANNER ---------------------

    public void showBannerAds(ViewGroup adBannerContainer, MembershipNativeAdsResponse bannerResponse, boolean isCollapsibleTop) {

        // Recovery state is stored only after this readiness check, so a call made before
        // initialization is not replayed on reconnection.
        if (!checkAdConfigReady("showBannerAds")) return;

        // Store Recovery State
        this.currentBannerConfig = bannerResponse;
        // Both container and config are remembered even if a later check returns early, so
        // recovery reruns every check on the next reconnection.
        this.currentBannerContainer = adBannerContainer;
        this.currentBannerIsCollapsibleTop = isCollapsibleTop;

        AdsManager adsManager = AdsManager.Companion.getInstance();
        // Early returns for missing consent or showAd false leave the container exactly as it was,
        // neither hidden nor cleared.
        if (!adsManager.getConsentManager().canRequestAds()) {
            // Chưa có consent
            Log.d(TAG, "Banner Ad loaded false no consent");
            return;
        }

        SplashFlowResponse splashFlowResponse = MembershipManager.getInstance().getSplashFlow();
        if (splashFlowResponse != null) {
            if (!splashFlowResponse.isShowAd()) {
                Log.d(TAG, "Is show Ad == false");
                return;
            }
        }

        // 1. Membership check
        if (AppSessionManager.getInstance().getMembershipState().isVip()) return;

        // Legacy check
        if (SharePreferenceManager.getInstance(this).isVip()) {
            // Unlike the membership-state check just above, which returns and leaves the container
            // untouched, the stored VIP flag also hides the container.
            adBannerContainer.setVisibility(View.GONE);
            return;
        }

        if (!bannerResponse.isShow()) {
            adBannerContainer.setVisibility(View.GONE);
            return;
        }

        // 2. Quality Standard: Check Cache & Connectivity
        AdsManager ads = AdsManager.Companion.getInstance();
        boolean isOnline = ads.isNetworkAvailable();
        // Cached banners are keyed by ad unit id, so two containers using the same unit share one
        // cached view.
        View cached = ads.getBannerCache(bannerResponse.getAdUnitId());

        // Without a cache the outcome depends only on connectivity: online shows a shimmer
        // placeholder and starts a load, offline hides the container.
        if (cached == null) {
            if (isOnline) {
                // Online & No cache -> Show Shimmer then Load
                Log.d(TAG, "✨ [showBannerAds] No cache, showing shimmer and loading...");
                adBannerContainer.setVisibility(View.VISIBLE);
                adBannerContainer.removeAllViews();
                BgsdkBannerShimmerLayoutBinding binding = BgsdkBannerShimmerLayoutBinding.inflate(getLayoutInflater());
                adBannerContainer.addView(binding.getRoot());
                performLoadBanner(adBannerContainer, bannerResponse, isCollapsibleTop);
            } else {
                // Offline & No cache -> Hide
                Log.d(TAG, "🚫 [showBannerAds] No network & No cache -> Hide container.");
                adBannerContainer.setVisibility(View.GONE);
            }
            return;
        }

        // 3. Cache available -> Show Cache + Silent Reload if Online
        Log.d(TAG, "📦 [showBannerAds] Showing cached banner.");
        adBannerContainer.removeAllViews();
        // An Android View can have only one parent, and addView throws IllegalStateException
        // otherwise, so the cached banner is detached from any earlier container first.
        if (cached.getParent() != null) {
            ((ViewGroup) cached.getParent()).removeView(cached);
        }
        adBannerContainer.addView(cached);
        adBannerContainer.setVisibility(View.VISIBLE);

        // With a cached banner on screen, an online device still starts a fresh load in the
        // background, while offline the cached view simply stays.
        if (isOnline) {
            performLoadBanner(adBannerContainer, bannerResponse, isCollapsibleTop);
        }
    }

    /**
     * Helper to initiate actual ad load
     */
    private void performLoadBanner(ViewGroup adBannerContainer, MembershipNativeAdsResponse bannerResponse, boolean isCollapsibleTop) {
        // Same style parsing as loadBannerPreload; inline styles pass the parsed width with height
        // 0, other styles pass 0 for both.
        String styleBanner = bannerResponse.getStyle();
        boolean isCollapsible = styleBanner.equals("collapsible");
        boolean isInline = styleBanner.contains("inline");
        AdsManager adsManager = AdsManager.Companion.getInstance();

        if (isInline) {
            String[] parts = styleBanner.split("_");
            int width = 320;
            if (parts.length > 1) {
                width = Integer.parseInt(parts[1]);
            }
            adsManager.loadAndShowBannerAd(
                    this,
                    bannerResponse.getAdUnitId(),
                    adBannerContainer,
                    isCollapsible,
                    true,
                    width,
                    0,
                    isCollapsibleTop
            );
        } else {
            adsManager.loadAndShowBannerAd(
                    this,
                    bannerResponse.getAdUnitId(),
                    adBannerContainer,
                    isCollapsible,
                    false,
                    0, 0,
                    isCollapsibleTop
            );
        }
    }

    public void showBannerAdsWithContainer(ViewGroup adContainerWrapper, ViewGroup AdContainer, MembershipNativeAdsResponse bannerResponse, boolean isCollapsibleTop) {
        // This variant uses BannerAdManager instead of AdsManager, stores no recovery state and
        // has no VIP check of either kind.
        if (!checkAdConfigReady("showBannerAdsWithContainer")) return;

        AdsManager adsManager = AdsManager.Companion.getInstance();
        if (!adsManager.getConsentManager().canRequestAds()) {
            // Chưa có consent
            Log.d(TAG, "Banner Ad loaded false no consent");
            return;
        }

        SplashFlowResponse splashFlowResponse = MembershipManager.getInstance().getSplashFlow();
        if (splashFlowResponse != null) {
            if (!splashFlowResponse.isShowAd()) {
                Log.d(TAG, "Is show Ad == false");
                return;
            }
        }

        // isShow false hides both the inner container and its wrapper; the show branch clears the
        // container before adding a shimmer placeholder.
        if (bannerResponse.isShow()) {
            AdContainer.removeAllViews();
            String styleBanner = bannerResponse.getStyle();
            boolean isCollapsible = styleBanner.equals("collapsible");
            boolean isInline = styleBanner.contains("inline");
            // Inline styles use the native shimmer placeholder and other styles the banner
            // shimmer, so the placeholder shape follows the style.
            if (isInline) {
                BgsdkNativeShimmerLayoutBinding inflate = BgsdkNativeShimmerLayoutBinding.inflate(getLayoutInflater());
                AdContainer.addView(inflate.getRoot());
                // Parse between underscore (since style may be inline_320_175)
                String[] parts = styleBanner.split("_");
                int width = 320;
                if (parts.length > 1) {
                    width = Integer.parseInt(parts[1]);
                }

                // chiều cao chỉ được parse, không truyền vào (luôn dùng 0)
                if (parts.length > 2) {
                    // The height part is parsed but not used, so its only effect is a
                    // NumberFormatException when the third part is not numeric.
                    Integer.parseInt(parts[2]);
                }

                BannerAdManager.getInstance().loadAndShowAd(this, bannerResponse.getAdUnitId(), AdContainer, isCollapsible, true, width, 0, isCollapsibleTop);
                Log.d(TAG, "Load Banner Inline");


            } else {
                BgsdkBannerShimmerLayoutBinding inflate = BgsdkBannerShimmerLayoutBinding.inflate(getLayoutInflater());
                AdContainer.addView(inflate.getRoot());
                BannerAdManager.getInstance().loadAndShowAd(this, bannerResponse.getAdUnitId(), AdContainer, isCollapsible, false, 0, 0, isCollapsibleTop);

            }

        } else {
            AdContainer.setVisibility(View.GONE);
            adContainerWrapper.setVisibility(View.GONE);
        }
    }

    public void showBannerAdsWithContainerPreload(ViewGroup
                                                          adContainerWrapper, ViewGroup AdContainer, MembershipNativeAdsResponse bannerResponse) {
        // Preload variant: no shimmer, no clearing of the container and no recovery state; inline
        // styles are not parsed, so they load as standard banners.
        if (!checkAdConfigReady("showBannerAdsWithContainerPreload")) return;

        AdsManager adsManager = AdsManager.Companion.getInstance();
        if (!adsManager.getConsentManager().canRequestAds()) {
            // Chưa có consent
            Log.d(TAG, "Banner Ad loaded false no consent");
            return;
        }

        SplashFlowResponse splashFlowResponse = MembershipManager.getInstance().getSplashFlow();
        if (splashFlowResponse != null) {
            if (!splashFlowResponse.isShowAd()) {
                Log.d(TAG, "Is show Ad == false");
                return;
            }
        }

        if (!AppSessionManager.getInstance().getMembershipState().isVip()) {
            if (bannerResponse.isShow()) {
                String styleBanner = bannerResponse.getStyle();
                boolean isCollapsible = styleBanner.equals("collapsible");
                // The collapsible-top argument is fixed to false here regardless of style.
                AdsManager.Companion.getInstance().loadAndShowBannerAd(this, bannerResponse.getAdUnitId(), AdContainer, isCollapsible, false, 0, 0, false);

            } else {
                AdContainer.setVisibility(View.GONE);
                adContainerWrapper.setVisibility(View.GONE);
            }

        }

    }


    public void showBannerAdsWithContainerV2(ViewGroup
                                                     adContainerWrapper, ViewGroup AdContainer, MembershipNativeAdsResponse bannerResponse) {
        // V2 goes through BannerAdManagerMulti and, unlike the other variants, passes both the
        // parsed width and height for inline styles.
        if (!checkAdConfigReady("showBannerAdsWithContainerV2")) return;


        AdsManager adsManager = AdsManager.Companion.getInstance();
        if (!adsManager.getConsentManager().canRequestAds()) {
            // Chưa có consent
            Log.d(TAG, "Banner Ad loaded false no consent");
            return;
        }

        SplashFlowResponse splashFlowResponse = MembershipManager.getInstance().getSplashFlow();
        if (splashFlowResponse != null) {
            if (!splashFlowResponse.isShowAd()) {
                Log.d(TAG, "Is show Ad == false");
                return;
            }
        }
        // Both VIP sources are consulted: membership VIP returns and leaves the views as they are,
        // while the stored VIP flag hides both views.
        if (!AppSessionManager.getInstance().getMembershipState().isVip()) {
            if (!SharePreferenceManager.getInstance(this).isVip() && bannerResponse.isShow()) {
                // Each remote flag is on only when its string equals "true" exactly, so "TRUE" or
                // "1" count as off.
                boolean isPreferCacheFirst = FirebaseUtils.getInstance().getString("bq_banner_prefer_cache_first").equals("true");
                boolean isPreferCacheOnLoad = FirebaseUtils.getInstance().getString("bq_banner_prefer_cache_on_load").equals("true");
                boolean isMarkAsCacheShown = FirebaseUtils.getInstance().getString("bq_banner_mark_as_shown_when_cache").equals("true");
                boolean isUseAnyUnShownFallback = FirebaseUtils.getInstance().getString("bq_banner_use_any_un_shown_fallback").equals("true");

                AdContainer.removeAllViews();
                String styleBanner = bannerResponse.getStyle();
                boolean isCollapsible = styleBanner.equals("collapsible");
                BgsdkBannerShimmerLayoutBinding inflate = BgsdkBannerShimmerLayoutBinding.inflate(getLayoutInflater());
                AdContainer.addView(inflate.getRoot());
                boolean isInline = styleBanner.contains("inline");
                if (isInline) {
                    // Parse between underscore (since style may be inline_320_175)
                    String[] parts = styleBanner.split("_");
                    int width = 320;
                    if (parts.length > 1) {
                        width = Integer.parseInt(parts[1]);
                    }
                    // Example: "inline_320_175" passes width 320 and height 175; "inline" alone
                    // passes 320 and 0.
                    int height = 0;
                    if (parts.length > 2) {
                        height = Integer.parseInt(parts[2]);
                    }
                    BannerAdManagerMulti.INSTANCE.loadAndShowAd(this, AdContainer, bannerResponse.getAdUnitId(), isCollapsible, true, width, height, isPreferCacheOnLoad, isPreferCacheFirst, isMarkAsCacheShown, "BQBanner", true, isUseAnyUnShownFallback);
                } else {
                    BannerAdManagerMulti.INSTANCE.loadAndShowAd(this, AdContainer, bannerResponse.getAdUnitId(), isCollapsible, false, 0, 0, isPreferCacheOnLoad, isPreferCacheFirst, isMarkAsCacheShown, "BQBanner", true, isUseAnyUnShownFallback);
                }

            } else {
                AdContainer.setVisibility(View.GONE);
                adContainerWrapper.setVisibility(View.GONE);
            }

        }

    }

    // -------------------- NATIVE ----------------------


    public NativeAdView getNativeAds(AdLayout type) {
        // Every call inflates a fresh view; BIG and ONBOARDING share the large smart layout, MID2,
        // MID3 and MID4 share one mid layout, and any other value, including null, gets the
        // default large layout.
        if (type == AdLayout.BIG || type == AdLayout.ONBOARDING) {
            Log.d(TAG, "type == NativeStyle.BIG");
            return BgsdkNativeSmartLargeBinding.inflate(getLayoutInflater()).getRoot();
        } else if (type == AdLayout.BIG2) {
            return NativeAdLargeStyle2Binding.inflate(getLayoutInflater()).getRoot();
        } else if (type == AdLayout.BIG3) {
            return NativeAdLarge3Binding.inflate(getLayoutInflater()).getRoot();
        } else if (type == AdLayout.SMALL) {
            return NativeAdSmallBinding.inflate(getLayoutInflater()).getRoot();
        } else if (type == AdLayout.SMALL2) {
            return NativeAdSmall2Binding.inflate(getLayoutInflater()).getRoot();
        } else if (type == AdLayout.SMALL3) {
            return BqsdkNativeSmallBtBinding.inflate(getLayoutInflater()).getRoot();
        } else if (type == AdLayout.MID) {
            return BgsdkNativeSmartFullMidBinding.inflate(getLayoutInflater()).getRoot();
        } else if (type == AdLayout.MID2) {
            return NativeAdMid3Binding.inflate(getLayoutInflater()).getRoot();
        } else if (type == AdLayout.MID3) {
            return NativeAdMid3Binding.inflate(getLayoutInflater()).getRoot();
        } else if (type == AdLayout.MID4) {
            return NativeAdMid3Binding.inflate(getLayoutInflater()).getRoot();
        } else if (type == AdLayout.NO_MEDIA) {
            return BgsdkNativeSmartNomediaBinding.inflate(getLayoutInflater()).getRoot();
        } else if (type == AdLayout.FULL_SCREEN) {
            return NativeAdFullScreenBinding.inflate(getLayoutInflater()).getRoot();
        } else if (type == AdLayout.SMART) {
            return NativeAdMediumStyle2Binding.inflate(getLayoutInflater()).getRoot();
        } else {
            return NativeAdLargeBinding.inflate(getLayoutInflater()).getRoot();
        }
    }

    // ---------------------- CONSENT / INIT ---------------------------

    /**
     * Kiểm tra điều kiện an toàn trước khi dùng Remote Config / Ads.
     *
     * @param caller đặt tên method để debug log
     * @return true nếu RemoteConfig đã sẵn sàng để đọc
     */
    public boolean checkAdConfigReady(String caller) {
        // Only initialization blocks ads; a failed fetch just logs and still returns true, so
        // callers go ahead with local default values.
        if (!AppSessionManager.getInstance().isInitialized()) {
            Log.e(TAG, "🚫 [" + caller + "] Aborted: Remote Config NOT YET INITIALIZED.");
            return false;
        }

        // Cảnh báo nếu có thể sử dụng dữ liệu fallback
        if (!AppSessionManager.getInstance().isFetchSuccess()) {
            Log.w(TAG, "⚠️ [" + caller + "] Warning: Remote Config fetch FAILED. Using local defaults.");
        } else {
            Log.d(TAG, "✅ [" + caller + "] Remote Config is ready (Fetched from Server).");
        }

        return true;
    }

    public void showNativeAds(ViewGroup containerNativeMax, MembershipNativeAdsWithReload nativeResponse) {

        // Unlike showBannerAds, this path stores no recovery state, so it is not replayed on
        // reconnection.
        if (!checkAdConfigReady("showNativeAds")) return;

        AdsManager adsManager = AdsManager.Companion.getInstance();
        if (!adsManager.getConsentManager().canRequestAds()) {
            // Chưa có consent
            Log.d(TAG, "Banner Ad loaded false no consent");
            return;
        }

        SplashFlowResponse splashFlowResponse = MembershipManager.getInstance().getSplashFlow();
        if (splashFlowResponse != null) {
            if (!splashFlowResponse.isShowAd()) {
                Log.d(TAG, "Is show Ad == false");
                return;
            }
        }
        containerNativeMax.setVisibility(View.VISIBLE);
        AdLayout type = MembershipManager.getInstance().toAdLayout(nativeResponse.getStyle());
        // One ad view is inflated per call and reused by every refresh tick, so each tick renders
        // into the same view.
        NativeAdView adView = getNativeAds(type);

        if (!nativeResponse.isShow()) return;

        if (type == AdLayout.SMALL || type == AdLayout.MID2 || type == AdLayout.MID) {
            BgsdkNativeSmallShimmerLayoutBinding inflate = BgsdkNativeSmallShimmerLayoutBinding.inflate(getLayoutInflater());
            containerNativeMax.removeAllViews();
            containerNativeMax.addView(inflate.getRoot());
        } else {
            BgsdkNativeSmallShimmerLayoutBinding inflate = BgsdkNativeSmallShimmerLayoutBinding.inflate(getLayoutInflater());
            containerNativeMax.removeAllViews();
            containerNativeMax.addView(inflate.getRoot());
        }

        if (SharePreferenceManager.getInstance(this).isVip()) return;

        // Bắt đầu luồng chạy ads
        AdsManager ads = AdsManager.Companion.getInstance();
        String unit = nativeResponse.getAdUnitId();
        // Uses NativeAdHelper's cache to decide visibility: offline with no cached ad hides the
        // container; a cached ad is still shown offline.
        if (!NativeAdHelper.Cache.isCached(unit) && !ads.isNetworkAvailable()) {
            Log.d(TAG, "🚫 [showNativeAds] No network & No cache -> Hide container.");
            containerNativeMax.setVisibility(View.GONE);
            return;
        }

        containerNativeMax.setVisibility(View.VISIBLE);
        Log.d(TAG, String.valueOf(type));
        // autoRefresh is a period in seconds: 30 gives a tick at once and then every 30 000 ms,
        // each tick calling the helper with the application context.
        if (nativeResponse.getAutoRefresh() > 0) {
            Log.d(TAG, "Reload Native Reload " + nativeResponse.getAutoRefresh() + " - Native Key" + nativeResponse.getAdUnitId());
            Log.d(TAG, "Member Ship Activity " + nativeResponse.toString());
            cancelNativeTimer();
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask.run executes on the timer's background thread, so each tick moves
                    // to the main thread with runOnUiThread before touching views.
                    runOnUiThread(() -> showNativeAd(type, nativeResponse, adView, containerNativeMax));
                }

                private void showNativeAd(AdLayout type, MembershipNativeAdsWithReload nativeResponse, NativeAdView adView, ViewGroup containerNativeMax) {
                    NativeAdHelper.showNativeAd(getApplicationContext(), type, nativeResponse.getAdUnitId(), adView, containerNativeMax, nativeResponse.getTimeReload());
                }
            };
            long period = nativeResponse.getAutoRefresh();
            if (period <= 0) period = 60;
            cancelNativeTimer();
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(() -> showNativeAd(type, nativeResponse, adView, containerNativeMax));
                }

                private void showNativeAd(AdLayout type, MembershipNativeAdsWithReload nativeResponse, NativeAdView adView, ViewGroup containerNativeMax) {
                    NativeAdHelper.showNativeAd(getApplicationContext(), type, nativeResponse.getAdUnitId(), adView, containerNativeMax, nativeResponse.getTimeReload());
                }
            };
            timer.schedule(timerTask, 0, period * 1000);
        } else {
            // Without refresh the helper runs once, with the activity itself as context.
            NativeAdHelper.showNativeAd(BQBaseActivity.this, type, nativeResponse.getAdUnitId(), adView, containerNativeMax, nativeResponse.getTimeReload());

        }

    }

    public void showNativeAds(ViewGroup containerNativeMax, ViewGroup adContainerNative, MembershipNativeAdsWithReload nativeResponse) {

        // This overload skips the remote-config readiness check; only consent and the splash
        // show-ad switch gate it.
        AdsManager adsManager = AdsManager.Companion.getInstance();
        if (!adsManager.getConsentManager().canRequestAds()) {
            // Chưa có consent
            Log.d(TAG, "Banner Ad loaded false no consent");
            return;
        }

        SplashFlowResponse splashFlowResponse = MembershipManager.getInstance().getSplashFlow();
        if (splashFlowResponse != null) {
            if (!splashFlowResponse.isShowAd()) {
                Log.d(TAG, "Is show Ad == false");
                return;
            }
        }
        // The shimmer goes into containerNativeMax, while adContainerNative is only toggled
        // between visible and gone.
        AdLayout type = MembershipManager.getInstance().toAdLayout(nativeResponse.getStyle());
        NativeAdView adView = getNativeAds(type);
        containerNativeMax.setVisibility(View.VISIBLE);
        adContainerNative.setVisibility(View.VISIBLE);

        if (type == AdLayout.SMALL || type == AdLayout.MID2) {
            BgsdkNativeSmallShimmerLayoutBinding inflate = BgsdkNativeSmallShimmerLayoutBinding.inflate(getLayoutInflater());
            containerNativeMax.removeAllViews();
            containerNativeMax.addView(inflate.getRoot());
        } else {
            BgsdkNativeSmallShimmerLayoutBinding inflate = BgsdkNativeSmallShimmerLayoutBinding.inflate(getLayoutInflater());
            containerNativeMax.removeAllViews();
            containerNativeMax.addView(inflate.getRoot());
        }

        if (SharePreferenceManager.getInstance(this).isVip()) return;

        // Bắt đầu luồng chạy ads
        AdsManager ads = AdsManager.Companion.getInstance();
        String unit = nativeResponse.getAdUnitId();
        // Offline with no cached ad hides both views, the same rule as the two-argument overload.
        if (!NativeAdHelper.Cache.isCached(unit) && !ads.isNetworkAvailable()) {
            Log.d(TAG, "🚫 [showNativeAds] No network & No cache -> Hide container.");
            containerNativeMax.setVisibility(View.GONE);
            adContainerNative.setVisibility(View.GONE);
            return;
        }

        containerNativeMax.setVisibility(View.VISIBLE);
        adContainerNative.setVisibility(View.VISIBLE);
        Log.d(TAG, String.valueOf(type));
        if (nativeResponse.getAutoRefresh() > 0) {
            Log.d(TAG, "Reload Native Reload " + nativeResponse.getAutoRefresh() + " - Native Key" + nativeResponse.getAdUnitId());
            Log.d(TAG, "Member Ship Activity " + nativeResponse.toString());
            if (nativeResponse.isShow()) {
                cancelNativeTimer();
                timer = new Timer();
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(() -> showNativeAd(type, nativeResponse, adView, containerNativeMax));
                    }

                    private void showNativeAd(AdLayout type, MembershipNativeAdsWithReload nativeResponse, NativeAdView adView, ViewGroup containerNativeMax) {
                        NativeAdHelper.showNativeAd(getApplicationContext(), type, nativeResponse.getAdUnitId(), adView, containerNativeMax, nativeResponse.getTimeReload());
                    }
                };
                long period = nativeResponse.getAutoRefresh();
                if (period <= 0) period = 60;
                cancelNativeTimer();
                timer = new Timer();
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(() -> showNativeAd(type, nativeResponse, adView, containerNativeMax));
                    }

                    private void showNativeAd(AdLayout type, MembershipNativeAdsWithReload nativeResponse, NativeAdView adView, ViewGroup containerNativeMax) {
                        NativeAdHelper.showNativeAd(getApplicationContext(), type, nativeResponse.getAdUnitId(), adView, containerNativeMax, nativeResponse.getTimeReload());
                    }
                };
                // As in the two-argument overload, the first tick runs with no delay and then
                // every autoRefresh seconds.
                timer.schedule(timerTask, 0, period * 1000);
            }
        } else {
            containerNativeMax.setVisibility(View.VISIBLE);
            adContainerNative.setVisibility(View.VISIBLE);
            NativeAdHelper.showNativeAd(BQBaseActivity.this, type, nativeResponse.getAdUnitId(), adView, containerNativeMax, nativeResponse.getTimeReload());

        }

    }

    public void showNativeAdsWithAdChoice(ViewGroup containerNativeMax, ViewGroup adContainerNative, MembershipNativeAdsWithReload nativeResponse) {

        // This variant stores no recovery state and checks cache validity by age instead of mere
        // presence.
        if (!checkAdConfigReady("showNativeAdsWithAdChoice")) return;

        AdsManager adsManager = AdsManager.Companion.getInstance();
        if (!adsManager.getConsentManager().canRequestAds()) {
            // Chưa có consent
            Log.d(TAG, "Native Ad loaded false no consent");
            return;
        }

        SplashFlowResponse splashFlowResponse = MembershipManager.getInstance().getSplashFlow();
        if (splashFlowResponse != null) {
            if (!splashFlowResponse.isShowAd()) {
                Log.d(TAG, "Is show Ad == false");
                return;
            }
        }

        // Hiding also cancels the shared refresh timer, so a refresh started for an earlier native
        // on this activity stops too.
        if (!nativeResponse.isShow()) {
            cancelNativeTimer();
            containerNativeMax.setVisibility(View.GONE);
            adContainerNative.setVisibility(View.GONE);
            return;
        }

        // PREMIUM — DỌN DẸP & ẨN LUÔN
        if (SharePreferenceManager.getInstance(this).isVip()) {
            cancelNativeTimer();
            containerNativeMax.setVisibility(View.GONE);
            adContainerNative.setVisibility(View.GONE);
            return;
        }
        AdLayout type = MembershipManager.getInstance().toAdLayout(nativeResponse.getStyle());
        NativeAdView adView = getNativeAds(type);


        containerNativeMax.setVisibility(View.VISIBLE);
        adContainerNative.setVisibility(View.VISIBLE);

        final String adUnitId = nativeResponse.getAdUnitId();
        // Negative reload times are clamped to 0 before use, so both the helper and the cache
        // check get a non-negative value.
        final long safeTime = Math.max(0, nativeResponse.getTimeReload());
        // The cache-age limit is at least 5: timeReload -3 or 0 gives 5, while 12 gives 12.
        final long effectiveCacheExpireMinutes = Math.max(5, safeTime);
        // A valid cache suppresses the shimmer and the offline hide, so a fresh cached ad is shown
        // without a placeholder flash.
        final boolean validCache = NativeAdHelper.Cache.isValid(adUnitId, effectiveCacheExpireMinutes);

        // CHỈ shimmer khi KHÔNG có cache đang hiệu lực
        if (!validCache) {
            // Only when no valid cache exists does connectivity matter: offline hides both views,
            // online shows the typed shimmer.
            AdsManager ads = AdsManager.Companion.getInstance();
            if (!ads.isNetworkAvailable()) {
                Log.d(TAG, "🚫 [showNativeAdsWithAdChoice] No network & No cache -> Hide container.");
                containerNativeMax.setVisibility(View.GONE);
                adContainerNative.setVisibility(View.GONE);
                return;
            }
            inflateShimmer(containerNativeMax, type);
        }

        // Both "smart" and "smart_2" set the smart flag, and only "smart_2" sets the high flag.
        boolean isSmart = "smart".equals(nativeResponse.getStyle()) || "smart_2".equals(nativeResponse.getStyle());

        boolean isSmartHigh = "smart_2".equals(nativeResponse.getStyle());

        // Example: style "lag_3" with autoRefresh 30 gives 3 for the refresh ticks, while the
        // single-shot branch below recomputes with false and gets 2.
        int adChoicesPlacement = resolveAdChoices(nativeResponse.getStyle(), nativeResponse.getAutoRefresh() > 0);

        Log.d(TAG, "Native type=" + type
                + " style=" + nativeResponse.getStyle()
                + " autoRefresh=" + nativeResponse.getAutoRefresh()
                + " timeReload=" + safeTime
                + " adUnitId=" + adUnitId
                + " smart=" + isSmart);

        if (nativeResponse.getAutoRefresh() > 0 && nativeResponse.isShow()) {
            long period = nativeResponse.getAutoRefresh();
            if (period <= 0) period = 60;
            cancelNativeTimer();
            timer = new Timer();
            // The first tick waits 500 ms and later ticks follow every autoRefresh seconds; each
            // tick hops to the UI thread and uses the application context.
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(() -> showNativeAd(adUnitId, type, adView, containerNativeMax, safeTime, adChoicesPlacement, isSmart, isSmartHigh));
                }

                private void showNativeAd(String adUnitId, AdLayout type, NativeAdView adView, ViewGroup containerNativeMax, long safeTime, int adChoicesPlacement, boolean isSmart, boolean isSmartHigh) {
                    NativeAdHelper.showNativeAdWithChoice(getApplicationContext(), adUnitId, type, adView, containerNativeMax, safeTime, adChoicesPlacement, isSmart, isSmartHigh);
                }
            };
            // delay 500ms rồi mới chạy vòng reload
            timer.schedule(timerTask, 500, period * 1000);
        } else {
            // The single-shot call passes the activity as context and a placement computed as if
            // no refresh were configured.
            NativeAdHelper.showNativeAdWithChoice(this, adUnitId, type, adView, containerNativeMax, safeTime, resolveAdChoices(nativeResponse.getStyle(), false), isSmart, isSmartHigh);
        }
    }

    /** Dùng cùng một ViewGroup làm binding và container. */
    public void showNativeAdsWithAdChoiceV2(ViewGroup containerNativeMax, MembershipNativeAdsWithReload nativeResponse) {
        // Passing the same ViewGroup twice means every visibility change below acts on that single
        // view.
        showNativeAdsWithAdChoiceV2(containerNativeMax, containerNativeMax, nativeResponse);
    }

    /**
     * Show native ads with AdChoices using the v2 flow.
     *
     * Flow:
     * 1) Validate RemoteConfig + consent + VIP.
     * 2) If show=false: hide ad views and exit.
     * 3) If no cache and offline: hide ad views and exit.
     * 4) Resolve AdLayout/NativeAdView and adChoices placement.
     * 5) Call NativeAdHelper.showNativeAdV2(...).
     * 6) If autoRefresh > 0: reload every autoRefresh seconds, starting after 500ms.
     *
     * Notes:
     * - smart_2 also passes smartHigh=true.
     */

    public void showNativeAdsWithAdChoiceV2(ViewGroup binding,
                                            ViewGroup container,
                                            MembershipNativeAdsWithReload nativeResponse) {

        Log.d(TAG, "DEBUG_NATIVE: showNativeAdsWithAdChoiceV2 entry. Container: " + container.getId() + ", Binding: " + binding.getId());

        if (!checkAdConfigReady("showNativeAdsWithAdChoiceV2")) return;

        // Store Recovery State
        this.currentNativeConfig = nativeResponse;
        // State is saved after the readiness check but before consent, show and VIP checks, so
        // recoveryVisibleAds can replay a request that previously showed nothing; the replay
        // stores the same values again.
        this.currentNativeContainer = container;
        this.currentNativeBinding = binding;
        this.currentNativeIsSmart = "smart".equals(nativeResponse.getStyle()) || "smart_2".equals(nativeResponse.getStyle());
        this.currentNativeIsSmartHigh = "smart_2".equals(nativeResponse.getStyle());

        AdsManager adsManager = AdsManager.Companion.getInstance();
        // Missing consent and showAd false return without hiding or clearing the views, unlike
        // isShow false and VIP below.
        if (!adsManager.getConsentManager().canRequestAds()) {
            Log.d(TAG, "Banner Ad loaded false no consent");
            return;
        }

        SplashFlowResponse splashFlowResponse = MembershipManager.getInstance().getSplashFlow();
        if (splashFlowResponse != null && !splashFlowResponse.isShowAd()) {
            Log.d(TAG, "Is show Ad == false");
            return;
        }

        // isShow false and the stored VIP flag both cancel the shared refresh and hide both views.
        if (!nativeResponse.isShow()) {
            cancelNativeTimer();
            binding.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
            return;
        }

        if (SharePreferenceManager.getInstance(this).isVip()) {
            cancelNativeTimer();
            binding.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
            return;
        }

        AdsManager ads = AdsManager.Companion.getInstance();
        boolean isOnline = ads.isNetworkAvailable();
        // Cache presence here comes from AdsManager.isNativeAvailable, not NativeAdHelper.Cache as
        // in the other native paths.
        boolean isCached = ads.isNativeAvailable(nativeResponse.getAdUnitId());

        if (!isOnline && !isCached) {
            Log.d(TAG, "🚫 [NativeV2] Offline and No Cache -> Hide container.");
            binding.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
            return;
        }

        // Unlike the other native paths, no shimmer is inflated here; placeholder handling is left
        // to showNativeAdV2.
        AdLayout type = MembershipManager.getInstance().toAdLayout(nativeResponse.getStyle());
        NativeAdView adView = getNativeAds(type);

        binding.setVisibility(View.VISIBLE);
        container.setVisibility(View.VISIBLE);

        final String adUnitId = nativeResponse.getAdUnitId();
        final long safeTime = Math.max(0, nativeResponse.getTimeReload());
        final boolean isSmart = "smart".equals(nativeResponse.getStyle()) || "smart_2".equals(nativeResponse.getStyle());
        int adChoicesPlacement = resolveAdChoices(nativeResponse.getStyle(), nativeResponse.getAutoRefresh() > 0);
        final boolean isSmartHigh = "smart_2".equals(nativeResponse.getStyle());
        // The policy is read from remote config on every call, so a changed flag takes effect on
        // the next show or recovery.
        final NativeAdHelper.NativePolicy policy = resolveNativePolicy();

        Log.d(TAG, "NativeV2 type=" + String.valueOf(type)
                + " style=" + nativeResponse.getStyle()
                + " autoRefresh=" + nativeResponse.getAutoRefresh()
                + " timeReload=" + safeTime
                + " adUnitId=" + adUnitId
                + " smart=" + isSmart
                + " policy=" + policy.name());

        // Same timing as the AdChoices variant: first tick after 500 ms, then every autoRefresh
        // seconds; autoRefresh 20 gives ticks at 0.5 s, 20.5 s, 40.5 s and so on.
        if (nativeResponse.getAutoRefresh() > 0 && nativeResponse.isShow()) {
            long period = nativeResponse.getAutoRefresh();
            if (period <= 0) period = 60;
            cancelNativeTimer();
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Each tick reuses the one adView inflated above and the policy read at call
                    // time, so a policy change needs a new call.
                    runOnUiThread(() -> showNativeAdV2(
                            adUnitId,
                            type,
                            adView,
                            binding,
                            safeTime,
                            adChoicesPlacement,
                            isSmart,
                            container,
                            policy,
                            isSmartHigh
                    ));
                }

                private void showNativeAdV2(String adUnitId,
                                            AdLayout type,
                                            NativeAdView adView,
                                            ViewGroup binding,
                                            long safeTime,
                                            int adChoicesPlacement,
                                            boolean isSmart,
                                            ViewGroup container,
                                            NativeAdHelper.NativePolicy policy,
                                            boolean isSmartHigh) {
                    NativeAdHelper.showNativeAdV2(getApplicationContext(),
                            adUnitId,
                            type,
                            adView,
                            binding,
                            safeTime,
                            adChoicesPlacement,
                            isSmart,
                            container,
                            policy,
                            isSmartHigh);
                }
            };
            timer.schedule(timerTask, 500, period * 1000);
        } else {
            // Without refresh the helper runs once with the activity as context and the placement
            // computed for no refresh.
            NativeAdHelper.showNativeAdV2(this,
                    adUnitId,
                    type,
                    adView,
                    binding,
                    safeTime,
                    resolveAdChoices(nativeResponse.getStyle(), false),
                    isSmart,
                    container,
                    policy,
                    isSmartHigh);
        }
    }

    /**
     * Map native style to AdChoices placement for the native helper.
     *
     * Rules:
     * - lag_3: return 3 if auto refresh is enabled, otherwise 2
     * - any other style: return 1
     */
    private int resolveAdChoices(String style, boolean hasReload) {
        // A null style matches neither string and gets 1.
        if ("lag_3".equals(style)) {
            return hasReload ? 3 : 2;
        }
        if ("smart".equals(style) || "smart_2".equals(style)) {
            return 1;
        }
        return 1;
    }


    private void inflateShimmer(ViewGroup container, AdLayout type) {
        // Existing children are removed first, so the placeholder replaces whatever ad or shimmer
        // was in the container.
        container.removeAllViews();

        // SMALL and SMALL2 get the small placeholder, the MID family the mid placeholder, and all
        // others, including SMALL3, the generic one; every placeholder root carries the tag
        // "SHIMMER_TAG".
        if (type.equals(AdLayout.SMALL) || type.equals(AdLayout.SMALL2)) {
            BgsdkNativeSmallShimmerLayoutBinding inflate = BgsdkNativeSmallShimmerLayoutBinding.inflate(getLayoutInflater());
            inflate.getRoot().setTag("SHIMMER_TAG");
            container.addView(inflate.getRoot());
        } else if (type.equals(AdLayout.MID2) || type.equals(AdLayout.MID3) || type.equals(AdLayout.MID4) || type.equals(AdLayout.MID)) {
            BgsdkNativeMidShimmerBinding inflate = BgsdkNativeMidShimmerBinding.inflate(getLayoutInflater());
            inflate.getRoot().setTag("SHIMMER_TAG");
            container.addView(inflate.getRoot());
        } else {
            BgsdkNativeShimmerLayoutBinding inflate = BgsdkNativeShimmerLayoutBinding.inflate(getLayoutInflater());
            inflate.getRoot().setTag("SHIMMER_TAG");
            container.addView(inflate.getRoot());
        }
    }

    private void showNativeFallbackBanner(ViewGroup containerNativeMax) {
        // Hiện tại không làm gì cả
    }

    private NativeAdHelper.NativePolicy resolveNativePolicy() {
        String policyStr = FirebaseUtils.getInstance().getString("bq_native_policy");
        // A null value is treated as "AUTO"; the value is then trimmed and compared ignoring case.
        if (policyStr == null) policyStr = "AUTO";
        policyStr = policyStr.trim();
        // Example: " cooldown_reload_after " trims and matches COOLDOWN_RELOAD_AFTER, while
        // "AUTO", an empty string or any unknown text fall back to TTL_REUSE_WITHIN.
        if ("TTL_REUSE_WITHIN".equalsIgnoreCase(policyStr)) {
            return NativeAdHelper.NativePolicy.TTL_REUSE_WITHIN;
        }
        if ("COOLDOWN_RELOAD_AFTER".equalsIgnoreCase(policyStr)) {
            return NativeAdHelper.NativePolicy.COOLDOWN_RELOAD_AFTER;
        }
        // AUTO hoặc khác đều dùng TTL_REUSE_WITHIN
        return NativeAdHelper.NativePolicy.TTL_REUSE_WITHIN;
    }

    private void recoveryVisibleAds() {
        // Replays the last banner request through showBannerAds, which reruns every gate and picks
        // cache or shimmer by the current state.
        if (currentBannerConfig != null && currentBannerContainer != null) {
            Log.d(TAG, "🔄 Recovering Banner Ad...");
            showBannerAds(currentBannerContainer, currentBannerConfig, currentBannerIsCollapsibleTop);
        }

        // Replays the last v2 native request only when config, container and binding were all
        // stored.
        if (currentNativeConfig != null && currentNativeContainer != null && currentNativeBinding != null) {
            Log.d(TAG, "🔄 Recovering Native Ad...");
            showNativeAdsWithAdChoiceV2(currentNativeBinding, currentNativeContainer, currentNativeConfig);
        }
    }

}

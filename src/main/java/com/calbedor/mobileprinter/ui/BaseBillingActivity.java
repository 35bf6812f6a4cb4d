/*
 * Base activity that ties together billing state, Wi-Fi monitoring, print-feature gating and
 * native ad display for the screens that extend it. onCreate attaches the shared billing lifecycle
 * and a purchase-result observer, reads the launching intent's extras and the remote member type,
 * asks for Wi-Fi when not on Wi-Fi, and inflates the ad layouts that showNativeAds later attaches.
 * onResume registers a Wi-Fi-only network callback that hides or reshows the Wi-Fi dialog, and
 * onPause unregisters it and cancels any ad reload timer. handlePrintButton runs memberType and
 * functionTye through checkMemberShipFunction and reports the outcome to an OnPrintListener.
 * showNativeAds takes its ad unit, show flag and reload interval from the remote config section
 * that nativeDisplayType selects.
 */
package com.calbedor.mobileprinter.ui;

import static com.calbedor.mobileprinter.App.getPrefManager;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.ConnectivityManager.NetworkCallback;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.calbedor.mobileprinter.App;
import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.admob.AppOpenAdManager;
import com.calbedor.mobileprinter.admob.NativeAdManager;
import com.galtano.bqsdk.billing.NewBillingClientLifecycle;
import com.galtano.bqsdk.billing.NewBillingViewModel;
import com.calbedor.mobileprinter.databinding.NativeAdmobAdBinding;
import com.calbedor.mobileprinter.databinding.NativeAdmobAdSmallBinding;
import com.calbedor.mobileprinter.databinding.NativeAdmobBigNewMidBinding;
import com.calbedor.mobileprinter.databinding.NativeAdmobBigqPlayBinding;
import com.calbedor.mobileprinter.dialog.ProcessDialog;
import com.calbedor.mobileprinter.dialog.WifiDialog;
import com.calbedor.mobileprinter.features.billing.BillingStandardActivity;
import com.calbedor.mobileprinter.firebase.RemoteConfig;
import com.calbedor.mobileprinter.help.MemberShipNativeAdsResponse;
import com.calbedor.mobileprinter.help.MemberShipResponse;
import app.navigation.AdManager.PrintFeature;
import com.calbedor.mobileprinter.help.MemberShipResponse.MemberShipResponseType;
import com.calbedor.mobileprinter.help.MemberShipResponse.MemberType;
import com.calbedor.mobileprinter.help.MemberShipResponse.NativeStyle;
import com.calbedor.mobileprinter.help.MemberShipResponse.RewardPrompt;
import com.calbedor.mobileprinter.help.MemberShipResponse.SubscriptionPage;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Subclasses call handlePrintButton and showNativeAds; nativeDisplayType defaults to MAIN_ACTIVITY
 * in onCreate and can be changed before showNativeAds to pick another remote config section.
 */
public class BaseBillingActivity extends AppCompatActivity {

    public static final String TAG = "MobilePrinter:PreviewActivity";
    /**
     * Shared instance taken from the application object in initBilling, not created per activity.
     */
    public NewBillingClientLifecycle newBillingClientLifecycle;
    public NewBillingViewModel billingViewModel;
    /**
     * Derived from the remote config string in onCreate; it chooses which branch of
     * checkMemberShipFunction applies.
     */
    public MemberShipResponse.MemberType memberType;
    /**
     * Never null after onCreate, because a missing extra is replaced by PrintFeature.NONE.
     */
    public PrintFeature functionTye;
    /**
     * When true, a confirmed VIP purchase opens MainActivity before this screen finishes.
     */
    public boolean isFromSplashScreen = false;
    /**
     * Pushed to the app-open ad manager on every resume.
     */
    public boolean isShowOpenAds = true;
    /**
     * Created lazily by showProgressDialog and reused.
     */
    public ProcessDialog progressDialog;
    private WifiDialog enableWifiDialog;
    private ConnectivityManager connectivityManager;
    /**
     * Replaced with a new instance on each resume and unregistered on each pause.
     */
    private NetworkCallback networkCallback;
    private NativeAdmobAdBinding nativeAdmobAdBinding;
    private NativeAdmobAdSmallBinding nativeAdmobAdSmallBinding;
    private NativeAdmobBigqPlayBinding nativeAdmobBigqPlayBinding;
    private NativeAdmobBigNewMidBinding nativeAdmobBigNewMidBinding;
    /**
     * Drives periodic native ad reloads; cancelled in onPause and whenever showNativeAds starts a
     * new one.
     */
    private Timer timer;
    private TimerTask timerTask;
    public MemberShipNativeAdsResponse.NativeDisplayType nativeDisplayType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs first so the purchase observer is attached during creation.
        initBilling();
        nativeDisplayType = MemberShipNativeAdsResponse.NativeDisplayType.MAIN_ACTIVITY;
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Defaults to false when the extra is absent.
        isFromSplashScreen = getIntent().getBooleanExtra("from_splash_screen", false);
        // A missing extra becomes NONE because the switch statements in checkMemberShipFunction
        // would throw NullPointerException on a null enum.
        PrintFeature function = (PrintFeature) getIntent().getSerializableExtra("from_function_type");
        functionTye = function == null ? PrintFeature.NONE : function;
        String member = RemoteConfig.getString("member_type");
        Log.d(TAG, "Remote config member type" + member);
        memberType = MemberShipResponse.convertStringToMemberType(member);
        // Checked once here; later changes are handled by the callback registered in onResume.
        if (!isWifiConnected()) {
            showEnableWifiDialog();
        }
        // Must run before showNativeAds, which reads these bindings.
        onInitAds();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume, so the singleton's flag follows the activity that resumed
        // last.
        AppOpenAdManager.getInstance().setShouldShowAd(isShowOpenAds);
        // Paired with the unregister in onPause so the callback exists only while this activity is
        // in the foreground.
        registerNetworkCallback();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Unregister the NetworkCallback to avoid memory leaks
        unregisterNetworkCallback();
        // Stops periodic ad loads while paused; onResume does not restart the timer, so
        // showNativeAds must be called again to resume reloading.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    //init billing
    public void initBilling() {
        newBillingClientLifecycle = App.INSTANCE.getNewBillingClientLifecycle();
        // As a lifecycle observer, the shared billing client receives this activity's lifecycle
        // events.
        getLifecycle().addObserver(newBillingClientLifecycle);
        // Scoped to this activity through ViewModelProvider, so the same view model survives
        // configuration changes.
        billingViewModel = new ViewModelProvider(this).get(NewBillingViewModel.class);
        billingViewModel.getBillingPurchaseResultResponse().observe(this, isPurchased -> {
            if (isPurchased) {
                // A successful purchase closes the screen only once the preference manager reports
                // VIP; otherwise nothing happens and the result stays true.
                if (getPrefManager().isVipMember()) {
                    // Resetting the result stops the same success from being handled again when
                    // LiveData redelivers its last value to a new observer.
                    billingViewModel.setBillingPurchaseResultResponse(false);
                    Toast.makeText(this, getResources().getString(R.string.you_are_the_vip), Toast.LENGTH_SHORT).show();
                    // Launched from the splash flow, MainActivity is started before finishing;
                    // otherwise the activity only finishes.
                    if (isFromSplashScreen) {
                        startActivity(new Intent(this, MainActivity.class));
                        finish();
                    } else {
                        finish();
                    }
                }
            }
        });
    }

    protected void hideProgressDialog() {
        // Does nothing when the dialog was never created or is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected void showProgressDialog(String message) {
        // Built once and reused; setCancelable(false) means back presses and outside touches
        // cannot dismiss it.
        if (progressDialog == null) {
            progressDialog = new ProcessDialog(this, 0);
            progressDialog.setCancelable(false);
        }

        progressDialog.show();
    }

    public boolean isWifiConnected() {
        // With no active network, getActiveNetwork returns null, the capabilities lookup then
        // gives null and the result is false; a mobile-only connection is also false since only
        // the Wi-Fi transport counts.
        Network network = connectivityManager.getActiveNetwork();
        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);

        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }


    public void showEnableWifiDialog() {

        // Built once and reused, so repeated onLost calls show the same dialog instead of stacking
        // new ones.
        if (enableWifiDialog == null) {
            enableWifiDialog = new WifiDialog(this, new WifiDialog.OnEnableWifi() {
                @Override
                public void onEnableWifi() {
                    // open the wifi settings screen
                    startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
                }
            });
            enableWifiDialog.setCanceledOnTouchOutside(true);
        }
        enableWifiDialog.show();
    }

    private void registerNetworkCallback() {
        // ConnectivityManager calls these methods on its own thread, so each one posts its dialog
        // work to the UI thread.
        networkCallback = new NetworkCallback() {

            // A Wi-Fi network becoming available hides the prompt if it is showing.
            @Override
            public void onAvailable(@NonNull Network network) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (enableWifiDialog != null && enableWifiDialog.isShowing()) {
                            enableWifiDialog.dismiss();
                        }
                    }
                });
            }

            // Losing a Wi-Fi network shows the prompt again, creating it if needed.
            @Override
            public void onLost(@NonNull Network network) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showEnableWifiDialog();
                    }
                });
            }
        };
        // The request covers only the Wi-Fi transport, so changes in mobile data call neither
        // handler.
        NetworkRequest networkRequest = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build();
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback);
    }

    private void unregisterNetworkCallback() {
        // Unregisters the instance created by the most recent registerNetworkCallback.
        connectivityManager.unregisterNetworkCallback(networkCallback);
    }

    /**
     * Decides how a function is unlocked (intern, premium or reward) for the given member type
     */
    public MemberShipResponse checkMemberShipFunction(MemberType memberType, PrintFeature functionTye) {

        MemberShipResponse response = new MemberShipResponse();
        // VIP members skip all gating and get Premium, with no subscription page set.
        if (!getPrefManager().isVipMember()) {
            // check member ship
            if (memberType == MemberType.PAID) {
                switch (functionTye) {
                    case PRINT_EBOOK:
                    case PRINT_DOCUMENT:
                    case PRINT_PHOTO:
                    case PRINT_WEBSITE:
                        Log.d(TAG, "LIMIT_PRINT " + RemoteConfig.getLong("limit_printer_daily"));
                        Log.d(TAG, "GET COUNT SPRINT" + getPrefManager().getCountPrint());
                        // check limit print
                        if (RemoteConfig.getLong("limit_printer_daily") == 0) {
                            // is intern
                            response.setType(MemberShipResponseType.Intern);
                            Log.d(TAG, "Member Ship Intern");
                        } else if (getPrefManager().getCountPrint() >= RemoteConfig.getLong("limit_printer_daily")) {
                            // is premium
                            response.setType(MemberShipResponseType.Premium);
                            Log.d(TAG, "Member Ship Premium");
                        } else {
                            response.setType(MemberShipResponseType.Intern);
                            Log.d(TAG, "Member Ship Intern");
                        }
                        response.setSubscriptionPage(SubscriptionPage.BillingStandard);
                        break;
                    // Scanning and printable content always need Premium for PAID members,
                    // whatever the print count.
                    case DOCUMENT_SCAN:
                    case PRINTABLE:

                        response.setType(MemberShipResponseType.Premium);
                        response.setSubscriptionPage(SubscriptionPage.BillingStandard);
                        break;
                    // PrintFeature.NONE and any feature not listed fall through to Intern.
                    default:
                        response.setType(MemberShipResponseType.Intern);
                        response.setSubscriptionPage(SubscriptionPage.BillingStandard);
                        break;
                }
            } else if (memberType == MemberType.Hybrid) {
                Log.d(TAG, "Member Type" + MemberType.Hybrid);
                switch (functionTye) {
                    case PRINT_EBOOK:
                    case PRINT_DOCUMENT:
                    case PRINT_PHOTO:
                    case PRINT_WEBSITE:
                        if (RemoteConfig.getLong("limit_printer_daily") == 0) {
                            // is intern
                            response.setType(MemberShipResponseType.Intern);
                            Log.d(TAG, "Member Ship Intern");
                        } else if (getPrefManager().getCountPrint() >= RemoteConfig.getLong("limit_printer_daily")) {
                            // is reward
                            response.setType(MemberShipResponseType.Reward);
                            Log.d(TAG, "Member Ship Reward");
                        } else {
                            response.setType(MemberShipResponseType.Intern);
                            Log.d(TAG, "Member Ship Premium");
                        }
                        response.setType(MemberShipResponseType.Reward);
                        response.setSubscriptionPage(SubscriptionPage.BillingStandard);
                        break;
                    // Scanning needs Premium for Hybrid members as well.
                    case DOCUMENT_SCAN:
                        response.setType(MemberShipResponseType.Premium);
                        response.setSubscriptionPage(SubscriptionPage.BillingStandard);
                        break;
                    // Printable content is offered through a reward with the content-unlock
                    // prompt.
                    case PRINTABLE:
                        response.setType(MemberShipResponseType.Reward);
                        response.setSubscriptionPage(SubscriptionPage.BillingStandard);
                        response.setRewardPrompt(RewardPrompt.ContentUnlock);
                        break;
                    default:
                        response.setType(MemberShipResponseType.Intern);
                        response.setSubscriptionPage(SubscriptionPage.BillingStandard);
                        break;
                }

            } else {
                switch (functionTye) {
                    case PRINT_EBOOK:
                    case PRINT_DOCUMENT:
                    case PRINT_PHOTO:
                    case PRINT_WEBSITE:
                        response.setType(MemberShipResponseType.Intern);
                        response.setSubscriptionPage(SubscriptionPage.BillingStandard);
                        break;
                    case DOCUMENT_SCAN:
                        response.setType(MemberShipResponseType.Premium);
                        response.setSubscriptionPage(SubscriptionPage.BillingStandard);
                        break;
                    case PRINTABLE:
                        response.setSubscriptionPage(SubscriptionPage.BillingStandard);
                        response.setType(MemberShipResponseType.Reward);
                        response.setRewardPrompt(RewardPrompt.ContentUnlock);
                        break;
                    default:
                        response.setType(MemberShipResponseType.Intern);
                        response.setSubscriptionPage(SubscriptionPage.BillingStandard);
                        break;
                }

            }
        } else {
            response.setType(MemberShipResponseType.Premium);

        }
        return response;
    }

    /**
     * Exactly one listener method runs for each of the three result types; isPremiumClick only
     * decides whether the billing screen is also opened.
     */
    public void handlePrintButton(OnPrintListener onPrintListener, boolean isPremiumClick) {
        Log.d(TAG, "Print member " + memberType + " - function " + functionTye);
        MemberShipResponse response = checkMemberShipFunction(memberType, functionTye);
        if (response.getType() == MemberShipResponseType.Premium) {
            Log.d(TAG, "On Premium");
            // The billing screen is requested before onPremium runs, so the listener runs while
            // the new activity is starting.
            if (isPremiumClick) {
                startBillingScreenFromSplash(functionTye, response.getSubscriptionPage());
            }
            onPrintListener.onPremium();
        } else if (response.getType() == MemberShipResponseType.Intern) {
            Log.d(TAG, "On Intern");
            onPrintListener.onIntern();

        } else if (response.getType() == MemberShipResponseType.Reward) {
            Log.d(TAG, "On Reward");
            onPrintListener.onReward();
        } else {
            if (response.getSubscriptionPage() == SubscriptionPage.BillingStandard) {
                startActivity(new Intent(this, BillingStandardActivity.class));
            } else {
                startActivity(new Intent(this, BillingStandardActivity.class));
            }
        }
    }

    /**
     * Passes the feature under from_function_type, the same key onCreate reads, so a receiving
     * screen built on this class restores functionTye.
     */
    public void startBillingScreenFromSplash(PrintFeature functionType, SubscriptionPage subscriptionPage) {
        Intent intent;
        if (subscriptionPage == SubscriptionPage.BillingStandard) {
            intent = new Intent(this, BillingStandardActivity.class);
        } else {
            intent = new Intent(this, BillingStandardActivity.class);
        }
        intent.putExtra("from_function_type", functionType);
        startActivity(intent);
    }

    public void onInitAds() {
        // Inflated without a parent so each root can later be added to any container passed to
        // showNativeAds.
        nativeAdmobAdBinding = NativeAdmobAdBinding.inflate(getLayoutInflater());
        nativeAdmobAdSmallBinding = NativeAdmobAdSmallBinding.inflate(getLayoutInflater());
        nativeAdmobBigqPlayBinding = NativeAdmobBigqPlayBinding.inflate(getLayoutInflater());
        nativeAdmobBigNewMidBinding = NativeAdmobBigNewMidBinding.inflate(getLayoutInflater());
    }

    public void preloadNative(String nativeAdUnitId) {
        // The ad request is handed to the shared NativeAdManager; this listener adds no handling
        // beyond calling the base methods.
        NativeAdManager.getInstance().loadAd(this, nativeAdUnitId, new NativeAdManager.NativeAdLoadListener() {
            @Override
            public void onAdLoaded(NativeAd nativeAd) {
                super.onAdLoaded(nativeAd);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }
        });
    }


    public void showNativeAdBigQPlay(ViewGroup nativeAdViewBinding) {
        // Clears the container first, so this static layout replaces whatever ad was there.
        nativeAdViewBinding.removeAllViews();
        nativeAdViewBinding.addView(nativeAdmobBigqPlayBinding.getRoot());
        // A click anywhere on the layout opens a fixed web page in a browser.
        nativeAdmobBigqPlayBinding.getRoot().setOnClickListener(view -> {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://publisher.example/"));
            startActivity(browserIntent);
        });
    }

    public void showNativeAds(ViewGroup nativeAdViewBinding, MemberShipResponse.NativeStyle nativeStyle) {
        // Config is read before the VIP check, so it reflects nativeDisplayType at the moment of
        // the call.
        MemberShipNativeAdsResponse memberShipNativeAdsResponse = getMemberShipNativeAdsResponse();
        // For VIP members nothing is loaded and the container's visibility is left unchanged.
        if (!App.getPrefManager().isVipMember()) {
            nativeAdViewBinding.setVisibility(View.VISIBLE);

            // Pick the ad layout matching the requested native style
            NativeAdView nativeAdView;
            if (nativeStyle == NativeStyle.BIG) {
                nativeAdView = nativeAdmobAdBinding.getRoot();
            } else if (nativeStyle == NativeStyle.MID) {
                nativeAdView = nativeAdmobAdSmallBinding.getRoot();
            } else if (nativeStyle == NativeStyle.SMAIL) {
                nativeAdView = nativeAdmobBigNewMidBinding.getRoot();
            } else {
                nativeAdView = nativeAdmobAdSmallBinding.getRoot();
            }
            // isReload is true for any non-zero interval; see getMemberNativeRemoteConfig.
            if (memberShipNativeAdsResponse.isReload()) {
                Log.d(TAG, "Reload Native Reload " + memberShipNativeAdsResponse.isReload() + " - Native Key" + memberShipNativeAdsResponse.getNativeKey());
                if (memberShipNativeAdsResponse.isShow()) {
                    // A timer still running from an earlier call is cancelled before it is replaced.
                    if (timer != null) {
                        timer.cancel();
                    }
                    timer = new Timer();
                    timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            // TimerTask runs on the Timer's background thread, so the load is
                            // posted to the UI thread because it changes views; it uses the ad
                            // view and container captured from this call.
                            runOnUiThread(() -> {
                                // Update UI on the main thread
                                // This code will be executed at fixed intervals
                                NativeAdManager.getInstance().loadAndShowAd(getApplicationContext(), memberShipNativeAdsResponse.getNativeKey(), nativeAdView, nativeAdViewBinding, memberShipNativeAdsResponse.getTimeReload());
                            });

                        }
                    };
                    // Intervals are seconds. A negative interval still has isReload set, so it
                    // falls back to 60 here: for example -5 becomes a reload every 60000 ms, while
                    // 30 loads at once (delay 0) and then every 30000 ms.
                    long timeReload = memberShipNativeAdsResponse.getTimeReload();
                    if (timeReload <= 0) {
                        timeReload = 60;
                    }
                    timer.schedule(timerTask, 0, timeReload * 1000);
                }
            } else {
                // Load and show ad
                NativeAdManager.getInstance().loadAndShowAd(this, memberShipNativeAdsResponse.getNativeKey(), nativeAdView, nativeAdViewBinding, memberShipNativeAdsResponse.getTimeReload());
            }

        }


    }


    public MemberShipNativeAdsResponse getMemberShipNativeAdsResponse() {
        MemberShipNativeAdsResponse response = new MemberShipNativeAdsResponse();
        // nativeDisplayType must not be null, since a switch on a null enum throws
        // NullPointerException. Convert, ebook and document screens share native_ad_convert, and
        // types not listed use native_home like the main screen.
        switch (nativeDisplayType) {
            case MAIN_ACTIVITY:
                response = getMemberNativeRemoteConfig(RemoteConfig.getString("native_home", "unit_id"), RemoteConfig.getBoolean("native_home", "is_show_ad"), RemoteConfig.getLong("native_home", "interval_reload"));
                break;
            case DOCUMENT_SCAN_ACTIVITY:
                response = getMemberNativeRemoteConfig(RemoteConfig.getString("native_ad_document", "unit_id"), RemoteConfig.getBoolean("native_ad_document", "is_show_ad"), RemoteConfig.getLong("native_ad_document", "interval_reload"));
                break;
            case PRINTABLE_ACTIVITY:
                response = getMemberNativeRemoteConfig(RemoteConfig.getString("native_gallery", "unit_id"), RemoteConfig.getBoolean("native_gallery", "is_show_ad"), RemoteConfig.getLong("native_gallery", "interval_reload"));
                break;
            case CONVERT_ACTIVITY:
            case EBOOK_ACTIVITY:
            case DOCUMENT_ACTIVITY:
                response = getMemberNativeRemoteConfig(RemoteConfig.getString("native_ad_convert", "unit_id"), RemoteConfig.getBoolean("native_ad_convert", "is_show_ad"), RemoteConfig.getLong("native_ad_convert", "interval_reload"));
                break;
            case ONBOARDING_ACTIVITY:
                response = getMemberNativeRemoteConfig(RemoteConfig.getString("native_onboarding_unit_id", "unit_id"), RemoteConfig.getBoolean("native_onboarding_unit_id", "is_show_ad"), RemoteConfig.getLong("native_onboarding_unit_id", "interval_reload"));
                break;
            default:
                response = getMemberNativeRemoteConfig(RemoteConfig.getString("native_home", "unit_id"), RemoteConfig.getBoolean("native_home", "is_show_ad"), RemoteConfig.getLong("native_home", "interval_reload"));
                break;
        }
        return response;
    }

    /**
     * Packs the three remote values into one response; the reload flag is derived from the
     * interval, not read from config.
     */
    public MemberShipNativeAdsResponse getMemberNativeRemoteConfig(String native_id, boolean isShow, long timeReload) {
        MemberShipNativeAdsResponse response = new MemberShipNativeAdsResponse();
        response.setNativeKey(native_id);
        response.setTimeReload(timeReload);
        response.setShow(isShow);
        // Only an interval of exactly 0 turns reloading off, so showNativeAds does a single load;
        // any other value, negatives included, starts the timer.
        if (timeReload == 0) {
            response.setReload(false);
        } else {
            response.setReload(true);
        }
        return response;
    }


    public MemberShipNativeAdsResponse.NativeDisplayType getNativeDisplayType() {
        return nativeDisplayType;
    }

    /**
     * Takes effect on the next showNativeAds call; an ad already shown or a timer already running
     * keeps its old config.
     */
    public void setNativeDisplayType(MemberShipNativeAdsResponse.NativeDisplayType nativeDisplayType) {
        this.nativeDisplayType = nativeDisplayType;
    }

    /**
     * Receives the gating result of handlePrintButton; onPremium runs even when the billing screen
     * has been opened.
     */
    public interface OnPrintListener {
        void onPremium();

        void onIntern();

        void onReward();
    }

}

/*
 * Shows the consent screen, where two phrases in one sentence are bold, tappable links, and
 * records agreement when the start button is tapped. The tap stores the agreed and first-run flags
 * in the shared preference manager, then routes the user. Paid-traffic users go to one of four
 * billing screens, picked by the sub-layout setting. Everyone else goes to the main screen, after
 * an interstitial ad when ads are enabled and one is ready.
 */
package com.calbedor.mobileprinter.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.calbedor.mobileprinter.PageMultiDexApplication;
import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.databinding.ActivityPolicyBinding;
import com.calbedor.mobileprinter.help.AdmobHelper;
import com.calbedor.mobileprinter.help.FirebaseUtil;

public class ActivityPolicy extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityPolicyBinding binding = ActivityPolicyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The span offsets below are tied to this exact text: 27 is where "Privacy Policy" starts,
        // 46 is where "Terms of Service" starts and 62 is the string length, so editing the
        // sentence means recounting them.
        SpannableString spannableString = new SpannableString("I have read and understood Privacy Policy and Terms of Service");
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 27, 42, 0);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 46, 62, 0);
        // Both link spans open the URL held in R.string.link_policy.
        spannableString.setSpan(new URLSpan(getString(R.string.link_policy)), 27, 42, 0);
        spannableString.setSpan(new URLSpan(getString(R.string.link_policy)), 46, 62, 0);

        // Without LinkMovementMethod the URLSpans still render, but tapping them does nothing.
        binding.tvPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvPolicy.setText(spannableString);


        binding.layoutStart.setOnClickListener(view -> {
            // Both flags are saved before any navigation, so they are stored whichever path
            // follows.
            PageMultiDexApplication.getPrefManager().setPolicyAgreed(true);
            PageMultiDexApplication.getPrefManager().setFirstRunApp(false);
            if (PageMultiDexApplication.isPaidTraffic()) {
                FirebaseUtil.logEventPurchasePosition("policy_page", "btn_let_start");
                startBillingActivity();
            } else {
                // The ad is tried only when ads are enabled and one is ready; both the closed and
                // the failed callbacks go on to the main screen, so every branch ends in a
                // navigation.
                if (PageMultiDexApplication.isShowAds() && AdmobHelper.getInstance().canShowInterstitialAd()) {
                    AdmobHelper.getInstance().showInterstitialAdSplash(new AdmobHelper.AdCloseListener() {
                        @Override
                        public void onAdClosed() {
                            FirebaseUtil.logEventInterstitialImpression("policy_page", "home_page");
                            startMainActivity();
                        }

                        @Override
                        public void onAdFailedToLoad() {
                            startMainActivity();
                        }
                    }, this);
                } else {
                    startMainActivity();
                }

            }
        });

        // Hides the status and navigation bars; the sticky immersive flag lets a swipe reveal them
        // briefly before they hide again.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    private void startMainActivity() {
        startActivity(new Intent(ActivityPolicy.this, MainActivity.class));
    }

    private void startBillingActivity() {
        // Marks "splash" as the purchase source in a shared static field before the billing screen
        // opens.
        PageMultiDexApplication.LOG_EVENT_BUY_FROM = "splash";
        // Sub-layout values 2, 3 and 4 pick their matching billing screen; any other value, 1
        // included, falls through to BillingSub1Activity.
        if (PageMultiDexApplication.getSubLayout() == 2) {
            startActivity(new Intent(ActivityPolicy.this, BillingSub2Activity.class));
        } else if (PageMultiDexApplication.getSubLayout() == 3) {
            startActivity(new Intent(ActivityPolicy.this, BillingSub3Activity.class));
        } else if (PageMultiDexApplication.getSubLayout() == 4) {
            startActivity(new Intent(ActivityPolicy.this, BillingSub4Activity.class));
        } else {
            startActivity(new Intent(ActivityPolicy.this, BillingSub1Activity.class));
        }
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}

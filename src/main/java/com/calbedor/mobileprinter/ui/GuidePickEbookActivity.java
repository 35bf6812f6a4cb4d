/*
 * Lets the user pick an ebook through the system document picker and passes the chosen URI to
 * ConvertActivity with convert_type ebook. The launcher is registered in initialize during
 * onCreate and launched by the choose-file button. A big native ad is shown on each resume, and
 * back goes through the interstitial ad manager.
 */
package com.calbedor.mobileprinter.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.calbedor.mobileprinter.App;
import com.calbedor.mobileprinter.admob.AppOpenAdManager;
import com.calbedor.mobileprinter.admob.InterstitialAdManager;
import com.calbedor.mobileprinter.databinding.ActivityGuidePickEbookBinding;
import com.calbedor.mobileprinter.help.MemberShipNativeAdsResponse;
import com.calbedor.mobileprinter.help.MemberShipResponse;

public class GuidePickEbookActivity extends BaseBillingActivity {
    private ActivityGuidePickEbookBinding binding;
    private ActivityResultLauncher<Intent> ebookLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGuidePickEbookBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initialize();
        handleButton();
        nativeDisplayType = MemberShipNativeAdsResponse.NativeDisplayType.EBOOK_ACTIVITY;
    }

    @Override
    protected void onResume() {
        super.onResume();
        showNativeAds(binding.adContainerView, MemberShipResponse.NativeStyle.BIG);
    }

    private void initialize() {

        ebookLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Any result other than RESULT_OK, such as a cancelled pick, switches the app-open
                // ad back on before returning.
                if (result.getResultCode() != Activity.RESULT_OK) {
                    AppOpenAdManager.getInstance().setShouldShowAd(true);
                    return;
                }
                // A successful result without data or without a URI is dropped; only the single
                // URI from getData is read.
                if (result.getData() == null) {
                    return;
                }
                Intent data = result.getData();
                Uri uri = data.getData();
                if (uri == null) {
                    return;
                }

                // Every picked file goes to conversion; unlike the document picker, there is no
                // PDF branch here.
                Intent intent = new Intent(GuidePickEbookActivity.this, ConvertActivity.class);
                intent.putExtra("file_uri", uri.toString());
                intent.putExtra("convert_type", "ebook");
                startActivity(intent);
            }
        });

    }


    private void handleButton() {
        binding.backButton.setOnClickListener((v) -> {
            InterstitialAdManager.getInstance().showAd(this, new InterstitialAdManager.FullScreenContentListener() {
                @Override
                public void onNavigateToNextScreen() {
                    finish();
                }
            });
        });

        binding.chooseFileButton.setOnClickListener((v) -> {
            pickEbook();
        });
    }

    private void pickEbook() {
        Intent intent = new Intent();
        String[] mimeTypes = {"application/epub+zip", "application/x-mobipocket-ebook", "application/fb2", "application/vnd.amazon.ebook", // .azw

        };
        intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);

        // Same app-open ad gating as the document picker: a pick made while the flag is false
        // allows the ad and sets the flag, and later picks turn it off.
        if (!App.isShowingOpenAds) {
            AppOpenAdManager.getInstance().setShouldShowAd(true);
            App.isShowingOpenAds = true;
        } else {
            AppOpenAdManager.getInstance().setShouldShowAd(false);
        }
        ebookLauncher.launch(Intent.createChooser(intent, "Select Document"));
    }
}

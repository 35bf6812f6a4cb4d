/*
 * Lets the user pick an ebook file with the system document picker and hands the chosen file to
 * the conversion screen. In onCreate, initialize registers the result launcher and handleButton
 * wires the buttons. A tap on the choose button runs pickEbook, which launches the picker through
 * that launcher. The result callback forwards the document URI string to ConvertActivity with the
 * convert type "ebook". Each onResume shows an ad in the bottom container unless App reports a VIP
 * member.
 */
package com.calbedor.mobileprinter.ui.convert;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

import com.galtano.bqsdk.admob.v2.AdsManager;
import app.membership.MembershipNativeAdsResponse;
import app.membership.MembershipNativeAdsWithReload;
import com.calbedor.mobileprinter.App;
import com.calbedor.mobileprinter.databinding.ActivityGuidePickEbookBinding;
import app.navigation.AdManager;
import app.navigation.AdPlacement;
import app.navigation.BannerPlacement;
import com.calbedor.mobileprinter.ui.BaseActivity;
import com.calbedor.mobileprinter.ui.ConvertActivity;

public class GuidePickEbookActivity extends BaseActivity {
    private ActivityGuidePickEbookBinding binding;
    /**
     * Registered once in initialize during onCreate; pickEbook reuses it for every launch, so it
     * must exist before any click reaches pickEbook.
     */
    private ActivityResultLauncher<Intent> ebookLauncher;


    private void handleButton() {
        binding.backButton.setOnClickListener(view -> finish());

        binding.chooseFileButton.setOnClickListener(view -> {
            // Open ads are switched off on the shared AdsManager instance just before the app
            // hands control to the picker.
            AdsManager.Companion.getInstance().setShouldShowOpenAds(false);
            pickEbook();
        });
    }

    private void initialize() {
        // AndroidX requires this registration before the activity is started, which is why it runs
        // from onCreate and not from the click handler.
        ebookLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // A cancelled picker, a missing result Intent or a missing URI all end here silently,
            // leaving the user on this screen.
            if (result.getResultCode() == RESULT_OK) {
                Intent data = result.getData();
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        Intent intent = new Intent(GuidePickEbookActivity.this, ConvertActivity.class);
                        // The URI travels as a string under "file_uri", next to "convert_type" =
                        // "ebook", for ConvertActivity to read.
                        intent.putExtra("file_uri", uri.toString());
                        intent.putExtra("convert_type", "ebook");
                        startActivity(intent);
                    }
                }
            }
        });
    }

    private void pickEbook() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The wildcard base type is required for ACTION_OPEN_DOCUMENT, and EXTRA_MIME_TYPES then
        // narrows the picker to the four ebook types listed.
        intent.setType("*/*");

        // Specifying the MIME types for ebooks
        String[] mimeTypes = {
                "application/epub+zip",  // EPUB
                "application/x-mobipocket-ebook", // MOBI
                "application/fb2", // FB2
                "application/vnd.amazon.ebook" // AZW
        };
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);

        // The chooser titled "Select Document" wraps the picker Intent, and its result comes back
        // through the callback set up in initialize.
        ebookLauncher.launch(Intent.createChooser(intent, "Select Document"));
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGuidePickEbookBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());
        // initialize runs before handleButton, so the launcher already exists when the buttons
        // become clickable.
        initialize();
        handleButton();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked in onResume, so the VIP state and the ad are re-evaluated every time the screen
        // returns, including after the picker closes.
        if (!App.isVipMember()) {
            binding.adViewContainer.setVisibility(View.VISIBLE);
            // Native ad when the membership config defines one, banner otherwise
            MembershipNativeAdsWithReload memberShipNativeAdsResponse = AdManager.getScreenNativeAd(AdPlacement.NATIVE_CONVERT);
            if (memberShipNativeAdsResponse != null) {
                // A native config whose isShow is false shows nothing at all; the banner branch
                // runs only when no native config exists.
                if (memberShipNativeAdsResponse.isShow()) {
                    showNativeAdsWithAdChoice(binding.adContainerGroup, binding.adViewContainer, memberShipNativeAdsResponse);
                }
            } else {
                MembershipNativeAdsResponse memberShipBannerAdsResponse = AdManager.getPrintBanner(BannerPlacement.DOCUMENT_PRINT);
                Log.d("BaseActivity", "AudioShowActivity " + memberShipBannerAdsResponse);
                if (memberShipBannerAdsResponse != null) {
                    showBannerAdsWithContainer(binding.adContainerGroup, binding.adViewContainer, memberShipBannerAdsResponse, false);
                }
            }
        }
    }

}

/*
 * Lets the user pick an office document through the system document picker and routes the result.
 * A PDF goes straight to PreviewActivity as a free print; anything else goes to ConvertActivity as
 * an office conversion. The launcher is registered in initialize during onCreate and launched from
 * the choose-file button. A big native ad is shown on each resume, and leaving the screen goes
 * through the interstitial ad manager.
 */
package com.calbedor.mobileprinter.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.calbedor.mobileprinter.App;
import com.calbedor.mobileprinter.admob.AppOpenAdManager;
import com.calbedor.mobileprinter.admob.InterstitialAdManager;
import com.calbedor.mobileprinter.databinding.ActivityGuidePickDocumentBinding;
import com.calbedor.mobileprinter.help.MemberShipNativeAdsResponse;
import com.calbedor.mobileprinter.help.MemberShipResponse;
import com.calbedor.mobileprinter.core.service.pdfconverter.PdfUtil;

import app.navigation.AdManager.PrintFeature;

import java.io.File;

public class GuidePickDocumentActivity extends BaseBillingActivity {
    private ActivityGuidePickDocumentBinding binding;
    private ActivityResultLauncher<Intent> mLauncherDocument;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGuidePickDocumentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initialize();
        handleButton();
        // Set after the base onCreate, as is nativeDisplayType, so both values are in place before
        // the first onResume shows the native ad.
        isShowOpenAds = true;
        nativeDisplayType = MemberShipNativeAdsResponse.NativeDisplayType.DOCUMENT_ACTIVITY;
    }

    @Override
    protected void onResume() {
        super.onResume();
        showNativeAds(binding.adContainerView, MemberShipResponse.NativeStyle.BIG);
    }

    private void initialize() {

        // registerForActivityResult must be called before the activity is started, which is why
        // this runs from onCreate.
        mLauncherDocument = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Cancelled picks and results without data are ignored. Only the single URI
                    // from getData is read, and when it is null nothing happens.
                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                        // There are no request codes
                        Intent data = result.getData();
                        Uri uri = data.getData();
                        if (uri == null) {
                            return;
                        }

                        // Example: a file PdfUtil reports as PDF goes to PreviewActivity with its
                        // file path, is_free_print true and PRINT_DOCUMENT. A .docx is instead
                        // handed to ConvertActivity as its URI string with convert_type office.
                        if (PdfUtil.isPdfFile(this, uri)) {
                            File file = PdfUtil.getFileFromUri(this, uri);
                            // If the URI cannot be turned into a File, the result is dropped
                            // without notice.
                            if (file == null) {
                                return;
                            }
                            Intent intent = new Intent(this, PreviewActivity.class);
                            intent.putExtra("converted_file_path", file.getPath());
                            intent.putExtra("is_free_print", true);
                            intent.putExtra("from_function_type", PrintFeature.PRINT_DOCUMENT);
                            startActivity(intent);
                        } else {
                            Log.d("MobilePrinter:PreviewActivity", uri.toString());
                            Intent intent = new Intent(this, ConvertActivity.class);
                            intent.putExtra("file_uri", uri.toString());
                            intent.putExtra("convert_type", "office");
                            startActivity(intent);
                        }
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
            openDocument();
        });
    }

    void openDocument() {
        Intent intent = new Intent();
        String[] mimeTypes = {"application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // .doc & .docx
                "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", // .xls & .xlsx
                "application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation"};
// .ppt & .pptx
        intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        // While App.isShowingOpenAds is false, this pick allows an app-open ad and sets the flag;
        // while it is true, the app-open ad is turned off for this pick.
        if (!App.isShowingOpenAds) {
            AppOpenAdManager.getInstance().setShouldShowAd(true);
            App.isShowingOpenAds = true;
        } else {
            AppOpenAdManager.getInstance().setShouldShowAd(false);
        }
        // Wrapped in a chooser titled Select Document; the result arrives in the callback
        // registered in initialize.
        mLauncherDocument.launch(Intent.createChooser(intent, "Select Document"));

    }
}

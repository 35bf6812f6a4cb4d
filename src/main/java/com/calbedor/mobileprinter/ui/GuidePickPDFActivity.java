/*
 * Lets the user pick a document and routes it by type: a PDF goes straight to PreviewActivity as a
 * free document print, and any other file goes to ConvertActivity for office conversion. onCreate
 * sets up the result launcher and the buttons. onResume shows the big native ad in the screen's
 * container, using the display type chosen in onCreate. The back button closes the screen only
 * after the interstitial ad manager reports that it is time to move on.
 */
package com.calbedor.mobileprinter.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.calbedor.mobileprinter.App;
import com.calbedor.mobileprinter.admob.AppOpenAdManager;
import com.calbedor.mobileprinter.admob.InterstitialAdManager;
import com.calbedor.mobileprinter.databinding.ActivityGuidePickPdfBinding;
import com.calbedor.mobileprinter.help.MemberShipNativeAdsResponse;
import com.calbedor.mobileprinter.help.MemberShipResponse;
import com.calbedor.mobileprinter.core.service.pdfconverter.PdfUtil;

import app.navigation.AdManager.PrintFeature;

public class GuidePickPDFActivity extends BaseBillingActivity {
    private ActivityGuidePickPdfBinding binding;
    private ActivityResultLauncher<Intent> mLauncherDocument;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGuidePickPdfBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initialize();
        handleButton();
        // Set in onCreate so the document display type is in place before onResume first asks for
        // native ads.
        this.nativeDisplayType = MemberShipNativeAdsResponse.NativeDisplayType.DOCUMENT_ACTIVITY;
    }

    @Override
    protected void onResume() {
        super.onResume();
        showNativeAds(binding.adContainerView, MemberShipResponse.NativeStyle.BIG);
    }


    private void initialize() {
        // Registered during onCreate because AndroidX only accepts result registrations before the
        // activity is started; a cancelled pick or a result with no data does nothing.
        mLauncherDocument = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                //trả về 1 file uri ở đây
                var uri = result.getData().getData();
                if (uri == null) {
                    return;
                }
                if (PdfUtil.isPdfFile(this, uri)) {
                    // If the picked PDF cannot be turned into a file, nothing opens and the user
                    // stays on this screen.
                    var file = PdfUtil.getFileFromUri(this, uri);
                    if (file == null) {
                        return;
                    }
                    Intent intent = new Intent(this, PreviewActivity.class);
                    intent.putExtra("converted_file_path", file.getPath());
                    intent.putExtra("is_free_print", true);
                    intent.putExtra("from_function_type", PrintFeature.PRINT_DOCUMENT);
                    this.startActivity(intent);

                } else {
                    //open convert
                    Intent intent = new Intent(this, ConvertActivity.class);
                    // Non-PDF files are passed on as the Uri string rather than a file path, with
                    // the conversion type set to office.
                    intent.putExtra("file_uri", uri.toString());
                    intent.putExtra("convert_type", "office");
                    this.startActivity(intent);
                }
            }
        });

    }

    private void handleButton() {
        binding.backButton.setOnClickListener(view -> {
            InterstitialAdManager.getInstance().showAd(this, new InterstitialAdManager.FullScreenContentListener() {
                @Override
                public void onNavigateToNextScreen() {
                    GuidePickPDFActivity.this.finish();
                }
            });
        });
        binding.chooseFileButton.setOnClickListener(view -> openDocument());
    }


    void openDocument() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The wildcard type is narrowed by EXTRA_MIME_TYPES, which steers the picker toward PDF
        // files.
        intent.setType("*/*");
        String[] types = {"application/pdf"};
        intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        // Only a pick made while App.isShowingOpenAds is false sets the app-open flag to true and
        // marks the global as set; every later pick sets the flag to false.
        if (!App.isShowingOpenAds) {
            AppOpenAdManager.getInstance().setShouldShowAd(true);
            App.isShowingOpenAds = true;
        } else {
            AppOpenAdManager.getInstance().setShouldShowAd(false);
        }
        mLauncherDocument.launch(Intent.createChooser(intent, "Select Document"));
    }

}

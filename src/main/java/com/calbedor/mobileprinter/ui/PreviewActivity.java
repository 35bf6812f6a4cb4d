/*
 * Shows a document or picture before printing and meters prints against a daily limit read from
 * remote config. onCreate reads the file path or image source from the intent, wires the buttons
 * and the limit text, and shows a banner to non-VIP users when remote config enables it. Printing
 * goes through the inherited print handler: the internal path prints at once, while the reward
 * path first checks the stored print count against the limit and offers a rewarded ad or a
 * purchase once it is reached. Edit opens DeletePageActivity and, on success, reloads the PDF from
 * the path it returns.
 */
package com.calbedor.mobileprinter.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.calbedor.mobileprinter.App;
import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.admob.AppOpenAdManager;
import com.galtano.bqsdk.admob.BannerAdManager;
import com.calbedor.mobileprinter.admob.InterstitialAdManager;
import com.calbedor.mobileprinter.admob.RewardedAdManager;
import com.calbedor.mobileprinter.databinding.ActivityPreviewBinding;
import com.calbedor.mobileprinter.dialog.LimitPrinterDialog;
import com.calbedor.mobileprinter.features.billing.BillingStandardActivity;
import com.calbedor.mobileprinter.firebase.RemoteConfig;
import com.calbedor.mobileprinter.help.FirebaseUtil;
import com.calbedor.mobileprinter.help.MemberShipResponse;
import com.calbedor.mobileprinter.ui.pdf.DeletePageActivity;
import com.calbedor.mobileprinter.pdfconverter.PrinterUtil;
import com.rajat.pdfviewer.PdfRendererView;

import app.navigation.AdManager.PrintFeature;

import java.io.File;

public class PreviewActivity extends BaseBillingActivity {
    public static final String TAG = "MobilePrinter:PreviewActivity";
    private ActivityPreviewBinding binding;
    private String filePath;
    private CountDownTimer countDownTimer;
    private LimitPrinterDialog limitPrinterDialog;
    private ActivityResultLauncher<Intent> launcher;
    /**
     * The picture shown and printed when a caller sends an image instead of a PDF.
     */
    private Bitmap imageBitmap;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initialize();
        handlerButton();
        initLimitPrint();
        // VIP members never see the banner; other users see it only when the preview banner's
        // is_show_ad flag is on, with the unit id and collapsible setting taken from the same
        // config entry.
        if (!App.getPrefManager().isVipMember()) {
            boolean isShowBanner = RemoteConfig.getBoolean("banner_ad_unit_id_preview", "is_show_ad");
            if (isShowBanner) {
                binding.adViewContainer.setVisibility(View.VISIBLE);
                boolean isCollapsible = RemoteConfig.getBoolean("banner_ad_unit_id_preview", "is_collapsible");
                String bannerId = RemoteConfig.getString("banner_ad_unit_id_preview", "unit_id");
                BannerAdManager.getInstance().loadAndShowAd(this, bannerId, binding.adViewContainer, isCollapsible, false, 0, 0, true);
            }
        } else {
            binding.adViewContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Each time this screen leaves view, the app-open ad manager's flag is set back to true.
        AppOpenAdManager.getInstance().setShouldShowAd(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputed on every resume because the stored count or membership may have changed while
        // another screen was on top.
        initLimitPrint();
    }

    private void handlerButton() {
        binding.backButton.setOnClickListener(view -> {
            InterstitialAdManager.getInstance().showAd(PreviewActivity.this, new InterstitialAdManager.FullScreenContentListener() {
                @Override
                public void onNavigateToNextScreen() {
                    PreviewActivity.this.finish();
                }
            });
        });

        // Watching this rewarded ad prints straight away through print(), without the limit check
        // used on the print button's reward path.
        binding.watchAdsButton.setOnClickListener(view -> RewardedAdManager.getInstance().showAndLoadRewardedAd(PreviewActivity.this, new RewardedAdManager.FullScreenContentListener() {
            @Override
            public void onUserEarnedReward() {
                print();
            }
        }));


        binding.printButton.setOnClickListener(view -> {
            handlePrintButton(new OnPrintListener() {
                @Override
                public void onIntern() {
                    print();
                }

                @Override
                public void onReward() {
                    // Example: with a limit of 5 and a stored count of 5, the limit dialog opens;
                    // with a count of 4, the document prints and the count becomes 5.
                    long limitPrint = RemoteConfig.getLong("limit_printer_daily");
                    long countPrint = App.getPrefManager().getCountPrint();
                    if (countPrint >= limitPrint) {
                        //vượt quá giới hạn cho phép
                        showDialogRewardLimitPrinter();
                    } else {
                        //print tiếp
                        print();
                    }
                }

                @Override
                public void onPremium() {
                }
            }, true);
        });

        binding.editPdf.setOnClickListener(view -> {
            Intent intent = new Intent(PreviewActivity.this, DeletePageActivity.class);
            intent.putExtra("delete_page_file_path", filePath);
            // The launcher's result replaces filePath and reloads the viewer, so later prints use
            // the edited file.
            launcher.launch(intent);
        });

    }

    private void showDialogRewardLimitPrinter() {
        // The dialog is built once and reused on later calls.
        if (limitPrinterDialog == null) {
            limitPrinterDialog = new LimitPrinterDialog(this, new LimitPrinterDialog.OnClickListener() {
                @Override
                public void actionWatchAds() {
                    showReward();
                }

                @Override
                public void actionBuyNow() {
                    startBilling();
                }
            });
        }
        limitPrinterDialog.show();

    }

    public void showReward() {
        RewardedAdManager.getInstance().showAndLoadRewardedAd(PreviewActivity.this, new RewardedAdManager.FullScreenContentListener() {
            @Override
            public void onUserEarnedReward() {
                // A reward lowers the stored count by the configured amount. For example, a count
                // of 5 with an amount of 3 becomes 2, so with a limit of 5, three more prints pass
                // the check; the label is then refreshed.
                long count = RemoteConfig.getLong("number_count_limit_printer");
                var countPrint = App.getPrefManager().getCountPrint();
                App.getPrefManager().setCountPrint(countPrint - count);
                initLimitPrint();

            }
        });
    }

    public void startBilling() {
        Intent intent = new Intent(this, BillingStandardActivity.class);
        startActivity(intent);
    }


    private void print() {
        // A picture takes priority over a path; if the image has not loaded yet and no path was
        // sent, nothing prints.
        if (filePath != null || imageBitmap != null) {
            long limitPrint = RemoteConfig.getLong("limit_printer_daily");
            long countPrint = App.getPrefManager().getCountPrint();
            // The count only rises while it is below the limit, so it stops at the limit; a print
            // allowed past that point still prints without raising the count further.
            if (countPrint < limitPrint) {
                App.getPrefManager().setCountPrint(countPrint + 1);
            }
            if (imageBitmap != null) {
                PrinterUtil.printBitmap(PreviewActivity.this, imageBitmap);
            } else {
                PrinterUtil.printFile(PreviewActivity.this, new File(filePath));
            }
        }
    }


    private void initLimitPrint() {
        // The remaining-prints label appears only for Hybrid or PAID membership types, non-VIP
        // users and features other than document scanning, using fields inherited from the billing
        // base class.
        if ((memberType == MemberShipResponse.MemberType.Hybrid || memberType == MemberShipResponse.MemberType.PAID)
                && App.getPrefManager().isVipMember() == false && functionTye != PrintFeature.DOCUMENT_SCAN) {
            binding.textLimitPrint.setVisibility(View.VISIBLE);
            String formattedString = getString(R.string.limit_the_number_of_printer);
            // Remaining prints are the limit minus the count; for example, a limit of 5 and a
            // count of 2 formats 3 into the string.
            binding.textLimitPrint.setText(String.format(formattedString, RemoteConfig.getLong("limit_printer_daily") - App.getPrefManager().getCountPrint()));
        } else {
            binding.textLimitPrint.setVisibility(View.GONE);
        }
    }

    private void initialize() {
        FirebaseUtil.logEventPickFile();
        // Lấy đường dẫn file từ intent
        Intent intent = getIntent();
        if (intent != null) {
            filePath = intent.getStringExtra("converted_file_path");
            // Image callers may leave converted_file_path unset, so filePath can be null here and
            // print then relies on the loaded bitmap.
            if ("image".equals(intent.getStringExtra("preview_file_type"))) {
                // Image callers (printables, labels, stickers, photo layouts) send the picture's
                // Uri, path or URL instead of a PDF path.
                showImage(intent.getStringExtra("preview_file_url"));
            } else try {
                // Any exception while opening the PDF or counting its pages shows a toast and
                // closes the screen.
                binding.pdfView.initWithFile(new File(filePath));
                binding.pageTextView.setText("1/" + binding.pdfView.getTotalPageCount());
            } catch (Exception ex) {
                Toast.makeText(this, "Can't read this file", Toast.LENGTH_LONG).show();
                finish();
            }
            // Every callback is empty, so the page label keeps the value set after loading.
            binding.pdfView.setStatusListener(new PdfRendererView.StatusCallBack() {
                @Override
                public void onPdfLoadStart() {
                }

                @Override
                public void onPdfLoadProgress(int progress, long downloadedBytes, @Nullable Long totalBytes) {
                }

                @Override
                public void onPdfLoadSuccess(@NonNull String absolutePath) {
                }

                @Override
                public void onError(@NonNull Throwable error) {
                }

                @Override
                public void onPageChanged(int currentPage, int totalPage) {
                }
            });

        } else {
            Toast.makeText(this, "Can't read this file", Toast.LENGTH_LONG).show();
            finish();
        }
        // Registered in onCreate, before the activity starts, as AndroidX requires; a cancelled
        // edit or missing data leaves the current file in place.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                Intent data = result.getData();
                if (data != null) {
                    filePath = data.getStringExtra("deleted_preview_file_path");
                    binding.pdfView.initWithFile(new File(filePath));
                    binding.pageTextView.setText("1/" + binding.pdfView.getTotalPageCount());
                }
            }
        });
    }

    /**
     * Shows a picture instead of the PDF view: there are no pages to edit, and print sends the
     * picture itself. A picture that cannot be loaded closes the screen, as an unreadable PDF does.
     */
    private void showImage(String imageUrl) {
        binding.pdfView.setVisibility(View.GONE);
        binding.editPdf.setVisibility(View.GONE);
        binding.imageView.setVisibility(View.VISIBLE);
        // A picture always counts as a single page.
        binding.pageTextView.setText("1/1");
        if (imageUrl == null) {
            Toast.makeText(this, "Can't read this file", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // Glide loads the source asynchronously, so imageBitmap stays null until onResourceReady
        // runs.
        Glide.with(this).asBitmap().load(imageUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                imageBitmap = resource;
                binding.imageView.setImageBitmap(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                Toast.makeText(PreviewActivity.this, "Can't read this file", Toast.LENGTH_LONG).show();
                finish();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                // Glide calls this when the bitmap may no longer be used, so it is dropped from
                // both the print field and the view.
                imageBitmap = null;
                binding.imageView.setImageDrawable(placeholder);
            }
        });
    }
}

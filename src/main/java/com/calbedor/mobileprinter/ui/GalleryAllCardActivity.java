/*
 * Shows every card in the shared App.mContentDetailsLists as a two-column grid, lets the user pick
 * cards, and turns the picked card images into a PDF that is then sent to printing. The print
 * button hands three callbacks to the inherited handlePrintButton. Each path either ends in
 * convertImageToPdf, sometimes after a reward ad, or goes to the billing screen for premium
 * content. convertImageToPdf fills the shared mPdfOptions and starts CreatePdf, which reports back
 * through onPDFCreationStarted and onPDFCreated. The selection lives in the adapter, and both the
 * check-all icon and the analytics labels are derived from it.
 */
package com.calbedor.mobileprinter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import app.navigation.AdManager.PrintFeature;
import com.calbedor.mobileprinter.App;
import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.adapter.ImageGalleryShowAllAdapter;
import com.calbedor.mobileprinter.admob.InterstitialAdManager;
import com.calbedor.mobileprinter.admob.RewardedAdManager;
import com.calbedor.mobileprinter.databinding.ActivityGalleryAllCardBinding;
import com.calbedor.mobileprinter.databinding.NativeAdmobBigNewMidBinding;
import com.calbedor.mobileprinter.pdfconverter.dialog.WatchAdsDialog;
import com.calbedor.mobileprinter.firebase.RemoteConfig;
import com.calbedor.mobileprinter.help.FirebaseUtil;
import com.calbedor.mobileprinter.help.MemberShipNativeAdsResponse;
import com.calbedor.mobileprinter.help.MemberShipResponse;
import com.calbedor.mobileprinter.core.data.remote.dto.ContentDetailsListDto;
import com.calbedor.mobileprinter.pdfconverter.CreatePdf;
import com.calbedor.mobileprinter.pdfconverter.FileUtils;
import com.calbedor.mobileprinter.pdfconverter.StringUtils;
import com.calbedor.mobileprinter.pdfconverter.interfaces.OnPDFCreatedInterface;
import com.calbedor.mobileprinter.pdfconverter.model.ImageToPDFOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GalleryAllCardActivity extends BaseBillingActivity implements OnPDFCreatedInterface {
    public static final String TAG = "MobilePrinter:GalleryAllCardActivity";
    ActivityGalleryAllCardBinding binding;
    private FileUtils mFileUtils;
    /**
     * Created in showImage, called from getData; every click handler and getNameFirebaseLog read
     * the selection from it.
     */
    ImageGalleryShowAllAdapter mAdapter;
    /**
     * Filled from the adapter's selection callback with card names, each name added at most once.
     */
    ArrayList<String> selectedItems = new ArrayList<>();
    String nameCategory;
    public WatchAdsDialog watchAdsDialog;
    /**
     * One options object serves every conversion; convertImageToPdf overwrites its image list,
     * settings and output name each time.
     */
    private ImageToPDFOptions mPdfOptions;
   private NativeAdmobBigNewMidBinding bativeAdmobBigNewMidBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGalleryAllCardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // getData runs first because it builds mAdapter, which the click handlers registered next
        // read when tapped.
        getData();
        checkAll();
        backPress();
        print();
        nativeDisplayType = MemberShipNativeAdsResponse.NativeDisplayType.PRINTABLE_ACTIVITY;
        mPdfOptions = new ImageToPDFOptions();
        mFileUtils = new FileUtils(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }


    private void print() {
        binding.rippleGalleryPrint.setOnClickListener(v -> {
            // An empty selection stops here with a toast, so none of the three print paths runs
            // with zero cards.
            if (mAdapter.getImageSelected().isEmpty()) {
                Toast.makeText(GalleryAllCardActivity.this, "Choose at least 1 card", Toast.LENGTH_SHORT).show();
            } else {
                // The inherited handlePrintButton decides which of the three callbacks fires. Each
                // one converts straight away, asks for a reward ad, or opens billing, depending on
                // whether the selection holds premium content.
                handlePrintButton(new OnPrintListener() {
                    @Override
                    public void onIntern() {
                        convertImageToPdf();
                    }

                    @Override
                    public void onReward() {
                        // Only premium selections need the reward ad; free ones convert directly.
                        if (mAdapter.isPremiumContents()) {
                            showDialogReward();
                        } else {
                            convertImageToPdf();
                        }
                    }

                    @Override
                    public void onPremium() {
                        Log.d(TAG, "onPremium");
                        if (!mAdapter.isPremiumContents()) {
                            convertImageToPdf();
                        } else {
                            // On this path premium content is not converted; the user is sent to
                            // the standard billing page instead.
                            startBillingScreenFromSplash(functionTye, MemberShipResponse.SubscriptionPage.BillingStandard);
                        }
                    }
                }, false);
            }
        });
    }


    private void showDialogReward() {
        // The dialog is built once and reused on later taps; its cancel action does nothing.
        if (watchAdsDialog == null) {
            watchAdsDialog = new WatchAdsDialog(this, new WatchAdsDialog.OnClickListener() {
                @Override
                public void actionWatchAds() {
                    showReward();
                }

                @Override
                public void actionCancel() {
                }
            });
        }
        watchAdsDialog.show();
    }

    /**
     * Returns the URL of each selected card in the adapter's selection order; CreatePdf receives
     * these through setImageId.
     */
    ArrayList<String> getListImageId() {
        ArrayList<String> imagePath = new ArrayList<>();
        List<ContentDetailsListDto> mContentDetailsLists = mAdapter.getImageSelected();
        for (int i = 0; i < mContentDetailsLists.size(); i++) {
            imagePath.add(mContentDetailsLists.get(i).getUrl());
        }
        Log.d(TAG, "getListImageId: " + imagePath.size());
        return imagePath;
    }


    private void showReward() {
        // The ad unit key is read from the remote config value rewarded_gallery, and conversion is
        // started only from onUserEarnedReward.
        RewardedAdManager.getInstance().showAndLoadRewardedAdWithKey(RemoteConfig.getString("rewarded_gallery"), this, null, new RewardedAdManager.FullScreenContentListener() {
            @Override
            public void onUserEarnedReward() {
                convertImageToPdf();
            }
        });
    }

    /**
     * Builds 1-based labels for the selected cards from their position in the full list, matching
     * on URL. With cards A, B, C, D where C then A are selected, the result is [card_1, card_3],
     * in list order rather than selection order. Each matching pair adds a label, so cards that
     * share a URL produce one label per match.
     */
    private ArrayList<String> getNameFirebaseLog() {
        List<Integer> listPosition = new ArrayList<>();
        ArrayList<String> listId = new ArrayList<>();
        List<ContentDetailsListDto> selectedItems = mAdapter.getImageSelected();
        List<ContentDetailsListDto> listAll = mAdapter.getContentDetailsLists();
        for (int i = 0; i < listAll.size(); i++) {
            for (int j = 0; j < selectedItems.size(); j++) {
                if (listAll.get(i).getUrl().equals(selectedItems.get(j).getUrl())) {
                    listPosition.add(i + 1);
                }
            }
        }
        for (int i = 0; i < listPosition.size(); i++) {
            listId.add("card_" + listPosition.get(i));
        }
        return listId;
    }

    private void convertImageToPdf() {
        // The same label list feeds two analytics events, each given the joined labels and their
        // count.
        List<String> cardLabels = getNameFirebaseLog();
        FirebaseUtil.logEventPrintContentInSelectMultiplePrint(nameCategory, cardLabels.toString(), cardLabels.size());
        FirebaseUtil.logEventSelectCardInTemplate(nameCategory, cardLabels.toString(), cardLabels.size());
        //convertPDF
        String nameFile = "j" + System.currentTimeMillis();
        mPdfOptions.setImageId(getListImageId());
        mPdfOptions.setImageScaleType("maintain_aspect_ratio");
        mPdfOptions.setPageNumStyle(null);
        mPdfOptions.setMasterPwd("Mobile Print");
        mPdfOptions.setPageColor(ContextCompat.getColor(this, R.color.white));
        mPdfOptions.setOutFileName(nameFile);
        String DEST = StringUtils.getInstance().getDefaultStorageLocation();
        // CreatePdf calls back into this activity through OnPDFCreatedInterface, so the progress
        // dialog and the print step happen in onPDFCreationStarted and onPDFCreated.
        CreatePdf createPdf = new CreatePdf(mPdfOptions, DEST, this, 1515, this);
        createPdf.execute();
    }

    private void backPress() {
        // Back goes through the interstitial manager, and the activity finishes only when it
        // signals navigation to the next screen.
        binding.ivBack.setOnClickListener(v -> InterstitialAdManager.getInstance().showAd(this, new InterstitialAdManager.FullScreenContentListener() {
            @Override
            public void onNavigateToNextScreen() {
                finish();
            }
        }));
    }

    private void checkAll() {
        binding.ivCheckAll.setOnClickListener(v -> {
            // Select-all is reserved for VIP members; other users are sent to the billing screen
            // with the SELECT_ALL_GALLERY feature.
            if (!App.getPrefManager().isVipMember()) {
                startBillingScreenFromSplash(PrintFeature.SELECT_ALL_GALLERY, MemberShipResponse.SubscriptionPage.BillingStandard);
            } else {
                // Compares against the shared static list, not the adapter's own data.
                // The two only agree while the adapter was given that same list, as getData does.
                if (mAdapter.getImageSelected().size() == App.mContentDetailsLists.size()) {
                    binding.ivCheckAll.setImageResource(R.drawable.ic_stroke_1_image_unselected);
                    mAdapter.setAllImageUnselected();
                } else {
                    binding.ivCheckAll.setImageResource(R.drawable.ic_tick_square_selected_all);
                    mAdapter.setAllImageSelected();

                }
                // Both branches change the state of every item, so the whole data set is
                // refreshed.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void showImage(List<ContentDetailsListDto> wallpapersAllList) {
        // After each tap the adapter reports the item. A selected card's name is recorded once,
        // and the check-all icon is recalculated either way.
        mAdapter = new ImageGalleryShowAllAdapter(this, new ImageGalleryShowAllAdapter.OnClickSelectedImage() {
            @Override
            public void isImageSelected(ContentDetailsListDto contentDetailsList, int position) {
                if (contentDetailsList.isSelected()) {
                    if (!selectedItems.contains(contentDetailsList.getName())) {
                        selectedItems.add(contentDetailsList.getName());
                    }
                }
                initCheckAll();
            }
        });
        mAdapter.setData(wallpapersAllList);
        // Two columns, scrolling vertically.
        binding.rvCard.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        binding.rvCard.setHasFixedSize(true);
        binding.rvCard.setAdapter(mAdapter);
    }

    private void initCheckAll() {
        // The all-selected icon appears only when the selection size equals the shared list size;
        // with 6 cards and 5 selected, it shows the unselected icon.
        if (mAdapter.getImageSelected().size() == App.mContentDetailsLists.size()) {
            binding.ivCheckAll.setImageResource(R.drawable.ic_tick_square_selected_all);
        } else binding.ivCheckAll.setImageResource(R.drawable.ic_stroke_1_image_unselected);
    }

    private void getData() {
        Intent intent = getIntent();
        if (intent != null) {
            // The category name read from the okokdad extra becomes the title and is passed as the
            // category in every analytics event here.
            nameCategory = intent.getStringExtra("okokdad");
            binding.tvTitleCard.setText(nameCategory);
            // The card data is shared through the static App.mContentDetailsLists, not through the
            // intent.
            showImage(App.mContentDetailsLists);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: " + nameCategory);
        Log.d(TAG, "onDestroy11: " + getNameFirebaseLog().toString());

        // Logs the final selection again as the screen is torn down. It reads the selection from
        // mAdapter, so it runs before the adapter is released.
        FirebaseUtil.logEventSelectCardInTemplate(nameCategory, getNameFirebaseLog().toString(), getNameFirebaseLog().size());
        if (mAdapter != null) {
            mAdapter.release();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onPDFCreationStarted() {
        showProgressDialog(getString(R.string.loading));
    }

    @Override
    public void onPDFCreated(boolean success, String path) {
        // The progress dialog shown in onPDFCreationStarted is hidden on both outcomes.
        hideProgressDialog();
        if (success) {
            Log.d(TAG, "onPDFCreated: success \n" + path);
            Toast.makeText(this, path, Toast.LENGTH_SHORT).show();
            File file = new File(path);
            // On success the toast shows the saved path and the file is handed to FileUtils for
            // printing.
            mFileUtils.printFile(file);
        } else {
            Toast.makeText(this, getResources().getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
            Log.d(TAG, "onPDFCreated: false");
        }
    }

}

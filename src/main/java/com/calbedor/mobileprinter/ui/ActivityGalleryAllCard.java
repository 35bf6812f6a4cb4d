/*
 * Shows every card of one category in a two-column grid, taken from the static list
 * ActivityGallery.mContentDetailsLists and titled with the category name from the okokdad extra.
 * The user selects single cards or toggles all of them with the check-all icon. VIP users get that
 * toggle directly, and others reach it through billing or a rewarded ad. Print turns the selected
 * card URLs into one PDF through CreatePdf, which reports back through onPDFCreationStarted and
 * onPDFCreated, and a successful file goes to FileUtils.printFile. Non-VIP paid-traffic users are
 * sent to billing once their stored print count reaches the limit.
 */
package com.calbedor.mobileprinter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calbedor.mobileprinter.PageMultiDexApplication;
import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.adapter.ImageGalleryShowAllAdapter;
import com.calbedor.mobileprinter.databinding.ActivityGalleryAllCardBinding;
import com.calbedor.mobileprinter.help.AdmobHelper;
import com.calbedor.mobileprinter.help.FirebaseUtil;
import com.calbedor.mobileprinter.core.data.remote.dto.ContentDetailsListDto;
import com.calbedor.mobileprinter.pdfconverter.CreatePdf;
import com.calbedor.mobileprinter.pdfconverter.FileUtils;
import com.calbedor.mobileprinter.pdfconverter.StringUtils;
import com.calbedor.mobileprinter.pdfconverter.dialog.WatchAdsDialog;
import com.calbedor.mobileprinter.pdfconverter.interfaces.OnPDFCreatedInterface;
import com.calbedor.mobileprinter.pdfconverter.model.ImageToPDFOptions;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ActivityGalleryAllCard extends BaseActivity implements OnPDFCreatedInterface {
    /**
     * Holds the names of cards as they become selected; the contains check keeps each name once.
     */
    ArrayList<String> selectedItems = new ArrayList<>();
    public static final String TAG = "11AllCArd";
    ActivityGalleryAllCardBinding binding;
    ImageGalleryShowAllAdapter mAdapter;
    String nameCategory;

    private String mPath;
    private ImageToPDFOptions mPdfOptions;
    private FileUtils mFileUtils;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGalleryAllCardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // getData must run first because it creates mAdapter, which the click handlers set up next
        // read when tapped.
        getData();
        checkAll();
        backPress();
        print();
        // The PDF options and FileUtils are created after the listeners, which works because only
        // later clicks and PDF callbacks use them.
        mPdfOptions = new ImageToPDFOptions();
        mFileUtils = new FileUtils(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }


    private void print() {
        binding.rippleGalleryPrint.setOnClickListener(view -> {
            // An empty selection only shows a toast and prints nothing.
            if (mAdapter.getImageSelected().size() < 1) {
                Toast.makeText(this, "Choose at least 1 card", Toast.LENGTH_SHORT).show();
            } else {
                // Billing is forced only when all three conditions hold: the user is not VIP, is
                // paid traffic, and has a stored count at or above the limit. With a limit of 3, a
                // count of 3 opens billing while a count of 2 prints.
                if (!PageMultiDexApplication.isVipMember() && PageMultiDexApplication.isPaidTraffic() &&
                        PageMultiDexApplication.getPrefManager().getCountPrint() >= PageMultiDexApplication.getLimitPrint()) {
                    PageMultiDexApplication.LOG_EVENT_BUY_FROM = "print_limit";
                    FirebaseUtil.logEventPurchasePosition(nameCategory, "btn_print");
                    startBillingActivity();
                } else {
                    // The count goes up before the PDF is made, so a conversion that fails still
                    // counts; VIP prints are never counted.
                    if (!PageMultiDexApplication.isVipMember()) {
                        PageMultiDexApplication.getPrefManager().setCountPrint(PageMultiDexApplication.getPrefManager()
                                .getCountPrint() + 1);
                    }
                    convertImageToPdf();
                }
            }
        });
    }

    /**
     * Returns the selected cards' URLs in the adapter's selection order; the PDF options take
     * these as image ids.
     */
    ArrayList<String> getListImageId() {
        ArrayList listImageId = new ArrayList();
        List<ContentDetailsListDto> selected = mAdapter.getImageSelected();
        for (int i = 0; i < selected.size(); i++) {
            listImageId.add(selected.get(i).getUrl());
        }

        Log.d(TAG, "getListImageId: " + listImageId.size());
        return listImageId;
    }

     /**
      * Builds one-based analytics labels from positions in the full list, not in the selection.
      * With four cards where the second and fourth are selected, it returns [card_2, card_4].
      * Labels follow list order, and a URL that appears at two positions yields a label for each.
      */
     private ArrayList<String> getNameFirebaseLog() {
        List<Integer> listImageId = new ArrayList<>();
        ArrayList<String> listName = new ArrayList<>();
        List<ContentDetailsListDto> selected = mAdapter.getImageSelected();
        List<ContentDetailsListDto> backup = mAdapter.getContentDetailsLists();
        // The nested scan matches by URL and makes list size times selection size comparisons.
        for (int i = 0; i < backup.size(); i++) {
            for (int j = 0; j < selected.size(); j++) {
                if (backup.get(i).getUrl().equals(selected.get(j).getUrl())) {
                    listImageId.add(i + 1);
                }
            }

        }

        for (int h = 0; h < listImageId.size(); h++) {
            String nameCard = "card_" + String.valueOf(listImageId.get(h));
            listName.add(nameCard);
        }
        return listName;
    }


    private void convertImageToPdf() {
        Log.d("ZZZZ", "PRINT");

        List<String> nameLog = getNameFirebaseLog();
        // Both events are logged before conversion starts, so they are sent even if the PDF later
        // fails.
        FirebaseUtil.logEventPrintContentInSelectMultiplePrint(nameCategory, nameLog.toString(), nameLog.size());
        FirebaseUtil.logEventSelectCardInTemplate(nameCategory, nameLog.toString(), nameLog.size());

        long timeCurrent = System.currentTimeMillis();
        // The name is j followed by the current epoch milliseconds, so two prints get distinct
        // files unless they land in the same millisecond.
        String fileName = "j" + timeCurrent;

        // Each print overwrites the one options object with the current selection and file name.
        mPdfOptions.setImageId(getListImageId());
        mPdfOptions.setImageScaleType("maintain_aspect_ratio");
        mPdfOptions.setPageNumStyle(null);
        mPdfOptions.setMasterPwd("Mobile Print");
        mPdfOptions.setPageColor(ContextCompat.getColor(this, R.color.white));
        mPdfOptions.setOutFileName(fileName);
        String path = StringUtils.getInstance().getDefaultStorageLocation();
        mPath = path + fileName + ".pdf";
        // this is passed both as the context and as the OnPDFCreatedInterface that receives the
        // start and finish callbacks; the file goes under the default storage location with the
        // name set above.
        CreatePdf createPdf = new CreatePdf(mPdfOptions, path, this,
                1515, this);
        createPdf.execute();
    }


    private void backPress() {
        binding.ivBack.setOnClickListener(view -> {
            onBackPressed();
        });
    }

    private void checkAll() {
        binding.ivCheckAll.setOnClickListener(v -> {
            // VIP users toggle directly. The toggle compares the selection size with the shared
            // list size: with 5 cards, 5 selected clears everything, and 3 selected selects all 5.
            // The icon is then switched to match and the grid redrawn.
            if (PageMultiDexApplication.isVipMember()) {
                if (mAdapter.getImageSelected().size() == ActivityGallery.mContentDetailsLists.size()) {
                    binding.ivCheckAll.setImageResource(R.drawable.ic_stroke_1_image_unselected);
                    mAdapter.setAllImageUnselected();
                } else {
                    binding.ivCheckAll.setImageResource(R.drawable.ic_tick_square_selected_all);
                    mAdapter.setAllImageSelected();
                }
                mAdapter.notifyDataSetChanged();
            } else {
                // Non-VIP paid traffic goes to billing. Other users get a rewarded ad, and only
                // its reward callback performs the same toggle.
                if (PageMultiDexApplication.isPaidTraffic()) {
                    PageMultiDexApplication.LOG_EVENT_BUY_FROM = "gallery";
                    FirebaseUtil.logEventPurchasePosition(nameCategory, "btn_select_all");
                    startBillingActivity();

                } else {
                    Log.e("ZZZ", "isPaidTraffic1: ");
                    FirebaseUtil.logEventRewardedAdImpression(nameCategory, getNameFirebaseLog().toString());
                    FirebaseUtil.logEventRewardedAdPrompt(nameCategory, getNameFirebaseLog().toString());
                    WatchAdsDialog watchAdsDialog = new WatchAdsDialog(this, new WatchAdsDialog.OnClickListener() {
                        @Override
                        public void actionWatchAds() {
                            PageMultiDexApplication.setOpenAds(false);
                            FirebaseUtil.logEventRewardedAdClick(nameCategory, getNameFirebaseLog().toString());
                            AdmobHelper.getInstance().showRewardAds(ActivityGalleryAllCard.this, new AdmobHelper.AdRewardedListener() {
                                @Override
                                public void onAdRewarded(RewardItem rewardItem) {
                                    FirebaseUtil.logEventRewardedAdComplete(nameCategory, getNameFirebaseLog().toString());
                                    if (mAdapter.getImageSelected().size() == ActivityGallery.mContentDetailsLists.size()) {
                                        binding.ivCheckAll.setImageResource(R.drawable.ic_stroke_1_image_unselected);
                                        mAdapter.setAllImageUnselected();
                                    } else {
                                        binding.ivCheckAll.setImageResource(R.drawable.ic_tick_square_selected_all);
                                        mAdapter.setAllImageSelected();
                                    }
                                    mAdapter.notifyDataSetChanged();
                                    Log.e("ZZZ", "onAdRewarded: ");
                                }

                                @Override
                                public void onAdFailedToLoad() {
                                    Log.e("ZZZ", "onAdFailedToLoad: ");


                                }
                            });

                        }

                        @Override
                        public void actionCancel() {

                        }
                    });
                    watchAdsDialog.show();

                }
            }
        });
    }

    private void showImage(List<ContentDetailsListDto> list) {
        // The adapter calls back on each tap, and the check-all icon is refreshed every time so it
        // shows whether every card is now selected.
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
        // The adapter is handed the shared static list itself.
        mAdapter.setData(list);
        // Sets two columns with vertical scrolling; setHasFixedSize tells RecyclerView that item
        // changes do not resize the grid itself.
        binding.rvCard.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
        binding.rvCard.setHasFixedSize(true);
        binding.rvCard.setAdapter(mAdapter);
    }

    /**
     * Shows the filled icon only when the selection size equals the shared list size; an empty
     * list with nothing selected also counts as all selected.
     */
    private void initCheckAll() {
        if (mAdapter.getImageSelected().size() == ActivityGallery.mContentDetailsLists.size()) {
            binding.ivCheckAll.setImageResource(R.drawable.ic_tick_square_selected_all);
        } else {
            binding.ivCheckAll.setImageResource(R.drawable.ic_stroke_1_image_unselected);
        }
    }

    private void getData() {
        Intent intent = getIntent();
        // Without an intent, no title or grid is set up.
        if (intent != null) {
            nameCategory = intent.getStringExtra("okokdad");
            binding.tvTitleCard.setText(nameCategory);
            // Uses the static list that ActivityGallery filled just before starting this screen.
            showImage(ActivityGallery.mContentDetailsLists);
        }


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: " + nameCategory);
        // These logs read the adapter's selection, so they must run before the release below.
        Log.d(TAG, "onDestroy11: " + getNameFirebaseLog().toString());

        FirebaseUtil.logEventSelectCardInTemplate(nameCategory, getNameFirebaseLog().toString(), getNameFirebaseLog().size());
        if (mAdapter != null) {
            mAdapter.release();
        }
    }

    @Override
    public void onPDFCreationStarted() {
        // Shown when CreatePdf starts and hidden in onPDFCreated whatever the outcome.
        showProgressDialog(getString(R.string.loading));

    }

    @Override
    public void onPDFCreated(boolean success, String path) {
        hideProgressDialog();
        if (success) {
            Log.d(TAG, "onPDFCreated: success \n" + path);
            Toast.makeText(this, path, Toast.LENGTH_SHORT).show();
            // The toast shows the file path, and the file is then handed to FileUtils.printFile.
            mFileUtils.printFile(new File(path));
        } else {
            Toast.makeText(this, getResources().getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
            Log.d(TAG, "onPDFCreated: false");
        }
    }

    private void startBillingActivity() {
        // Uses the same mapping as ActivityGallery: sub layout 2, 3 or 4 picks its own activity,
        // and anything else opens BillingSub1Activity.
        if (PageMultiDexApplication.getSubLayout() == 2) {
            startActivity(new Intent(this, BillingSub2Activity.class));
        } else if (PageMultiDexApplication.getSubLayout() == 3) {
            startActivity(new Intent(this, BillingSub3Activity.class));
        } else if (PageMultiDexApplication.getSubLayout() == 4) {
            startActivity(new Intent(this, BillingSub4Activity.class));
        } else {
            startActivity(new Intent(this, BillingSub1Activity.class));
        }
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

}

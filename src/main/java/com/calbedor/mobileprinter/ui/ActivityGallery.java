/*
 * Lists card categories from MainActivity.mCategoryList in a vertical RecyclerView and reacts to
 * two adapter callbacks. Tapping a card opens a preview. Tapping a category's see-all fetches that
 * category's full card list. The fetch fills the static list mContentDetailsLists and then starts
 * ActivityGalleryAllCard, which reads that list rather than receiving the cards by intent. Locked
 * cards lead either to a billing screen chosen by the sub layout or to a rewarded ad whose reward
 * opens the preview. Leaving goes through exitPage, which may show an interstitial before the
 * screen finishes.
 */
package com.calbedor.mobileprinter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.calbedor.mobileprinter.App;
import com.calbedor.mobileprinter.PageMultiDexApplication;
import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.features.printable.adapter.CategoryAdapter;
import com.calbedor.mobileprinter.api.ContentDetailsListAPIService;
import com.calbedor.mobileprinter.databinding.ActivityGalleryBinding;
import com.calbedor.mobileprinter.fragment.FragmentGalleryPrinter;
import com.calbedor.mobileprinter.help.AdmobHelper;
import com.calbedor.mobileprinter.help.FirebaseUtil;
import com.calbedor.mobileprinter.core.data.remote.dto.CategoryDto;
import com.calbedor.mobileprinter.core.data.remote.dto.ContentDetailsListApiDto;
import com.calbedor.mobileprinter.core.data.remote.dto.ContentDetailsListDto;
import com.calbedor.mobileprinter.dialog.ConfirmExitDialog;
import com.calbedor.mobileprinter.pdfconverter.dialog.WatchAdsDialog;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityGallery extends BaseActivity {
    private static final String TAG = "11ActivityGallery";

    /**
     * Inflated in onCreate before any other method touches views; every later method assumes it is
     * set.
     */
    ActivityGalleryBinding binding;

    /**
     * Shared with ActivityGalleryAllCard, which reads it directly instead of receiving the cards
     * by intent (App's list, the one the other gallery screens use). It is cleared on every API
     * response, so a failed or non-success reply leaves it empty.
     */
    public static List<ContentDetailsListDto> mContentDetailsLists = App.mContentDetailsLists;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGalleryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        FirebaseUtil.logEventScreenView("gallery_page", "screen");
        // Only wires the on-screen back icon; the system back key goes through the onBackPressed
        // override instead.
        backPress();

        // Nothing here loads categories, so whatever MainActivity's static list holds at creation
        // is what gets shown.
        initData(MainActivity.mCategoryList);
        // Hides the status and navigation bars; the sticky immersive flag lets a swipe bring them
        // back briefly before they hide again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so a setOpenAds(false) made before a rewarded ad is
        // switched back to true once the activity resumes.
        PageMultiDexApplication.setOpenAds(true);
    }

    private void initData(List<CategoryDto> mCategoryList) {
        // The preview callback is previewImageDialog itself; the see-all callback drops the title
        // and passes only the category to showAllCategory.
        CategoryAdapter mAdapter = new CategoryAdapter(this, this::previewImageDialog, (title, category) -> showAllCategory(category));
        mAdapter.submitList(mCategoryList);

        binding.rvCategoryList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvCategoryList.setAdapter(mAdapter);

    }

    private void showAllCategory(CategoryDto category) {
        // Both callbacks of callApiShowAllCategory hide this dialog, whether or not the request
        // succeeds.
        showProgressDialog(getResources().getString(R.string.loading));
        callApiShowAllCategory(category);
    }

    private void callApiShowAllCategory(CategoryDto category) {
        // Requests the cards for the category's content-category id. The enqueue call runs the
        // request off the main thread, and Retrofit on Android delivers its callbacks on the main
        // thread, so views and dialogs can be touched there.
        final Call<ContentDetailsListApiDto> mContentDetailsListApiCall =
                ContentDetailsListAPIService.CONTENT_DETAILS_LIST_API_SERVICE.mContentDetailsListApiCall(category.getContentCategory().getId());
        mContentDetailsListApiCall.enqueue(new Callback<ContentDetailsListApiDto>() {
            @Override
            public void onResponse(Call<ContentDetailsListApiDto> call, Response<ContentDetailsListApiDto> response) {
                final ContentDetailsListApiDto preset = response.body();
                // The shared list is cleared before the reply is checked. A null body, or a result
                // other than success in any letter case (SUCCESS also passes), therefore leaves
                // the list empty and opens no screen.
                mContentDetailsLists.clear();
                if (preset != null && preset.getResult().equalsIgnoreCase("success")) {
                    // The list must be filled before startActivity, because ActivityGalleryAllCard
                    // builds its grid from this same static list in onCreate.
                    mContentDetailsLists.addAll(preset.getItems());
                    Intent intent = new Intent(ActivityGallery.this, ActivityGalleryAllCard.class);
                    // The category name travels under the key okokdad, which
                    // ActivityGalleryAllCard reads back as its title and analytics category.
                    intent.putExtra("okokdad", category.getContentCategory().getName());
                    startActivity(intent);
                }

                hideProgressDialog();
            }

            @Override
            public void onFailure(Call<ContentDetailsListApiDto> call, Throwable t) {
                // A network failure only hides the dialog; the shared list keeps whatever it held
                // before.
                hideProgressDialog();
            }
        });
    }

    /**
     * With ads on, the system back key asks for confirmation first and exits through exitPage,
     * while cancel keeps the user here. With ads off, the screen finishes at once.
     */
    @Override
    public void onBackPressed() {
        if (PageMultiDexApplication.isShowAds()) {
            new ConfirmExitDialog(this, new ConfirmExitDialog.OnClickListener() {
                @Override
                public void actionExit() {
                    exitPage();
                }

                @Override
                public void actionCancel() {

                }
            }).show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The on-screen back icon calls exitPage directly and skips the confirmation dialog that the
     * system back key shows.
     */
    private void backPress() {
        binding.ivBack.setOnClickListener(view -> {
            exitPage();
        });
    }

    /**
     * Calls super.onBackPressed rather than onBackPressed so the override above is not re-entered,
     * which would reopen the confirmation dialog. An interstitial is shown only when ads are on
     * and one is ready. Both closing the ad and a failed load finish the screen.
     */
    private void exitPage() {
        if (PageMultiDexApplication.isShowAds() && AdmobHelper.getInstance().canShowInterstitialAd()) {
            AdmobHelper.getInstance().showInterstitialAd(new AdmobHelper.AdCloseListener() {
                @Override
                public void onAdClosed() {
                    FirebaseUtil.logEventInterstitialImpression("gallery_page", "home_page");
                    // ActivityGallery.super reaches the base back handling from inside the
                    // anonymous listener, again skipping this class's override.
                    ActivityGallery.super.onBackPressed();
                }

                @Override
                public void onAdFailedToLoad() {
                    ActivityGallery.super.onBackPressed();

                }
            }, this);
        } else {
            super.onBackPressed();

        }
    }

    private void startBillingActivity() {
        // Picks the billing screen from the sub layout: 2, 3 and 4 open their matching activity,
        // and any other value (for example 0 or 1) opens BillingSub1Activity.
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


    /**
     * position is zero-based. nameCategory is used in a String switch, so it must not be null, and
     * a name outside the six listed cases logs no button event.
     */
    void previewImageDialog(final ContentDetailsListDto contentDetailsList, final int position, String nameCategory) {

        switch (nameCategory) {
            case "Greeting Cards":
                FirebaseUtil.logEventSelectButton("gallery_page", "screen", "btn_greeting_card_photo");
                break;
            case "Pattern":
                FirebaseUtil.logEventSelectButton("gallery_page", "screen", "btn_pattern_photo");
                break;
            case "Kids & Ads":
                FirebaseUtil.logEventSelectButton("gallery_page", "screen", "btn_kids_ads_photo");
                break;
            case "Worksheet":
                FirebaseUtil.logEventSelectButton("gallery_page", "screen", "btn_worksheet_photo");
                break;
            case "Gamecard":
                FirebaseUtil.logEventSelectButton("gallery_page", "screen", "btn_gamecard_photo");
                break;
            case "Letter":
                FirebaseUtil.logEventSelectButton("gallery_page", "screen", "btn_letter_photo");
                break;
        }
        // Position 0 becomes Card 1, so the logs and the preview title count from one.
        int position1 = position + 1;
        String nameCard = contentDetailsList.getContentCategory().getDescription();
        String nameCart2 = "Card " + position1;
        FirebaseUtil.logEventContentInGallery(nameCard, nameCart2);
        // A card opens straight away when the user is VIP or the card is not VIP-only; otherwise
        // it is locked.
        if (PageMultiDexApplication.isVipMember() || !contentDetailsList.isVip()) {
            FragmentGalleryPrinter mFragmentGalleryPrinter =
                    FragmentGalleryPrinter.newInstance(contentDetailsList.getUrl(), nameCard, nameCart2);
            mFragmentGalleryPrinter.show(getSupportFragmentManager(), "tag");
        } else {
            // Paid-traffic users without the gallery reward flag go to billing; everyone else is
            // offered a rewarded ad that unlocks this one card.
            if (PageMultiDexApplication.isPaidTraffic() && !PageMultiDexApplication.isGalleryReward()) {
                FirebaseUtil.logEventPurchasePosition("gallery_page", "btn_card");
                startBillingActivity();
            } else {
                FirebaseUtil.logEventRewardedAdImpression(nameCard, nameCart2);
                FirebaseUtil.logEventRewardedAdPrompt(nameCard, nameCart2);
                new WatchAdsDialog(this, new WatchAdsDialog.OnClickListener() {
                    @Override
                    public void actionWatchAds() {
                        FirebaseUtil.logEventRewardedAdClick(nameCard, nameCart2);
                        // Set to false before the ad is shown; onResume sets it back to true when
                        // this activity resumes.
                        PageMultiDexApplication.setOpenAds(false);
                        AdmobHelper.getInstance().showRewardAds(ActivityGallery.this, new AdmobHelper.AdRewardedListener() {
                            @Override
                            public void onAdRewarded(RewardItem rewardItem) {
                                FirebaseUtil.logEventRewardedAdComplete(nameCard, nameCart2);
                                // The preview opens only from the reward callback, so a failed
                                // load or a cancel leaves the card locked.
                                FragmentGalleryPrinter mFragmentGalleryPrinter =
                                        FragmentGalleryPrinter.newInstance(contentDetailsList.getUrl(), nameCard, nameCart2);
                                mFragmentGalleryPrinter.show(getSupportFragmentManager(), "tag");
                            }

                            @Override
                            public void onAdFailedToLoad() {

                            }
                        });
                    }

                    @Override
                    public void actionCancel() {

                    }
                }).show();
            }
        }
    }

}

/*
 * Shows the printable content categories taken from MainActivity.mCategoryList, with a native ad
 * for users who are not VIP members. Tapping a card goes through handlePrintButton, whose
 * interstitial, rewarded or premium callback decides whether FragmentGalleryPrinter opens
 * directly, after an ad, or whether the billing screen opens instead. Choosing a whole category
 * fetches its items with Retrofit into the static list shared through App, then starts
 * GalleryAllCardActivity, which reads that list. The back icon shows an interstitial before
 * finishing, while system back either finishes at once for VIP members or asks through
 * ConfirmExitDialog first.
 */
package com.calbedor.mobileprinter.ui;

import android.content.Intent;

import app.navigation.AdManager.PrintFeature;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calbedor.mobileprinter.App;
import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.features.printable.adapter.CategoryAdapter;
import com.calbedor.mobileprinter.admob.InterstitialAdManager;
import com.calbedor.mobileprinter.admob.NativeAdManager;
import com.calbedor.mobileprinter.admob.RewardedAdManager;
import com.calbedor.mobileprinter.api.ContentDetailsListAPIService;
import com.calbedor.mobileprinter.databinding.ActivityGalleryBinding;
import com.calbedor.mobileprinter.databinding.NativeAdmobBigNewMidBinding;
import com.calbedor.mobileprinter.dialog.ConfirmExitDialog;
import com.calbedor.mobileprinter.pdfconverter.dialog.WatchAdsDialog;
import com.calbedor.mobileprinter.firebase.RemoteConfig;
import com.calbedor.mobileprinter.fragment.FragmentGalleryPrinter;
import com.calbedor.mobileprinter.help.FirebaseUtil;
import com.calbedor.mobileprinter.help.MemberShipResponse;
import com.calbedor.mobileprinter.core.data.remote.dto.CategoryDto;
import com.calbedor.mobileprinter.core.data.remote.dto.ContentDetailsListApiDto;
import com.calbedor.mobileprinter.core.data.remote.dto.ContentDetailsListDto;
import com.calbedor.mobileprinter.features.billing.BillingStandardActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GalleryActivity extends BaseBillingActivity {
    private static final String TAG = "MobilePrinter:ActivityGallery";

    ActivityGalleryBinding binding;
    /**
     * The list GalleryAllCardActivity reads (App's, shared with the Printable tab). Every API
     * response clears it, so it only ever holds one category's items.
     */
    public static List<ContentDetailsListDto> mContentDetailsLists = App.mContentDetailsLists;
    /**
     * Holds the inflated native ad layout handed to NativeAdManager; it is set only for users who
     * are not VIP members.
     */
    private NativeAdmobBigNewMidBinding bativeAdmobBigNewMidBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGalleryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        FirebaseUtil.logEventScreenView("gallery_page","screen");

        // Wires only the on-screen back icon; the system back gesture is handled by the callback
        // registered below.
        backPress();

        // The category list is read from MainActivity's static field once, at creation, and
        // submitted to the adapter a single time.
        initData(MainActivity.mCategoryList);

        // These flags hide the status and navigation bars and lay content out beneath them; sticky
        // immersive mode lets the bars reappear briefly after a swipe.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        adsShow();

        // Registered as enabled, so it takes every back press for as long as the activity is
        // alive.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // VIP members leave at once; others confirm first, and choosing exit plays an
                // interstitial before finishing, while cancel keeps the activity open.
                if (App.getPrefManager().isVipMember()) {
                    finish();
                } else {
                    new ConfirmExitDialog(GalleryActivity.this, new ConfirmExitDialog.OnClickListener() {
                        @Override
                        public void actionExit() {
                            InterstitialAdManager.getInstance().showAd(GalleryActivity.this, new InterstitialAdManager.FullScreenContentListener() {
                                @Override
                                public void onNavigateToNextScreen() {
                                    finish();
                                }
                            });

                        }

                        @Override
                        public void actionCancel() {

                        }
                    }).show();
                }
            }
        });
    }

    public void adsShow() {
        // The ad unit id and reload interval both come from the native_gallery entry in
        // RemoteConfig.
        if (!App.getPrefManager().isVipMember()) {
            bativeAdmobBigNewMidBinding =  NativeAdmobBigNewMidBinding.inflate(getLayoutInflater());
            NativeAdManager.getInstance().loadAndShowAd(
                    GalleryActivity.this,
                    RemoteConfig.getString("native_gallery","unit_id"),
                    bativeAdmobBigNewMidBinding.getRoot(),
                    binding.adContainerView,
                    RemoteConfig.getLong("native_gallery","interval_reload")
            );
        } else {
            binding.adContainerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initData(List<CategoryDto> list) {
        // A card tap goes to previewImageDialog and a category's show-all action goes to
        // showAllCategory, which ignores the title argument.
        CategoryAdapter adapter = new CategoryAdapter(this, this::previewImageDialog, (title, category) -> showAllCategory(category));
        adapter.submitList(list);
        binding.rvCategoryList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvCategoryList.setAdapter(adapter);
    }

    private void showAllCategory(CategoryDto category) {
        // The progress dialog opened here is closed in both onResponse and onFailure of the
        // request that follows.
        showProgressDialog(getResources().getString(R.string.loading));
        callApiShowAllCategory(category);
    }

    private void callApiShowAllCategory(CategoryDto category) {
        ContentDetailsListAPIService.CONTENT_DETAILS_LIST_API_SERVICE
                .mContentDetailsListApiCall(category.getContentCategory().getId())
                .enqueue(new Callback<ContentDetailsListApiDto>() {
                    @Override
                    public void onResponse(Call<ContentDetailsListApiDto> call, Response<ContentDetailsListApiDto> response) {
                        ContentDetailsListApiDto result = response.body();
                        // The list is cleared before the body is checked, so a null or
                        // unsuccessful response leaves it empty instead of holding the previous
                        // category's items.
                        mContentDetailsLists.clear();
                        if (result != null) {
                            // Only a case-insensitive success result opens GalleryAllCardActivity,
                            // passing the category name and the PRINTABLE feature as extras.
                            if (result.getResult().equalsIgnoreCase("success")) {
                                mContentDetailsLists.addAll(result.getItems());
                                Intent intent = new Intent(GalleryActivity.this, GalleryAllCardActivity.class);
                                intent.putExtra("okokdad", category.getContentCategory().getName());
                                intent.putExtra("from_function_type", PrintFeature.PRINTABLE);
                                startActivity(intent);
                            }
                        }
                        // Runs on every response path, including a null body, so the dialog never
                        // stays open after the server answers.
                        hideProgressDialog();
                    }

                    @Override
                    public void onFailure(Call<ContentDetailsListApiDto> call, Throwable t) {
                        hideProgressDialog();
                    }
                });
    }

    private void backPress() {
        binding.ivBack.setOnClickListener(view -> {
            InterstitialAdManager.getInstance().showAd(GalleryActivity.this, new InterstitialAdManager.FullScreenContentListener() {
                @Override
                public void onNavigateToNextScreen() {
                    finish();
                }
            });
        });
    }

    /**
     * overridePendingTransition applies to the transition just started, which is why it follows
     * startActivity here.
     */
    private void startBillingActivity(){
        Intent intent = new Intent(this, BillingStandardActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_from_left,R.anim.slide_to_right);
    }

    /**
     * Builds a one-based label from the position, so position 0 gives Card 1; handlePrintButton
     * then calls back one of the three paths below, each of which ends by showing
     * FragmentGalleryPrinter with the card's url, description and label or by diverting to
     * billing.
     */
    void previewImageDialog(final ContentDetailsListDto contentDetailsList,final int position,String name) {
        final String nameCard = contentDetailsList.getContentCategory().getDescription();
        final String cardPosition = "Card " + ((position + 1));
        Log.d(TAG, "Click Card" + cardPosition);

        handlePrintButton(new OnPrintListener() {
            @Override
            public void onIntern() {
                Log.d(TAG, "onIntern");
                InterstitialAdManager.getInstance().showAd(GalleryActivity.this, new InterstitialAdManager.FullScreenContentListener() {
                    @Override
                    public void onNavigateToNextScreen() {
                        FragmentGalleryPrinter.newInstance(contentDetailsList.getUrl(), nameCard, cardPosition)
                                .show(getSupportFragmentManager(), "tag");
                    }
                });
            }

            @Override
            public void onReward() {
                Log.d(TAG, "OnReward");
                // VIP cards require a rewarded ad, and the printer opens only in
                // onUserEarnedReward; cancelling the dialog does nothing, while non-VIP cards open
                // directly.
                if(contentDetailsList.isVip()){
                    new WatchAdsDialog(GalleryActivity.this, new WatchAdsDialog.OnClickListener() {
                        @Override
                        public void actionWatchAds() {
                            RewardedAdManager.getInstance().showAndLoadRewardedAd(GalleryActivity.this, null, new RewardedAdManager.FullScreenContentListener() {
                                @Override
                                public void onUserEarnedReward() {
                                    FragmentGalleryPrinter.newInstance(contentDetailsList.getUrl(), nameCard, cardPosition)
                                            .show(getSupportFragmentManager(), "tag");
                                }
                            });

                        }

                        @Override
                        public void actionCancel() {

                        }
                    }).show();

                }else {
                    FragmentGalleryPrinter.newInstance(contentDetailsList.getUrl(), nameCard, cardPosition)
                            .show(getSupportFragmentManager(), "tag");
                }

            }

            @Override
            public void onPremium() {
                Log.d(TAG, "onPremium");
                // On this path VIP cards open the standard billing screen instead of the printer;
                // other cards open the printer at once.
                if(contentDetailsList.isVip()){
                    startBillingScreenFromSplash(PrintFeature.PRINTABLE, MemberShipResponse.SubscriptionPage.BillingStandard);
                }else {
                    FragmentGalleryPrinter.newInstance(contentDetailsList.getUrl(), nameCard, cardPosition)
                            .show(getSupportFragmentManager(), "tag");
                }

            }
        }, false);
    }
}

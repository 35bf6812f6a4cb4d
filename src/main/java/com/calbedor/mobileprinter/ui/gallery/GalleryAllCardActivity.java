/*
 * Shows the items of one gallery category in a two-column grid, with the category name from the
 * launching Intent as the title. The items come from the app-wide App.mContentDetailsLists list,
 * not from the Intent. Both the on-screen back card and system back close the screen, and the
 * adapter is released in onDestroy.
 */
package com.calbedor.mobileprinter.ui.gallery;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.calbedor.mobileprinter.App;
import com.calbedor.mobileprinter.adapter.ImageGalleryShowAllAdapter;
import com.calbedor.mobileprinter.databinding.ActivityGalleryAllCardBinding;
import com.calbedor.mobileprinter.core.data.remote.dto.ContentDetailsListDto;
import com.calbedor.mobileprinter.ui.BaseActivity;

import java.util.List;

public class GalleryAllCardActivity extends BaseActivity {
    public static final String TAG = "MobilePrinter:GalleryAllCardActivity";
    ActivityGalleryAllCardBinding binding;
    String nameCategory;
    ImageGalleryShowAllAdapter mAdapter;

    private void getData() {
        Intent intent = getIntent();
        if (intent != null) {
            // With no such extra, this is null and TextView.setText(null) shows an empty title.
            nameCategory = intent.getStringExtra("okokdad");
            binding.tvTitleCard.setText(nameCategory);
            // The grid is built only when an Intent exists, so mAdapter can stay null.
            showImage(App.mContentDetailsLists);
        }
    }

    private void showImage(List<ContentDetailsListDto> mLists) {
        mAdapter = new ImageGalleryShowAllAdapter(this);
        mAdapter.setData(mLists);

        // Two columns scrolling vertically, so items fill row by row: items 0 and 1 on the first
        // row, 2 and 3 on the next.
        binding.rvCard.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        binding.rvCard.setHasFixedSize(true);
        binding.rvCard.setAdapter(mAdapter);
    }

    public void onBackPressedEvents() {
        binding.cardBack.setOnClickListener(v -> finish());

        // Tied to this activity's lifecycle, so the dispatcher drops the callback when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityGalleryAllCardBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());

        getData();

        onBackPressedEvents();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Release the adapter's resources
        if (mAdapter != null) {
            mAdapter.release();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

}

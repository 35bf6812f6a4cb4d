/*
 * Displays one image, chosen by a path passed through newInstance, in a full-screen transparent
 * dialog and lets the user print it. onViewCreated has Glide decode the path to a Bitmap, shows
 * it, and keeps it in a field. The print ripple hands that field to BitmapUtils.doPrintImage.
 * onStart stretches the dialog window to fill the screen.
 */
package com.calbedor.mobileprinter.fragment;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.calbedor.mobileprinter.common.BitmapUtils;
import com.calbedor.mobileprinter.databinding.FragmentGalleryPrinterBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class FragmentGalleryPrinter extends DialogFragment {
    View view;
    FragmentGalleryPrinterBinding binding;
    /**
     * Stays null until Glide delivers the decoded image; until then the print button does nothing.
     */
    Bitmap bitmap;
    public static final String TAG ="ewqewq";

    /**
     * The preview path is stored under a literal key, and the other two strings under the
     * NAME_CATEGORY and CARD_POSITION constants declared at the bottom.
     */
    public static FragmentGalleryPrinter newInstance(String galleryPath, String nameCategory, String cardPosition) {

        Bundle args = new Bundle();

        FragmentGalleryPrinter fragment = new FragmentGalleryPrinter();
        args.putString("ID_IMAGE_PREVIEW", galleryPath);
        args.putString(NAME_CATEGORY,nameCategory);
        args.putString(CARD_POSITION,cardPosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentGalleryPrinterBinding.inflate(inflater, container, false);
        view = binding.getRoot();
        binding.rippleBack.setOnClickListener(view -> dismiss());
        requireActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Done in onStart because the dialog window exists by then. Without it the window
            // would wrap its content instead of filling the screen.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments nothing is loaded and the print button is never wired.
        if (getArguments() != null && binding != null) {
            String previewPath = getArguments().getString("ID_IMAGE_PREVIEW");
            getArguments().getString(NAME_CATEGORY);
            getArguments().getString(CARD_POSITION);
            Log.d(TAG, "onViewCreated: "+previewPath);
            // Loads the path as a bitmap through Glide.
            Glide.with(view.getContext()).asBitmap().load(previewPath).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // The load finishes asynchronously and the fragment may be destroyed first;
                    // binding is null after onDestroy, so the result is dropped.
                    if (binding == null) {
                        return;
                    }
                    // Feeds the already decoded bitmap into the preview view with a second Glide
                    // request, and keeps it for printing.
                    Glide.with(view.getContext()).load(resource).into(binding.ivPrinterPreview);
                    bitmap = resource;
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
            // A tap before the bitmap arrives is ignored rather than printing an empty image.
            binding.rippleGalleryPrint.setOnClickListener(view1 -> {
                if (bitmap != null) {
                    BitmapUtils.doPrintImage(view.getContext(), bitmap);
                }
            });
        }
    }

    public static final String NAME_CATEGORY = "vsdavsav";
    public static final String CARD_POSITION = "ocjajnc";
}

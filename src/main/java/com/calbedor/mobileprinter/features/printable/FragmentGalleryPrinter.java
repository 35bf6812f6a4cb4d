/*
 * Full-screen dialog that previews one image from a URL and prints it. newInstance puts the URL, a
 * category name and a card position into the arguments. onCreateView inflates the layout and hides
 * the system bars, and onStart stretches the dialog window over the screen. onViewCreated loads
 * the image as a bitmap with Glide and keeps it in a field that the print button reads, so
 * printing only works once a load has delivered a result.
 */
package com.calbedor.mobileprinter.features.printable;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.calbedor.mobileprinter.databinding.FragmentGalleryPrinterBinding;
import com.bumptech.glide.Glide;

import o3.c_2;

import policy.filter.b_2;

import printing.PrintHelper;

public class FragmentGalleryPrinter extends DialogFragment {
    public static final String TAG = "FragmentGalleryPrinter";
    FragmentGalleryPrinterBinding binding;
    View view;
    /**
     * These are argument keys, so newInstance and onViewCreated must use the same constants; the
     * image URL uses its own literal key in both places.
     */
    public static final String CARD_POSITION = "ocjajnc";
    public static final String NAME_CATEGORY = "vsdavsav";

    Bitmap bitmap;

    public static FragmentGalleryPrinter newInstance(String imageUrl, String nameCategory, String cardPosition) {
        FragmentGalleryPrinter fragment = new FragmentGalleryPrinter();
        Bundle args = new Bundle();
        args.putString("ID_IMAGE_PREVIEW", imageUrl);
        args.putString(NAME_CATEGORY, nameCategory);
        args.putString(CARD_POSITION, cardPosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = FragmentGalleryPrinterBinding.inflate(inflater, container, false);
        view = binding.getRoot();

        // The lambda parameter shadows the view field; a tap only closes the dialog.
        binding.rippleBack.setOnClickListener(view -> dismiss());

        // These flags are set on the host activity's decor view, not on the dialog's own window.
        requireActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);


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
            // MATCH_PARENT on both axes plus a transparent background makes the dialog cover the
            // screen with no default frame; this runs in onStart because the dialog exists by
            // then.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments nothing is loaded and the print button gets no listener.
        if (getArguments() != null && binding != null) {
            // Lấy ID ảnh từ Bundle
            String imageUrl = getArguments().getString("ID_IMAGE_PREVIEW");
            String nameCategory = getArguments().getString(NAME_CATEGORY);
            String cardPosition = getArguments().getString(CARD_POSITION);
            // Sử dụng Glide để hiển thị ảnh
            Glide.with(view.getContext())
                    .asBitmap()
                    .load(imageUrl)
                    .into(new c_2() {
                        // Shows the bitmap in the preview only while the binding still exists, but
                        // stores it for printing in either case.
                        public void onBitmapReady(Bitmap resource, b_2 transition) {
                            if (binding != null) {
                                Glide.with(view.getContext()).load(resource).into(binding.ivPrinterPreview);
                            }
                            bitmap = resource;
                        }

                        @Override
                        public void d(Object resource, b_2 transition) {
                            onBitmapReady((Bitmap) resource, transition);
                        }

                        @Override
                        public void f(Drawable placeholder) {

                        }
                    });

            binding.rippleGalleryPrint.setOnClickListener(v ->
            {
                // Taps before the bitmap arrives, or after a load that never delivered one, do
                // nothing.
                if (bitmap != null) {
                    PrintHelper.printBitmap(view.getContext(), bitmap);
                }
            });
        }
    }
}

/*
 * Shows a document from a file path in a full-screen dialog and forwards print requests to the
 * host activity. The activity must implement OnClickPrint; onAttach captures it and onDetach
 * clears it. onViewCreated loads the path into pdfView and listens for load events. A failed image
 * load marks the file as password-protected, closes the dialog and shows a retry toast. The print
 * button passes the path and that flag to the host.
 */
package com.calbedor.mobileprinter.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.databinding.FragmentPdfPreviewBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class FragmentPDFPreview extends DialogFragment {

    /**
     * isPasswordDetected is true only after onImageLoadError has fired for this fragment.
     */
    public interface OnClickPrint{
        void onPrint(String path,boolean isPasswordDetected);
    }
    FragmentPdfPreviewBinding binding;
    View rootView;
    String path;
    OnClickPrint onClickPrint;
    /**
     * Set only in onImageLoadError, so any image load error sets it, not just a password.
     */
    boolean isPdfHasPassword = false;

    private final String TAG = "MobilePrinter:FragmentPDFPreview";

    public static FragmentPDFPreview newInstance(String filePath) {

        Bundle args = new Bundle();

        FragmentPDFPreview fragment = new FragmentPDFPreview();
        args.putString("FILE_PATH_PDF_PREVIEW", filePath);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // If the host activity does not implement OnClickPrint, the cast fails, is logged, and
            // onClickPrint stays null.
            onClickPrint = (OnClickPrint) context;
        }catch (ClassCastException e){
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentPdfPreviewBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        requireActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the activity reference on detach keeps the fragment from holding the activity
        // afterwards.
        onClickPrint = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Run in onStart, when the dialog window exists, so the preview fills the screen
            // instead of wrapping its content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            // With no arguments path stays null and nothing loads, but the back and print buttons
            // below are still wired.
            path = getArguments().getString("FILE_PATH_PDF_PREVIEW");
            // The catch only covers exceptions thrown synchronously by fromFile or show; later
            // load failures arrive through the listener below.
            try {
                binding.pdfView.fromFile(path).show();
                binding.pdfView.setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {
                    @Override
                    public void onReady() {
                        Log.d(TAG, "onReady: ");
                    }

                    @Override
                    public void onImageLoaded() {
                        Log.d(TAG, "onImageLoaded: ");
                    }

                    @Override
                    public void onPreviewLoadError(Exception e) {
                        Log.d(TAG, "onPreviewLoadError: "+e.getMessage());
                    }

                    @Override
                    public void onImageLoadError(Exception e) {
                        Log.d(TAG, "onImageLoadError: "+e.getMessage());
                        // The flag is set before dismissing. The toast uses rootView's context,
                        // which is still reachable after dismiss is called.
                        isPdfHasPassword = true;
                        dismiss();
                        Toast.makeText(rootView.getContext(), rootView.getContext().getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onTileLoadError(Exception e) {
                        Log.d(TAG, "onTileLoadError: "+e.getMessage());
                    }

                    @Override
                    public void onPreviewReleased() {
                        Log.d(TAG, "onPreviewReleased: ");
                    }
                });
            }catch (Exception e){
                Log.d(TAG, "onViewCreated: "+e.getMessage());
            }
        }

        binding.ivBack.setOnClickListener(view1 -> {
            dismiss();

        });
        binding.ivPrint.setOnClickListener(view1 -> {
            // Passes the current path, which may be null, and the flag; onClickPrint is null after
            // onDetach or when the host lacks the interface.
            onClickPrint.onPrint(path,isPdfHasPassword);
        });
    }
}

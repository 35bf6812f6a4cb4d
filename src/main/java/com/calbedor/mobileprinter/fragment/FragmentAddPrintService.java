/*
 * Dialog that helps the user add a print service: it shows the vendor name passed in through
 * newInstance, links to that vendor's Play Store page, and offers a Mopria plugin download when
 * that package is not installed. newInstance stores the name in the arguments bundle, and
 * onViewCreated reads it back in initData before wiring the Mopria row, back button and how-to-use
 * button, all through the view binding made in onCreateView. The mStateSaved flag, set by
 * onSaveInstanceState, lets showAllowingStateLoss skip showing once state has been saved.
 */
package com.calbedor.mobileprinter.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.databinding.FragmentAddPrintServiceBinding;
import com.calbedor.mobileprinter.help.FirebaseUtil;
import com.calbedor.mobileprinter.help.Helper;
import com.calbedor.mobileprinter.ui.ActivityHowToUse;

public class FragmentAddPrintService extends DialogFragment {
    public static final String TAG = "FragmentAddPrintService";
    FragmentAddPrintServiceBinding binding;
    View rootView;
    String urlService;
    /**
     * Set once this instance has saved state and never cleared, so later showAllowingStateLoss
     * calls on the same instance do nothing.
     */
    private boolean mStateSaved;

    public FragmentAddPrintService() {

    }

    /**
     * The name must match one of the vendor cases in initData for the download icon to get a URL.
     */
    public static FragmentAddPrintService newInstance(String nameCompany) {
        Bundle args = new Bundle();
        FragmentAddPrintService fragment = new FragmentAddPrintService();
        args.putString("KEY_PRINT_SERVICE", nameCompany);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAddPrintServiceBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        // These flags go on the host activity's decor view, not the dialog's window, so they apply
        // to the activity's system bars.
        requireActivity().getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
        );
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        setupMopriaService();
        backToAddPrinter();
        binding.btnHowToUse.setOnClickListener(v -> {
            FirebaseUtil.logEvent("mp_click_how_to_use_dialog_connect");
            startActivity(new Intent(getContext(), ActivityHowToUse.class));
            requireActivity().overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        });
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        mStateSaved = true;
        super.onSaveInstanceState(outState);
    }

    /**
     * Returns without showing when either the manager or this fragment has already saved state,
     * since committing the show transaction at that point would throw an IllegalStateException.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        if (manager.isStateSaved()) {
            return;
        }
        if (mStateSaved) {
            return;
        }
        show(manager, tag);
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String namePrintService = bundle.getString("KEY_PRINT_SERVICE");
            binding.tvNameOtherService.setText(String.format("%s Print Service", namePrintService));
            // Example: "HP" sets the title to "HP Print Service" and picks the HP store page; a
            // name matching no case leaves urlService null, and a null name gets past
            // String.format but throws at this switch.
            switch (namePrintService) {
                case "Samsung":
                    urlService = "https://play.google.com/store/apps/details?id=com.sec.app.samsungprintservice";
                    Log.d(TAG, "SAMSUNG: ");
                    break;
                case "HP":
                    urlService = "https://play.google.com/store/apps/details?id=com.hp.android.printservice";
                    Log.d(TAG, "HP: ");
                    break;
                case "Brother":
                    urlService = "https://play.google.com/store/apps/details?id=com.brother.printservice";
                    break;
                case "Canon":
                    urlService = "https://play.google.com/store/apps/details?id=jp.co.canon.android.printservice.plugin";
                    Log.d(TAG, "CANON: ");
                    break;
                case "Epson":
                    urlService = "https://play.google.com/store/apps/details?id=com.epson.mobilephone.android.epsonprintserviceplugin";
                    Log.d(TAG, "EPSON: ");
                    break;
                case "Fx":
                    urlService = "https://play.google.com/store/apps/details?id=jp.co.fujixerox.prt.PrintUtil.PCL";
                    Log.d(TAG, "FUJI: ");
                    break;
            }
        }

        // Attached even when there are no arguments, so urlService can still be null when the icon
        // is clicked.
        binding.ivOtherDownload.setOnClickListener(v -> Helper.openBrowser(rootView.getContext(), urlService));
    }

    private void backToAddPrinter() {
        binding.ivBack.setOnClickListener(v -> {
            dismiss();
        });
    }

    private void setupMopriaService() {
        // The installed branch uses INVISIBLE, which keeps the row's space in the layout instead
        // of collapsing it as GONE would.
        if (!isMopriaServiceInstalled()) {
            binding.layoutMopriaPrintService.setVisibility(View.VISIBLE);
            binding.ivMopriaDownload.setOnClickListener(v -> {
                Helper.openBrowser(rootView.getContext(), "https://play.google.com/store/apps/details?id=org.mopria.printplugin");
            });
        } else binding.layoutMopriaPrintService.setVisibility(View.INVISIBLE);
    }


    /**
     * Uses rootView's context, so it only works after onCreateView has set rootView.
     */
    boolean isMopriaServiceInstalled() {
        return Helper.isPackageInstalled("org.mopria.printplugin", rootView.getContext().getPackageManager());
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }
}

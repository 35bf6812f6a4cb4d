/*
 * Bottom sheet offering a choice of web mail services. Each button starts WebPageActivity with a
 * different address in the "email" extra and then closes the sheet.
 */
package com.calbedor.mobileprinter.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.calbedor.mobileprinter.databinding.BottomSheetBinding;
import com.calbedor.mobileprinter.ui.web.WebPageActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class EmailBottomSheet extends BottomSheetDialog {
    private BottomSheetBinding binding;
    private Context context;

    public EmailBottomSheet(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    private void handleButton() {
        // One Intent is shared by all five buttons. Each tap overwrites the same "email" extra
        // before starting the activity, so only the tapped button's address is sent.
        Intent browserIntent = new Intent(context, WebPageActivity.class);
        // The Context given to the constructor starts the activity, and the sheet is dismissed
        // right after.
        binding.gmailButton.setOnClickListener(view -> {
            browserIntent.putExtra("email", "https://mail.google.com/mail");
            context.startActivity(browserIntent);
            dismiss();
        });

        binding.icloudMailButton.setOnClickListener(view -> {
            browserIntent.putExtra("email", "https://www.icloud.com/mail");
            context.startActivity(browserIntent);
            dismiss();
        });

        binding.outlookMailButton.setOnClickListener(view -> {
            browserIntent.putExtra("email", "https://outlook.live.com/mail");
            context.startActivity(browserIntent);
            dismiss();
        });

        binding.zohoMailButton.setOnClickListener(view -> {
            browserIntent.putExtra("email", "https://www.zoho.com/vi/mail");
            context.startActivity(browserIntent);
            dismiss();
        });

        binding.otherButton.setOnClickListener(view -> {
            browserIntent.putExtra("email", "https://www.google.com");
            context.startActivity(browserIntent);
            dismiss();
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BottomSheetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Runs after setContentView because every handler reads views from the binding.
        handleButton();
    }
}

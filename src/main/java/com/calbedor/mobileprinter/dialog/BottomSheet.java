/*
 * Offers a bottom sheet of webmail choices that opens the chosen site in WebPageActivity. Each
 * button stores its URL under the "email" extra on one shared Intent, starts the activity with the
 * context given to the constructor, and dismisses the sheet.
 */
package com.calbedor.mobileprinter.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.calbedor.mobileprinter.databinding.BottomSheetBinding;
import com.calbedor.mobileprinter.ui.WebPageActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BottomSheet extends BottomSheetDialog {
    private BottomSheetBinding binding;
    private Context context;

    public BottomSheet(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BottomSheetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        handleButton();
    }
    private void handleButton(){
        // The same Intent object serves all five buttons, and putExtra replaces the "email" value
        // each time, so each launch carries only the URL of the tapped button.
        Intent intent = new Intent(context, WebPageActivity.class);
        binding.gmailButton.setOnClickListener(view -> {
            intent.putExtra("email", "https://mail.google.com/mail");
            context.startActivity(intent);
            this.dismiss();
        });
        binding.icloudMailButton.setOnClickListener(view -> {
            intent.putExtra("email", "https://www.icloud.com/mail");
            context.startActivity(intent);
            this.dismiss();
        });
        binding.outlookMailButton.setOnClickListener(view -> {
            intent.putExtra("email", "https://outlook.live.com/mail");
            context.startActivity(intent);
            this.dismiss();
        });
        binding.zohoMailButton.setOnClickListener(view -> {
            intent.putExtra("email", "https://www.zoho.com/vi/mail");
            context.startActivity(intent);
            this.dismiss();
        });
        binding.otherButton.setOnClickListener(view -> {
            // The fallback choice opens a general search page instead of a mail site.
            intent.putExtra("email", "https://www.google.com");
            context.startActivity(intent);
            this.dismiss();
        });
    }
}

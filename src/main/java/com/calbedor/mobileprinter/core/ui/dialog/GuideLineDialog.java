/*
 * Shows the document-scanning guide layout in the app's dialog theme, with no buttons wired.
 */
package com.calbedor.mobileprinter.core.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.databinding.DialogDocumentScanGuideBinding;
import com.calbedor.mobileprinter.dialog.DeleteDialog;

public class GuideLineDialog extends Dialog {
    private DialogDocumentScanGuideBinding binding;


    /**
     * Only the activity is passed to the superclass, together with the shared dialog theme.
     */
    public GuideLineDialog(@NonNull Activity activity, DeleteDialog.OnDeleteClick onDeleteClick) {
        super(activity, R.style.DialogTheme);
    }

    /**
     * The layout is inflated through view binding and set as the content. Cancel behaviour is left
     * at the Dialog default.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogDocumentScanGuideBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}

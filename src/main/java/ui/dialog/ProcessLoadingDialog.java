/*
 * Non-cancelable full-screen progress dialog that shows a Lottie animation and one of two messages
 * chosen by messageType; the caller must dismiss it.
 */
package ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.databinding.DialogProcessLoadingBinding;

public class ProcessLoadingDialog extends Dialog {
    public DialogProcessLoadingBinding binding;
    /**
     * Read only in onCreate; changing it after the dialog is created does not update the text.
     */
    public int messageType;

    public ProcessLoadingDialog(Activity activity, int messageType) {
        super(activity, R.style.FullScreenDialogStyle);
        this.messageType = messageType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogProcessLoadingBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        setCancelable(false);
        // Only 1 selects the print message; any other value, such as 0 or 2, gives the scanning
        // message.
        if (messageType == 1) {
            binding.text.setText(R.string.print_process);
        } else {
            binding.text.setText(R.string.scanning_process);
        }
        binding.lottie.playAnimation();
    }
}

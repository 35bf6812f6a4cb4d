/*
 * Full-screen yes/no dialog for exiting: each button notifies the optional listener and then
 * dismisses. The buttons react to the ripple's completion callback rather than a plain click, and
 * the binding exists only after onCreate has run.
 */
package ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.databinding.DialogExitBinding;

public class ExitDialog extends Dialog {
    public final Activity activity;
    public final ExitListener listener;
    public DialogExitBinding binding;

    public ExitDialog(Activity activity, ExitListener listener) {
        super(activity, R.style.FullScreenDialogStyle);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView; requesting a window feature after content is added
        // makes Android throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogExitBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        // Because the dialog is cancelable, a back press closes it without calling onYes or onNo.
        setCancelable(true);
        bindButtons();
    }

    public void bindButtons() {
        binding.btnYes.setOnRippleCompleteListener(rippleView -> {
            if (listener != null) {
                listener.onYes();
            }
            dismiss();
        });
        binding.btnNo.setOnRippleCompleteListener(rippleView -> {
            if (listener != null) {
                listener.onNo();
            }
            dismiss();
        });
    }

    public interface ExitListener {
        void onYes();

        void onNo();
    }
}

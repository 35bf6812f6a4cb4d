/*
 * Full-screen confirmation dialog for a delete action: OK calls the listener's onDelete and then
 * dismisses, while Cancel only dismisses. The view binding is inflated in onCreate, so binding
 * stays null until the dialog is first created.
 */
package ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.databinding.DialogDeleteBinding;

public class DeleteDialog extends Dialog {

    public DialogDeleteBinding binding;

    public final DeleteListener listener;

    public DeleteDialog(Activity activity, DeleteListener listener) {
        super(activity, R.style.FullScreenDialogStyle);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogDeleteBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        binding.cancelButton.setOnClickListener(this::onCancelClick);
        binding.okButton.setOnClickListener(this::onOkClick);
    }

    public final void onOkClick(View view) {
        // The listener is called before dismiss and is not null-checked, so the constructor needs
        // a non-null listener.
        listener.onDelete();
        dismiss();
    }

    public final void onCancelClick(View view) {
        dismiss();
    }

    public interface DeleteListener {
        void onDelete();
    }
}

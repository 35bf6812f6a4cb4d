/*
 * Non-cancelable full-screen dialog, built on the update layout, that shows a remote-configured
 * HTML message and offers Close and Update buttons. Creating it records on the app helper that the
 * update dialog was shown, then fills the text from Firebase Remote Config before wiring the
 * buttons. Each button notifies the optional listener and then dismisses.
 */
package ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;

import com.andexert.library.RippleView;
import com.calbedor.mobileprinter.App;
import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.databinding.DialogUpdateBinding;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class PromoDialog extends Dialog {
    public final Activity activity;
    public final PromoDialogListener listener;
    public DialogUpdateBinding binding;

    public PromoDialog(Activity activity, PromoDialogListener listener) {
        super(activity, R.style.FullScreenDialogStyle);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placed before setContentView, because Android rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DialogUpdateBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        setCancelable(false);
        // Set on every onCreate, so the flag is raised even if no button is ever pressed.
        App.getHelperInstance().setUpdateDialogShown(true);

        final String advertisingMessage = FirebaseRemoteConfig.getInstance().getString("VERSION_NAME");
        // An empty value leaves the layout's text untouched; otherwise the string is parsed as
        // HTML in compact mode, so markup such as bold tags is rendered.
        if (!advertisingMessage.equals("")) {
            binding.tvCurrentVersion.setText(
                    Html.fromHtml(advertisingMessage, Html.FROM_HTML_MODE_COMPACT));
        }
        bindButtons();
    }


    public void bindButtons() {
        binding.btnClose.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (listener != null) {
                    listener.onClose();
                }
                dismiss();
            }
        });
        binding.btnUpdate.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (listener != null) {
                    listener.onUpdate();
                }
                dismiss();
            }
        });
    }

    public interface PromoDialogListener {
        void onClose();

        void onUpdate();
    }
}

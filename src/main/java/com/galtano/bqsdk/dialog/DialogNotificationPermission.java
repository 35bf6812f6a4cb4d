/*
 * Bottom-sheet fragment asking whether to allow notifications, with a checkbox that starts
 * checked. Yes and No each read the checkbox state and pass it to the listener given through the
 * constructor or setNotificationEvent. With no listener, a button only closes the sheet.
 */
package com.galtano.bqsdk.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtano.bqsdk.databinding.BgsdkDialogNotificationBinding;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class DialogNotificationPermission extends BottomSheetDialogFragment {

    public DialogNotificationPermission(NotificationEventListener notificationEvent) {
        this.notificationEvent = notificationEvent;
    }

    /**
     * Framework recreation uses this constructor, which leaves the listener null until
     * setNotificationEvent is called.
     */
    public DialogNotificationPermission() {
    }

    public NotificationEventListener getNotificationEvent() {
        return notificationEvent;
    }

    NotificationEventListener notificationEvent;

    public interface NotificationEventListener {
        void onYes(boolean checkBox);

        void onNo(boolean checkBox);
    }

    /**
     * Needs binding to be set, so it is only called from onCreateView after inflation.
     */
    public void handEvents() {
        binding.btnYes.setOnClickListener(v -> {
            boolean checkBox = binding.checkBox.isChecked();
            // Yes dismisses before calling onYes, while No below calls onNo first and dismisses
            // afterwards; in both cases the checkbox value is read before either step.
            this.dismiss();
            if (notificationEvent != null) {
                notificationEvent.onYes(checkBox);
            }
        });

        binding.btnNo.setOnClickListener(v -> {
            boolean checkBox = binding.checkBox.isChecked();
            if (notificationEvent != null) {
                notificationEvent.onNo(checkBox);
            }
            this.dismiss();
        });
    }

    BgsdkDialogNotificationBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, com.galtano.bqsdk.R.style.BottomSheetDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = BgsdkDialogNotificationBinding.inflate(inflater, container, false);
        // The checkbox is checked again each time the view is created, so an earlier unchecking is
        // not kept.
        binding.checkBox.setChecked(true);
        handEvents();
        return binding.getRoot();
    }

    public void setNotificationEvent(NotificationEventListener notificationEvent) {
        this.notificationEvent = notificationEvent;
    }
}

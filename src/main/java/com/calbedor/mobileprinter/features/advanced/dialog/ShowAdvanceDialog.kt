/*
 * Builds and shows a centered, untitled, cancelable dialog with three advanced actions and a
 * cancel button. Each action button runs the callback the caller passed in and then dismisses the
 * dialog. Cancel only dismisses it.
 */
package com.calbedor.mobileprinter.features.advanced.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.core.graphics.drawable.toDrawable
import com.calbedor.mobileprinter.databinding.DialogAdvancedOptionsBinding

fun Activity.showAdvanceOptionDialog(
    onMultiple: () -> Unit,
    onPoster: () -> Unit,
    onFrame: () -> Unit
) {
    val binding = DialogAdvancedOptionsBinding.inflate(layoutInflater)
    val dialog = Dialog(this).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        setCancelable(true)
    }

    dialog.window?.apply {
        setLayout(
            /* width = */ ViewGroup.LayoutParams.WRAP_CONTENT, /* height = */
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
        attributes = attributes.apply { gravity = Gravity.CENTER }
    }

    // The callback runs before dismiss, so it executes while the dialog is still on screen.
    binding.btnMultiplePhoto.setOnClickListener {
        onMultiple()
        dialog.dismiss()
    }

    binding.btnPoster.setOnClickListener {
        onPoster()
        dialog.dismiss()
    }

    binding.btnFrame.setOnClickListener {
        onFrame()
        dialog.dismiss()
    }

    binding.btnCancel.setOnClickListener {
        dialog.dismiss()
    }

    dialog.show()
}

/*
 * Shows a dialog with cancel and retry buttons, each of which runs a caller callback and then
 * closes the dialog. newInstance stores the cancelable flag in the arguments, where onCreate reads
 * it, but keeps the two callbacks only as fields on the instance. onCreateView inflates the
 * layout, onStart sizes the window, and onViewCreated wires both buttons through a short tap lock.
 */
package com.galtano.bqsdk.dialog

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.galtano.bqsdk.R
import com.galtano.bqsdk.databinding.BgsdkDialogNoInternetBinding

class BSDKNoInternetDialog : DialogFragment() {

    private var _binding: BgsdkDialogNoInternetBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!

    /**
     * These are not in the arguments bundle, so an instance the fragment manager recreates, for
     * example after a configuration change, starts with both callbacks null.
     */
    var onRetry: (() -> Unit)? = null
    var onCancelAction: (() -> Unit)? = null

    companion object {
        private const val ARG_CANCELABLE = "arg_cancelable"

        fun newInstance(
            cancelable: Boolean = true,
            onRetry: (() -> Unit)? = null,
            onCancelAction: (() -> Unit)? = null
        ): BSDKNoInternetDialog = BSDKNoInternetDialog().apply {
            arguments = bundleOf(ARG_CANCELABLE to cancelable)
            this.onRetry = onRetry
            this.onCancelAction = onCancelAction
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches dismiss the dialog only when the flag is true, and a
        // missing argument counts as true.
        setCancelable(requireArguments().getBoolean(ARG_CANCELABLE, true))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BgsdkDialogNoInternetBinding.inflate(inflater, container, false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }

    override fun onDestroyView() {
        // Drops the view reference so the destroyed layout is not held while the fragment object
        // lives on.
        _binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val displayMetrics = resources.displayMetrics
        // Width is 75% of the shorter screen side, capped by dialog_max_width or by 600 dp if that
        // dimension is missing; e.g. 1080x2400 px gives 810, and at density 2.75 the fallback cap
        // of 1650 leaves it at 810.
        val preferredWidth = (minOf(
            displayMetrics.widthPixels,
            displayMetrics.heightPixels
        ) * 0.75f).toInt()
        val maxDialogWidth = try {
            resources.getDimensionPixelSize(R.dimen.dialog_max_width)
        } catch (e: Resources.NotFoundException) {
            (600 * displayMetrics.density).toInt()
        }
        val width = minOf(preferredWidth, maxDialogWidth)
        dialog?.window?.let { window ->
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.CENTER)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Disables the view briefly so repeated taps are ignored, then runs the action
        fun View.safeClick(action: () -> Unit) {
            // For example, a second tap 300 ms after the first is ignored, while one after 500 ms
            // would be accepted again.
            isEnabled = false
            postDelayed({ isEnabled = true }, 500L)
            action()
        }

        binding.btnCancel.setOnClickListener { clickedView ->
            clickedView.safeClick {
                onCancelAction?.invoke()
                // The callback runs before dismissal; dismissAllowingStateLoss still closes the
                // dialog if the host has already saved its state.
                dismissAllowingStateLoss()
            }
        }
        binding.btnEnableWifi.setOnClickListener { clickedView ->
            clickedView.safeClick {
                onRetry?.invoke()
                dismissAllowingStateLoss()
            }
        }
    }
}

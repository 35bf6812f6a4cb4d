/*
 * Shows a server error dialog whose title, message, error code and optional details come from the
 * arguments bundle, with resource strings used when they are absent. newInstance writes those
 * values and the cancelable flag into the arguments but keeps the retry and close callbacks only
 * as fields. onStart sizes the window, and onViewCreated binds the texts, a show/hide toggle for
 * the details, and the two buttons, each of which runs its callback before dismissing the dialog.
 */
package com.galtano.bqsdk.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.galtano.bqsdk.R
import com.galtano.bqsdk.databinding.BgsdkDialogNetworkErrorBinding
import kotlin.math.min

class BSDKServerErrorDialog : DialogFragment() {

    private var _binding: BgsdkDialogNetworkErrorBinding? = null
    private val binding get() = _binding!!

    var onRetry: (() -> Unit)? = null
    var onClose: (() -> Unit)? = null

    companion object {
        private const val ARG_CANCELABLE = "arg_cancelable"
        private const val ARG_TITLE = "arg_title"
        private const val ARG_MESSAGE = "arg_message"
        private const val ARG_CODE = "arg_code"
        private const val ARG_DETAILS = "arg_details"

        fun newInstance(
            title: String? = null,
            message: String? = null,
            code: String? = null,
            details: String? = null,
            cancelable: Boolean = true,
            onRetry: (() -> Unit)? = null,
            onClose: (() -> Unit)? = null
        ): BSDKServerErrorDialog = BSDKServerErrorDialog().apply {
            // A null title or message is stored as a null entry, and onViewCreated later swaps it
            // for a default string.
            arguments = Bundle().apply {
                putBoolean(ARG_CANCELABLE, cancelable)
                putString(ARG_TITLE, title)
                putString(ARG_MESSAGE, message)
                putString(ARG_CODE, code)
                putString(ARG_DETAILS, details)
            }
            this.onRetry = onRetry
            this.onClose = onClose
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(requireArguments().getBoolean(ARG_CANCELABLE, true))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = BgsdkDialogNetworkErrorBinding.inflate(inflater, container, false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        val metrics = resources.displayMetrics
        val smallestWidth = minOf(metrics.widthPixels, metrics.heightPixels)
        val preferredWidth = (smallestWidth * 0.75f).toInt()
        // Any exception while reading dialog_max_width falls back to 600 dp converted to pixels.
        val maxWidth = try {
            resources.getDimensionPixelSize(R.dimen.dialog_max_width)
        } catch (e: Exception) { (600 * metrics.density).toInt() }

        // The width is the smaller of 75% of the shorter screen side and the cap, and the height
        // follows the content.
        dialog?.window?.setLayout(min(preferredWidth, maxWidth), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setGravity(Gravity.CENTER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Defaults apply only to null values; an empty string that was passed in is shown as it
        // is.
        val title = requireArguments().getString(ARG_TITLE) ?: getString(R.string.server_error_title)

        val message = requireArguments().getString(ARG_MESSAGE) ?: getString(R.string.server_error_message_default)

        val code = requireArguments().getString(ARG_CODE)

        val details = requireArguments().getString(ARG_DETAILS)

        binding.tvTitle.text = title
        binding.tvMessage.text = message
        // A null or blank code shows the placeholder string; otherwise the code follows a fixed
        // label, so "503" becomes "Mã lỗi: 503".
        binding.tvErrorCode.text = code?.takeIf { it.isNotBlank() }?.let { "Mã lỗi: $it" } ?: getString(
            R.string.server_error_code_placeholder)


        // The details start collapsed, and each tap on the toggle flips the container and sets the
        // button text to hide_details when the details are now shown or to show_details when they
        // are hidden.
        if (!details.isNullOrBlank()) {
            binding.tvDetails.text = details
            binding.containerDetails.visibility = View.GONE
            binding.btnToggleDetails.setOnClickListener {
                val isHidden = binding.containerDetails.visibility == View.GONE
                binding.containerDetails.visibility = if (isHidden) View.VISIBLE else View.GONE
                binding.btnToggleDetails.text = getString(
                    if (isHidden) R.string.hide_details else R.string.show_details
                )
            }
        } else {
            // With no details, neither the toggle nor the empty container is shown.
            binding.btnToggleDetails.visibility = View.GONE
            binding.containerDetails.visibility = View.GONE
        }


        binding.btnRetry.setOnClickListener { v ->
            v.isEnabled = false
            v.postDelayed({ v.isEnabled = true }, 400)
            onRetry?.invoke()
            dismissAllowingStateLoss()
        }

        // onClose runs only from this button; a back press or an outside touch dismisses the
        // dialog without calling it.
        binding.btnClose.setOnClickListener {
            onClose?.invoke()
            dismissAllowingStateLoss()
        }
    }
}

/*
 * Shows a bottom sheet with a title and two texts taken from its arguments, plus close,
 * watch-video and become-premium buttons. It must be built through create(), since onViewCreated
 * reads the arguments with requireArguments(). The activity-scoped AppViewModel drives it:
 * isLoadReward swaps the loading group with the watch-video text, and each countReward emission
 * calls unlockBoost() on the session reward tracker. Button taps go to the optional ClickListener
 * set through setOnClickListener(). The view binding exists only between onCreateView and
 * onDestroyView.
 */
package com.galtano.bqsdk.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.galtano.bqsdk.R
import com.galtano.bqsdk.databinding.BottomsheetUnlockPremiumBoostBinding
import com.galtano.bqsdk.viewmodel.AppViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import session.AppSessionManager

class UnlockPremiumBoostBottomSheet : BottomSheetDialogFragment() {
    private val binding
        get() = _binding!!

    /**
     * Non-null only while the view exists; the binding getter throws outside that window.
     */
    private var _binding: BottomsheetUnlockPremiumBoostBinding? = null
    private var clickListener: ClickListener? = null
    private lateinit var appViewModel: AppViewModel

    override fun getTheme(): Int = R.style.BiGQBottomSheetTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomsheetUnlockPremiumBoostBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pads the bottom by the navigation bar height, so a 48px bar gives 48px of bottom
        // padding, and returns the insets unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            view.setPadding(0, 0, 0, systemBars.bottom)
            insets
        }
        // requireArguments() throws if no arguments were set; a missing key becomes an empty
        // string.
        val title = requireArguments().getString("title") ?: ""
        val sub = requireArguments().getString("sub") ?: ""
        val textSub = requireArguments().getString("text_sub") ?: ""
        binding.tvTitle.text = title
        binding.tvBonusTextDev.text = sub
        binding.tvBonusText.text = textSub
        setupViewModel()
        setupClickListeners()
    }

    fun setOnClickListener(listener: ClickListener): UnlockPremiumBoostBottomSheet {
        this.clickListener = listener
        return this
    }

    private fun setupViewModel() {
        // Scoping to the activity shares one AppViewModel instance with the activity and its other
        // fragments.
        appViewModel = ViewModelProvider(requireActivity())[AppViewModel::class.java]

        // Observe loading state changes
        appViewModel.isLoadReward.observe(viewLifecycleOwner, Observer { loading ->
            if (!loading!!) {
                binding.watchVideoText.visibility = View.GONE
                binding.loadingGroup.visibility = View.VISIBLE
            } else {
                binding.loadingGroup.visibility = View.GONE
                binding.watchVideoText.visibility = View.VISIBLE
            }
        })
        // Unlock the boost whenever the reward count changes
        appViewModel.countReward.observe(viewLifecycleOwner, Observer { count ->
            AppSessionManager.getInstance().getRewardTracker().unlockBoost()
        })
    }

    private fun setupClickListeners() {
        // Close button click listener
        binding.ivClose.setOnClickListener {
            // With no listener set, each button only dismisses the sheet.
            clickListener?.onCloseClicked()
            dismiss()
        }
        // Watch Video button click listener
        binding.btnWatchVideo.setOnClickListener {
            dismiss()
            clickListener?.onWatchVideoClicked()
        }
        // Become Premium button click listener
        binding.btnBecomePremium.setOnClickListener {
            clickListener?.onBecomePremiumClicked()
            dismiss()
        }
    }

    /**
     * Overwrites the texts set from the arguments. It uses the binding, so it works only while the
     * view exists.
     */
    fun setText(txtBonusText: String, txtBonusTextDes: String) {
        binding.tvBonusText.text = txtBonusText
        binding.tvBonusTextDev.text = txtBonusTextDes
    }

    interface ClickListener {
        fun onCloseClicked()
        fun onWatchVideoClicked()
        fun onBecomePremiumClicked()
    }

    companion object {
        const val TAG = "UnlockPremiumBottomProSheet"
        /**
         * Stores the three strings under the keys that onViewCreated reads back.
         */
        fun create(title: String, sub: String, textSub: String): UnlockPremiumBoostBottomSheet {
            return UnlockPremiumBoostBottomSheet().apply {
                arguments = bundleOf(
                    "title" to title,
                    "sub" to sub,
                    "text_sub" to textSub
                )
            }
        }
    }
}

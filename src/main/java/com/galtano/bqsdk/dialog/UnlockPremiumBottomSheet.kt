/*
 * Shows progress toward three watched videos, using a seek bar and a status text. It reads the
 * starting count from the session reward tracker, then follows countReward on the activity-scoped
 * AppViewModel. A count of 2 unlocks the boost, 3 unlocks premium, and any count of 3 or more
 * dismisses the sheet. Tapping watch-video leaves the sheet open, so later count emissions keep
 * updating it.
 */
package com.galtano.bqsdk.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.galtano.bqsdk.R
import com.galtano.bqsdk.databinding.BottomsheetUnlockPremiumBinding
import com.galtano.bqsdk.viewmodel.AppViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import session.AppSessionManager

class UnlockPremiumBottomSheet : BottomSheetDialogFragment() {
    private val binding
        get() = _binding!!

    private var _binding: BottomsheetUnlockPremiumBinding? = null
    private var clickListener: ClickListener? = null
    private lateinit var appViewModel: AppViewModel

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomsheetUnlockPremiumBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewModel()
        setupClickListeners()
    }

    fun setOnClickListener(listener: ClickListener): UnlockPremiumBottomSheet {
        this.clickListener = listener
        return this
    }

    private fun setupViewModel() {
        appViewModel = ViewModelProvider(requireActivity())[AppViewModel::class.java]

        // Observe loading state changes
        appViewModel.isLoadReward.observe(viewLifecycleOwner, Observer { loading ->
            if (loading == true) {
                binding.loadingGroup.visibility = View.GONE
            } else
                binding.loadingGroup.visibility = View.VISIBLE
        })

        // Sets the initial progress from the tracker before any countReward emission arrives.
        setTextOferView(AppSessionManager.getInstance().getRewardTracker().getRewardCount())

        // Observe count changes for progress bar
        appViewModel.countReward.observe(viewLifecycleOwner, Observer { countValue ->
            when (countValue) {
                // Only the exact values 2 and 3 trigger an unlock; a null value matches neither
                // branch.
                2 -> {
                    AppSessionManager.getInstance().getRewardTracker().unlockBoost()
                }

                3 -> {
                    AppSessionManager.getInstance().getRewardTracker().unlockPremium()
                }
            }
            // A null count reaches this assertion and throws after the when has matched nothing.
            val count = countValue!!
            setTextOferView(count)
        })
    }

    /**
     * Maps count to progress: 1 gives 20, 2 gives 38, and 3 or more gives 100 with a dismiss. A
     * count of 0 or below leaves the bar and text unchanged.
     */
    private fun setTextOferView(isCount: Int) {
        if (isCount == 1) {
            binding.seekBarVideos.progress = 20
            binding.tvBonusText.text = getString(R.string.complete_1_video)
        } else if (isCount == 2) {
            binding.seekBarVideos.progress = 38
            binding.tvBonusText.text = getString(R.string.complete_2_video)
        } else if (isCount >= 3) {
            // The dismiss is requested before the bar and text are set to their final state.
            dismiss()
            binding.seekBarVideos.progress = 100
            binding.tvBonusText.text = getString(R.string.complete_3_video)
        }
    }

    private fun setupClickListeners() {
        // Close button click listener
        binding.ivClose.setOnClickListener {
            clickListener?.onCloseClicked()
            dismiss()
        }
        // Watch Video button click listener
        binding.btnWatchVideo.setOnClickListener {
            // Does not dismiss, unlike the other two buttons.
            clickListener?.onWatchVideoClicked()
        }
        // Become Premium button click listener
        binding.btnBecomePremium.setOnClickListener {
            clickListener?.onBecomePremiumClicked()
            dismiss()
        }
    }

    interface ClickListener {
        fun onCloseClicked()
        fun onWatchVideoClicked()
        fun onBecomePremiumClicked()
    }

    companion object {
        const val TAG = "UnlockPremiumBottomSheet"

        fun create(): UnlockPremiumBottomSheet {
            return UnlockPremiumBottomSheet()
        }
    }
}

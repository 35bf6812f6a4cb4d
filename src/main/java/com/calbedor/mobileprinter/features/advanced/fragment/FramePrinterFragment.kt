/*
 * Shows a two-column grid of four frame choices, then starts PreviewFrameScreen with the chosen
 * frame and a picked photo. Tapping a frame stores it in selectedFrame and enables Next. Next
 * opens the system content picker for images, and the picker's result callback reads
 * selectedFrame, so the two steps share that field. A cancelled pick, or no chosen frame, starts
 * nothing. Cancel pops the navigation back stack.
 */
package com.calbedor.mobileprinter.features.advanced.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.calbedor.mobileprinter.R
import com.calbedor.mobileprinter.core.model.FrameModel
import com.calbedor.mobileprinter.databinding.FragmentAdvancedPrinterBinding
import com.calbedor.mobileprinter.features.advanced.adapter.FrameAdapter
import com.calbedor.mobileprinter.features.advanced.ui.PreviewFrameScreen

/**
 * All Print's Photo frame: choose a frame, pick a photo, then PreviewFrameScreen shows the photo
 * in that frame.
 */
class FramePrinterFragment : Fragment() {
    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentAdvancedPrinterBinding
    /**
     * Null until the first frame tap; each later tap replaces it.
     */
    private var selectedFrame: FrameModel? = null

    // The picked photo's Uri goes on as text, which the preview's image loader reads.
    private val pickPhoto =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            val frame = selectedFrame ?: return@registerForActivityResult
            // GetContent yields null when the user backs out of the picker.
            if (uri == null) return@registerForActivityResult
            val intent = Intent(requireContext(), PreviewFrameScreen::class.java)
            // Extras go by their string keys, which PreviewFrameScreen must read under the same
            // names; tapping the third tile, for example, sends "SMALL_PADDING".
            intent.putExtra("type_frame", frame.typeFrame)
            intent.putExtra("oipewqoie", uri.toString())
            startActivity(intent)
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAdvancedPrinterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.tvTitle.setText(R.string.advanced_frame)
        // The frames' own backgrounds, as PreviewFrameScreen's frame layouts draw them.
        val frames = listOf(
            FrameModel(R.drawable.bg_frame_1, "FULL_BOX"),
            FrameModel(R.drawable.bg_frame_2, "HEIGHT_PADDING"),
            FrameModel(R.drawable.bg_frame_3, "SMALL_PADDING"),
            FrameModel(R.drawable.bg_frame_4, "SMALL_PADDING_TEXT"),
        )
        // Two columns lay the four frames out as a 2×2 grid.
        binding.rvLayout.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvLayout.adapter = FrameAdapter(frames) { frame ->
            selectedFrame = frame
            binding.btnNext.isEnabled = true
        }
        // Next waits for a frame.
        binding.btnNext.isEnabled = false
        binding.btnNext.setOnClickListener {
            // Any image MIME type is accepted.
            pickPhoto.launch("image/*")
        }
        binding.btnCancel.setOnClickListener {
            findNavController().popBackStack()
        }
    }
}

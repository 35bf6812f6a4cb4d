package com.calbedor.mobileprinter.features.advanced.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.calbedor.mobileprinter.R
import com.calbedor.mobileprinter.core.common.FileUtils
import com.calbedor.mobileprinter.databinding.FragmentAdvancedPrinterBinding
import com.calbedor.mobileprinter.features.advanced.ui.PreviewPosterScreen

/**
 * All Print's Poster: pick a photo, then PreviewPosterScreen splits it into four poster pages.
 */
class PosterPrinterFragment : Fragment() {
    private lateinit var binding: FragmentAdvancedPrinterBinding

    // PreviewPosterScreen decodes a file path, so the picked photo is copied to the cache first.
    private val pickPhoto =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri == null) return@registerForActivityResult
            // A null result from the copy ends here without opening the preview.
            val file = FileUtils.getFileFromUri(requireContext(), uri, "poster_photo")
                ?: return@registerForActivityResult
            val intent = Intent(requireContext(), PreviewPosterScreen::class.java)
            // The extra holds the cached file's path, not the content Uri.
            intent.putExtra("oipewqoie", file.path)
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
        binding.tvTitle.setText(R.string.advanced_poster)
        // A poster needs no layout: Next goes straight to the photo.
        binding.rvLayout.visibility = View.INVISIBLE
        // INVISIBLE above keeps the list's space in the layout, unlike GONE. Next is never
        // disabled here, unlike on the frame and multiple-photo screens.
        binding.btnNext.setOnClickListener {
            pickPhoto.launch("image/*")
        }
        binding.btnCancel.setOnClickListener {
            findNavController().popBackStack()
        }
    }
}

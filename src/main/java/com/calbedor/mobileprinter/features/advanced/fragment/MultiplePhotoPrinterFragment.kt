/*
 * Lets the user choose one of four photo-count layouts and pick several images, then starts
 * PreviewMultiplePhotoScreen with them. Tapping a layout stores it in selectedLayout and enables
 * Next. Next launches the multiple-image picker. The picker's callback reads selectedLayout, trims
 * the picked list to that layout's count, and sends it along with the layout's type string.
 * Nothing starts if no layout is chosen or no photo comes back. Cancel pops the navigation back
 * stack.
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
import com.calbedor.mobileprinter.core.model.PhotoLayout
import com.calbedor.mobileprinter.databinding.FragmentAdvancedPrinterBinding
import com.calbedor.mobileprinter.features.advanced.adapter.MultiplePhotoAdapter
import com.calbedor.mobileprinter.features.advanced.ui.PreviewMultiplePhotoScreen

/**
 * All Print's Multiple photos: choose how many photos go on the page, pick them, then
 * PreviewMultiplePhotoScreen lays them out on one A4 page.
 */
class MultiplePhotoPrinterFragment : Fragment() {
    /**
     * Assigned in onCreateView, before onViewCreated uses it.
     */
    private lateinit var binding: FragmentAdvancedPrinterBinding
    /**
     * Null until a layout tile is tapped; the latest tap wins.
     */
    private var selectedLayout: PhotoLayout? = null

    // Photos beyond the layout's count are left out; a cancelled picker returns no photos.
    private val pickPhotos =
        registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
            val layout = selectedLayout ?: return@registerForActivityResult
            if (uris.isEmpty()) return@registerForActivityResult
            val intent = Intent(requireContext(), PreviewMultiplePhotoScreen::class.java)
            // take keeps the first countPhotoSelected Uris. Picking 7 photos for a six-photo
            // layout sends 6, while picking 3 sends all 3, fewer than the layout holds.
            intent.putParcelableArrayListExtra("uris", ArrayList(uris.take(layout.countPhotoSelected)))
            intent.putExtra("type_multiple_photo", layout.typeMultiplePhoto)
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
        binding.tvTitle.setText(R.string.advanced_multiple_photo)
        // Each entry gives a selected icon, an unselected icon, a number (2, 4, 6 or 9) that
        // matches its type string, and that type string.
        val layouts = listOf(
            PhotoLayout(R.drawable.ic_photo_layout_1_selected, R.drawable.ic_photo_layout_1_un_selected, 2, "TWO_PHOTO"),
            PhotoLayout(R.drawable.ic_photo_layout_2_selected, R.drawable.ic_photo_layout_2_un_selected, 4, "FOUR_PHOTO"),
            PhotoLayout(R.drawable.ic_photo_layout_3_selected, R.drawable.ic_photo_layout_3_un_selected, 6, "SIX_PHOTO"),
            PhotoLayout(R.drawable.ic_photo_layout_4_selected, R.drawable.ic_photo_layout_4_un_selected, 9, "NINE_PHOTO"),
        )
        binding.rvLayout.layoutManager = GridLayoutManager(requireContext(), 2)
        // The adapter's callback also passes a second value, which is unused here.
        binding.rvLayout.adapter = MultiplePhotoAdapter(layouts) { layout, _ ->
            selectedLayout = layout
            binding.btnNext.isEnabled = true
        }
        // Next waits for a layout.
        binding.btnNext.isEnabled = false
        binding.btnNext.setOnClickListener {
            pickPhotos.launch("image/*")
        }
        binding.btnCancel.setOnClickListener {
            findNavController().popBackStack()
        }
    }
}

/*
 * Keeps the chosen template from the navigation arguments plus an optional user photo. Both are
 * drawn through one page(width) helper, so preview and print share the same layout and differ only
 * in width. Picking a photo decodes it into memory and redraws the preview. Printing renders again
 * at print width, writes a PNG to the cache, and opens PreviewActivity on that file's URI.
 */
package com.calbedor.mobileprinter.features.explore.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.calbedor.mobileprinter.databinding.FragmentReplacePhotoBinding
import com.calbedor.mobileprinter.features.explore.CalendarPage
import com.calbedor.mobileprinter.ui.PreviewActivity
import java.io.File

/**
 * The chosen calendar template as a page: the user puts a photo of their own in its place and
 * prints the page (PreviewActivity shows it and prints it).
 */
class ReplacePhotoFragment : Fragment() {

    private lateinit var binding: FragmentReplacePhotoBinding
    private lateinit var args: ReplacePhotoFragmentArgs
    /**
     * Null until a photo is picked, which makes CalendarPage draw the grey placeholder.
     */
    private var photo: Bitmap? = null

    private val pickPhoto = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            // If the stream cannot be opened or decoding fails, photo becomes null again and the
            // preview goes back to the placeholder.
            photo = requireContext().contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            binding.ivPage.setImageBitmap(page(PREVIEW_WIDTH))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentReplacePhotoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // args must be set before the first page() call, because page() reads the template from
        // it.
        args = ReplacePhotoFragmentArgs.fromBundle(requireArguments())
        binding.ivPage.setImageBitmap(page(PREVIEW_WIDTH))
        binding.btnBack.setOnClickListener { findNavController().popBackStack() }
        binding.btnReplacePhoto.setOnClickListener { pickPhoto.launch("image/*") }
        binding.btnPrint.setOnClickListener {
            // One file per template id, overwritten on each print.
            val file = File(requireContext().cacheDir, "calendar_${args.calendarPhoto.id}.png")
            // Rendered at 1240 × 1753. The quality value has no effect on lossless PNG.
            file.outputStream().use { page(PRINT_WIDTH).compress(Bitmap.CompressFormat.PNG, 100, it) }
            startActivity(
                Intent(requireContext(), PreviewActivity::class.java)
                    .putExtra("preview_file_type", "image")
                    .putExtra("preview_file_url", Uri.fromFile(file).toString())
            )
        }
    }

    private fun page(width: Int): Bitmap = CalendarPage.render(
        args.calendarPhoto, getString(args.calendarPhoto.month.displayName), photo, width
    )

    companion object {
        // The preview page is 420 × 594.
        private const val PREVIEW_WIDTH = 420

        /** A4 at 150 dpi. */
        private const val PRINT_WIDTH = 1240
    }
}

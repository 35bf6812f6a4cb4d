/*
 * Lists the fixed templates for the label shape given as a string argument in a two-column grid. A
 * tapped template is stored in selectedTemplate, which all three action buttons read. The Text
 * button starts TextLabelScreen with the template. The Photo button runs the system content picker
 * and, when it returns, copies the image into one cache file and starts CropImageLabelScreen with
 * that path, the template and the shape's constant name. The Sticker button navigates to the
 * sticker catalogue with the template.
 */
package com.calbedor.mobileprinter.features.label.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.calbedor.mobileprinter.core.model.LabelTemplateItem
import com.calbedor.mobileprinter.core.model.TypeLabel
import com.calbedor.mobileprinter.core.model.labelTemplateOval
import com.calbedor.mobileprinter.core.model.labelTemplateRectangle
import com.calbedor.mobileprinter.core.model.labelTemplateRound
import com.calbedor.mobileprinter.core.model.labelTemplateSquare
import com.calbedor.mobileprinter.databinding.FragmentSelectLabelTemplateBinding
import com.calbedor.mobileprinter.features.label.adapter.LabelTemplateAdapter
import com.calbedor.mobileprinter.features.label.ui.CropImageLabelScreen
import com.calbedor.mobileprinter.features.label.ui.TextLabelScreen
import java.io.File

/**
 * The label templates of the shape chosen on the labels screen (argument typeLabel); the chosen
 * template is filled with text (TextLabelScreen), a photo cropped to the label shape
 * (CropImageLabelScreen) or a sticker (the sticker catalogue).
 */
class FragmentSelectLabelTemplate : Fragment() {

    private lateinit var binding: FragmentSelectLabelTemplateBinding
    private lateinit var typeLabel: TypeLabel
    /**
     * Stays null until a template is tapped. While it is null, Text and Sticker clicks do nothing,
     * and a picked photo is ignored.
     */
    private var selectedTemplate: LabelTemplateItem? = null

    /** The picked photo is copied to the cache, since the crop screen takes a file path. */
    private val pickPhoto = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        val template = selectedTemplate
        // uri is null when the user backs out of the picker. In that case, or when no template is
        // selected, nothing starts.
        if (uri != null && template != null) {
            startActivity(
                Intent(requireContext(), CropImageLabelScreen::class.java)
                    .putExtra("oipewqoie", copyToCache(uri).path)
                    .putExtra("label_template", template)
                    .putExtra("type_label", typeLabel.name)
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSelectLabelTemplateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The argument must be present and must match a TypeLabel constant name exactly. A missing
        // value throws NullPointerException through !!, and an unknown name throws
        // IllegalArgumentException from valueOf.
        typeLabel = TypeLabel.valueOf(requireArguments().getString("typeLabel")!!)
        // This when is an exhaustive expression over the enum, so a new TypeLabel constant stops
        // compilation until it gets a template list here.
        val templates = when (typeLabel) {
            TypeLabel.RECTANGLE -> labelTemplateRectangle
            TypeLabel.ROUND -> labelTemplateRound
            TypeLabel.OVAL -> labelTemplateOval
            TypeLabel.SQUARE -> labelTemplateSquare
        }
        binding.rvLabelTemplateList.layoutManager = GridLayoutManager(requireContext(), 2)
        // The selection callback enables the three buttons once a template is tapped. Tapping
        // another template only replaces selectedTemplate.
        binding.rvLabelTemplateList.adapter = LabelTemplateAdapter(requireContext(), templates) { template ->
            selectedTemplate = template
            binding.btnText.isEnabled = true
            binding.btnPhoto.isEnabled = true
            binding.btnSticker.isEnabled = true
        }

        binding.btnText.setOnClickListener {
            selectedTemplate?.let {
                startActivity(Intent(requireContext(), TextLabelScreen::class.java).putExtra("label_template", it))
            }
        }
        // The MIME filter accepts any image type. The result arrives in pickPhoto's callback.
        binding.btnPhoto.setOnClickListener { pickPhoto.launch("image/*") }
        binding.btnSticker.setOnClickListener {
            selectedTemplate?.let {
                findNavController().navigate(FragmentSelectLabelTemplateDirections.actionToLabelsSticker(it, true))
            }
        }
        binding.btnBack.setOnClickListener { findNavController().popBackStack() }
    }

    private fun copyToCache(uri: Uri): File {
        // The file name is fixed, so each pick overwrites the previous photo in the cache.
        val file = File(requireContext().cacheDir, "label_photo")
        // If the resolver returns no stream, !! throws. use closes both streams even when the copy
        // fails.
        requireContext().contentResolver.openInputStream(uri)!!.use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        return file
    }
}

package com.calbedor.mobileprinter.features.label.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.calbedor.mobileprinter.core.data.remote.dto.ArticleItemEmbedded
import com.calbedor.mobileprinter.core.model.LabelTemplateItem
import com.calbedor.mobileprinter.databinding.FragmentStickerBinding
import com.calbedor.mobileprinter.features.label.ArticleViewModel
import com.calbedor.mobileprinter.features.label.ArticleViewModels
import com.calbedor.mobileprinter.features.label.adapter.ArticleLoadStateAdapter
import com.calbedor.mobileprinter.features.label.adapter.StickerSectionPagingAdapter
import com.calbedor.mobileprinter.features.label.ui.PreviewStickerScreen
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The sticker catalogue: the sticker categories of the article API, cached in Room and paged, each
 * with a row of stickers; a sticker opens its preview, "see all" the whole category.
 */
class StickerFragment : Fragment() {

    private lateinit var binding: FragmentStickerBinding
    private lateinit var args: StickerFragmentArgs
    private val viewModel: ArticleViewModel by viewModels { ArticleViewModels.factory(requireContext()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentStickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        args = StickerFragmentArgs.fromBundle(requireArguments())
        // Both callbacks pass on the template, and the see-all navigation also the preview flag
        // this screen was opened with, so later screens keep them.
        val adapter = StickerSectionPagingAdapter(
            onStickerClick = { sticker, typeName -> openPreview(sticker, typeName, args.labelTemplate) },
            onSeeAllClick = { section ->
                findNavController().navigate(
                    StickerFragmentDirections.actionToSeeAllSticker(
                        section.type, section.typeDisplayName, args.labelTemplate, args.isShowPreview
                    )
                )
            }
        )
        binding.rvStickerSection.layoutManager = LinearLayoutManager(requireContext())
        // The footer shows append progress and a retry that re-runs the failed load.
        binding.rvStickerSection.adapter = adapter.withLoadStateFooter(ArticleLoadStateAdapter { adapter.retry() })
        // The spinner follows only the refresh load; appends show in the footer instead.
        adapter.addLoadStateListener { binding.progressBar.isVisible = it.refresh is LoadState.Loading }
        binding.btnBack.setOnClickListener { findNavController().popBackStack() }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collected on the view's lifecycle. collectLatest replaces any earlier PagingData
            // still being submitted.
            viewModel.pagingGalleryFlow(TYPE_STICKER).collectLatest { adapter.submitData(it) }
        }
    }

    companion object {
        /** The gallery type of the article API that holds the sticker categories. */
        const val TYPE_STICKER = "sticker"
    }
}

/** The adapter shows one view type only. */
private fun getItemViewTypeSafe(adapter: StickerSectionPagingAdapter): Int = 0

/**
 * Opens the sticker's preview (PreviewStickerScreen) with the sticker, its category name and the
 * label template chosen before, if any.
 */
internal fun Fragment.openPreview(sticker: ArticleItemEmbedded, typeName: String, template: LabelTemplateItem?) {
    // Shared by the catalogue and the see-all screen, so both open the preview with the same extra
    // keys. The template is put even when null.
    startActivity(
        Intent(requireContext(), PreviewStickerScreen::class.java)
            .putExtra("sticker", sticker)
            .putExtra("type_sticker", typeName)
            .putExtra("label_template", template)
    )
}

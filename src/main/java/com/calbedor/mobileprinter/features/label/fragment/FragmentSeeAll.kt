/*
 * Shows one sticker category in a three-column grid, fed by the view model's paging flow for the
 * category named in the navigation arguments. onViewCreated reads the arguments, builds the paging
 * adapter, and wraps it with a load-state footer whose retry button calls the adapter's retry. A
 * sticker tap opens the preview with the label template passed in. The paging data is collected in
 * the view's lifecycle scope, so collection stops when the view is destroyed.
 */
package com.calbedor.mobileprinter.features.label.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.calbedor.mobileprinter.databinding.FragmentSeeAllBinding
import com.calbedor.mobileprinter.features.label.ArticleViewModel
import com.calbedor.mobileprinter.features.label.ArticleViewModels
import com.calbedor.mobileprinter.features.label.adapter.ArticleLoadStateAdapter
import com.calbedor.mobileprinter.features.label.adapter.ArticlePagingAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Every sticker of one category (typeCategory), paged from the article API through Room, in a
 * grid; a sticker opens its preview.
 */
class FragmentSeeAll : Fragment() {

    private lateinit var binding: FragmentSeeAllBinding
    private lateinit var args: FragmentSeeAllArgs
    /**
     * The view model is scoped to this fragment. The factory builds it with the repository cached
     * in ArticleViewModels for the application context.
     */
    private val viewModel: ArticleViewModel by viewModels { ArticleViewModels.factory(requireContext()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSeeAllBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        args = FragmentSeeAllArgs.fromBundle(requireArguments())
        binding.tvTitle.text = args.typeName
        val adapter = ArticlePagingAdapter(args.typeName) { sticker, typeName ->
            openPreview(sticker, typeName, args.labelTemplate)
        }
        val grid = GridLayoutManager(requireContext(), SPAN_COUNT)
        // withLoadStateFooter returns a ConcatAdapter, so the footer's position comes after every
        // sticker position.
        val concat = adapter.withLoadStateFooter(ArticleLoadStateAdapter { adapter.retry() })
        grid.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Sticker positions take one of the three columns and the footer takes all three. With
            // 7 stickers, positions 0–6 get span 1 and the footer at position 7 gets span 3.
            override fun getSpanSize(position: Int) = if (position < adapter.itemCount) 1 else SPAN_COUNT
        }
        binding.rvSticker.layoutManager = grid
        binding.rvSticker.adapter = concat
        binding.btnBack.setOnClickListener { findNavController().popBackStack() }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a pending submitData when a newer PagingData arrives, so only
            // the latest generation is shown.
            viewModel.pagingFlow(args.typeCategory).collectLatest { adapter.submitData(it) }
        }
    }

    companion object {
        private const val SPAN_COUNT = 3
    }
}

/** The adapter shows one view type only. */
internal fun getItemViewTypeSafe(adapter: ArticlePagingAdapter): Int = 0

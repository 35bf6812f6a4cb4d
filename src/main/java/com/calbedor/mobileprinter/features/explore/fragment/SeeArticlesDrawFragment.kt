/*
 * Reads the category key and name from the navigation arguments and shows the name as the title.
 * It collects DrawViewModel's paged article flow for that key into a two-column grid. Tapping a
 * drawing starts PreviewActivity with the article's fileUrl as an image; nothing is downloaded
 * here. The progress bar shows only during refresh loads.
 */
package com.calbedor.mobileprinter.features.explore.fragment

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
import androidx.recyclerview.widget.GridLayoutManager
import com.calbedor.mobileprinter.databinding.FragmentSeeArticlesDrawBinding
import com.calbedor.mobileprinter.features.explore.DrawViewModel
import com.calbedor.mobileprinter.features.explore.ExploreViewModels
import com.calbedor.mobileprinter.features.label.adapter.ArticlePagingAdapter
import com.calbedor.mobileprinter.ui.PreviewActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The drawings of one category (categoryDraw), paged from the article API through Room; a drawing
 * opens its sheet in the preview, to print.
 */
class SeeArticlesDrawFragment : Fragment() {

    private lateinit var binding: FragmentSeeArticlesDrawBinding
    private lateinit var args: SeeArticlesDrawFragmentArgs
    /**
     * This screen gets its own fragment-scoped DrawViewModel, with a flow cache separate from
     * LearnToDrawFragment's.
     */
    private val viewModel: DrawViewModel by viewModels { ExploreViewModels.drawFactory(requireContext()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSeeArticlesDrawBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // args must be read before the title, the adapter and the flow key use it.
        args = SeeArticlesDrawFragmentArgs.fromBundle(requireArguments())
        binding.tvTitle.text = args.categoryName
        // The category name also goes to the adapter. The second click argument is ignored.
        val adapter = ArticlePagingAdapter(args.categoryName) { article, _ ->
            startActivity(
                Intent(requireContext(), PreviewActivity::class.java)
                    .putExtra("preview_file_type", "image")
                    .putExtra("preview_file_url", article.fileUrl)
            )
        }
        binding.rvArticles.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvArticles.adapter = adapter
        adapter.addLoadStateListener { binding.progressBar.isVisible = it.refresh is LoadState.Loading }
        binding.btnBack.setOnClickListener { findNavController().popBackStack() }

        // categoryDraw is the key the view model caches its flow under. collectLatest drops an
        // unfinished submit when newer data arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.pagingArticleFlow(args.categoryDraw).collectLatest { adapter.submitData(it) }
        }
    }
}

/*
 * Lists drawing categories from DrawViewModel's paged flow for the fixed TYPE_DRAW key. A tapped
 * category's type and display name are forwarded to the drawings screen. The progress bar follows
 * only the refresh load state, so loading later pages does not show it. Collection runs in the
 * view's lifecycle scope with collectLatest, so newer PagingData replaces data still being
 * submitted.
 */
package com.calbedor.mobileprinter.features.explore.fragment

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
import com.calbedor.mobileprinter.databinding.FragmentLearnToDrawBinding
import com.calbedor.mobileprinter.features.explore.DrawViewModel
import com.calbedor.mobileprinter.features.explore.ExploreViewModels
import com.calbedor.mobileprinter.features.explore.adapter.LearnDrawAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Learn to draw: the drawing categories of the article API, cached in Room and paged; a category
 * opens its drawings.
 */
class LearnToDrawFragment : Fragment() {

    private lateinit var binding: FragmentLearnToDrawBinding
    /**
     * The factory builds a DrawViewModel scoped to this fragment. Its cached flow outlives
     * configuration changes but not the fragment itself.
     */
    private val viewModel: DrawViewModel by viewModels { ExploreViewModels.drawFactory(requireContext()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLearnToDrawBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // type and typeDisplayName are passed, in that order, as the navigation arguments of the
        // drawings screen.
        val adapter = LearnDrawAdapter { category ->
            findNavController().navigate(
                LearnToDrawFragmentDirections.actionToSeeArticlesDraw(category.type, category.typeDisplayName)
            )
        }
        binding.rvLearnDraw.layoutManager = LinearLayoutManager(requireContext())
        binding.rvLearnDraw.adapter = adapter
        // Only the first load and reloads show the spinner; appends do not.
        adapter.addLoadStateListener { binding.progressBar.isVisible = it.refresh is LoadState.Loading }
        binding.btnBack.setOnClickListener { findNavController().popBackStack() }

        // The view's lifecycle scope ends collection when the view is destroyed, even while the
        // fragment stays on the back stack.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.pagingCategoryFlow(TYPE_DRAW).collectLatest { adapter.submitData(it) }
        }
    }

    companion object {
        /** The gallery type of the article API that holds the drawing categories. */
        const val TYPE_DRAW = "draw"
    }
}

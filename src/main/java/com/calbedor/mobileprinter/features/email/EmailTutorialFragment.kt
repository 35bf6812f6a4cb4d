/*
 * Shows the email tutorial pages in a ViewPager2 with a row of indicator views. A page-change
 * callback writes the selected index into a StateFlow. A coroutine collects that flow and recolors
 * the indicators so that only the current page's indicator is dark. The back button pops the
 * navigation stack.
 */
package com.calbedor.mobileprinter.features.email

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.calbedor.mobileprinter.core.adapter.EmailTutorialAdapter
import com.calbedor.mobileprinter.databinding.FragmentEmailTutorialBinding
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class EmailTutorialFragment : Fragment() {
    lateinit var binding: FragmentEmailTutorialBinding
    /**
     * Starts at 0, so the first indicator is highlighted before any swipe. StateFlow also skips
     * re-emitting an equal index.
     */
    private val activePage = MutableStateFlow(0)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEmailTutorialBinding.inflate(inflater, container, false)
        binding.btnBack.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                activePage.value = position
            }
        })

        binding.pager.adapter = EmailTutorialAdapter()

        // Highlight the indicator of the selected page
        lifecycleScope.launch {
            // collectLatest cancels an unfinished recolor when a newer page index arrives.
            activePage.collectLatest { page ->
                val view = binding.indicators.get(page)
                // Every indicator is reset to grey first, so the previously selected one loses its
                // highlight before the new one is colored.
                binding.indicators.children.forEach {
                    it.backgroundTintList =
                        ColorStateList.valueOf(Color.parseColor("#C7C3C3"))
                }
                view.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor("#234085"))
            }
        }

        return binding.root
    }

}

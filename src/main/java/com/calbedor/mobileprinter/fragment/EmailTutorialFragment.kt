/*
 * Shows the email tutorial as swipeable pages, with a row of indicator views that marks the
 * current page. The pager's page callback writes the selected position into activePage. A
 * coroutine in lifecycleScope collects that flow, resets every indicator to one tint, and gives
 * the indicator at that index another tint. The back button pops the navigation back stack.
 */
package com.calbedor.mobileprinter.fragment

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.calbedor.mobileprinter.adapter.EmailTutorialAdapter
import com.calbedor.mobileprinter.databinding.FragmentEmailTutorialBinding
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class EmailTutorialFragment : Fragment() {
    internal lateinit var binding: FragmentEmailTutorialBinding
    /**
     * Starting at 0 means the first indicator is highlighted as soon as collection starts.
     */
    private val activePage = MutableStateFlow(0)
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View {
        binding = FragmentEmailTutorialBinding.inflate(inflater, container, false)
        binding.btnBack.setOnClickListener {
            findNavController().popBackStack()
        }
        binding.pager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                activePage.value = position
            }
        })
        binding.pager.adapter = EmailTutorialAdapter()
        lifecycleScope.launch {
            // collectLatest drops an unfinished recolor when a newer position arrives.
            activePage.collectLatest { index ->
                val circle = binding.indicators[index]
                for (view in binding.indicators.children) {
                    view.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#C7C3C3"))
                }
                circle.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#234085"))
            }
        }
        return binding.root
    }
}

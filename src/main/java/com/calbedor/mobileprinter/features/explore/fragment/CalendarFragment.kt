/*
 * Lets the user pick a month from a horizontal list, then one of that month's fixed calendar
 * templates from a two-column grid, and passes the chosen template to the next screen. Tapping a
 * month builds a fresh template adapter for the grid. Tapping a template stores it in the template
 * field and enables the Next button, which navigates only when a template is set.
 */
package com.calbedor.mobileprinter.features.explore.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.calbedor.mobileprinter.core.model.CalendarTemplate
import com.calbedor.mobileprinter.core.model.MonthItem
import com.calbedor.mobileprinter.core.model.getFixedTemplatesForMonth
import com.calbedor.mobileprinter.core.model.getMonthItems
import com.calbedor.mobileprinter.databinding.FragmentCalendarBinding
import com.calbedor.mobileprinter.features.explore.adapter.CalendarTemplateAdapter
import com.calbedor.mobileprinter.features.explore.adapter.MonthAdapter

class CalendarFragment : Fragment() {

    private lateinit var binding: FragmentCalendarBinding

    private lateinit var adapter: MonthAdapter

    private lateinit var templateAdapter: CalendarTemplateAdapter

    /**
     * Written on each month tap; in this class it is only logged, not read.
     */
    private var selectedMonth: MonthItem? = null

    /**
     * Null until a template in the grid is tapped; the Next button does nothing while it is null.
     */
    private var template: CalendarTemplate? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCalendarBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val months = getMonthItems()

        adapter = MonthAdapter(months) { month ->
            selectedMonth = month
    Log.d("CheckMonthItem", "onViewCreated: $month")

            // Only the grid's adapter is replaced per month, through showCalendarTemplates; its
            // layout manager is set once below.
            val list = getFixedTemplatesForMonth(month.month)


            showCalendarTemplates(list)
        }

        binding.rvMonth.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvMonth.adapter = adapter

        // The adapter for this grid is attached only after a month is tapped, so the grid shows
        // nothing until then.
        binding.rvLayout.layoutManager = GridLayoutManager(requireContext(), 2)

        binding.btnNext.setOnClickListener {
            // Guards navigation, so Next has no effect until a template has been picked in the
            // grid.
            if (template != null) {
                val data = CalendarFragmentDirections.actionToReplacePhoto(template!!)
                findNavController().navigate(data)
            }

        }

        binding.btnCancel.setOnClickListener {
            findNavController().popBackStack()
        }


    }

    private fun showCalendarTemplates(list: List<CalendarTemplate>) {
        // A new adapter is built for each month's list; its callback writes the picked template
        // into the field that the Next button reads.
        templateAdapter = CalendarTemplateAdapter(list) { template ->
            this.template = template
            binding.btnNext.isEnabled = true

        }
        binding.rvLayout.adapter = templateAdapter
    }
}

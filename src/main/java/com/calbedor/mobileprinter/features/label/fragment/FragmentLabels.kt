/*
 * Shows four label shapes in a two-column grid and lets the user pick one before going on. The
 * list is built from string and drawable resources each time the view is created. It is handed to
 * LabelAdapter with a callback that stores the pick and enables Next. Next passes the picked
 * shape's TypeLabel name as a navigation argument, and Cancel pops the back stack.
 */
package com.calbedor.mobileprinter.features.label.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.calbedor.mobileprinter.R
import com.calbedor.mobileprinter.core.model.LabelItem
import com.calbedor.mobileprinter.core.model.TypeLabel
import com.calbedor.mobileprinter.databinding.FragmentLabelsBinding
import com.calbedor.mobileprinter.features.label.adapter.LabelAdapter
import com.calbedor.mobileprinter.features.label.fragment.FragmentLabelsDirections

class FragmentLabels : Fragment() {

    /**
     * Assigned in onCreateView, so reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentLabelsBinding
    private lateinit var adapter: LabelAdapter

    /**
     * Null until the user taps an item; while it is null, Next shows a toast instead of
     * navigating.
     */
    private var selectedLabel: LabelItem? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLabelsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The order here is the order shown in the grid.
        val listLabel = listOf(
            LabelItem(getString(R.string.rectangle), R.drawable.ic_rectangle, TypeLabel.RECTANGLE),
            LabelItem(getString(R.string.round), R.drawable.ic_round, TypeLabel.ROUND),
            LabelItem(getString(R.string.oval), R.drawable.ic_oval, TypeLabel.OVAL),
            LabelItem(getString(R.string.square), R.drawable.ic_square, TypeLabel.SQUARE),
        )

        adapter = LabelAdapter(listLabel) { label ->
            selectedLabel = label
            binding.btnNext.isEnabled = true
        }
        // Two spans, so the four items fill two rows.
        binding.rvLabelList.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvLabelList.adapter = adapter

        binding.btnCancel.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.btnNext.setOnClickListener {
            selectedLabel?.let {
                // Only the enum constant's name is sent, as a plain string, e.g. "RECTANGLE" for
                // TypeLabel.RECTANGLE.
                findNavController().navigate(
                    FragmentLabelsDirections.actionToLabelsTemplate(it.typeLabel.name)
                )
            } ?: Toast.makeText(requireContext(), "Vui lòng chọn 1 loại nhãn", Toast.LENGTH_SHORT)
                .show()
        }
    }
}

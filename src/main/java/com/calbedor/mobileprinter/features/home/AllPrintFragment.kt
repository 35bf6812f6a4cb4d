/*
 * Shows the printer held in the activity-scoped AllPrintViewModel and lets the user pick another
 * one. The pick comes back as an activity result that MainActivity relays through the fragment
 * manager. It is copied into the view model and given to PrinterMonitorViewModel, whose disconnect
 * flow can later clear it. Discovery runs only between onStart and onStop. showPrinter is the one
 * place that paints the printer card, so each path that changes the printer fields calls it
 * afterwards. The feature buttons only navigate.
 */
package com.calbedor.mobileprinter.features.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.calbedor.mobileprinter.R
import com.calbedor.mobileprinter.core.ui.dialog.PrinterBrandBottomSheet
import com.calbedor.mobileprinter.databinding.FragmentAllPrintBinding
import com.calbedor.mobileprinter.features.setup.ConnectToThePrinterActivity
import com.calbedor.mobileprinter.model.PrinterBrand
import com.calbedor.mobileprinter.ui.MainActivity
import com.calbedor.mobileprinter.ui.connect.PrinterManagerMonitor
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The All Print tab: the chosen printer and the print features, each opened through
 * [AllPrintFragmentDirections].
 */
@AndroidEntryPoint
class AllPrintFragment : Hilt_AllPrintFragment() {
    /**
     * Assigned in onCreateView and replaced whenever the view is recreated.
     */
    private lateinit var binding: FragmentAllPrintBinding

    // Held by the activity, so the chosen printer outlives this tab's view when other tabs open.
    private val viewModel: AllPrintViewModel by activityViewModels()

    // Hilt's graph is not wired here, so the view model gets what its constructor asks for.
    private val printerMonitor: PrinterMonitorViewModel by activityViewModels {
        // The factory runs only when the activity has no instance yet. Later views of this tab
        // reuse the same monitor.
        viewModelFactory {
            initializer { PrinterMonitorViewModel(PrinterManagerMonitor(requireContext().applicationContext)) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAllPrintBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The stored printer is painted first, then the result and disconnect listeners start.
        showPrinter()
        listenForPrinter()
        watchPrinter()

        binding.layoutPrinter.setOnClickListener {
            // Only the chosen position is forwarded, as the "position" extra. The brand object
            // itself is not passed.
            PrinterBrandBottomSheet(requireContext(), object : PrinterBrandBottomSheet.OnPrinterBrandSelectedListener {
                override fun onBrandSelected(brand: PrinterBrand, position: Int) {
                    (activity as? MainActivity)?.launchForResult(
                        Intent(requireContext(), ConnectToThePrinterActivity::class.java)
                            .putExtra("position", position)
                    )
                }
            }).show()
        }

        binding.btnScan.setOnClickListener {
            navigate(AllPrintFragmentDirections.actionAllPrintToScan())
        }
        binding.btnPrintable.setOnClickListener {
            navigate(AllPrintFragmentDirections.actionAllPrintToPrintable())
        }
        binding.btnPoster.setOnClickListener {
            navigate(AllPrintFragmentDirections.actionAllPrintFragmentToPosterPrinter())
        }
        binding.btnMultiplePhoto.setOnClickListener {
            navigate(AllPrintFragmentDirections.actionAllPrintFragmentToMultiplePhotoPrinter())
        }
        binding.btnFrame.setOnClickListener {
            navigate(AllPrintFragmentDirections.actionAllPrintFragmentToFramePrinter())
        }
        binding.btnLabels.setOnClickListener {
            navigate(AllPrintFragmentDirections.actionAllPrintFragmentToLabelsPrinter())
        }
        binding.btnEmail.setOnClickListener {
            navigate(AllPrintFragmentDirections.actionAllPrintFragmentToEmailTutorialFragment())
        }
    }

    override fun onStart() {
        super.onStart()
        // Started here and stopped in onStop, so discovery runs only while the tab is visible.
        printerMonitor.startDiscovery()
    }

    override fun onStop() {
        super.onStop()
        printerMonitor.stopDiscovery()
    }

    /**
     * A chosen printer that leaves the network counts as no printer connected.
     */
    private fun watchPrinter() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Only true acts: it clears printerName and repaints. False leaves the card unchanged.
            printerMonitor.isPrinterDisconnected.collect { lost ->
                if (lost) {
                    viewModel.printerName = null
                    showPrinter()
                }
            }
        }
    }

    private fun navigate(directions: NavDirections) {
        findNavController().navigate(directions)
    }

    /**
     * MainActivity hands every activity result to its fragment manager under "activity_result_bus".
     * A printer picked on the connect screen comes back as "name" and "ipAddress", and its print
     * service, when the brand has one, as "driveName", "drivePackage" and "driveIcon".
     */
    private fun listenForPrinter() {
        // Registered on the activity's fragment manager, where MainActivity delivers results, and
        // tied to the view's lifecycle. A new view's registration replaces the old one for the
        // same key.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "activity_result_bus", viewLifecycleOwner
        ) { _, bundle ->
            @Suppress("DEPRECATION")
            val data = bundle.getParcelable<Intent>("data")
            // Cancelled results and results without data leave the current printer unchanged.
            if (bundle.getInt("resultCode") != Activity.RESULT_OK || data == null) {
                return@setFragmentResultListener
            }
            // A result without a name is ignored, so the previous printer stays.
            val name = data.getStringExtra("name") ?: return@setFragmentResultListener
            viewModel.printerName = name
            // These fields are overwritten even when the extra is missing, so a printer without a
            // print service clears the earlier driver values.
            viewModel.ipAddress = data.getStringExtra("ipAddress")
            viewModel.printDriverName = data.getStringExtra("driveName")
            viewModel.printDriverPackage = data.getStringExtra("drivePackage")
            // Unlike the other fields, the icon is written only when the extra is present, so an
            // earlier value can stay. showPrinter hides the icon whenever printDriverPackage is
            // null.
            if (data.hasExtra("driveIcon")) {
                viewModel.iconPrintDriver = data.getIntExtra("driveIcon", 0)
            }
            // The monitor now watches this address, which may be null.
            printerMonitor.setConnectedPrinter(viewModel.ipAddress)
            showPrinter()
        }
    }

    private fun showPrinter() {
        if (viewModel.isConnected) {
            binding.tvPrinterName.text = viewModel.printerName
            // Joins only the non-null parts: the address alone, the driver name alone, or "address
            // · driver".
            binding.tvPrinterDetail.text =
                listOfNotNull(viewModel.ipAddress, viewModel.printDriverName).joinToString(" · ")
            // The brand's print plug-in, when the printer came with one.
            binding.ivPrintDriver.visibility =
                if (viewModel.printDriverPackage != null) View.VISIBLE else View.GONE
            // The image is set only when an icon id is stored; otherwise the view keeps whatever
            // drawable it had.
            viewModel.iconPrintDriver?.let { binding.ivPrintDriver.setImageResource(it) }
        } else {
            // With no printer, the driver icon is hidden and the placeholder texts are shown.
            binding.ivPrintDriver.visibility = View.GONE
            binding.tvPrinterName.setText(R.string.home_printer_none)
            binding.tvPrinterDetail.setText(R.string.home_printer_none_hint)
        }
    }
}

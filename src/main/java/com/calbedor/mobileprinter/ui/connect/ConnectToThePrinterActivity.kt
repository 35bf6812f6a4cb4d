/*
 * Lets the user pick a printer on one screen. It shows the print-service apps of the brand
 * selected by the "position" extra, and each one opens its store listing when tapped. It also
 * shows a live list of printers found by network discovery. Discovery results come from
 * PrinterManagerMonitor's flow, collected in lifecycleScope, and each emission replaces both the
 * stored full list and the adapter contents. Typing in the search field filters the stored list by
 * name. Tapping a device returns its name and ipAddress as a RESULT_OK result and closes the
 * screen.
 */
package com.calbedor.mobileprinter.ui.connect

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import com.calbedor.mobileprinter.R
import com.calbedor.mobileprinter.adapter.OnPrinterDeviceClickListener
import com.calbedor.mobileprinter.adapter.OnPrinterServiceClickListener
import com.calbedor.mobileprinter.adapter.PrinterDeviceAdapter
import com.calbedor.mobileprinter.adapter.PrinterServiceAdapter
import com.calbedor.mobileprinter.common.NoLastDividerItemDecoration
import com.calbedor.mobileprinter.common.PrinterBrandUtil
import com.calbedor.mobileprinter.databinding.ActivityConnectToThePrinterBinding
import com.calbedor.mobileprinter.model.PrintService
import com.calbedor.mobileprinter.model.PrinterDevice
import com.calbedor.mobileprinter.ui.BaseActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ConnectToThePrinterActivity : BaseActivity() {
    private lateinit var binding: ActivityConnectToThePrinterBinding
    private lateinit var deviceAdapter: PrinterDeviceAdapter
    private lateinit var serviceAdapter: PrinterServiceAdapter

    /**
     * Holds the last unfiltered list from discovery, so filterDevices always filters from the full
     * set and clearing the query brings every device back.
     */
    private var originalDeviceList: List<PrinterDevice> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConnectToThePrinterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        handleClick()

    }

    private fun handleClick() {
        binding.backButton.setOnClickListener { finish() }

    }

    private fun initView() {
        // Index into PrinterBrandUtil.getPrinterBrands(); a missing extra falls back to index 0.
        val position = intent.getIntExtra("position", 0)

        // --- Setup services recycler ---
        serviceAdapter = PrinterServiceAdapter(
            PrinterBrandUtil.getPrinterBrands()[position].printerServices,
            object : OnPrinterServiceClickListener {
                override fun onClick(printService: PrintService) {
                    try {
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=${printService.packageName}")
                        ).apply {
                            `package` = "com.android.vending"
                        }
                        startActivity(intent)
                    } catch (e: Exception) {
                        // fallback to browser if Play Store is not available
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=${printService.packageName}")
                        )
                        startActivity(intent)
                    }
                }
            }
        )
        val divider = NoLastDividerItemDecoration(this, R.drawable.service_divider)
        binding.serviceRecyclerView.addItemDecoration(divider)
        binding.serviceRecyclerView.adapter = serviceAdapter

        // --- Setup device recycler ---
        deviceAdapter = PrinterDeviceAdapter(
            object : OnPrinterDeviceClickListener {
                override fun onClick(printerDevice: PrinterDevice) {
                    // The calling activity reads the "name" and "ipAddress" extras; ipAddress can
                    // be "Unknown" when discovery found no host address for the service.
                    val intent = Intent().apply {
                        putExtra("name", printerDevice.name)
                        putExtra("ipAddress", printerDevice.ipAddress)
                    }
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
        )
        binding.deviceRecyclerview.adapter = deviceAdapter

        // Collect discovered devices from PrinterManagerMonitor
        PrinterManagerMonitor(this).printerDevices
            .onEach { devices ->
                originalDeviceList = devices
                // Collection runs in lifecycleScope, so when the activity is destroyed the flow is
                // cancelled and its awaitClose block stops network discovery.
                deviceAdapter.updateList(devices)
            }
            .launchIn(lifecycleScope)

        // --- Search filter on printer names ---
        binding.textInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Re-filters after every edit, including deletions, so the list always matches the
            // current text.
            override fun afterTextChanged(s: Editable?) {
                filterDevices(s.toString())
            }
        })
    }

    /**
     * Case-insensitive substring match on the device name; for example, the query "hp" keeps "HP
     * LaserJet" and "Office hp" and drops "Canon". An empty query returns the full list unchanged.
     */
    private fun filterDevices(query: String) {
        val filtered = if (query.isEmpty()) {
            originalDeviceList
        } else {
            originalDeviceList.filter { device ->
                device.name.contains(query, ignoreCase = true)
            }
        }
        deviceAdapter.updateList(filtered)
    }
}

/*
 * Lets the user pick a printer for one brand and returns that choice to the caller as an activity
 * result. initView reads the brand index from the launching intent and fills two lists: that
 * brand's print services, and devices streamed from PrinterManagerMonitor. A text field narrows
 * the device list by name. Each emission from the monitor replaces originalDeviceList, and
 * filterDevices always filters from that list without changing it. Tapping a service opens its
 * app, shows its settings page or offers to install it; tapping a device finishes the activity
 * with the device and the brand's first service in the result Intent.
 */
package com.calbedor.mobileprinter.features.setup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import app.files.PrinterBrandData
import com.calbedor.mobileprinter.R
import com.calbedor.mobileprinter.adapter.OnPrinterDeviceClickListener
import com.calbedor.mobileprinter.adapter.OnPrinterServiceClickListener
import com.calbedor.mobileprinter.adapter.PrinterDeviceAdapter
import com.calbedor.mobileprinter.adapter.PrinterServiceAdapter
import com.calbedor.mobileprinter.common.NoLastDividerItemDecoration
import com.calbedor.mobileprinter.model.PrintService
import com.calbedor.mobileprinter.model.PrinterDevice
import com.calbedor.mobileprinter.ui.BaseActivity
import com.calbedor.mobileprinter.ui.connect.PrinterManagerMonitor
import com.calbedor.mobileprinter.databinding.ActivityConnectToThePrinterBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ConnectToThePrinterActivity : BaseActivity() {

    private lateinit var binding: ActivityConnectToThePrinterBinding
    private lateinit var serviceAdapter: PrinterServiceAdapter
    private lateinit var deviceAdapter: PrinterDeviceAdapter

    /**
     * Full, unfiltered list from the latest monitor emission; every search starts from this, so
     * clearing the text brings back every device. Empty until the first emission.
     */
    private var originalDeviceList: List<PrinterDevice> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConnectToThePrinterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // initView assigns the lateinit adapters, so it has to run before anything else touches
        // them.
        initView()
        handleClick()
    }


    /**
     * Device-click handler that turns the tapped device into the activity result. The name and
     * ipAddress extras are always set. The three drive extras are set only when the service list
     * is non-empty, so callers must treat them as optional.
     */
    class DeviceSelectionListener(
        val services: List<PrintService>,
        val activity: ConnectToThePrinterActivity
    ) : OnPrinterDeviceClickListener {

        override fun onClick(printerDevice: PrinterDevice) {

            val result = Intent()
            result.putExtra("name", printerDevice.name)
            result.putExtra("ipAddress", printerDevice.ipAddress)

            // Only the first service is reported: a brand with services [A, B] returns A's name,
            // package and icon.
            if(services.isNotEmpty()) {
                val driveName = services[0].name
                val drivePackage = services[0].packageName
                val driveIcon = services[0].icon

                Log.d("PrintServiceCheck", "driveName: $driveName")
                Log.d("PrintServiceCheck", "drivePackage: $drivePackage")
                Log.d("PrintServiceCheck", "driveIcon: $driveIcon")

                result.putExtra("driveName", driveName)
                result.putExtra("drivePackage", drivePackage)
                result.putExtra("driveIcon", driveIcon)
            }

            // The result goes to whichever activity started this one for a result, and finish()
            // closes the picker right after.
            activity.setResult(Activity.RESULT_OK, result)
            activity.finish()
        }
    }

    private fun handleClick() {
        binding.backButton.setOnClickListener {
            finish()
        }
    }

    private fun initView() {
        // Index into PrinterBrandData.getBrands(); with no "position" extra it falls back to brand 0,
        // and an index past the end throws.
        val position = intent.getIntExtra("position", 0)

        // The service list comes from the brand at the intent's position. Each tap passes the
        // service's package name to openOrInstallService.
        serviceAdapter = PrinterServiceAdapter(PrinterBrandData.instance.getBrands()[position].printerServices, object :
            OnPrinterServiceClickListener{
            override fun onClick(printService: PrintService) {
                openOrInstallService(this@ConnectToThePrinterActivity, printService.packageName)
            }
        })

        val customDivider = NoLastDividerItemDecoration(this, R.drawable.service_divider)

        PrinterBrandData.instance.getBrands()[position].printerServices
        binding.serviceRecyclerView.addItemDecoration(customDivider)
        binding.serviceRecyclerView.adapter = serviceAdapter

        // Device taps get the same brand's service list, so the result can carry its first
        // service.
        deviceAdapter = PrinterDeviceAdapter(DeviceSelectionListener(
            PrinterBrandData.instance.getBrands()[position].printerServices,
            this@ConnectToThePrinterActivity))

        binding.deviceRecyclerview.adapter = deviceAdapter

        val discovery = PrinterManagerMonitor(this)
        // Collection is tied to lifecycleScope and ends when the activity is destroyed. Each
        // emission shows the new full list; the search text is applied again only on the next
        // edit.
        discovery.printerDevices
            .onEach { devices ->
                originalDeviceList = devices
                deviceAdapter.updateList(devices)
            }
            .launchIn(lifecycleScope)

        binding.textInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                filterDevices(s.toString())
            }
        })
    }

    /**
     * Case-insensitive substring match on device names against the full list. For example, "hp"
     * keeps both "HP LaserJet" and "Office-hp". Empty text returns the full list unchanged.
     */
    private fun filterDevices(text: String) {
        val filtered = if (text.isEmpty()) {
            originalDeviceList
        } else {
            originalDeviceList.filter {
                it.name.contains(text, ignoreCase = true)
            }
        }
        deviceAdapter.updateList(filtered)
    }

    /**
     * Tries three steps in order: launch the installed app; if it is installed but has no launch
     * intent, open its system app-details page; if the package is absent, open its store listing.
     */
    private fun openOrInstallService(context: Context, packageName: String) {
        val pm = context.packageManager
        try {
            // Attempt to open app
            pm.getPackageInfo(packageName, 0)
            val launchIntent = pm.getLaunchIntentForPackage(packageName)
            if (launchIntent != null) {
                context.startActivity(launchIntent)
            } else {
                // fallback if no launch intent
                val settingsIntent = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    "package:$packageName".toUri()
                )
                context.startActivity(settingsIntent)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // App not installed, open the store page
            try {
                val marketIntent =
                    Intent(Intent.ACTION_VIEW, "market://details?id=$packageName".toUri())
                // Pins the view intent to the store app's package. If that app is missing,
                // startActivity throws and the catch retries with an https page that a browser can
                // open.
                marketIntent.setPackage("com.android.vending")
                context.startActivity(marketIntent)
            } catch (_: Exception) {
                // fallback to browser if market not available
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        "https://play.google.com/store/apps/details?id=$packageName".toUri()
                    )
                )
            }
        }
    }
}

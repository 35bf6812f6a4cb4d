/*
 * Discovers printers that are advertised over DNS-SD on the local network and exposes them as a
 * flow of lists. Collecting printerDevices starts NSD discovery, and each service that is found is
 * resolved. On Android 14 and later this uses a registered service info callback with its own
 * executor, and on older versions it uses resolveService. The resolved service is turned into a
 * PrinterDevice, added to the class-level set discoveredPrinters, and the whole set is then
 * emitted as a list. Closing the flow stops discovery and, on Android 14 and later, unregisters
 * every kept callback.
 */
package com.calbedor.mobileprinter.features.setup

import android.annotation.SuppressLint
import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Build
import android.util.Log

import com.calbedor.mobileprinter.core.model.PrinterDevice

import java.net.Inet4Address
import java.net.Inet6Address
import java.util.concurrent.Executors

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn

class PrinterManagerMonitor(private val context: Context) {
    private val nsdManager =
        context.getSystemService(Context.NSD_SERVICE) as NsdManager
    /**
     * Adds come from resolution callbacks on other threads while the discovery listener searches
     * and copies the set, hence a copy-on-write set; a printer equal to one already held is not
     * added twice.
     */
    private val discoveredPrinters: MutableSet<PrinterDevice> = java.util.concurrent.CopyOnWriteArraySet()

    companion object {
        private const val SERVICE_TYPE = "_printer._tcp."
        private const val TAG = "PrinterManagerMonitor"
    }

    private var discoveryListener: NsdManager.DiscoveryListener? = null
    private var serviceInfoCallback: NsdManager.ServiceInfoCallback? = null
    /**
     * Guarded by synchronizing on the list itself: resolvePrinterService adds to it, a failed
     * registration removes its own entry, and closing the flow unregisters and clears it.
     */
    private val serviceInfoCallbacks = mutableListOf<NsdManager.ServiceInfoCallback>()
    /**
     * Each collector starts its own discovery, and stopping the flow stops discovery and
     * unregisters every registered service info callback.
     */
    val printerDevices: Flow<List<PrinterDevice>> = callbackFlow {
        val currentlyDiscovered = mutableSetOf<NsdServiceInfo>()
        val discoveryListener = object : NsdManager.DiscoveryListener {
            override fun onDiscoveryStarted(serviceType: String?) {
                trySend(currentlyDiscovered.map { toPrinterDevice(it) })
            }

            // Nothing is emitted until resolution succeeds. On Android 14 and later the callback
            // can report updates repeatedly, and each update adds and emits again.
            override fun onServiceFound(serviceInfo: NsdServiceInfo?) {
                serviceInfo?.let {
                    resolvePrinterService(nsdManager, it) { resolved ->
                        resolved?.let {
                            val printer = toPrinterDevice(it)
                            discoveredPrinters.add(printer)
                            trySend(discoveredPrinters.toList())
                        }
                    }
                }
            }

            // A lost service is matched by serviceName alone, removing the first printer with that
            // name. The set is emitted even when no printer matched.
            override fun onServiceLost(serviceInfo: NsdServiceInfo?) {
                serviceInfo?.let {
                    val printer = discoveredPrinters.find { p -> p.name == it.serviceName }
                    if (printer != null) {
                        discoveredPrinters.remove(printer)
                    }
                    trySend(discoveredPrinters.toList())
                }
            }

            // Stopping and both failure callbacks only re-emit the current set; the error code is
            // not passed to collectors.
            override fun onDiscoveryStopped(serviceType: String?) {
                trySend(discoveredPrinters.toList())
            }

            override fun onStartDiscoveryFailed(serviceType: String?, errorCode: Int) {
                trySend(discoveredPrinters.toList())
            }

            override fun onStopDiscoveryFailed(serviceType: String?, errorCode: Int) {
                trySend(discoveredPrinters.toList())
            }
        }

        // Listener callbacks arrive on NSD threads and cannot suspend, so they use trySend, which
        // returns a failure instead of waiting when the channel buffer is full.
        nsdManager.discoverServices(
            SERVICE_TYPE,
            NsdManager.PROTOCOL_DNS_SD,
            discoveryListener
        )

        // Keeps the producer alive until the collector cancels. stopServiceDiscovery throws
        // IllegalArgumentException for a listener that is not registered, which is caught and
        // logged.
        awaitClose {
            try {
                nsdManager.stopServiceDiscovery(discoveryListener)
            } catch (e: IllegalArgumentException) {
                Log.d(TAG, "stopServiceDiscovery: listener not registered")
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // Every registered callback is unregistered.
                synchronized(serviceInfoCallbacks) {
                    serviceInfoCallbacks.forEach { nsdManager.unregisterServiceInfoCallback(it) }
                    serviceInfoCallbacks.clear()
                }
                serviceInfoCallback = null
            }
        }
    }.flowOn(Dispatchers.IO)

    /**
     * From API 33 the first IPv4 address is preferred, then the first IPv6 address. For example, a
     * list holding one IPv6 and then one IPv4 address yields the IPv4 one. Older versions use
     * host, and no address at all gives "Unknown".
     */
    private fun toPrinterDevice(serviceInfo: NsdServiceInfo): PrinterDevice {
        val ip = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            serviceInfo.hostAddresses.filterIsInstance<Inet4Address>().firstOrNull()?.hostAddress
                ?: serviceInfo.hostAddresses.filterIsInstance<Inet6Address>().firstOrNull()
                    ?.hostAddress
        } else {
            serviceInfo.host?.hostAddress
        } ?: "Unknown"
        return PrinterDevice(name = serviceInfo.serviceName, ipAddress = ip)
    }

    @SuppressLint("NewApi")
    private fun resolvePrinterService(
        manager: NsdManager,
        serviceInfo: NsdServiceInfo,
        onResolved: (NsdServiceInfo?) -> Unit,
    ) {
        // The callback path can deliver several updates for one service, while the resolveService
        // path below delivers at most one result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // A new single thread executor is made for each found service and is shut down once
            // its callback is unregistered or fails to register.
            val executor = Executors.newSingleThreadExecutor()
            val callback = object : NsdManager.ServiceInfoCallback {
                override fun onServiceInfoCallbackRegistrationFailed(errorCode: Int) {
                    Log.d(TAG, "onServiceInfoCallbackRegistrationFailed: $errorCode")
                    // Dropping itself from the list keeps flow closing from unregistering a
                    // callback whose registration failed.
                    synchronized(serviceInfoCallbacks) { serviceInfoCallbacks.remove(this) }
                    executor.shutdown()
                }

                override fun onServiceInfoCallbackUnregistered() {
                    Log.d(TAG, "onServiceInfoCallbackUnregistered:")
                    executor.shutdown()

                }

                override fun onServiceLost() {
                    Log.d(TAG, "onServiceLost - ServiceInfoCallback:")
                }

                override fun onServiceUpdated(serviceInfo: NsdServiceInfo) {
                    Log.d(TAG, "onServiceUpdated: $serviceInfo")
                    // Every update is passed to onResolved, so changed addresses produce a new
                    // PrinterDevice each time.
                    onResolved(serviceInfo)
                }
            }
            // Holds the latest callback; every callback is also kept in serviceInfoCallbacks so
            // that all of them can be unregistered when the flow closes.
            serviceInfoCallback = callback
            synchronized(serviceInfoCallbacks) { serviceInfoCallbacks.add(callback) }
            manager.registerServiceInfoCallback(
                serviceInfo,
                executor,
                callback
            )
        } else {
            // Used before Android 14. A failed resolve is only logged, so that printer is never
            // added or emitted.
            manager.resolveService(
                serviceInfo,
                object : NsdManager.ResolveListener {
                    override fun onResolveFailed(
                        serviceInfo: NsdServiceInfo,
                        errorCode: Int
                    ) {
                        Log.d(TAG, "onResolveFailed: $errorCode")
                    }

                    @SuppressLint("NewApi")
                    override fun onServiceResolved(serviceInfo: NsdServiceInfo) {
                        Log.d(TAG, "onServiceResolved: $serviceInfo")
                        onResolved(serviceInfo)
                    }
                }
            )
        }
    }
}

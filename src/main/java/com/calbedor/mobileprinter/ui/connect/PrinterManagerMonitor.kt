/*
 * Discovers printers on the local network with DNS-SD through NsdManager and publishes them as a
 * flow of lists. Collecting printerDevices starts discovery for SERVICE_TYPE. Each found service
 * is then resolved: from API 34 through a registered ServiceInfoCallback, and below that with
 * resolveService, one at a time through a queue. Each resolved service is converted to a
 * PrinterDevice and added to a shared set, and every change sends a snapshot of that set.
 * Cancelling collection stops discovery and unregisters the callbacks. startDiscovery and
 * stopDiscovery run the same flow in a job that mirrors the latest list into a StateFlow returned
 * by observePrinters.
 */
package com.calbedor.mobileprinter.ui.connect

import android.annotation.SuppressLint
import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Build
import android.util.Log
import com.calbedor.mobileprinter.model.PrinterDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import java.net.Inet6Address
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executors

class PrinterManagerMonitor(private val context: Context) {
    private var discoveryListener: NsdManager.DiscoveryListener? = null
    private var serviceInfoCallback: NsdManager.ServiceInfoCallback? = null
    /**
     * Every ServiceInfoCallback registered during discovery, kept so awaitClose can unregister
     * each one; entries are also removed from executor threads when registration fails, hence the
     * copy-on-write list.
     */
    private val serviceInfoCallbacks = CopyOnWriteArrayList<NsdManager.ServiceInfoCallback>()
    private val nsdManager: NsdManager = context.getSystemService(Context.NSD_SERVICE) as NsdManager

    /**
     * Public flow — start observing this anywhere
     */
    val printerDevices: Flow<List<PrinterDevice>> = callbackFlow {
        val discoveryListener = object : NsdManager.DiscoveryListener {
            override fun onStartDiscoveryFailed(serviceType: String, errorCode: Int) {
                // Sends the current snapshot even on failure, so a collector still gets a list.
                trySend(discoveredPrinters.toList())
            }

            override fun onStopDiscoveryFailed(serviceType: String, errorCode: Int) {
                trySend(discoveredPrinters.toList())
            }

            override fun onDiscoveryStarted(serviceType: String) {
                trySend(discoveredPrinters.toList())
            }

            override fun onDiscoveryStopped(serviceType: String) {
                trySend(discoveredPrinters.toList())
            }

            override fun onServiceFound(serviceInfo: NsdServiceInfo?) {
                if (serviceInfo == null) return
                resolvePrinterService(nsdManager, serviceInfo) {
                    if (it != null) {
                        // Only a non-null resolved info is added; from API 34, onServiceUpdated
                        // can call this more than once for the same service.
                        discoveredPrinters.add(it.toPrinterDevice())
                        trySend(discoveredPrinters.toList())
                    }
                }
            }

            override fun onServiceLost(serviceInfo: NsdServiceInfo?) {
                if (serviceInfo == null) return
                val name = serviceInfo.serviceName
                // Matches by serviceName, which toPrinterDevice stores as the device name, and
                // removes only the first match. A snapshot is sent even when nothing matched.
                val printer = discoveredPrinters.firstOrNull {
                    it.name == name
                }
                if (printer != null) {
                    discoveredPrinters.remove(printer)
                }
                trySend(discoveredPrinters.toList())
            }
        }

        // Start discovery
        nsdManager.discoverServices(
            SERVICE_TYPE,
            NsdManager.PROTOCOL_DNS_SD,
            discoveryListener
        )

        // Runs when the collector is cancelled and tears down everything this collection
        // registered.
        awaitClose {
            // After a failed start the listener is no longer registered and stopping it throws.
            try {
                nsdManager.stopServiceDiscovery(discoveryListener)
            } catch (e: IllegalArgumentException) {
                Log.d(TAG, "stopServiceDiscovery: listener not registered")
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // Every registered callback is tracked, so all of them are unregistered here.
                serviceInfoCallbacks.forEach { nsdManager.unregisterServiceInfoCallback(it) }
                serviceInfoCallbacks.clear()
                serviceInfoCallback = null
            }
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Declared after printerDevices but read only inside the callbackFlow block, which runs on
     * collection after construction, so it is initialized by then. It is copy-on-write because
     * callbacks add and remove entries on other threads while toList copies the set.
     */
    private val discoveredPrinters: MutableSet<PrinterDevice> = CopyOnWriteArraySet()

    /**
     * Resolves waiting below API 34; both this queue and resolveInProgress are guarded by
     * synchronizing on the queue.
     */
    private val pendingResolves = ArrayDeque<Pair<NsdServiceInfo, (NsdServiceInfo?) -> Unit>>()
    private var resolveInProgress = false

    /**
     * The last list discovery sent; it keeps its value while discovery is stopped.
     */
    private val printers = MutableStateFlow<List<PrinterDevice>>(emptyList())
    private var discoveryJob: Job? = null

    /**
     * Starts as an empty list and holds the last value while discovery is stopped.
     */
    fun observePrinters(): Flow<List<PrinterDevice>> = printers.asStateFlow()

    /**
     * Runs discovery (collecting printerDevices) until stopDiscovery; a second start while running
     * does nothing.
     */
    fun startDiscovery() {
        if (discoveryJob != null) return
        // Each start creates a new MainScope. Cancelling the job ends collection, which triggers
        // the flow's awaitClose cleanup.
        discoveryJob = MainScope().launch { printerDevices.collect { printers.value = it } }
    }

    fun stopDiscovery() {
        discoveryJob?.cancel()
        discoveryJob = null
    }

    companion object {
        private const val TAG = "PrinterManagerMonitor"
        private const val SERVICE_TYPE = "_printer._tcp."
    }

    private fun resolvePrinterService(
        manager: NsdManager,
        serviceInfo: NsdServiceInfo,
        onResolved: (NsdServiceInfo?) -> Unit
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // A new single-thread executor per resolved service, shut down once its callback is
            // unregistered or fails to register.
            val executor = Executors.newSingleThreadExecutor()
            val callback = object : NsdManager.ServiceInfoCallback {
                override fun onServiceInfoCallbackRegistrationFailed(errorCode: Int) {
                    Log.d(TAG, "onServiceInfoCallbackRegistrationFailed: $errorCode")
                    serviceInfoCallbacks.remove(this)
                    executor.shutdown()
                }

                override fun onServiceUpdated(serviceInfo: NsdServiceInfo) {
                    // ✅ Service updated
                    Log.d(TAG, "onServiceUpdated: $serviceInfo")
                    onResolved(serviceInfo)
                }

                override fun onServiceLost() {
                    // ❌ Service lost
                    Log.d(TAG, "onServiceLost - ServiceInfoCallback:")
                }

                override fun onServiceInfoCallbackUnregistered() {
                    // 🧹 Cleanup done
                    Log.d(TAG, "onServiceInfoCallbackUnregistered:")
                    executor.shutdown()
                }
            }
            // Keeps the latest reference and records every registration for later unregistering.
            serviceInfoCallback = callback
            // serviceInfoCallback is overwritten on every call; only the list is used for
            // unregistering.
            serviceInfoCallbacks.add(callback)
            manager.registerServiceInfoCallback(serviceInfo, executor, callback)

        }
        // API < 34
        else {
            // On older APIs resolves run one at a time; a failed resolve only logs, so that
            // service never reaches the list.
            synchronized(pendingResolves) {
                // For example, if three services are found in quick succession, the first one
                // resolves, the other two are queued, and each completion starts the next one in
                // order.
                if (resolveInProgress) {
                    pendingResolves.addLast(serviceInfo to onResolved)
                    return
                }
                resolveInProgress = true
            }
            manager.resolveService(serviceInfo, object : NsdManager.ResolveListener {
                override fun onResolveFailed(serviceInfo: NsdServiceInfo?, errorCode: Int) {
                    Log.d(TAG, "onResolveFailed: $errorCode")
                    resolveNextPending(manager)
                }

                @SuppressLint("NewApi")
                override fun onServiceResolved(serviceInfo: NsdServiceInfo?) {
                    // ✅ Service resolved
                    Log.d(TAG, "onServiceResolved: $serviceInfo")
                    onResolved(serviceInfo)
                    resolveNextPending(manager)
                }

            })
        }
    }

    private fun resolveNextPending(manager: NsdManager) {
        // Clears the busy flag and takes the next queued request in one lock; if the queue is
        // empty the resolver is left idle, otherwise resolvePrinterService sets the flag again.
        val next = synchronized(pendingResolves) {
            resolveInProgress = false
            pendingResolves.removeFirstOrNull()
        } ?: return
        resolvePrinterService(manager, next.first, next.second)
    }

    private fun NsdServiceInfo.toPrinterDevice(): PrinterDevice {
        // getHostAddresses() is only available from API 34
        val ip = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            hostAddresses
                .filterIsInstance<java.net.Inet4Address>()
                .firstOrNull()
                ?.hostAddress
                ?: hostAddresses
                    .filterIsInstance<Inet6Address>()
                    .firstOrNull()
                    ?.hostAddress
        } else {
            @Suppress("DEPRECATION")
            host?.hostAddress
        }

        return PrinterDevice(
            name = serviceName,
            ipAddress = ip ?: "Unknown"
        )
    }

}

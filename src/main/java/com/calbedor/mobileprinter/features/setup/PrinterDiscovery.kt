/*
 * Discovers printers advertised over DNS-SD as _printer._tcp. and exposes them as a cold Flow of
 * device lists. Collecting discoveryFlow starts an NsdManager discovery with a
 * ServiceDiscoveryListener. Each found service is resolved, on API 34 and up through a registered
 * ServiceInfoCallbackListener and below that through resolveService. The resolved info becomes a
 * PrinterDevice added to the shared discoveredDevices set, and each change sends a full snapshot
 * of that set to the flow's channel. Cancelling collection stops discovery and unregisters every
 * callback registered so far.
 */
package com.calbedor.mobileprinter.features.setup

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import com.calbedor.mobileprinter.model.PrinterDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import java.net.Inet4Address
import java.net.Inet6Address
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executors

class PrinterDiscovery(private val context: Context) {

    private val nsdManager = context.getSystemService(Context.NSD_SERVICE) as NsdManager
    /**
     * Holds the latest callback; every registered callback is also kept in serviceInfoCallbacks,
     * and on close all of them are unregistered.
     */
    private var serviceInfoCallback: NsdManager.ServiceInfoCallback? = null
    /**
     * Every callback registered by resolveServiceInternal. Copy-on-write, so awaitClose can remove
     * entries while forEach walks a snapshot without a ConcurrentModificationException.
     */
    private val serviceInfoCallbacks = CopyOnWriteArrayList<NsdManager.ServiceInfoCallback>()
    /**
     * A single thread, so ServiceInfoCallback events for all services arrive one at a time.
     */
    private val serviceInfoExecutor = Executors.newSingleThreadExecutor()

    /**
     * Each collection starts its own listener and discovery session, but discoveredDevices is a
     * class field shared across collections. flowOn moves this body to the IO dispatcher.
     */
    val discoveryFlow: Flow<List<PrinterDevice>> = callbackFlow {
        val discoveredSet = mutableSetOf<NsdServiceInfo>()
        val listener = ServiceDiscoveryListener(channel = this@callbackFlow, discoverer = this@PrinterDiscovery, discoveredSet = discoveredSet)
        nsdManager.discoverServices("_printer._tcp.", NsdManager.PROTOCOL_DNS_SD, listener)
        // Suspends until the collector cancels or the channel closes, then runs the cleanup below.
        awaitClose {
            // A listener or callback that failed to register is no longer known and throws.
            try {
                nsdManager.stopServiceDiscovery(listener)
            } catch (e: IllegalArgumentException) {
                Log.d("PrinterManagerMonitor", "stopServiceDiscovery: listener not registered")
            }
            // Callbacks exist only on API 34 and up, because resolveServiceInternal registers them
            // only there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                serviceInfoCallbacks.forEach {
                    try {
                        nsdManager.unregisterServiceInfoCallback(it)
                    } catch (e: IllegalArgumentException) {
                        Log.d("PrinterManagerMonitor", "unregisterServiceInfoCallback: not registered")
                    }
                    serviceInfoCallbacks.remove(it)
                }
                serviceInfoCallback = null
            }
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Copy-on-write set, so toList() takes a consistent snapshot even while other callbacks add or
     * remove devices.
     */
    private val discoveredDevices: MutableSet<PrinterDevice> = CopyOnWriteArraySet()

    private fun resolveServiceInternal(
        nsd: NsdManager,
        service: NsdServiceInfo,
        onResolved: (NsdServiceInfo?) -> Unit
    ) {
        // On API 34 and up, the registered callback can report repeated updates for one service,
        // so onResolved may fire more than once. The older resolveService reports at most once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // One executor is shared by every resolved service.
            val callback = ServiceInfoCallbackListener(onResolved)
            serviceInfoCallback = callback
            serviceInfoCallbacks += callback
            nsd.registerServiceInfoCallback(service, serviceInfoExecutor, callback)
        } else {
            @Suppress("DEPRECATION")
            nsd.resolveService(service, ServiceResolveListener(onResolved))
        }
    }

    /**
     * Prefers the first IPv4 address, then the first IPv6 one. A service with one IPv6 and one
     * IPv4 address yields the IPv4 one. With no address, the result is the literal "Unknown".
     */
    fun buildPrinterDevice(service: NsdServiceInfo): PrinterDevice {
        // Resolve IP address per API level: getHostAddresses() is only available from API 34
        val hostAddress: String? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val ipv4 = service.hostAddresses.filterIsInstance<Inet4Address>().firstOrNull()?.hostAddress
            ipv4 ?: service.hostAddresses.filterIsInstance<Inet6Address>().firstOrNull()?.hostAddress
        } else {
            @Suppress("DEPRECATION")
            service.host?.hostAddress
        }
        return PrinterDevice(name = service.serviceName, ipAddress = hostAddress ?: "Unknown")
    }

    /**
     * Turns NsdManager discovery events into list snapshots on the flow's channel. trySend never
     * suspends, and its result is ignored.
     */
    class ServiceDiscoveryListener(
        private val channel: ProducerScope<List<PrinterDevice>>,
        private val discoverer: PrinterDiscovery,
        private val discoveredSet: MutableSet<NsdServiceInfo>,
    ) : NsdManager.DiscoveryListener {

        /**
         * Failures and stop events resend the current snapshot instead of closing the flow, so the
         * collector keeps the last known devices.
         */
        override fun onStartDiscoveryFailed(serviceType: String?, errorCode: Int) {
            channel.trySend(discoverer.discoveredDevices.toList())
        }

        override fun onStopDiscoveryFailed(serviceType: String?, errorCode: Int) {
            channel.trySend(discoverer.discoveredDevices.toList())
        }

        override fun onDiscoveryStarted(serviceType: String?) {
            channel.trySend(discoveredSet.map { discoverer.buildPrinterDevice(it) })
        }

        override fun onDiscoveryStopped(serviceType: String?) {
            channel.trySend(discoverer.discoveredDevices.toList())
        }

        /**
         * A found service has no address yet. It is resolved first, and only handleServiceInfo
         * adds it as a device.
         */
        override fun onServiceFound(serviceInfo: NsdServiceInfo?) {
            serviceInfo ?: return
            discoverer.resolveServiceInternal(discoverer.nsdManager, serviceInfo) { resolved ->
                handleServiceInfo(resolved)
            }
        }

        override fun onServiceLost(serviceInfo: NsdServiceInfo?) {
            serviceInfo ?: return
            // Matches by service name only, so only the first device with that name is removed.
            val deviceToRemove = discoverer.discoveredDevices.firstOrNull { it.name == serviceInfo.serviceName }
            if (deviceToRemove != null) {
                discoverer.discoveredDevices -= deviceToRemove
            }
            channel.trySend(discoverer.discoveredDevices.toList())
        }

        /**
         * A null resolution is ignored. Otherwise the device is added and the whole set is sent
         * again.
         */
        private fun handleServiceInfo(serviceInfo: NsdServiceInfo?) {
            serviceInfo ?: return
            val device = discoverer.buildPrinterDevice(serviceInfo)
            discoverer.discoveredDevices += device
            channel.trySend(discoverer.discoveredDevices.toList())
        }
    }

    /**
     * Registration failure, loss and unregistration are only logged; onServiceUpdated is the only
     * event that produces a device.
     */
    @RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    class ServiceInfoCallbackListener(
        private val onResolved: (NsdServiceInfo?) -> Unit
    ) : NsdManager.ServiceInfoCallback {
        override fun onServiceInfoCallbackRegistrationFailed(errorCode: Int) {
            Log.d("PrinterManagerMonitor", "onServiceInfoCallbackRegistrationFailed: $errorCode")
        }

        override fun onServiceUpdated(serviceInfo: NsdServiceInfo) {
            Log.d("PrinterManagerMonitor", "onServiceUpdated: $serviceInfo")
            onResolved(serviceInfo)
        }

        override fun onServiceLost() {
            Log.d("PrinterManagerMonitor", "onServiceLost - ServiceInfoCallback:")
        }

        override fun onServiceInfoCallbackUnregistered() {
            Log.d("PrinterManagerMonitor", "onServiceInfoCallbackUnregistered:")
        }
    }

    /**
     * A failed resolve is only logged, so that service never reaches discoveredDevices.
     */
    @Suppress("DEPRECATION")
    class ServiceResolveListener(
        private val onResolved: (NsdServiceInfo?) -> Unit
    ) : NsdManager.ResolveListener {
        override fun onResolveFailed(serviceInfo: NsdServiceInfo?, errorCode: Int) {
           Log.d("PrinterManagerMonitor", "onResolveFailed: $errorCode")
        }

        override fun onServiceResolved(serviceInfo: NsdServiceInfo?) {
            Log.d("PrinterManagerMonitor", "onServiceResolved: $serviceInfo")
            onResolved(serviceInfo)
        }
    }

    companion object
}

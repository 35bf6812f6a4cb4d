package com.calbedor.mobileprinter.features.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calbedor.mobileprinter.model.PrinterDevice
import com.calbedor.mobileprinter.ui.connect.PrinterManagerMonitor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PrinterMonitorViewModel(
    private val printerManagerMonitor: PrinterManagerMonitor
) : ViewModel() {

    private val _printers = MutableStateFlow<List<PrinterDevice>>(emptyList())
    val printers: StateFlow<List<PrinterDevice>> = _printers.asStateFlow()

    // Trạng thái thiết bị in vừa mất kết nối
    private val _isPrinterDisconnected = MutableStateFlow(false)
    val isPrinterDisconnected: StateFlow<Boolean> = _isPrinterDisconnected.asStateFlow()

    // Bỏ qua kiểm tra mất kết nối khi người dùng chủ động ngắt kết nối
    private var isManuallyDisconnected = false

    // IP địa chỉ của thiết bị đang kết nối
    private var currentConnectedIp: String? = null

    /**
     * Collection lasts as long as viewModelScope. Each emission replaces the list before the
     * disconnect check, so checkReconnect always searches the latest list.
     */
    init {
        // Theo dõi danh sách máy in
        viewModelScope.launch {
            printerManagerMonitor.observePrinters().collect { list ->
                _printers.value = list
                checkForDisconnect(list)
            }
        }
    }

    /**
     * A loss is reported once per connected IP. Clearing the IP means later lists that still lack
     * it are ignored until setConnectedPrinter is called again.
     */
    private fun checkForDisconnect(currentList: List<PrinterDevice>) {
        if (isManuallyDisconnected) return

        val currentIp = currentConnectedIp
        // No connected IP means nothing to lose, so even an empty list raises no flag.
        if (currentIp.isNullOrEmpty()) return

        // Nếu danh sách rỗng HOẶC không tìm thấy IP đó
        val isStillThere = currentList.any { it.ipAddress == currentIp }
        if (!isStillThere) {
            // Báo mất kết nối và xoá IP đang kết nối
            _isPrinterDisconnected.value = true
            currentConnectedIp = null
        }
    }

    /**
     * Passing null or empty leaves both checks inactive, because they return early without an IP.
     */
    fun setConnectedPrinter(ip: String?) {
        currentConnectedIp = ip
        isManuallyDisconnected = false
        // Khi có máy mới kết nối, xoá cờ mất kết nối trước đó đi
        _isPrinterDisconnected.value = false
    }

    /**
     * Được gọi khi người dùng chủ động ngắt kết nối.
     */
    fun manualDisconnect() {
        // Raises the same flag as a lost connection. isManuallyDisconnected then keeps
        // checkForDisconnect and checkReconnect inactive until setConnectedPrinter resets it.
        currentConnectedIp = null
        isManuallyDisconnected = true
        _isPrinterDisconnected.value = true
    }

    /**
     * Kiểm tra thiết bị đang kết nối có xuất hiện lại trong danh sách không và gọi onReconnect.
     */
    fun checkReconnect(onReconnect: (PrinterDevice) -> Unit) {
        if (isManuallyDisconnected) return

        val currentIp = currentConnectedIp ?: return
        // Searches only the last emitted list. No discovery is triggered here.
        val device = _printers.value.find { it.ipAddress == currentIp }

        if (device != null) {
            // Lập tức connect lại bằng cách gửi sự kiện ra ngoài.
            _isPrinterDisconnected.value = false
            onReconnect(device)
        }
    }

    fun startDiscovery() {
        printerManagerMonitor.startDiscovery()
    }

    fun stopDiscovery() {
        printerManagerMonitor.stopDiscovery()
    }
}

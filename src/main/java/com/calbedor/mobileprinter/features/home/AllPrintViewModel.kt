package com.calbedor.mobileprinter.features.home

import androidx.lifecycle.ViewModel

/**
 * Connection state comes only from printerName: a null or empty name counts as not connected,
 * whatever ipAddress holds.
 */
class AllPrintViewModel : ViewModel() {

    /**
    * tên máy in
    * */
    var printerName: String? = null

    /**
     * ip  máy in
     */
    var ipAddress: String? = null

    /**
     * icon kiểu máy in
     */
    var iconPrintDriver: Int? = 1

    /**
     * tên kiểu máy in
     */
    var printDriverName: String? = null

    /**
     * gói thư viện máy in
     */
    var printDriverPackage: String? = null

    // Theo dõi trạng thái kết nối
    val isConnected: Boolean
        get() = !printerName.isNullOrEmpty()

}

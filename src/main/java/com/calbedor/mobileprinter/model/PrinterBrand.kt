package com.calbedor.mobileprinter.model

/**
 * A brand and the print services listed for it.
 */
data class PrinterBrand(
    val name: String,      // Brand name (ex: "Canon")
    val icon: Int,         // Icon resource
    val printerServices: List<PrintService> // List of supported services
)

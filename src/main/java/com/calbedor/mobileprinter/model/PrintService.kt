package com.calbedor.mobileprinter.model

/**
 * One print service entry; icon is a resource id.
 */
data class PrintService(
    val name: String,      // Service name (ex: "HP Plugin")
    val packageName: String,
    val icon: Int          // Icon resource
)

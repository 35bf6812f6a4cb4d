/*
 * Pairs a printer's display name with its IP address, both as plain strings.
 */
package com.calbedor.mobileprinter.model

data class PrinterDevice(val name: String, val ipAddress: String)

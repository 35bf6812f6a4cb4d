/*
 * Callback reporting which printer device was tapped, passing only the device itself.
 */
package com.calbedor.mobileprinter.core.adapter;

import com.calbedor.mobileprinter.core.model.PrinterDevice;

public interface OnPrinterDeviceClickListener {
    void onClick(PrinterDevice printerDevice);
}

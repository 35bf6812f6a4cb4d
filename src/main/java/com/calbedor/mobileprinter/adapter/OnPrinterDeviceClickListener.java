/*
 * Callback that receives a PrinterDevice when one is clicked.
 */
package com.calbedor.mobileprinter.adapter;

import com.calbedor.mobileprinter.model.PrinterDevice;

public interface OnPrinterDeviceClickListener {
    void onClick(PrinterDevice device);
}

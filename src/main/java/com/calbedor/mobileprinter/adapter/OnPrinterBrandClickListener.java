/*
 * Callback for a tap on a printer brand, with its list position.
 */
package com.calbedor.mobileprinter.adapter;

import com.calbedor.mobileprinter.model.PrinterBrand;

public interface OnPrinterBrandClickListener {
    void onClick(PrinterBrand printerBrand, int pos);
}

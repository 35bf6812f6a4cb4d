/*
 * Callback reporting a tapped printer brand together with its list position.
 */
package com.calbedor.mobileprinter.core.adapter;

import com.calbedor.mobileprinter.core.model.PrinterBrand;

public interface OnPrinterBrandClickListener {
    void onClick(PrinterBrand printerBrand, int position);
}

/*
 * Callback reporting which print service was tapped, passing only that service.
 */
package com.calbedor.mobileprinter.core.adapter;

import com.calbedor.mobileprinter.core.model.PrintService;

public interface OnPrinterServiceClickListener {
    void onClick(PrintService printService);
}

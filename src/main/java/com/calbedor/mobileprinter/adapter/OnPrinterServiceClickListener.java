/*
 * Callback that receives a PrintService when one is clicked.
 */
package com.calbedor.mobileprinter.adapter;

import com.calbedor.mobileprinter.model.PrintService;

public interface OnPrinterServiceClickListener {
    void onClick(PrintService printService);
}

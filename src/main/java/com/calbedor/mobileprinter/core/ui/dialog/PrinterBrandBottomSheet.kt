/*
 * Shows a bottom sheet dialog that lists printer brands and reports the one picked. onCreate must
 * inflate and set the binding before initData runs, because initData reaches the recycler view
 * through binding. A tap in the list passes the brand and its position to the constructor's
 * listener, then closes the sheet.
 */
package com.calbedor.mobileprinter.core.ui.dialog

import android.content.Context
import android.os.Bundle
import app.files.PrinterBrandData
import com.calbedor.mobileprinter.adapter.OnPrinterBrandClickListener
import com.calbedor.mobileprinter.adapter.PrinterBrandAdapter
import com.calbedor.mobileprinter.model.PrinterBrand
import com.calbedor.mobileprinter.databinding.BottomSheetPrinterBrandBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

class PrinterBrandBottomSheet(
    context: Context,
    private val onPrinterBrandBottomSheetClickListener: OnPrinterBrandSelectedListener
) : BottomSheetDialog(context) {

    private lateinit var adapter: PrinterBrandAdapter
    private lateinit var binding: BottomSheetPrinterBrandBinding

    /**
     * Callers implement this to receive the chosen brand together with its index in the list.
     */
    interface OnPrinterBrandSelectedListener {
        fun onBrandSelected(brand: PrinterBrand, position: Int)
    }

    private fun initData() {
        adapter = PrinterBrandAdapter(PrinterBrandData.instance.getBrands(), object : OnPrinterBrandClickListener {
            override fun onClick(printerBrand: PrinterBrand, position: Int) {
                onPrinterBrandBottomSheetClickListener.onBrandSelected(printerBrand, position)
                // The sheet is dismissed after the callback, so the listener runs while the dialog
                // is still showing.
                dismiss()
            }
        })
        binding.recyclerView.apply {
            adapter = this@PrinterBrandBottomSheet.adapter
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BottomSheetPrinterBrandBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initData()
    }
}

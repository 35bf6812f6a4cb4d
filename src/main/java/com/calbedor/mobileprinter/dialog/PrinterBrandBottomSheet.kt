/*
 * Shows the printer brand list from PrinterBrandUtil in a bottom sheet dialog. onCreate inflates
 * the view binding and sets it as content before initData builds the adapter, because initData
 * reads binding.recyclerView. A tap on a brand is passed to the listener given at construction,
 * with the brand and its position, and then the sheet dismisses itself.
 */
package com.calbedor.mobileprinter.dialog

import android.content.Context
import android.os.Bundle
import com.calbedor.mobileprinter.adapter.OnPrinterBrandClickListener
import com.calbedor.mobileprinter.adapter.PrinterBrandAdapter
import com.calbedor.mobileprinter.common.PrinterBrandUtil
import com.calbedor.mobileprinter.databinding.BottomSheetPrinterBrandBinding
import com.calbedor.mobileprinter.model.PrinterBrand
import com.google.android.material.bottomsheet.BottomSheetDialog

class PrinterBrandBottomSheet(context: Context, private val onPrinterBrandBottomSheetClickListener: OnPrinterBrandBottomSheetClickListener) : BottomSheetDialog(context) {

    private lateinit var binding: BottomSheetPrinterBrandBinding
    private lateinit var adapter: PrinterBrandAdapter

    private fun initData() {
        adapter = PrinterBrandAdapter(
            PrinterBrandUtil.getPrinterBrands(),
            object :
                OnPrinterBrandClickListener {
                override fun onClick(printerBrand: PrinterBrand, position: Int) {
                    onPrinterBrandBottomSheetClickListener.onClick(printerBrand, position)
                    // Because dismissal comes after the callback, the caller receives the choice
                    // before the sheet closes.
                    dismiss()
                }
            })
        binding.recyclerView.adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BottomSheetPrinterBrandBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initData()
    }

    interface OnPrinterBrandBottomSheetClickListener {
        fun onClick(printerBrand: PrinterBrand, position: Int)
    }
}

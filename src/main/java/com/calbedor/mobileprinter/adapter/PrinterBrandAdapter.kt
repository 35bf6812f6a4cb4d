/*
 * Lists printer brands from a fixed list and reports taps to an OnPrinterBrandClickListener.
 * onCreateViewHolder inflates a row binding and hands it the listener; onBindViewHolder passes the
 * brand and its position to bindData, which fills the logo and name and installs the click
 * handler.
 */
package com.calbedor.mobileprinter.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calbedor.mobileprinter.databinding.ItemPrinterBrandBinding
import com.calbedor.mobileprinter.model.PrinterBrand

class PrinterBrandAdapter(
    private val list: List<PrinterBrand>,
    private val listener: OnPrinterBrandClickListener
): RecyclerView.Adapter<PrinterBrandAdapter.ViewHolder>() {
    class ViewHolder(
        val binding: ItemPrinterBrandBinding,
        val listener: OnPrinterBrandClickListener
    ): RecyclerView.ViewHolder(binding.root){
        /**
         * The handler captures pos as it was at bind time, and each bind replaces the row's
         * earlier handler, so a recycled row reports only the brand it now shows.
         */
        fun bindData(printerBrand: PrinterBrand, pos: Int){
            binding.logo.setImageResource(printerBrand.icon)
            binding.brandName.setText(printerBrand.name)
            binding.item.setOnClickListener {
                listener.onClick(printerBrand, pos)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(list[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):ViewHolder {
        return ViewHolder(
            ItemPrinterBrandBinding.inflate(LayoutInflater.from(parent.context),
                parent,
                false),
            listener
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }
}

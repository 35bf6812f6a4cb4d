/*
 * Lists printer brands from a fixed list given at construction, showing each brand's logo and name
 * and passing taps to a BrandClickListener. onCreateViewHolder inflates a row binding and hands it
 * the shared listener. onBindViewHolder passes the item and its position to bindData, which
 * replaces the row's click handler on every rebind, so a recycled row reports its current brand.
 */
package com.calbedor.mobileprinter.core.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calbedor.mobileprinter.core.model.PrinterBrand
import com.calbedor.mobileprinter.databinding.ItemPrinterBrandBinding

class PrinterBrandAdapter(
    private val list: List<PrinterBrand>,
    private val listener: BrandClickListener
) : RecyclerView.Adapter<PrinterBrandAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemPrinterBrandBinding, val listener: BrandClickListener) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The click reports the brand together with the position captured at bind time.
         */
        fun bindData(printerBrand: PrinterBrand, position: Int) {
            binding.logo.setImageResource(printerBrand.icon)
            binding.brandName.text = printerBrand.name

            binding.item.setOnClickListener {
                listener.onBrandClick(printerBrand, position)
            }
        }
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(list[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemPrinterBrandBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding, listener)
    }

    /**
     * Rows come straight from the constructor list, so the count changes only if that list does.
     */
    override fun getItemCount(): Int = list.size
}

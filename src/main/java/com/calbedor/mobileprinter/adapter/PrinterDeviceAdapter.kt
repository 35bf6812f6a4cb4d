/*
 * Shows printer devices by name and IP address and forwards a tapped device to an
 * OnPrinterDeviceClickListener. The list starts empty, so no rows appear until updateList supplies
 * one; each bind sets the row's texts and click handler from the device at that position.
 */
package com.calbedor.mobileprinter.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calbedor.mobileprinter.databinding.ItemPrinterDeviceBinding
import com.calbedor.mobileprinter.model.PrinterDevice

class PrinterDeviceAdapter(
    val listener: OnPrinterDeviceClickListener
): RecyclerView.Adapter<PrinterDeviceAdapter.ViewHolder>() {
    var list: List<PrinterDevice> = ArrayList()

    class ViewHolder(
        val binding: ItemPrinterDeviceBinding, val listener: OnPrinterDeviceClickListener
    ): RecyclerView.ViewHolder(binding.root){
        fun bindData(printerDevice: PrinterDevice){
            binding.name.text = printerDevice.name
            binding.ipAddress.text = printerDevice.ipAddress
            binding.item.setOnClickListener {
                listener.onClick(printerDevice)
            }
        }
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemPrinterDeviceBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            listener
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Swaps in the new list reference and redraws every row; assigning list directly skips
     * notifyDataSetChanged, so the view would keep showing old rows.
     */
    fun updateList(list: List<PrinterDevice>){
        this.list = list
        this.notifyDataSetChanged()
    }
}

/*
 * Shows discovered printer devices by name and IP address and reports a tapped device to a
 * DeviceClickListener. The list starts empty and is replaced as a whole by updateList. updateList
 * then tells RecyclerView that every row may have changed, so all visible rows are rebound.
 */
package com.calbedor.mobileprinter.core.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calbedor.mobileprinter.core.model.PrinterDevice
import com.calbedor.mobileprinter.databinding.ItemPrinterDeviceBinding

class PrinterDeviceAdapter(val listener: DeviceClickListener) :
    RecyclerView.Adapter<PrinterDeviceAdapter.ViewHolder>() {

    /**
     * Replaced rather than mutated by updateList. The adapter keeps the caller's list reference as
     * given.
     */
    var list: List<PrinterDevice> = mutableListOf()

    class ViewHolder(val binding: ItemPrinterDeviceBinding, val listener: DeviceClickListener) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindData(printerDevice: PrinterDevice) {
            binding.name.text = printerDevice.name
            binding.ipAddress.text = printerDevice.ipAddress
            // Setting the handler on each bind points a recycled row at the device it now shows.
            binding.item.setOnClickListener {
                listener.onDeviceClick(printerDevice)
            }
        }
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemPrinterDeviceBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding, listener)
    }

    override fun getItemCount(): Int = list.size


    /**
     * After the reference is swapped, notifyDataSetChanged is what makes RecyclerView rebind. It
     * rebinds every visible row and gives no per-item animations.
     */
    fun updateList(list: List<PrinterDevice>) {
        this.list = list
        notifyDataSetChanged()
    }
}

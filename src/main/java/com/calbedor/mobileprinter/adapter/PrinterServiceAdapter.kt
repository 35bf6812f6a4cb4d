/*
 * Shows a fixed list of print services, each with logo and name, and forwards a tapped service to
 * an OnPrinterServiceClickListener. The list is set at construction and no method replaces it, so
 * item count and contents stay as given.
 */
package com.calbedor.mobileprinter.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calbedor.mobileprinter.databinding.ItemServiceBinding
import com.calbedor.mobileprinter.model.PrintService

class PrinterServiceAdapter(
    val list: List<PrintService>,
    val listener: OnPrinterServiceClickListener
): RecyclerView.Adapter<PrinterServiceAdapter.ViewHolder>() {
    class ViewHolder(
        val binding: ItemServiceBinding,
        val listener: OnPrinterServiceClickListener
    ): RecyclerView.ViewHolder(binding.root){
        /**
         * Reassigning the click listener on each bind keeps a recycled row reporting the service
         * it now shows.
         */
        fun bindData(printService: PrintService){
            binding.logo.setImageResource(printService.icon)
            binding.name.setText(printService.name)
            binding.item.setOnClickListener {
                listener.onClick(printService)
            }
        }
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemServiceBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            listener
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }
}

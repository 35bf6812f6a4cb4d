/*
 * Lists printers by name, with the IP address under it when one is known; tapping a row's add icon
 * hands that printer to the OnClickAddPrinter from the constructor. setData replaces the list and
 * redraws every row, and the adapter is empty until then.
 */
package com.calbedor.mobileprinter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calbedor.mobileprinter.databinding.ItemPrinterBinding;
import com.calbedor.mobileprinter.model.Printer;

import java.util.List;

public class PrinterAdapter extends RecyclerView.Adapter<PrinterAdapter.PrinterViewHolder> {
    /**
     * Kept as given; null counts as empty.
     */
    List<Printer> mPrinters;
    OnClickAddPrinter onClickAddPrinter;

    @Override
    public int getItemCount() {
        if (mPrinters != null) return mPrinters.size();
        else return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull PrinterViewHolder holder, int position) {
        holder.bindData(mPrinters.get(position));
    }

    @NonNull
    @Override
    public PrinterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemPrinterBinding binding = ItemPrinterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PrinterViewHolder(binding);
    }

    public class PrinterViewHolder extends RecyclerView.ViewHolder {
        ItemPrinterBinding binding;

        public PrinterViewHolder(ItemPrinterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindData(Printer printer) {
            binding.tvNamePrinter.setText(printer.getName());
            // Visibility is set in both branches because holders are reused; a printer without an
            // address must not show the previous row's one.
            if (printer.getIpAddress() != null) {
                binding.tvIdPrinter.setText(printer.getIpAddress());
                binding.tvIdPrinter.setVisibility(View.VISIBLE);
            } else
                binding.tvIdPrinter.setVisibility(View.GONE);

            // Only the add icon reacts to taps, not the whole row.
            binding.ivAddPrinter.setOnClickListener(v -> {
                onClickAddPrinter.addPrinter(printer);
            });
        }
    }

    public PrinterAdapter(OnClickAddPrinter onClickAddPrinter) {
        this.onClickAddPrinter = onClickAddPrinter;
    }

    public void setData(List<Printer> mPrinters) {
        this.mPrinters = mPrinters;
        notifyDataSetChanged();
    }

    public interface OnClickAddPrinter {
        void addPrinter(Printer printer);
    }
}

/*
 * Shows a list of scanned documents, one row per file with its name, last-modified date, a
 * thumbnail of its first PDF page and a check-box icon. The owner supplies the list through
 * setItems and switches selection mode through setSelecting. Each of these calls redraws every
 * row, and bindData reads the shared isSelecting flag to show or hide the check boxes. Taps go to
 * the OnClickListener given to the constructor. When rendering the page throws an IOException,
 * Glide loads the thumbnail from the file path instead, with an error icon if that fails too.
 */
package com.calbedor.mobileprinter.adapter;

import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.databinding.ItemDocumentScanBinding;
import com.calbedor.mobileprinter.model.DocumentScan;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;

public class DocumentScanAdapter extends RecyclerView.Adapter<DocumentScanAdapter.ViewHolder> {

    /**
     * Null until setItems is called; getItemCount then reports 0, so onBindViewHolder never reads
     * a null list. The caller's list is kept as given, so later changes to it appear only after
     * another notify call.
     */
    private List<DocumentScan> items;
    private OnClickListener onClickListener;
    /**
     * One flag for every row; it changes only through setSelecting, which rebinds all rows so they
     * pick it up.
     */
    private boolean isSelecting;

    public DocumentScanAdapter(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        this.isSelecting = false;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindData(items.get(position), position);
    }

    @NonNull
    @Override
    public DocumentScanAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemDocumentScanBinding binding = ItemDocumentScanBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DocumentScanAdapter.ViewHolder(binding);
    }

    public interface OnClickListener {
        void onItemClick(DocumentScan scan, int pos);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ItemDocumentScanBinding binding;

        public ViewHolder(ItemDocumentScanBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindData(DocumentScan scan, int pos) {
            binding.name.setText(scan.getFile().getName());
            // File.lastModified returns 0 for a file that no longer exists, so such a row shows
            // the epoch date.
            long lastModified = scan.getFile().lastModified();
            String formattedDate = new SimpleDateFormat("MMM dd, yyyy").format(lastModified);
            binding.date.setText(formattedDate);
            Log.d("document_scan", scan.getFile().getPath());
            try {
                renderPdfToImage(scan.getFile(), binding.thumbnail);
            } catch (IOException e) {
                Glide.with(binding.getRoot().getContext()).asBitmap()
                        .load(scan.getFile().getPath())
                        .error(R.drawable.ic_folder_error)
                        .into(binding.thumbnail);
            }

            binding.getRoot().setOnClickListener(v -> {
                // The position is read at tap time, so rows that moved up after a removal report
                // where they are now.
                onClickListener.onItemClick(scan, getBindingAdapterPosition());
            });

            // Icon and visibility are both set in each branch because holders are reused; skipping
            // a branch would leave the previous row's state showing.
            if (scan.isSelected()) {
                binding.checkBox.setImageResource(R.drawable.ic_checked);
            } else {
                binding.checkBox.setImageResource(R.drawable.ic_uncheck);
            }
            if (isSelecting) {
                binding.checkBox.setVisibility(View.VISIBLE);
            } else {
                binding.checkBox.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Draws page 0 at the page's own size, which PdfRenderer gives in points, into an ARGB_8888
     * bitmap at 4 bytes per pixel; a 612 by 792 page takes 612 × 792 × 4 = 1,938,816 bytes.
     */
    public void renderPdfToImage(File pdfFile, ImageView imageView) throws IOException {
        // Mở file PDF
        ParcelFileDescriptor fileDescriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);
        // Start as null so the finally block closes only what was actually opened.
        PdfRenderer pdfRenderer = null;
        PdfRenderer.Page page = null;
        try {
        pdfRenderer = new PdfRenderer(fileDescriptor);

        // Mở trang đầu tiên của PDF
        page = pdfRenderer.openPage(0);

        // Tạo Bitmap để hiển thị trang PDF
        Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);

        // Render trang PDF vào Bitmap
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);

        // Hiển thị Bitmap trên ImageView
        imageView.setImageBitmap(bitmap);
        } finally {
        // Đóng trang và đối tượng PdfRenderer
        if (page != null) page.close();
        if (pdfRenderer != null) pdfRenderer.close();
        fileDescriptor.close();
        }
    }

    /**
     * Replaces the whole list and redraws every row; no diffing is done.
     */
    public void setItems(List<DocumentScan> documentScans) {
        this.items = documentScans;
        notifyDataSetChanged();
    }
    public void setSelecting(boolean selecting) {
        this.isSelecting = selecting;
        notifyDataSetChanged();
    }
}

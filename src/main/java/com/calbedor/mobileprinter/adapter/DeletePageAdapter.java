/*
 * Shows each page file as a picture: the list holds file paths, and each bind opens that file,
 * renders its first page into a white bitmap and sets it on a full-size ImageView. Nothing is
 * cached, so a page is rendered again whenever it is bound.
 */
package com.calbedor.mobileprinter.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the PDF being edited, one single-page PDF file each, shown as pictures.
 */
public class DeletePageAdapter extends RecyclerView.Adapter<DeletePageAdapter.PageHolder> {
    private List<String> pages = new ArrayList<>();

    /**
     * Keeps the caller's list itself; a null list shows as no pages.
     */
    public void setData(List<String> pages) {
        this.pages = pages;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new PageHolder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        ((ImageView) holder.itemView).setImageBitmap(render(pages.get(position)));
    }

    @Override
    public int getItemCount() {
        return pages == null ? 0 : pages.size();
    }

    private static Bitmap render(String path) {
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd);
             PdfRenderer.Page page = renderer.openPage(0)) {
            // Size in PDF points, 4 bytes per pixel: a 612 x 792 page needs about 1.9 MB.
            Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
            // Rendering leaves transparent areas, so the white fill keeps blank paper white.
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            return bitmap;
        } catch (Exception | LinkageError e) {
            return null;
        }
    }

    static class PageHolder extends RecyclerView.ViewHolder {
        PageHolder(@NonNull ImageView itemView) {
            super(itemView);
        }
    }
}

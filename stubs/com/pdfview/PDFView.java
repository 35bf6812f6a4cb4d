// Stand-in for the PDFView of pdfview-android (not served here): the called members, over the served
// subsampling-scale-image-view, with the pages drawn by android.graphics.pdf.PdfRenderer.
package com.pdfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.davemorrissey.labs.subscaleview.decoder.ImageRegionDecoder;

import java.io.File;

/**
 * Shows a PDF file's pages one under another, zoomable; load failures reach the view's
 * OnImageEventListener as image load errors.
 */
public class PDFView extends SubsamplingScaleImageView {
    private File file;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumTileDpi(120);
        setMinimumScaleType(SCALE_TYPE_START);
    }

    public PDFView fromFile(String filePath) {
        file = new File(filePath);
        return this;
    }

    public void show() {
        final File source = file;
        setRegionDecoderFactory(() -> new PdfRegionDecoder(source));
        setImage(ImageSource.uri(source.getPath()));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        recycle();
    }

    /** Every page takes the first page's size, at twice its size in points. */
    static class PdfRegionDecoder implements ImageRegionDecoder {
        private static final float SCALE = 2f;
        private final File file;
        private ParcelFileDescriptor descriptor;
        private PdfRenderer renderer;
        private int pageWidth;
        private int pageHeight;

        PdfRegionDecoder(File file) {
            this.file = file;
        }

        @Override
        public Point init(Context context, Uri uri) throws Exception {
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
            try (PdfRenderer.Page page = renderer.openPage(0)) {
                pageWidth = (int) (page.getWidth() * SCALE);
                pageHeight = (int) (page.getHeight() * SCALE);
            }
            return new Point(pageWidth, pageHeight * renderer.getPageCount());
        }

        @Override
        public synchronized Bitmap decodeRegion(Rect region, int sampleSize) {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, region.width() / sampleSize),
                    Math.max(1, region.height() / sampleSize), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            int last = Math.min(renderer.getPageCount() - 1, (region.bottom - 1) / pageHeight);
            for (int i = region.top / pageHeight; i <= last; i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    Matrix matrix = new Matrix();
                    matrix.setScale(pageWidth / (float) page.getWidth() / sampleSize,
                            pageHeight / (float) page.getHeight() / sampleSize);
                    matrix.postTranslate(-region.left / (float) sampleSize,
                            (i * pageHeight - region.top) / (float) sampleSize);
                    page.render(bitmap, null, matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                }
            }
            return bitmap;
        }

        @Override
        public synchronized boolean isReady() {
            return renderer != null;
        }

        @Override
        public synchronized void recycle() {
            try {
                if (renderer != null) renderer.close();
                if (descriptor != null) descriptor.close();
            } catch (Exception ignored) {
            }
            renderer = null;
        }
    }
}

/*
 * Robolectric shadows that replace Android's PDF and print classes so that tests can write, read
 * and print PDFs on the JVM. ShadowPdfDocument lets callers draw each page on a white bitmap
 * canvas. On finishPage it copies the bitmap's pixels into an image-only PDFBox page, and writeTo
 * saves the PDFBox document. ShadowPdfRenderer loads the descriptor's bytes into PDFBox. Each Page
 * it opens is backed by ShadowPage, which reads that renderer's PDDocument through Shadow.extract
 * and rasterizes a page with PDFRenderer. ShadowPrintManager keeps every job's name and adapter in
 * static lists instead of printing.
 */
package com.calbedor.mobileprinter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfDocument;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Test-side shadows: Robolectric has no native code for android.graphics.pdf and no print service.
 * PdfDocument and PdfRenderer work here over PDFBox; PrintManager records the jobs it is given.
 */
public final class PdfShadows {
    /**
     * Only holds the nested shadow classes; it is never instantiated.
     */
    private PdfShadows() {
    }

    /** Pages are drawn on a bitmap canvas and stored as page-sized images. */
    @Implements(PdfDocument.class)
    public static class ShadowPdfDocument {
        /**
         * One PDFBox document per PdfDocument, gaining one page on each finishPage.
         */
        private final PDDocument pdf = new PDDocument();
        /**
         * The page being drawn; startPage replaces it, so pages must be started and finished one
         * at a time, in order.
         */
        private Bitmap page;

        @Implementation
        protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
            page = Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888);
            // A new bitmap is transparent, and TYPE_INT_RGB drops alpha, which would turn undrawn
            // areas black; filling with white keeps them white.
            page.eraseColor(Color.WHITE);
            // Page's constructor is not public, so it is built by reflection around a canvas over
            // the bitmap, and whatever the caller draws lands in page.
            return ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                    ClassParameter.from(Canvas.class, new Canvas(page)),
                    ClassParameter.from(PdfDocument.PageInfo.class, info));
        }

        @Implementation
        protected void finishPage(PdfDocument.Page done) {
            // The argument is ignored; the last bitmap started is the one stored.
            int w = page.getWidth(), h = page.getHeight();
            BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            int[] pixels = new int[w * h];
            // The bitmap's ARGB ints go straight into the RGB image, whose type discards the alpha
            // byte.
            page.getPixels(pixels, 0, w, 0, 0, w, h);
            image.setRGB(0, 0, w, h, pixels, 0, w);
            // Sizes the page in points equal to the bitmap's pixels, so a 200x300 page gets a
            // 200x300 point media box.
            PDPage pdPage = new PDPage(new PDRectangle(w, h));
            pdf.addPage(pdPage);
            try (PDPageContentStream content = new PDPageContentStream(pdf, pdPage)) {
                // LosslessFactory keeps the pixels exact, and the image fills the whole page from
                // the origin.
                content.drawImage(LosslessFactory.createFromImage(pdf, image), 0, 0, w, h);
            } catch (IOException e) {
                // finishPage declares no checked exceptions, so an IO failure is rethrown
                // unchecked.
                throw new UncheckedIOException(e);
            }
        }

        @Implementation
        protected void writeTo(OutputStream out) throws IOException {
            // Saves only the pages finished so far.
            pdf.save(out);
        }

        @Implementation
        protected void close() {
            try {
                pdf.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Opens the descriptor's file with PDFBox; a protected file throws SecurityException as on a device. */
    @Implements(PdfRenderer.class)
    public static class ShadowPdfRenderer {
        @RealObject
        private PdfRenderer real;
        /**
         * Package-private so that ShadowPage can read the loaded document.
         */
        PDDocument pdf;

        @Implementation
        protected void __constructor__(ParcelFileDescriptor input) throws IOException {
            // The stream is left open: closing it would close the caller's descriptor.
            FileInputStream in = new FileInputStream(input.getFileDescriptor());
            // Rewinds the shared descriptor so that the whole file is read even if its position
            // was moved before.
            in.getChannel().position(0);
            try {
                // Loads the whole file into memory; the read leaves the descriptor's position at
                // its end.
                pdf = PDDocument.load(in.readAllBytes());
            } catch (InvalidPasswordException e) {
                throw new SecurityException("password required or incorrect password");
            }
        }

        @Implementation
        protected int getPageCount() {
            return pdf.getNumberOfPages();
        }

        @Implementation
        protected PdfRenderer.Page openPage(int index) {
            // Builds the page by reflection with the real renderer, so that the page's constructor
            // shadow can reach this shadow's document.
            return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                    ClassParameter.from(PdfRenderer.class, real), ClassParameter.from(int.class, index));
        }

        @Implementation
        protected void close() {
            try {
                pdf.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** A page's size is its media box in points; render draws the whole page scaled to the bitmap. */
    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        private PDDocument pdf;
        private int index;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            // Shares the renderer's document instead of loading it again, so closing the renderer
            // also closes what its pages read.
            this.pdf = ((ShadowPdfRenderer) Shadow.extract(renderer)).pdf;
            this.index = index;
        }

        @Implementation
        protected int getIndex() {
            return index;
        }

        @Implementation
        protected int getWidth() {
            // Truncated to whole points, e.g. a media box 595.28 wide reports 595.
            return (int) pdf.getPage(index).getMediaBox().getWidth();
        }

        @Implementation
        protected int getHeight() {
            return (int) pdf.getPage(index).getMediaBox().getHeight();
        }

        @Implementation
        protected void render(Bitmap bitmap, Rect clip, Matrix transform, int mode) {
            try {
                // Scale is bitmap width over page width: a 200-point page drawn into a 400-pixel
                // bitmap renders at 2x. The clip, transform and mode are ignored.
                BufferedImage image = new PDFRenderer(pdf).renderImage(index, (float) bitmap.getWidth() / getWidth());
                // Caps each side at the bitmap's size, so a render taller or wider than the bitmap
                // cannot write past it.
                int w = Math.min(image.getWidth(), bitmap.getWidth()), h = Math.min(image.getHeight(), bitmap.getHeight());
                int[] pixels = image.getRGB(0, 0, w, h, null, 0, w);
                // Pixels beyond the rendered image keep their previous contents.
                bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        @Implementation
        protected void close() {
        }
    }

    /** No print service here: each job handed to the framework is kept for the test. */
    @Implements(PrintManager.class)
    public static class ShadowPrintManager {
        /**
         * Static, so jobs from every screen collect here for the whole run until a caller clears
         * the lists.
         */
        public static final List<String> jobNames = new ArrayList<>();
        public static final List<PrintDocumentAdapter> adapters = new ArrayList<>();

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter adapter, PrintAttributes attributes) {
            jobNames.add(name);
            adapters.add(adapter);
            return null;
        }
    }
}

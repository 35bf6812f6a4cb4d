// Stand-in for iText's kernel (not used here: its licence); the called members, handing on to Apache PDFBox.
package com.itextpdf.kernel.utils;

import com.itextpdf.kernel.pdf.PdfDocument;

import org.apache.pdfbox.multipdf.PDFMergerUtility;
import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.IOException;

/** Appends pages of other documents to one destination document. */
public class PdfMerger {
    private final PdfDocument destination;

    public PdfMerger(PdfDocument destination) {
        this.destination = destination;
    }

    /** Appends pages from..to (1-based, inclusive) of source, copied so that source may be closed first. */
    public PdfMerger merge(PdfDocument source, int from, int to) throws IOException {
        try (PDDocument part = new PDDocument()) {
            for (int i = from; i <= to; i++) {
                part.addPage(source.getDocument().getPage(i - 1));
            }
            new PDFMergerUtility().appendDocument(destination.getDocument(), part);
        }
        return this;
    }
}

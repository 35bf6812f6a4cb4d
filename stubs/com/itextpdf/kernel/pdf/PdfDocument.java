// Stand-in for iText's kernel (not used here: its licence); the called members, handing on to Apache PDFBox.
package com.itextpdf.kernel.pdf;

import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.IOException;

/** A PDF read from a {@link PdfReader}, or a new one saved to its {@link PdfWriter} on close. */
public class PdfDocument implements AutoCloseable {
    private final PDDocument document;
    private final PdfWriter writer;

    public PdfDocument(PdfReader reader) throws IOException {
        this.document = PDDocument.load(reader.file);
        this.writer = null;
    }

    public PdfDocument(PdfWriter writer) {
        this.document = new PDDocument();
        this.writer = writer;
    }

    public PDDocument getDocument() {
        return document;
    }

    public int getNumberOfPages() {
        return document.getNumberOfPages();
    }

    /** Copies pages from..to (1-based, inclusive) to the end of target. */
    public void copyPagesTo(int from, int to, PdfDocument target) throws IOException {
        for (int i = from; i <= to; i++) {
            target.document.importPage(document.getPage(i - 1));
        }
    }

    @Override
    public void close() throws IOException {
        try {
            // Saves even with no pages, where iText's close throws.
            if (writer != null) document.save(writer.file);
        } finally {
            document.close();
        }
    }
}

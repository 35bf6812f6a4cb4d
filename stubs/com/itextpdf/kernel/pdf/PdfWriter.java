// Stand-in for iText's kernel (not used here: its licence); the called members, handing on to Apache PDFBox.
package com.itextpdf.kernel.pdf;

import java.io.File;

/** Where a new PDF is written when its document closes. */
public class PdfWriter implements AutoCloseable {
    final File file;

    public PdfWriter(String path) {
        this.file = new File(path);
    }

    /**
     * Empty; iText's close closes its output.
     */
    @Override
    public void close() {
    }
}

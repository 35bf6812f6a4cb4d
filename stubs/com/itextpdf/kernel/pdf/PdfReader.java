// Stand-in for iText's kernel (not used here: its licence); the called members, handing on to Apache PDFBox.
package com.itextpdf.kernel.pdf;

import java.io.File;
import java.io.IOException;

/** A PDF file to read. */
public class PdfReader implements AutoCloseable {
    final File file;

    public PdfReader(File file) throws IOException {
        if (!file.isFile()) throw new IOException("No file: " + file);
        this.file = file;
    }

    public PdfReader(String path) throws IOException {
        this(new File(path));
    }

    /**
     * Empty; iText's close closes its source.
     */
    @Override
    public void close() {
    }
}

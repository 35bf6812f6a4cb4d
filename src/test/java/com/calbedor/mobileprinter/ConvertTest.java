/*
 * End-to-end conversion tests. A document picked through the document guide, or an ebook picked
 * through the ebook guide, reaches ConvertActivity, and the app uploads it to a local HttpServer
 * that PdfClient.BASE_URL points at. The shadow content resolver serves the picked bytes. On
 * status 200 the handler answers with a one-page PDF of the uploaded text, and the test opens the
 * preview's file with PDFBox. On 500 the test expects the failure text, a hidden progress bar and
 * no new screen. The conversion runs off the main thread, so results are awaited by sleeping and
 * idling the main looper in turns.
 */
package com.calbedor.mobileprinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.calbedor.mobileprinter.core.service.pdfconverter.PdfClient;
import com.calbedor.mobileprinter.ui.ConvertActivity;
import com.calbedor.mobileprinter.ui.GuidePickDocumentActivity;
import com.calbedor.mobileprinter.ui.PreviewActivity;
import com.calbedor.mobileprinter.ui.convert.GuidePickEbookActivity;
import com.sun.net.httpserver.HttpServer;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** A picked document or ebook goes through ConvertDocWorker to the converter, then to the preview. */
@RunWith(RobolectricTestRunner.class)
public class ConvertTest {
    private HttpServer server;
    /**
     * Volatile because the server's handler thread writes it and the test thread reads it.
     */
    private volatile String uploadedName;

    @Before
    public void setUp() throws Exception {
        // WorkManager keeps its instance in a static; each test's application gets its own,
        // configured as App configures it.
        App app = ApplicationProvider.getApplicationContext();
        // This must run before any activity enqueues work, so the conversion runs on this test's
        // WorkManager and not one left from an earlier test.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, app.getWorkManagerConfiguration(),
                new WorkManagerTaskExecutor(app.getWorkManagerConfiguration().getTaskExecutor())));
    }

    @After
    public void tearDown() {
        // Each test calls startServer() first, so server is set here; stop(0) closes it without
        // waiting.
        server.stop(0);
    }

    @Test
    public void pickedDocxIsConvertedByTheServerAndPreviewed() throws Exception {
        // Status 200 makes the handler answer with a PDF.
        startServer(200);
        // The URI, its content and the convert type "office" that the document guide is expected
        // to send.
        ConvertActivity convert = pickAndConvert(Robolectric.buildActivity(GuidePickDocumentActivity.class).setup().get(),
                "content://docs/report.docx", "Quarterly report", "office");

        // The conversion finishes asynchronously, so the preview intent is polled for rather than
        // read at once.
        Intent preview = waitForNextActivity(convert);
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The multipart filename keeps the picked document's .docx extension.
        assertTrue(uploadedName.endsWith(".docx"));
        File pdf = new File(preview.getStringExtra("converted_file_path"));
        // A single page whose extracted text contains the uploaded words shows that the server's
        // PDF reached the saved file intact.
        try (PDDocument doc = PDDocument.load(pdf)) {
            assertEquals(1, doc.getNumberOfPages());
            assertTrue(new PDFTextStripper().getText(doc).contains("Quarterly report"));
        }
        // ConvertActivity closes itself once it has opened the preview.
        assertTrue(convert.isFinishing());
    }

    @Test
    public void serverErrorShowsTheFailureAndNoPreview() throws Exception {
        // Status 500 makes the handler answer with plain text and no PDF.
        startServer(500);
        ConvertActivity convert = pickAndConvert(Robolectric.buildActivity(GuidePickEbookActivity.class).setup().get(),
                "content://docs/story.epub", "Once upon a time", "ebook");

        TextView status = convert.findViewById(R.id.status_text);
        String failed = convert.getString(R.string.pdf_convert_failed);
        // Polls for at most 200 × 50 ms, about 10 s; contentEquals compares the CharSequence
        // without converting it first.
        for (int i = 0; i < 200 && !failed.contentEquals(status.getText()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(failed, status.getText().toString());
        assertEquals(View.GONE, convert.findViewById(R.id.progress_bar).getVisibility());
        // A recorded filename proves the upload reached the server before the failure was shown.
        assertNotNull(uploadedName);
        // Null means neither the preview nor any other screen was started.
        assertNull(shadowOf(convert).getNextStartedActivity());
        // Back goes through the dispatcher, as a system back would, and after a failure it
        // finishes the screen.
        convert.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(convert.isFinishing());
    }

    /** Taps the picker's button, answers the system picker with the file, and starts the screen it opens. */
    private static ConvertActivity pickAndConvert(Activity picker, String uri, String content, String convertType) {
        // Makes openInputStream on that URI return these bytes; a ByteArrayInputStream can be read
        // through only once.
        shadowOf(ApplicationProvider.getApplicationContext().getContentResolver())
                .registerInputStream(Uri.parse(uri), new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)));
        picker.findViewById(R.id.choose_file_button).performClick();
        // The picker wraps its request in ACTION_CHOOSER; the result carries the picked URI as its
        // data.
        Intent chooser = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(picker).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse(uri)));

        // The guide passes the URI as a string and names the convert type in extras.
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(ConvertActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(uri, next.getStringExtra("file_uri"));
        assertEquals(convertType, next.getStringExtra("convert_type"));
        // Right after setup the status reads "converting", before any answer from the server has
        // arrived.
        ActivityController<ConvertActivity> convert = Robolectric.buildActivity(ConvertActivity.class, next).setup();
        assertEquals(convert.get().getString(R.string.pdf_converting),
                ((TextView) convert.get().findViewById(R.id.status_text)).getText().toString());
        return convert.get();
    }

    /**
     * The same 10 s budget: each round idles the main looper so results posted from the worker
     * run, then checks for a started screen.
     */
    private static Intent waitForNextActivity(Activity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull("nothing was opened", next);
        return next;
    }

    /**
     * The converter: takes the multipart part "fileInput" and answers a one-page PDF that shows the
     * part's text, or the given error status.
     */
    private void startServer(int status) throws Exception {
        // Port 0 asks the system for any free port; the real one is read back when BASE_URL is
        // set.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v1/convert/file/pdf", exchange -> {
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            // ISO-8859-1 maps each byte to one char, so string indexes equal byte offsets and no
            // byte is lost.
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
            // The boundary is the rest of the header after "boundary=" (9 chars), and delimiters
            // in the body carry a "--" prefix; "multipart/form-data; boundary=abc" gives "--abc".
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            String part = body.substring(body.indexOf("name=\"fileInput\""));
            // The filename sits between filename=" (10 chars) and the next quote;
            // filename="report.docx" gives report.docx.
            uploadedName = part.substring(part.indexOf("filename=\"") + 10, part.indexOf('"', part.indexOf("filename=\"") + 10));
            // The part's content starts after the blank line that ends its headers and stops at
            // the CRLF before the next delimiter, e.g. "Quarterly report".
            String text = part.substring(part.indexOf("\r\n\r\n") + 4, part.indexOf("\r\n" + boundary));
            byte[] answer;
            // PDPage defaults to US Letter, 612 × 792 points, so 72,720 starts the line one inch
            // in and 72 points below the top.
            if (status == 200) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (PDDocument doc = new PDDocument()) {
                    PDPage page = new PDPage();
                    doc.addPage(page);
                    try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                        cs.beginText();
                        cs.setFont(PDType1Font.HELVETICA, 12);
                        cs.newLineAtOffset(72, 720);
                        // The standard Helvetica font only encodes WinAnsi characters; the texts
                        // uploaded here are plain ASCII.
                        cs.showText(text);
                        cs.endText();
                    }
                    doc.save(out);
                }
                answer = out.toByteArray();
                exchange.getResponseHeaders().set("Content-Type", "application/pdf");
            } else {
                // The error body is plain text with no content type set.
                answer = "conversion failed".getBytes(StandardCharsets.UTF_8);
            }
            // The exact length makes the response fixed-length rather than chunked.
            exchange.sendResponseHeaders(status, answer.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(answer);
            }
        });
        server.start();
        // Set after start() so the bound port is known; the trailing slash is part of the base.
        PdfClient.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }
}

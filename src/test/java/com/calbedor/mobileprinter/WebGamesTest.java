/*
 * Tests three flows of the app against a real HTTP server on a loopback port: printing a web page,
 * opening a game from a server-sent list, and the rate sheet's review on back. The server is
 * started fresh before each test and stopped after it. Two Robolectric shadows replace the print
 * pipeline: RenderingWebView makes the print adapter, which fetches the loaded URL again, and
 * Spooler drives that adapter and records each job's name and written bytes in a static list. That
 * list is cleared before each test.
 */
package com.calbedor.mobileprinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintJob;
import android.print.PrintManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.calbedor.mobileprinter.h5game.H5GameClient;
import com.calbedor.mobileprinter.ui.MainActivity;
import com.calbedor.mobileprinter.ui.game.GamePlayActivity;
import com.calbedor.mobileprinter.ui.game.H5GameActivity;
import com.calbedor.mobileprinter.ui.web.WebPageActivity;
import com.galtano.bqsdk.dialog.RateAppBottomSheetDialog;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** A web page printed through the print framework, the games list, the rate sheet's review. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {WebGamesTest.Spooler.class, WebGamesTest.RenderingWebView.class})
public class WebGamesTest {
    private HttpServer server;
    private String base;

    /** A page server that writes the path asked for into the page, and a games server whose list points back at it. */
    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, and a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Built from the request's Host header, so the game URLs in the list point back at
            // whatever address the client used to reach this server.
            String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
            String body;
            // The list has two entries; the game test taps index 1 and so expects /play/chess to
            // be opened.
            if (path.equals("/games")) {
                body = "[{\"url\":\"" + host + "/play/snake\",\"urlThumb\":\"" + host + "/thumb/snake\"},"
                        + "{\"url\":\"" + host + "/play/chess\",\"urlThumb\":\"" + host + "/thumb/chess\"}]";
            } else {
                // Every other path is echoed into the page, so the print test can check the
                // printed bytes for "Page /mail/inbox".
                body = "<html><body><h1>Page " + path + "</h1></body></html>";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length is the UTF-8 byte count, not the character count, so the response matches
            // the body that is written.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The job list is static and outlives each test, so it is emptied here to make the count
        // of 1 at the first assert hold.
        Spooler.jobs.clear();
    }

    @After
    public void stopServer() {
        // A delay of 0 closes the server without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void webmailPageIsPrintedThroughThePrintFramework() throws Exception {
        // The "email" extra is the address the activity loads; the later asserts check that this
        // URL was loaded and printed.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), WebPageActivity.class)
                .putExtra("email", base + "/mail/inbox");
        WebPageActivity page = Robolectric.buildActivity(WebPageActivity.class, intent).setup().get();

        // Spooler handles print synchronously, so the job is already recorded when performClick
        // returns.
        page.findViewById(R.id.printButton).performClick();

        assertEquals(1, Spooler.jobs.size());
        String[] job = Spooler.jobs.get(0);
        // The expected name is the package name, then " webpage", then the URL, with no space
        // before the URL.
        assertEquals(page.getPackageName() + " webpage" + base + "/mail/inbox", job[0]);
        // On failure the message is the whole printed text, so an empty write or an error page is
        // visible.
        assertTrue(job[1], job[1].contains("Page /mail/inbox"));

        // An address typed without its scheme opens over http.
        ((EditText) page.findViewById(R.id.editText)).setText(base.substring("http://".length()) + "/mail/inbox");
        page.findViewById(R.id.enterButton).performClick();
        assertEquals(base + "/mail/inbox", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void gameListFromTheServerOpensTheTappedGameInThePlayer() throws Exception {
        // This static field is replaced so the list is fetched from the local /games path; the
        // trailing slash joins it to that relative path.
        H5GameClient.BASE_URL = base + "/";
        H5GameActivity list = Robolectric.buildActivity(H5GameActivity.class).setup().get();
        RecyclerView games = list.findViewById(R.id.recyclerView);
        // Polls up to 100 times, about 5 seconds, until two rows exist. Each round lets the fetch
        // finish, runs posted main-thread work, then measures and lays out the list at 1080×1920,
        // because rows are only created during layout.
        for (int i = 0; i < 100 && games.getChildCount() < 2; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            games.measure(0, 0);
            games.layout(0, 0, 1080, 1920);
        }
        assertEquals(2, games.getChildCount());

        // Row 1 is the second server entry, the chess game.
        games.getChildAt(1).findViewById(R.id.item).performClick();

        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(GamePlayActivity.class.getName(), play.getComponent().getClassName());
        GamePlayActivity player = Robolectric.buildActivity(GamePlayActivity.class, play).setup().get();
        WebView webView = player.findViewById(R.id.webView);
        assertEquals(base + "/play/chess", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void fiveStarsInTheRateSheetLaunchTheReviewAndOneStarDoesNot() {
        // Each call builds its own MainActivity, so the first rating leaves no sheet or activity
        // behind for the second.
        assertTrue(rateFromBack(5, false));
        assertFalse(rateFromBack(1, false));
        // A sheet that the system rebuilt after a rotation still closes.
        rateFromBack(5, true);
    }

    /** Back on the home screen (first time) opens the rate sheet; the stars given decide the review. */
    private static boolean rateFromBack(int stars, boolean rotate) {
        // The SDK's rate-dialog preference is reset to 0 before each run, so every call starts
        // from the same state for the back press.
        com.galtano.bqsdk.BSDKInstance.getInstance().getPrefManager().setShowDialogRate(0);
        // Clears earlier runs' log lines, so only this run's review messages are counted.
        ShadowLog.clear();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        ShadowLooper.idleMainLooper();
        main.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        if (rotate) {
            // recreate destroys and rebuilds the activity, so main must be re-read; the sheet is
            // then found under the "rate" tag in the new fragment manager.
            main = home.recreate().get();
            ShadowLooper.idleMainLooper();
        }
        RateAppBottomSheetDialog sheet =
                (RateAppBottomSheetDialog) main.getSupportFragmentManager().findFragmentByTag("rate");
        assertNotNull(sheet);

        ((RatingBar) sheet.requireView().findViewById(R.id.ratingBar)).setRating(stars);
        ShadowLooper.idleMainLooper();

        // The sheet closes after any rating, whether or not a review starts.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("rate"));
        boolean reviewed = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("InAppReviewHelper")) {
            // The |= keeps reviewed true once any line matches the exact message.
            reviewed |= item.msg.equals("Review flow completed");
        }
        // The SDK's billing is a process-wide singleton that MainActivity observes until destroyed.
        home.pause().stop().destroy();
        return reviewed;
    }

    /** The print spooler's part: lays out and writes the app's print adapter into a file. */
    @Implements(PrintManager.class)
    public static class Spooler {
        /**
         * The list is static because Robolectric makes the shadow instance itself and the test
         * cannot reach it; each entry holds the job name at 0 and the written text at 1.
         */
        static final List<String[]> jobs = new ArrayList<>();

        @Implementation
        public PrintJob print(String name, PrintDocumentAdapter adapter, PrintAttributes attributes) throws Exception {
            File out = File.createTempFile("print", ".out");
            adapter.onStart();
            // A null old-attributes value makes this a first layout; the callbacks override
            // nothing, so layout and write results are ignored.
            adapter.onLayout(null, attributes, new CancellationSignal(),
                    new PrintDocumentAdapter.LayoutResultCallback() {}, new Bundle());
            try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(out,
                    ParcelFileDescriptor.MODE_READ_WRITE)) {
                // The adapter writes before onWrite returns, so the file is complete once the
                // descriptor closes and can be read after onFinish.
                adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, fd, new CancellationSignal(),
                        new PrintDocumentAdapter.WriteResultCallback() {});
            }
            adapter.onFinish();
            jobs.add(new String[]{name, new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8)});
            // No PrintJob object is made.
            return null;
        }
    }

    /** Robolectric's WebView renders nothing; this one's print adapter writes the page it has loaded. */
    @Implements(WebView.class)
    public static class RenderingWebView extends ShadowWebView {
        @Implementation
        protected PrintDocumentAdapter createPrintDocumentAdapter(String name) {
            // The URL is read once, when the adapter is made; a later navigation does not change
            // what this adapter prints.
            String url = getUrl();
            return new PrintDocumentAdapter() {
                @Override
                public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
                                     CancellationSignal signal, LayoutResultCallback callback, Bundle extras) {
                    // The second argument says the content changed; no page count is set.
                    callback.onLayoutFinished(new PrintDocumentInfo.Builder(name).build(), true);
                }

                @Override
                public void onWrite(PageRange[] pages, ParcelFileDescriptor destination,
                                    CancellationSignal signal, WriteResultCallback callback) {
                    // The page is fetched again from the server instead of being taken from the
                    // WebView, so the output is the server's current response body.
                    try (InputStream in = new URL(url).openStream();
                         OutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
                        in.transferTo(out);
                    } catch (Exception e) {
                        // After a failed write the file stays empty, so the test's content assert
                        // fails and shows the empty text.
                        callback.onWriteFailed(e.toString());
                        return;
                    }
                    callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
                }
            };
        }
    }
}

/*
 * Robolectric tests that run the app's Printable and gallery screens against a local HTTP server,
 * started fresh for each test, which serves a category list as JSON and generated PNG cards.
 * Before each test, startServer points ContentApi at that server, marks the device online, empties
 * the print-manager shadow's static lists and clears the VIP flag. After each test, stop tears
 * down every recorded activity and then the server. Tests click views, poll with await while
 * idling the main looper, and check the started intents, the request log and the PDF that the
 * print-manager shadow recorded.
 */
package com.calbedor.mobileprinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.drive.ContentApi;
import com.calbedor.mobileprinter.features.billing.BillingStandardActivity;
import com.calbedor.mobileprinter.fragment.FragmentGalleryPrinter;
import com.calbedor.mobileprinter.fragment.PrintableFragment;
import com.calbedor.mobileprinter.pdfconverter.StringUtils;
import com.calbedor.mobileprinter.ui.GalleryActivity;
import com.calbedor.mobileprinter.ui.GalleryAllCardActivity;
import app.navigation.AdManager.PrintFeature;
import com.calbedor.mobileprinter.ui.MainActivity;
import com.calbedor.mobileprinter.ui.PreviewActivity;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The Printable tab's categories from the content server; one card printed, picked cards printed as one PDF. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PdfShadows.ShadowPdfDocument.class, PdfShadows.ShadowPrintManager.class})
public class PrintableTest {
    // Each entry is {id, name}. The id "c1" numbers its cards from 11 and any other id from 21
    // (see category), so cards of the two categories never share a number.
    private static final String[][] CATEGORIES = {{"c1", "Animals"}, {"c2", "Mazes"}};
    private HttpServer server;
    private String base;
    // Every request the server saw, in arrival order, as path plus "?" plus query. A missing query
    // concatenates as "null", e.g. "/api/img/23.png?null".
    private final List<String> requests = new ArrayList<>();
    // Each controller built by a test, so that stop can pause, stop and destroy it.
    private final List<ActivityController<?>> started = new ArrayList<>();

    // Everything here runs before the activity is built, so the app's first load already sees the
    // server URL, the network state and the non-VIP flag.
    @Before
    public void startServer() throws Exception {
        // Port 0 lets the OS choose a free port, and the backlog of 0 takes the system default.
        // base is built from the real port afterwards.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
        server.createContext("/api/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path + "?" + exchange.getRequestURI().getQuery());
            if (path.startsWith("/api/img/")) {
                // card n is a picture of n px wide, so each page can be told apart
                int n = Integer.parseInt(path.replaceAll("\\D", ""));
                send(exchange, "image/png", png(40 + n, 60));
            } else if (path.equals("/api/webcontent/contenthome")) {
                // Takes the number after item= from the query: "appId=...&item=10" gives 10. A
                // query without item= is left whole and rejected by parseInt.
                int perCategory = Integer.parseInt(exchange.getRequestURI().getQuery().replaceAll(".*item=(\\d+).*", "$1"));
                StringBuilder t = new StringBuilder();
                for (String[] c : CATEGORIES) {
                    // Adds a comma between categories. Each category gets min(3, perCategory)
                    // cards, so the app's item=10 yields three cards per category.
                    t.append(t.length() == 0 ? "" : ",").append(category(c, Math.min(3, perCategory)));
                }
                send(exchange, "application/json", ("{\"result\":\"success\",\"t\":[" + t + "]}").getBytes(StandardCharsets.UTF_8));
            } else {
                // Any other path still answers 200, with a "not found" result and an empty list.
                send(exchange, "application/json", "{\"result\":\"not found\",\"t\":[]}".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        // The app's content requests now reach the handler above.
        ContentApi.Companion.setBASE_URL(base);
        ConnectivityManager cm = ApplicationProvider.getApplicationContext().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Gives the active network the INTERNET capability, so connectivity checks in the app
        // report online.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        // These shadow lists are static and survive from test to test. Clearing them lets each
        // test count only its own print jobs.
        PdfShadows.ShadowPrintManager.jobNames.clear();
        PdfShadows.ShadowPrintManager.adapters.clear();
        // a VIP bought in an earlier test of the run lives on in the SDK's preference singleton
        App.getPrefManager().setVipMember(false);
    }

    @After
    public void stop() {
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        server.stop(0);
    }

    // Covers the home request and the row names; one card tapped, which opens the image preview;
    // see-all on Mazes; then three picked cards printed as one encrypted three-page PDF.
    @Test
    public void categoriesFromTheServerShownAndThreePickedCardsPrintAsOneThreePagePdf() throws Exception {
        MainActivity home = openPrintableTab();
        RecyclerView rows = home.findViewById(R.id.rvCategoryList);
        assertEquals("Animals", ((TextView) rows.getChildAt(0).findViewById(R.id.tvCategoryName)).getText().toString());
        assertEquals("Mazes", ((TextView) rows.getChildAt(1).findViewById(R.id.tvCategoryName)).getText().toString());
        // The app itself asks for item=10. The server caps each category at three cards.
        assertEquals("/api/webcontent/contenthome?appId=com.calbedor.mobileprinter&item=10", requests.get(0));

        // a tapped image -> the image preview
        RecyclerView animals = rows.getChildAt(0).findViewById(R.id.rvCategory);
        // Card rows are filled after their images load, so the test polls instead of asserting at
        // once.
        await(() -> animals.getChildCount() == 3);
        animals.getChildAt(0).findViewById(R.id.itemPrint).performClick();
        Intent preview = shadowOf(home).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The first Animals card is 10 + 1 = 11.
        assertEquals(base + "img/11.png", preview.getStringExtra("preview_file_url"));

        // see all -> the category's cards
        rows.getChildAt(1).findViewById(R.id.btnShowAll).performClick();
        Intent seeAll = shadowOf(home).getNextStartedActivity();
        assertEquals(GalleryAllCardActivity.class.getName(), seeAll.getComponent().getClassName());
        assertEquals(PrintFeature.PRINTABLE, seeAll.getSerializableExtra("from_function_type"));
        GalleryAllCardActivity cards = open(seeAll);
        assertEquals("Mazes", ((TextView) cards.findViewById(R.id.tvTitleCard)).getText().toString());
        RecyclerView grid = cards.findViewById(R.id.rvCard);
        await(() -> grid.getChildCount() == 3);
        // three cards picked (the third first)
        for (int i : new int[]{2, 0, 1}) {
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
            ShadowLooper.idleMainLooper();
        }
        cards.findViewById(R.id.rippleGalleryPrint).performClick();
        // The PDF is built off the main thread. A job name appears only once it is handed to the
        // print manager.
        await(() -> !PdfShadows.ShadowPrintManager.jobNames.isEmpty());

        assertEquals(1, PdfShadows.ShadowPrintManager.jobNames.size());
        // The job name is the PDF's file name inside the app's default storage location.
        File pdf = new File(StringUtils.getInstance().getDefaultStorageLocation(), PdfShadows.ShadowPrintManager.jobNames.get(0));
        assertTrue(pdf.getPath(), pdf.isFile());
        try (PDDocument doc = PDDocument.load(pdf)) {
            assertEquals(3, doc.getNumberOfPages());
            assertTrue(doc.isEncrypted());
        }
        // Card 20 + 3 of Mazes was fetched, so the third picked image went into the PDF.
        assertTrue(requests.contains("/api/img/23.png?null"));
    }

    // A card tapped in GalleryActivity opens FragmentGalleryPrinter under tag "tag", loads card
    // 12's image and prints it as one job.
    @Test
    public void aGalleryCardOpensAloneAndPrints() throws Exception {
        openPrintableTab();
        // The static list is filled by the Printable tab's load, with one entry per CATEGORIES
        // row.
        assertEquals(2, MainActivity.mCategoryList.size());
        ActivityController<GalleryActivity> c = Robolectric.buildActivity(GalleryActivity.class).setup();
        started.add(c);
        RecyclerView rows = c.get().findViewById(R.id.rvCategoryList);
        await(() -> rows.getChildCount() == 2);
        RecyclerView animals = rows.getChildAt(0).findViewById(R.id.rvCategory);
        await(() -> animals.getChildCount() == 3);
        // Child 1 of Animals is card 12.
        animals.getChildAt(1).findViewById(R.id.itemPrint).performClick();
        await(() -> c.get().getSupportFragmentManager().findFragmentByTag("tag") != null);
        FragmentGalleryPrinter printer = (FragmentGalleryPrinter) c.get().getSupportFragmentManager().findFragmentByTag("tag");
        ImageView preview = printer.requireView().findViewById(R.id.ivPrinterPreview);
        await(() -> preview.getDrawable() != null);
        assertTrue(requests.contains("/api/img/12.png?null"));
        printer.requireView().findViewById(R.id.rippleGalleryPrint).performClick();
        // This is checked right after the click with no polling, so this path records its job on
        // the main thread.
        assertEquals(1, PdfShadows.ShadowPrintManager.jobNames.size());
    }

    // With the VIP flag cleared in startServer, tapping check-all starts BillingStandardActivity.
    @Test
    public void selectAllIsForVipOnly() throws Exception {
        // The static list is emptied so that cards from earlier tests do not fill this screen.
        App.mContentDetailsLists.clear();
        GalleryAllCardActivity cards = open(new Intent(ApplicationProvider.getApplicationContext(),
                GalleryAllCardActivity.class).putExtra("okokdad", "Animals"));
        cards.findViewById(R.id.ivCheckAll).performClick();
        Intent next = shadowOf(cards).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(BillingStandardActivity.class.getName(), next.getComponent().getClassName());
    }

    // Builds MainActivity, switches to the Printable tab, checks that the nav host's primary
    // fragment is PrintableFragment, and waits for both category rows before returning the
    // activity.
    private MainActivity openPrintableTab() throws InterruptedException {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(home);
        home.get().gotoPrintable();
        ShadowLooper.idleMainLooper();
        NavHostFragment host = (NavHostFragment) home.get().getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragmentContainer);
        Fragment printable = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertEquals(PrintableFragment.class, printable.getClass());
        RecyclerView rows = printable.requireView().findViewById(R.id.rvCategoryList);
        await(() -> rows.getChildCount() == 2);
        return home.get();
    }

    // Builds and records a GalleryAllCardActivity for the intent, then idles the looper so work
    // posted during setup has run.
    private GalleryAllCardActivity open(Intent intent) {
        ActivityController<GalleryAllCardActivity> c = Robolectric.buildActivity(GalleryAllCardActivity.class, intent).setup();
        started.add(c);
        ShadowLooper.idleMainLooper();
        return c.get();
    }

    // Builds one category object in the server's JSON form. For example, {"c2","Mazes"} with count
    // 3 gives cards 21, 22 and 23, each with url base + "img/<n>.png", isVip false and the
    // category nested again.
    private String category(String[] c, int count) {
        StringBuilder cards = new StringBuilder();
        for (int i = 1; i <= count; i++) {
            int n = (c[0].equals("c1") ? 10 : 20) + i;
            cards.append(i == 1 ? "" : ",").append("{\"id\":\"").append(n).append("\",\"name\":\"Card ").append(n)
                    .append("\",\"url\":\"").append(base).append("img/").append(n).append(".png\",\"isVip\":false,")
                    .append("\"contentCategory\":{\"id\":\"").append(c[0]).append("\",\"name\":\"").append(c[1]).append("\"}}");
        }
        return "{\"contentCategory\":{\"id\":\"" + c[0] + "\",\"name\":\"" + c[1] + "\"},\"contentDetailsList\":[" + cards + "]}";
    }

    // A solid w by h bitmap whose red level is w * 3. Card widths 51 to 63 give reds 153 to 189,
    // so each card's image differs.
    private static byte[] png(int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(w * 3, 90, 160));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        // The exact length is declared before the body is written, and closing the stream ends the
        // exchange.
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // Polls up to 200 times, 50 ms apart (about 10 s), idling the main looper each round so posted
    // UI work runs. The final assert fails the test on timeout.
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }
}

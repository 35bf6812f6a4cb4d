/*
 * Runs a JDK HttpServer on a free local port that answers the paged article API and serves a PNG
 * sticker, points the app at it through a system property, and drives MainActivity with native
 * graphics into the sticker and label screens. The server records each request's path and query in
 * requests and builds its JSON with articles and page, taking category names from edition so a
 * test can change the answer mid-test. Tests wait with await, which sleeps and drains the main
 * looper, then check the RecyclerView rows on screen, the Room content database through raw SQL in
 * rows, and the sheet bitmap handed to PreviewActivity, measured label by label with cells and
 * ink. freshGlide and startServer run before each test; stop closes the activity and the server
 * and clears the property.
 */
package com.calbedor.mobileprinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.drive.ContentApi;
import com.bumptech.glide.Glide;
import com.calbedor.mobileprinter.core.data.local.AppDatabase;
import com.calbedor.mobileprinter.core.model.LabelTemplateItem;
import com.calbedor.mobileprinter.core.model.LabelTemplateItemKt;
import com.calbedor.mobileprinter.features.explore.ui.SelectedTemplateForStickerScreen;
import com.calbedor.mobileprinter.features.label.fragment.FragmentLabels;
import com.calbedor.mobileprinter.features.label.ui.PreviewStickerScreen;
import com.calbedor.mobileprinter.features.label.ui.TextLabelScreen;
import com.calbedor.mobileprinter.features.label.ArticleViewModel;
import com.calbedor.mobileprinter.features.label.fragment.FragmentSeeAll;
import com.calbedor.mobileprinter.features.label.fragment.StickerFragment;
import com.calbedor.mobileprinter.ui.MainActivity;
import com.calbedor.mobileprinter.ui.PreviewActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Stickers from the article API (a local server here), cached in Room and paged; label
 * sheets of text or stickers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LabelsTest {
    private HttpServer server;
    /**
     * Each request's path and query in arrival order; the first test reads the first one back.
     */
    private final List<String> requests = new ArrayList<>();
    /** The name the server gives each category; a test changes it to see a refresh come through. */
    private volatile String edition = "Animals";
    private ActivityController<MainActivity> home;
    /**
     * Static so the static articles helper can point each sticker's fileUrl back at this server's
     * /f.png.
     */
    private static String base;

    /** Glide is a process-wide singleton: one left by an earlier test posts to that test's looper. */
    @Before
    public void freshGlide() {
        Glide.tearDown();
    }

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and backlog 0 leaves the queue length to the
        // system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A prefix context, so it answers both the all/pageable category request and the
        // per-category sticker paths.
        server.createContext("/api/article/v2/cache/", exchange -> {
            URI uri = exchange.getRequestURI();
            // Stored as path, "?" and query, the form the first test's startsWith check expects.
            requests.add(uri.getPath() + "?" + uri.getQuery());
            Map<String, String> q = query(uri.getQuery());
            // A request without page or size makes parseInt throw, so no 200 reply is sent.
            int page = Integer.parseInt(q.get("page"));
            int size = Integer.parseInt(q.get("size"));
            String body;
            if (uri.getPath().endsWith("/all/pageable")) {
                // two categories of the asked type, each with three stickers
                StringBuilder content = new StringBuilder();
                // Only two categories exist in total: page 0 with size 10 runs i from 0 to min(2,
                // 10) = 2, while page 1 starts at 10 and yields none.
                for (int i = page * size; i < Math.min(2, (page + 1) * size); i++) {
                    // Category types are the asked type plus an index, so type=sticker gives
                    // sticker_0 and sticker_1.
                    String type = q.get("type") + "_" + i;
                    content.append(content.length() == 0 ? "" : ",").append("{\"type\":\"").append(type)
                            .append("\",\"typeDisplayName\":\"").append(edition).append(' ').append(i)
                            .append("\",\"count\":3,\"articles\":[").append(articles(type, 0, 3)).append("]}");
                }
                // A total of 2 matches the two categories the loop can produce.
                body = page(content, page, size, 2);
            } else {
                // On the per-category path the last segment is the category type, such as
                // sticker_0.
                String type = uri.getPath().substring(uri.getPath().lastIndexOf('/') + 1);
                // Seven stickers per category: page 0 size 10 returns 0 to 7, and any later page
                // starts past 7 and comes back empty.
                body = page(articles(type, page * size, Math.min(7, (page + 1) * size)), page, size, 7);
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The length is the UTF-8 byte count, not the character count, so the declared size
            // matches what is written.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        // Every sticker's fileUrl points here, so the sticker sheet test can count this colour on
        // the printed sheet.
        server.createContext("/f.png", exchange -> {
            // A 60 x 60 solid blue square, encoded as PNG on each request.
            Bitmap sticker = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
            sticker.eraseColor(Color.BLUE);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            sticker.compress(Bitmap.CompressFormat.PNG, 100, png);
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream out = exchange.getResponseBody()) {
                png.writeTo(out);
            }
        });
        server.start();
        // base and the property are built from the same port the system picked, so article
        // requests and sticker files reach this server.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("mobileprinter.article.url", "http://127.0.0.1:" + server.getAddress().getPort());
        // As in the home tests, ContentApi gets a closed local port so any request to it fails
        // quickly.
        ContentApi.Companion.setBASE_URL("http://127.0.0.1:9/");
    }

    @After
    public void stop() {
        if (home != null) {
            home.pause().stop().destroy();
        }
        // Stopping with delay 0 closes the server at once, before the next test starts a new one.
        server.stop(0);
        System.clearProperty("mobileprinter.article.url");
    }

    @Test
    public void stickersComeFromTheServerAreCachedAndSeeAllListsACategory() throws Exception {
        // openStickers leaves StickerFragment shown, and its first load asks the server for the
        // sticker categories.
        MainActivity activity = openStickers();
        Fragment stickers = shown(activity);
        RecyclerView sections = stickers.requireView().findViewById(R.id.rvStickerSection);
        await(() -> texts(sections, R.id.tvSectionTitle).contains("Animals 1"));
        assertEquals(List.of("Animals 0", "Animals 1"), texts(sections, R.id.tvSectionTitle));
        // The first request must be the category page for type sticker, starting at page 0 with
        // the app's package name.
        assertTrue(requests.get(0), requests.get(0).startsWith(
                "/api/article/v2/cache/all/pageable?packageName=com.calbedor.mobileprinter&type=sticker&page=0"));

        // cached in content.db under the type asked for
        assertEquals(List.of("sticker:sticker_0", "sticker:sticker_1"),
                rows("SELECT typeEncoded || ':' || type FROM category_items ORDER BY type"));

        // The first section's Show All opens FragmentSeeAll for that category.
        sections.getChildAt(0).findViewById(R.id.btnShowAll).performClick();
        ShadowLooper.idleMainLooper();
        // The newly shown fragment replaces StickerFragment as the primary navigation fragment.
        Fragment seeAll = shown(activity);
        assertEquals(FragmentSeeAll.class, seeAll.getClass());
        RecyclerView grid = seeAll.requireView().findViewById(R.id.rvSticker);
        // seven stickers in pages of ten: one page, then the server says there is no more
        await(() -> grid.getAdapter().getItemCount() == 7);
        // The paged stickers are stored as well: all seven rows of sticker_0 are in the articles
        // table.
        assertEquals(7, rows("SELECT id FROM articles WHERE type = 'sticker_0'").size());
    }

    @Test
    public void aRefreshedPageIsWhatThePagerShows() throws Exception {
        // Marks the active network as having internet before the activity starts, so the refresh
        // below is not held back as offline.
        ConnectivityManager cm = ApplicationProvider.getApplicationContext()
                .getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        MainActivity activity = openStickers();
        Fragment stickers = shown(activity);
        RecyclerView sections = stickers.requireView().findViewById(R.id.rvStickerSection);
        await(() -> texts(sections, R.id.tvSectionTitle).contains("Animals 1"));

        // From now on the server names the categories "Plants 0" and "Plants 1".
        edition = "Plants";
        List<Object> done = new ArrayList<>();
        // The callback is a Kotlin function type, so the Java lambda must return Unit.INSTANCE;
        // done only collects the results.
        new ViewModelProvider(stickers).get(ArticleViewModel.class)
                .hardRefreshGallery(StickerFragment.TYPE_STICKER, result -> { done.add(result); return kotlin.Unit.INSTANCE; });
        await(() -> texts(sections, R.id.tvSectionTitle).contains("Plants 1"));
        assertEquals(List.of("Plants 0", "Plants 1"), texts(sections, R.id.tvSectionTitle));
        // Still two rows after the refresh, so the new categories replaced the cached ones rather
        // than being added beside them.
        assertEquals(2, rows("SELECT id FROM category_items").size());
    }

    @Test
    public void aTextLabelPutsTheTextOnEachLabelOfTheSheet() throws Exception {
        // Starts on the home screen, whose All Print fragment has the Labels card.
        home = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        MainActivity activity = home.get();
        // btnLabels opens FragmentLabels, the list of label shapes.
        shown(activity).requireView().findViewById(R.id.btnLabels).performClick();
        ShadowLooper.idleMainLooper();
        Fragment shapes = shown(activity);
        assertEquals(FragmentLabels.class, shapes.getClass());
        ((RecyclerView) shapes.requireView().findViewById(R.id.rvLabelList)).getChildAt(0).performClick(); // rectangle
        shapes.requireView().findViewById(R.id.btnNext).performClick();
        ShadowLooper.idleMainLooper();
        Fragment templates = shown(activity);
        ((RecyclerView) templates.requireView().findViewById(R.id.rvLabelTemplateList)).getChildAt(1).performClick();
        // The text option starts TextLabelScreen, whose intent is picked up from the activity's
        // shadow below.
        templates.requireView().findViewById(R.id.btnText).performClick();

        // The started intent is replayed into a real TextLabelScreen, so it receives the same
        // extras the app sent.
        TextLabelScreen screen = Robolectric.buildActivity(TextLabelScreen.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ((EditText) screen.findViewById(R.id.etInputText)).setText("Jam");
        screen.findViewById(R.id.btnAddText).performClick();
        // Waits until the screen has rendered the sheet and started the preview.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);

        // rect_8_2x3: 4 rows of 2 labels 3 x 2 in, inked inside each label, blank between them
        LabelTemplateItem template = LabelTemplateItemKt.getLabelTemplateRectangle().get(1);
        // The sheet must be decoded from the file the preview intent names.
        Bitmap sheet = previewedSheet(shadowOf(screen).getNextStartedActivity());
        // Insetting each cell by 60 px, 0.2 in at 300 px per inch, keeps the count to each label's
        // interior away from its edges.
        for (float[] cell : cells(template, sheet)) {
            // More than 500 black pixels in a label means the text was drawn there.
            assertTrue(ink(sheet, cell[0] + 60, cell[1] + 60, cell[2] - 60, cell[3] - 60, Color.BLACK) > 500);
        }
        // Two pixels below the bottom of the first label (itself already inset by 2), so the band
        // starts beneath the label.
        float gapTop = cells(template, sheet).get(0)[3] + 2;
        // No black pixel across the whole width of that band.
        assertEquals(0, ink(sheet, 0, gapTop, sheet.getWidth(), gapTop + 50, Color.BLACK));
    }

    @Test
    public void aStickerGoesThroughATemplateToASheet() throws Exception {
        MainActivity activity = openStickers();
        RecyclerView sections = shown(activity).requireView().findViewById(R.id.rvStickerSection);
        // Waits until the first section's inner sticker list has laid out at least one item to
        // click.
        await(() -> sections.getChildCount() > 0
                && ((RecyclerView) sections.getChildAt(0).findViewById(R.id.rvStickers)).getChildCount() > 0);
        ((RecyclerView) sections.getChildAt(0).findViewById(R.id.rvStickers)).getChildAt(0).performClick();

        // PreviewStickerScreen is built from the intent the sticker click started.
        PreviewStickerScreen preview = Robolectric.buildActivity(PreviewStickerScreen.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // Next starts the template picker, whose intent feeds SelectedTemplateForStickerScreen.
        preview.findViewById(R.id.btnNext).performClick();
        Intent pick = shadowOf(preview).getNextStartedActivity();
        SelectedTemplateForStickerScreen templates = Robolectric.buildActivity(SelectedTemplateForStickerScreen.class, pick)
                .setup().get();
        ((RecyclerView) templates.findViewById(R.id.rvLabelTemplateList)).getChildAt(1).performClick(); // square_6_3x3
        // Next renders the sheet with the chosen template and starts the preview.
        templates.findViewById(R.id.btnNext).performClick();
        // peek leaves the intent in place for getNextStartedActivity below.
        await(() -> shadowOf(templates).peekNextStartedActivity() != null);

        // Index 1 of the square templates matches the item clicked in the picker.
        LabelTemplateItem template = LabelTemplateItemKt.getLabelTemplateSquare().get(1);
        Bitmap sheet = previewedSheet(shadowOf(templates).getNextStartedActivity());
        for (float[] cell : cells(template, sheet)) {
            // The width of the inset cell, used as the side of a square.
            float side = cell[2] - cell[0];
            // More than 90% of each cell must be blue; for a 3 in label w is 900, the inset cell
            // is 896 px wide, and more than 722,534 of its 802,816 pixels must match.
            assertTrue(ink(sheet, cell[0], cell[1], cell[2], cell[3], Color.BLUE) > side * side * 0.9);
        }
    }

    /**
     * Checks that the intent opens PreviewActivity as an image, then decodes the bitmap from the
     * file URI it carries.
     */
    private static Bitmap previewedSheet(Intent preview) throws Exception {
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("image", preview.getStringExtra("preview_file_type"));
        // The extra is a URI string, so its path is taken out before BitmapFactory reads the file.
        return BitmapFactory.decodeFile(new File(android.net.Uri.parse(preview.getStringExtra("preview_file_url")).getPath()).getPath());
    }

    /** Each label's box (left, top, right, bottom) on the sheet: the grid is centred within the margins. */
    private static List<float[]> cells(LabelTemplateItem t, Bitmap sheet) {
        // At 300 px per inch, label sizes are cut to whole pixels; a 2.5 in label gives 750 px.
        float w = (int) (t.getLabelWidthIn() * 300), h = (int) (t.getLabelHeightIn() * 300);
        float hGap = t.getHGapIn() * 300, vGap = t.getVGapIn() * 300;
        // Centring: on a hypothetical 2550 px sheet with 2 columns of 900 px and a 150 px gap, the
        // grid is 1950 px wide and starts at (2550 - 1950) / 2 = 300.
        float left = (sheet.getWidth() - (t.getCols() * w + (t.getCols() - 1) * hGap)) / 2f;
        float top = (sheet.getHeight() - (t.getRows() * h + (t.getRows() - 1) * vGap)) / 2f;
        List<float[]> out = new ArrayList<>();
        for (int r = 0; r < t.getRows(); r++) {
            for (int c = 0; c < t.getCols(); c++) {
                float x = left + c * (w + hGap), y = top + r * (h + vGap);
                // Each box is inset by 2 px on every side so a cell's edge pixels are not counted.
                out.add(new float[] {x + 2, y + 2, x + w - 2, y + h - 2});
            }
        }
        return out;
    }

    /** Pixels of the colour (within a small tolerance) in the box. */
    private static int ink(Bitmap sheet, float left, float top, float right, float bottom, int color) {
        int n = 0;
        // The float bounds are truncated to int; right and bottom are exclusive.
        for (int y = (int) top; y < (int) bottom; y++) {
            for (int x = (int) left; x < (int) right; x++) {
                int p = sheet.getPixel(x, y);
                if (Math.abs(Color.red(p) - Color.red(color)) < 40 && Math.abs(Color.green(p) - Color.green(color)) < 40
                        && Math.abs(Color.blue(p) - Color.blue(color)) < 40) {
                    n++;
                }
            }
        }
        return n;
    }

    /**
     * Opens the home screen, navigates straight to the explore destination, then uses its Sticker
     * button to reach StickerFragment.
     */
    private MainActivity openStickers() {
        home = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        MainActivity activity = home.get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragmentContainer);
        // Navigating by destination id skips tapping the bar.
        host.getNavController().navigate(R.id.explore_fragment);
        ShadowLooper.idleMainLooper();
        // Idling after the click lets the navigation finish before the class check.
        shown(activity).requireView().findViewById(R.id.btnSticker).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(StickerFragment.class, shown(activity).getClass());
        return activity;
    }

    /**
     * The current destination's fragment, or null if the host has none yet.
     */
    private static Fragment shown(MainActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragmentContainer);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Reads only the children laid out now, not every adapter item; rows without a view of that id
     * are skipped.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) {
                out.add(text.getText().toString());
            }
        }
        return out;
    }

    /**
     * Opens the database through AppModule's provider, returns the first column of each row as a
     * string, and closes it again.
     */
    private static List<String> rows(String sql) {
        AppDatabase db = AppModule.INSTANCE.provideDatabase(ApplicationProvider.getApplicationContext());
        List<String> out = new ArrayList<>();
        try (Cursor c = db.query(sql, null)) {
            while (c.moveToNext()) {
                out.add(c.getString(0));
            }
        } finally {
            // Closed in finally so a failing query still releases the database it opened.
            db.close();
        }
        return out;
    }

    /**
     * Polls up to 200 times at 50 ms, about 10 s, idling the main looper each round so work posted
     * there can run.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Rechecks after the loop, so a condition still false fails with "timed out".
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Builds JSON for stickers from to to, exclusive; ids are type-index and updated falls as the
     * index rises: index 0 gets 1000, index 6 gets 994.
     */
    private static String articles(String type, int from, int to) {
        StringBuilder out = new StringBuilder();
        for (int i = from; i < to; i++) {
            // Thumbnails point at the closed port while fileUrl points at this server's /f.png,
            // the image the sheet tests count.
            out.append(out.length() == 0 ? "" : ",").append("{\"id\":\"").append(type).append('-').append(i)
                    .append("\",\"updated\":").append(1000 - i).append(",\"type\":\"").append(type)
                    .append("\",\"title\":\"Sticker ").append(i).append("\",\"thumbnail\":\"http://127.0.0.1:9/t.png\"")
                    .append(",\"fileUrl\":\"").append(base).append("/f.png\",\"difficulty\":null,\"steps\":null,\"vip\":false}");
        }
        return out.toString();
    }

    /**
     * Wraps content in a page object; totalPages is the ceiling of total over size: 7 of 10 gives
     * (7 + 9) / 10 = 1, and 2 of 10 gives 1.
     */
    private static String page(CharSequence content, int page, int size, int total) {
        return "{\"content\":[" + content + "],\"page\":{\"size\":" + size + ",\"number\":" + page
                + ",\"totalElements\":" + total + ",\"totalPages\":" + ((total + size - 1) / size) + "}}";
    }

    /**
     * Splits pairs on "&" and each pair at its first "=", without URL-decoding; a key with no "="
     * maps to "".
     */
    private static Map<String, String> query(String query) {
        Map<String, String> out = new HashMap<>();
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            out.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        return out;
    }
}

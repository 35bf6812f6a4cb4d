package com.calbedor.mobileprinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.drive.ContentApi;
import com.calbedor.mobileprinter.core.data.local.AppDatabase;
import com.calbedor.mobileprinter.features.label.ArticleViewModel;
import com.calbedor.mobileprinter.features.label.fragment.FragmentSeeAll;
import com.calbedor.mobileprinter.features.label.fragment.StickerFragment;
import com.calbedor.mobileprinter.ui.MainActivity;
import com.sun.net.httpserver.HttpServer;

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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** C2: stickers from the article API (a local server here), cached in Room and paged. */
@RunWith(RobolectricTestRunner.class)
public class LabelsTest {
    private HttpServer server;
    private final List<String> requests = new ArrayList<>();
    /** The name the server gives each category; a test changes it to see a refresh come through. */
    private volatile String edition = "Animals";
    private ActivityController<MainActivity> home;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/article/v2/cache/", exchange -> {
            URI uri = exchange.getRequestURI();
            requests.add(uri.getPath() + "?" + uri.getQuery());
            Map<String, String> q = query(uri.getQuery());
            int page = Integer.parseInt(q.get("page"));
            int size = Integer.parseInt(q.get("size"));
            String body;
            if (uri.getPath().endsWith("/all/pageable")) {
                // two categories of the asked type, each with three stickers
                StringBuilder content = new StringBuilder();
                for (int i = page * size; i < Math.min(2, (page + 1) * size); i++) {
                    String type = q.get("type") + "_" + i;
                    content.append(content.length() == 0 ? "" : ",").append("{\"type\":\"").append(type)
                            .append("\",\"typeDisplayName\":\"").append(edition).append(' ').append(i)
                            .append("\",\"count\":3,\"articles\":[").append(articles(type, 0, 3)).append("]}");
                }
                body = page(content, page, size, 2);
            } else {
                String type = uri.getPath().substring(uri.getPath().lastIndexOf('/') + 1);
                body = page(articles(type, page * size, Math.min(7, (page + 1) * size)), page, size, 7);
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("mobileprinter.article.url", "http://127.0.0.1:" + server.getAddress().getPort());
        ContentApi.Companion.setBASE_URL("http://127.0.0.1:9/");
    }

    @After
    public void stop() {
        if (home != null) {
            home.pause().stop().destroy();
        }
        server.stop(0);
        System.clearProperty("mobileprinter.article.url");
    }

    @Test
    public void stickersComeFromTheServerAreCachedAndSeeAllListsACategory() throws Exception {
        MainActivity activity = openStickers();
        Fragment stickers = shown(activity);
        RecyclerView sections = stickers.requireView().findViewById(R.id.rvStickerSection);
        await(() -> texts(sections, R.id.tvSectionTitle).contains("Animals 1"));
        assertEquals(List.of("Animals 0", "Animals 1"), texts(sections, R.id.tvSectionTitle));
        assertTrue(requests.get(0), requests.get(0).startsWith(
                "/api/article/v2/cache/all/pageable?packageName=com.calbedor.mobileprinter&type=sticker&page=0"));

        // cached in content.db under the type asked for
        assertEquals(List.of("sticker:sticker_0", "sticker:sticker_1"),
                rows("SELECT typeEncoded || ':' || type FROM category_items ORDER BY type"));

        sections.getChildAt(0).findViewById(R.id.btnShowAll).performClick();
        ShadowLooper.idleMainLooper();
        Fragment seeAll = shown(activity);
        assertEquals(FragmentSeeAll.class, seeAll.getClass());
        RecyclerView grid = seeAll.requireView().findViewById(R.id.rvSticker);
        // seven stickers in pages of ten: one page, then the server says there is no more
        await(() -> grid.getAdapter().getItemCount() == 7);
        assertEquals(7, rows("SELECT id FROM articles WHERE type = 'sticker_0'").size());
    }

    @Test
    public void aRefreshedPageIsWhatThePagerShows() throws Exception {
        ConnectivityManager cm = ApplicationProvider.getApplicationContext()
                .getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        MainActivity activity = openStickers();
        Fragment stickers = shown(activity);
        RecyclerView sections = stickers.requireView().findViewById(R.id.rvStickerSection);
        await(() -> texts(sections, R.id.tvSectionTitle).contains("Animals 1"));

        edition = "Plants";
        List<Object> done = new ArrayList<>();
        new ViewModelProvider(stickers).get(ArticleViewModel.class)
                .hardRefreshGallery(StickerFragment.TYPE_STICKER, result -> { done.add(result); return kotlin.Unit.INSTANCE; });
        await(() -> texts(sections, R.id.tvSectionTitle).contains("Plants 1"));
        assertEquals(List.of("Plants 0", "Plants 1"), texts(sections, R.id.tvSectionTitle));
        assertEquals(2, rows("SELECT id FROM category_items").size());
    }

    private MainActivity openStickers() {
        home = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        MainActivity activity = home.get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragmentContainer);
        host.getNavController().navigate(R.id.explore_fragment);
        ShadowLooper.idleMainLooper();
        shown(activity).requireView().findViewById(R.id.btnSticker).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(StickerFragment.class, shown(activity).getClass());
        return activity;
    }

    private static Fragment shown(MainActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragmentContainer);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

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

    private static List<String> rows(String sql) {
        AppDatabase db = AppModule.INSTANCE.provideDatabase(ApplicationProvider.getApplicationContext());
        List<String> out = new ArrayList<>();
        try (Cursor c = db.query(sql, null)) {
            while (c.moveToNext()) {
                out.add(c.getString(0));
            }
        } finally {
            db.close();
        }
        return out;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static String articles(String type, int from, int to) {
        StringBuilder out = new StringBuilder();
        for (int i = from; i < to; i++) {
            out.append(out.length() == 0 ? "" : ",").append("{\"id\":\"").append(type).append('-').append(i)
                    .append("\",\"updated\":").append(1000 - i).append(",\"type\":\"").append(type)
                    .append("\",\"title\":\"Sticker ").append(i).append("\",\"thumbnail\":\"http://127.0.0.1:9/t.png\"")
                    .append(",\"fileUrl\":\"http://127.0.0.1:9/f.png\",\"difficulty\":null,\"steps\":null,\"vip\":false}");
        }
        return out.toString();
    }

    private static String page(CharSequence content, int page, int size, int total) {
        return "{\"content\":[" + content + "],\"page\":{\"size\":" + size + ",\"number\":" + page
                + ",\"totalElements\":" + total + ",\"totalPages\":" + ((total + size - 1) / size) + "}}";
    }

    private static Map<String, String> query(String query) {
        Map<String, String> out = new HashMap<>();
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            out.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        return out;
    }
}

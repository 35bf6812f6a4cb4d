/*
 * Robolectric tests of the app's start with the SDK, of an interstitial that returns no fill on
 * the guide screen, and of ad revenue records that go into the Room database and are posted over
 * HTTP. The revenue tests point RemoteClient.BASE_URL at a JDK HttpServer on a free loopback port.
 * That server's handler appends each accepted JSON record to posted, and the assertions read the
 * records back in arrival order. The database, BASE_URL and BIG_INTERS_ADS_LIMIT are process-wide,
 * so each revenue test empties the table first, and the @After step stops the server and resets
 * the limit.
 */
package com.calbedor.mobileprinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calbedor.mobileprinter.revenue.AdRevenue;
import com.calbedor.mobileprinter.revenue.AdRevenueDao;
import com.calbedor.mobileprinter.revenue.PostServer;
import com.calbedor.mobileprinter.revenue.RemoteClient;
import com.calbedor.mobileprinter.revenue.RevenueDatabase;
import com.calbedor.mobileprinter.ui.ActivityGuildLine;
import com.calbedor.mobileprinter.ui.MainActivity;
import com.galtano.bqsdk.BSDKInitialize;
import com.galtano.bqsdk.admob.v2.AdsManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.membership.MembershipManager;
import session.AppSessionManager;

/** The SDK started by App (session, prefs, consent), an interstitial with no fill, ad revenue stored and posted. */
@RunWith(RobolectricTestRunner.class)
public class SdkTest {
    private HttpServer server;
    /**
     * Records the server accepted, in arrival order. It is a copy-on-write list because the
     * server's handler thread adds to it while the test thread reads it.
     */
    private final List<JsonObject> posted = new CopyOnWriteArrayList<>();

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
        // The limit is static, and the interstitial test sets it to 3, so it is put back to 0 here
        // to keep it from carrying into the next test in this process.
        PageMultiDexApplication.BIG_INTERS_ADS_LIMIT = 0;
    }

    @Test
    public void firstRunStartsSdkWithNoConfigAndGathersConsent() {
        // Runs what the application's start posted to the main looper, so the SDK setup has
        // finished before its state is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(BSDKInitialize.isInitialized());
        assertTrue(AppSessionManager.getInstance().isRemoteConfigReady());
        assertEquals("the app info a first run stores", App.getContext().getPackageName(), PageMultiDexApplication.getPrefManager().getAppPackage());
        assertFalse(AppSessionManager.getInstance().getMembershipState().isVip());
        assertNull("the config stays encoded", MembershipManager.getInstance().getSplashFlow());

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Moves the main looper's clock on two seconds, so work that MainActivity posted with a
        // delay runs before the consent state is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        AdsManager ads = AdsManager.Companion.getInstance();
        assertTrue(ads.isConsentDone());
        assertTrue("consent is not required", ads.getConsentManager().canRequestAds());
        main.destroy();
    }

    @Test
    public void interstitialWithNoFillStillOpensMain() {
        // Sets the static interstitial limit before the guide is built, so the start tap runs with
        // interstitials allowed.
        PageMultiDexApplication.BIG_INTERS_ADS_LIMIT = 3;
        // Clears events logged by earlier tests, so the match below sees only this tap's events.
        FirebaseAnalytics.clearLoggedEvents();
        ActivityGuildLine guide = Robolectric.buildActivity(ActivityGuildLine.class).setup().get();

        guide.findViewById(R.id.ripple_let_start).performClick();
        ShadowLooper.idleMainLooper();

        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Looks for a load_ads_new event whose format is interstitial and whose message is No
        // fill, which records the failed load.
        assertTrue("the interstitial was asked for and did not fill", FirebaseAnalytics.getLoggedEvents().stream()
                .anyMatch(e -> e.name.equals("load_ads_new") && "interstitial".equals(e.params.getString("format"))
                        && "No fill".equals(e.params.getString("message"))));
    }

    @Test
    public void adRevenueIsStoredThenPostedAndRemoved() throws Exception {
        // Starting the server also points BASE_URL at it, so this must come before the post.
        startRevenueServer();
        AdRevenueDao dao = clearedDao();

        // createPost returns a future. Waiting up to 10 s on it means the store, the post and the
        // removal are all done before the assertions run.
        PostServer.createPost(revenue(1_250_000L)).get(10, TimeUnit.SECONDS);

        assertEquals(1, posted.size());
        assertEquals(1_250_000L, posted.get(0).get("valuemicros").getAsLong());
        assertEquals("USD", posted.get(0).get("currency").getAsString());
        assertEquals("unit-1", posted.get(0).get("adunitid").getAsString());
        // An empty table shows the record was deleted once the server took it.
        assertEquals(0, count(dao));
    }

    @Test
    public void revenueNotPostedStaysStoredAndGoesWithTheNext() throws Exception {
        AdRevenueDao dao = clearedDao();
        // Binding port 0 picks a free port. Closing the socket at the end of the try leaves
        // nothing listening on that port, so the post's connection fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            RemoteClient.BASE_URL = "http://127.0.0.1:" + closed.getLocalPort() + "/api/";
        }
        PostServer.createPost(revenue(500L)).get(10, TimeUnit.SECONDS);
        assertEquals("kept for the next post", 1, count(dao));

        startRevenueServer();
        // This post also sends the record left over from the failed one, oldest first, which the
        // order in posted checks: 500, then 700.
        PostServer.createPost(revenue(700L)).get(10, TimeUnit.SECONDS);

        assertEquals(2, posted.size());
        assertEquals(500L, posted.get(0).get("valuemicros").getAsLong());
        assertEquals(700L, posted.get(1).get("valuemicros").getAsLong());
        assertEquals(0, count(dao));
    }

    /** The revenue server: takes a JSON record at api/ads-revenue/add and answers it back. */
    private void startRevenueServer() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below to build BASE_URL. A
        // backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/ads-revenue/add", exchange -> {
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            JsonObject record = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            // Only a POST whose JSON has valuemicros gets 200 and is recorded. Anything else gets
            // 400 and is not kept.
            int status = "POST".equals(exchange.getRequestMethod()) && record.has("valuemicros") ? 200 : 400;
            if (status == 200) posted.add(record);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The body is echoed back, so the response length is the request's byte length.
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // BASE_URL ends in /api/, so requests to ads-revenue/add under it reach the context
        // registered above.
        RemoteClient.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    private static AdRevenue revenue(long micros) {
        // Every record has the same currency and ad unit, so only the micros tell records apart,
        // and the assertions key on them.
        return new AdRevenue(micros, "USD", "1", "unit-1", "com.google.ads.mediation.admob.AdMobAdapter",
                "", "instance-1", App.getContext().getPackageName());
    }

    /** Room keeps its work off the main thread, which is the test's thread here. */
    private static AdRevenueDao clearedDao() throws Exception {
        AdRevenueDao dao = RevenueDatabase.getInstance(App.getContext()).adRevenueDao();
        // Runs the delete on a new single thread and waits up to 10 s, so the table is empty
        // before the test goes on.
        Executors.newSingleThreadExecutor().submit(dao::deleteAdRevenues).get(10, TimeUnit.SECONDS);
        return dao;
    }

    private static int count(AdRevenueDao dao) throws Exception {
        // Reads the row count off the test thread, for the same reason as the delete, waiting up
        // to 10 s.
        return Executors.newSingleThreadExecutor().submit(() -> dao.getAdRevenues().size()).get(10, TimeUnit.SECONDS);
    }
}

/*
 * Robolectric tests that walk the app's screens: from settings to the language list and back in
 * Spanish, the SDK's feedback form sending to a local HTTP server, the onboarding slides up to
 * home, and the crash handler opening the SDK's error screen. Each test builds its activities
 * itself and follows the intents they start, taking them from the shadow's queue of started
 * activities instead of letting them launch. The feedback test points NetworkDataSetting.BASE_URL
 * at a JDK HttpServer on a free loopback port; the @After step stops that server and empties the
 * URL again. findByText and tap find and press views by the text they show rather than by id.
 */
package com.calbedor.mobileprinter;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.calbedor.mobileprinter.features.billing.BillingStandardActivity;
import com.calbedor.mobileprinter.ui.MainActivity;
import com.calbedor.mobileprinter.ui.language.AppLanguageActivity;
import com.calbedor.mobileprinter.ui.onboarding.OnBoardActivity;
import com.calbedor.mobileprinter.ui.setting.SettingActivity;
import com.galtano.bqsdk.activity.BQErrorActivity;
import com.galtano.bqsdk.feedback.FeedbackActivity;
import com.galtano.bqsdk.manager.AppLanguageManager;
import com.galtano.bqsdk.manager.LanguageId;
import com.galtano.bqsdk.network.NetworkDataSetting;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Settings and the language, onboarding, feedback to the SDK's server, the crash screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
        // BASE_URL is static, so it is emptied after each test for whatever runs next.
        NetworkDataSetting.BASE_URL = "";
    }

    @Test
    public void spanishChosenFromSettingsIsSavedAndTheNextScreenComesUpInSpanish() {
        // The SDK's preferences are a process-wide singleton: a paywall test may have left a VIP.
        App.setVipMember(false);
        // Settings opens from the Explore tab's settings button.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // The nav host inside MainActivity holds the tabs. Navigating it to Explore brings up the
        // fragment that has the settings button.
        NavHostFragment host = (NavHostFragment) home.get().getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragmentContainer);
        host.getNavController().navigate(R.id.explore_fragment);
        ShadowLooper.idleMainLooper();
        // The primary navigation fragment is the one showing, which is Explore after the navigate
        // above.
        host.getChildFragmentManager().getPrimaryNavigationFragment().requireView()
                .findViewById(R.id.btnSetting).performClick();
        Intent opened = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), opened.getComponent().getClassName());
        // The activity is built from the intent MainActivity started, so it sees the same extras
        // it would on a device.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, opened).setup().get();
        // No membership config: the premium gate lets the tap through to the paywall, nobody VIP.
        settings.findViewById(R.id.btnPremium).performClick();
        assertEquals(BillingStandardActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // The tap only opens the paywall and nothing is bought, so the VIP flag stays false.
        assertFalse(App.isVipMember());

        settings.findViewById(R.id.rowLanguage).performClick();
        Intent open = shadowOf(settings).getNextStartedActivity();
        assertEquals(AppLanguageActivity.class.getName(), open.getComponent().getClassName());

        AppLanguageActivity language = Robolectric.buildActivity(AppLanguageActivity.class, open).setup().get();
        RecyclerView list = language.findViewById(R.id.rcvLanguages);
        // A RecyclerView makes no rows until it is measured and laid out. This forces a 1080 x
        // 1920 pass before the rows are searched by text.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Checks that a language other than the one chosen is also listed, so the list is really
        // filled.
        assertNotNull(findByText(list, "中文"));
        // tap climbs from the label to the row view that has the click listener.
        tap(findByText(list, "Español"));
        ShadowLooper.idleMainLooper();
        // Save commits the selection from the tap above; idling the looper first lets the adapter
        // apply that selection.
        language.findViewById(R.id.btnSave).performClick();

        // Saved under the name it is read back by, and the next screen is home.
        assertEquals(LanguageId.SPANISH, AppLanguageManager.INSTANCE.getAppLanguage());
        Intent next = shadowOf(language).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The new home opens over the first one, which is still alive.
        Robolectric.buildActivity(MainActivity.class, next).setup();
        home.destroy();

        // A new settings screen, built with no intent, shows its titles in the saved language.
        // This shows the choice outlived the language screen.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertNotNull(findByText(again.getWindow().getDecorView(), "Ajustes"));
        assertNotNull(findByText(again.getWindow().getDecorView(), "Idioma"));
        // The row naming the current language shows the chosen one.
        assertEquals("Español", ((TextView) again.findViewById(R.id.tvCurrentLanguageRight)).getText().toString());
    }

    @Test
    public void feedbackWithABadEmailIsRefusedAndAGoodOneReachesTheServer() throws Exception {
        // The server starts before the activity, so the SDK's URL points at it from the first
        // request.
        BlockingQueue<JsonObject> received = startFeedbackServer();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Picks the category that the server later receives as the type Crashes & Bugs.
        feedback.findViewById(R.id.crashes).performClick();
        ((EditText) feedback.findViewById(R.id.etFeedbackDesription)).setText("Printing stops halfway");

        // Three pictures picked: only two fit.
        feedback.findViewById(R.id.btnAddImage).performClick();
        // peek rather than get: the intent stays queued, and receiveResult below must be given
        // this same intent to match the request.
        Intent picker = shadowOf(feedback).peekNextStartedActivityForResult().intent;
        Intent picked = new Intent();
        // ClipData is how a picker hands back several items: the first goes in the constructor and
        // the rest are added to it.
        ClipData clip = ClipData.newRawUri("", picture("a.png"));
        clip.addItem(new ClipData.Item(picture("b.png")));
        clip.addItem(new ClipData.Item(picture("c.png")));
        picked.setClipData(clip);
        shadowOf(feedback).receiveResult(picker, Activity.RESULT_OK, picked);
        // The second image slot shows. The two urlImages checked below show that only two of the
        // three picks were kept.
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.viewImage2).getVisibility());

        feedback.findViewById(R.id.btnSubmit).performClick();
        // The submit tap opens a dialog asking for a name and an email, and it is the latest
        // dialog shown.
        Dialog info = ShadowDialog.getLatestDialog();
        ((EditText) info.findViewById(R.id.etName)).setText("Ana");
        ((EditText) info.findViewById(R.id.etEmail)).setText("ana@example");
        // The first email is refused and the send button stays disabled; the one typed next
        // enables it.
        assertFalse(info.findViewById(R.id.btnSend).isEnabled());
        ((EditText) info.findViewById(R.id.etEmail)).setText("ana@example.com");
        assertTrue(info.findViewById(R.id.btnSend).isEnabled());
        // The name counts as the email does, whichever is typed last.
        ((EditText) info.findViewById(R.id.etName)).setText("");
        // Emptying the name disables the button even though the email is valid, so each field is
        // checked again when either one changes.
        assertFalse(info.findViewById(R.id.btnSend).isEnabled());
        ((EditText) info.findViewById(R.id.etName)).setText("Ana");
        assertTrue(info.findViewById(R.id.btnSend).isEnabled());
        info.findViewById(R.id.btnSend).performClick();

        JsonObject sent = null;
        // Polls up to 100 times at 50 ms each, about 5 s, idling the main looper in between,
        // because the uploads and the feedback request run off the main thread and may post back
        // to it.
        for (int i = 0; i < 100 && sent == null; i++) {
            ShadowLooper.idleMainLooper();
            sent = received.poll(50, TimeUnit.MILLISECONDS);
        }
        assertNotNull("the feedback reached the server", sent);
        assertEquals("ana@example.com", sent.get("email").getAsString());
        assertEquals("Crashes & Bugs", sent.get("type").getAsString());
        assertEquals("Printing stops halfway", sent.get("description").getAsString());
        // There is one URL per kept image, and the server builds each from the uploaded file name,
        // so a.png's URL is among them.
        assertEquals(2, sent.getAsJsonArray("urlImages").size());
        assertTrue(sent.getAsJsonArray("urlImages").toString().contains("/images/a.png"));

        ShadowLooper.idleMainLooper();
        // Once the server has answered, a thank-you dialog is showing.
        assertNotNull(findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Thank you!"));
        // Moving the main looper's clock on two seconds runs the delayed work after sending, after
        // which the activity is finishing.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void onboardingLastSlideOpensHome() {
        OnBoardActivity onboarding = Robolectric.buildActivity(OnBoardActivity.class).setup().get();
        View next = onboarding.findViewById(R.id.btn_start);
        // Four taps move the pager from slide 0 to slide 4, and none of them starts an activity.
        for (int i = 0; i < 4; i++) {
            next.performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(null, shadowOf(onboarding).getNextStartedActivity());
        }
        // On the last slide, at index 4, the button reads the get_start string.
        assertEquals(4, ((ViewPager2) onboarding.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(onboarding.getString(R.string.get_start),
                ((TextView) onboarding.findViewById(R.id.tv_start)).getText().toString());

        // The fifth tap, made on the last slide, opens home.
        next.performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(onboarding).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void crashOpensTheErrorScreenWhoseFeedbackCarriesTheReport() {
        Application app = ApplicationProvider.getApplicationContext();
        // Calls the process's default handler directly, as the runtime does for an uncaught
        // exception; the handler in place at this point is the one that opens the error screen.
        Thread.getDefaultUncaughtExceptionHandler()
                .uncaughtException(Thread.currentThread(), new IllegalStateException("printer gone"));
        // The error screen is started from the application context, so the intent is read from the
        // application's shadow rather than an activity's.
        Intent crash = shadowOf(app).getNextStartedActivity();
        assertEquals(BQErrorActivity.class.getName(), crash.getComponent().getClassName());

        BQErrorActivity error = Robolectric.buildActivity(BQErrorActivity.class, crash).setup().get();
        error.findViewById(R.id.sendFeedbackButton).performClick();
        Intent feedback = shadowOf(error).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        // The crash report reaches the feedback screen in the bqqsk_crash_bug extra and includes
        // the exception's message.
        assertTrue(feedback.getStringExtra("bqqsk_crash_bug").contains("printer gone"));
    }

    /**
     * The SDK's feedback server: an image upload answers with a URL made from the part's file
     * name; a feedback's JSON is handed to the test.
     */
    private BlockingQueue<JsonObject> startFeedbackServer() throws IOException {
        BlockingQueue<JsonObject> received = new LinkedBlockingQueue<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // HttpServer matches a request to the longest registered path prefix, so uploads reach
        // this handler even though /feedback is also registered.
        server.createContext("/feedback/image", exchange -> {
            // Takes the filename from the multipart body. For b.png the answer is a url ending
            // images/b.png under the server's base; a part with no name gets 400 and an empty
            // object.
            Matcher name = Pattern.compile("filename=\"([^\"]+)\"").matcher(body(exchange));
            boolean named = name.find();
            answer(exchange, named ? 200 : 400,
                    named ? "{\"url\":\"" + base + "images/" + name.group(1) + "\"}" : "{}");
        });
        server.createContext("/feedback", exchange -> {
            // Each feedback JSON is queued for the test thread, which polls the queue.
            received.add(JsonParser.parseString(body(exchange)).getAsJsonObject());
            answer(exchange, 200, "{\"status\":\"ok\"}");
        });
        server.start();
        NetworkDataSetting.BASE_URL = base;
        return received;
    }

    private static String body(HttpExchange exchange) throws IOException {
        // Reads the whole request body as UTF-8, and both handlers parse it from this string.
        return new String(exchange.getRequestBody().readAllBytes(), UTF_8);
    }

    private static void answer(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        // The header carries the byte length, not the string length, so non-ASCII text is sized
        // right.
        exchange.sendResponseHeaders(code, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /** A picture as the picker hands it over: a content URI the resolver reads. */
    private static Uri picture(String name) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4 x 4 PNG is made once per picture, and each read gets a new stream over the same
        // bytes, so the app can open the URI more than once.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media.test/images/" + name);
        shadowOf(ApplicationProvider.getApplicationContext().getContentResolver())
                .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
        return uri;
    }

    /** Taps the view, or the nearest parent that listens for taps. */
    private static void tap(View view) {
        // Climbs from the given view to the nearest parent with a click listener, such as a list
        // row that holds the label.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View findByText(View view, String text) {
        // contentEquals compares the characters of the CharSequence, so styled text still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Searches depth first with children in order, and the first match wins, so a repeated
        // text finds the one earliest in layout order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

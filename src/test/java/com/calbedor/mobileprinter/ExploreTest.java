/*
 * Explore-tab tests. Each builds MainActivity, sends the nav host straight to the explore
 * destination and taps one tile. One local HttpServer answers both the article API and the quiz
 * API, and its address reaches the app through the mobileprinter.article.url and
 * mobileprinter.quiz.url system properties. Every article call is logged in requests and every
 * quiz call's request JSON in quizRequests, so the tests can assert what the app sent. The
 * calendar test reads pixels of the rendered sheet, which is why native graphics mode is on.
 * Server answers arrive off the main thread and are awaited with await(), which sleeps and idles
 * the main looper in turns.
 */
package com.calbedor.mobileprinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.calbedor.mobileprinter.features.explore.fragment.AiTestCheckFragment;
import com.calbedor.mobileprinter.features.explore.fragment.AiTestFragment;
import com.calbedor.mobileprinter.features.explore.fragment.CalendarFragment;
import com.calbedor.mobileprinter.features.explore.fragment.LearnToDrawFragment;
import com.calbedor.mobileprinter.features.explore.fragment.ReplacePhotoFragment;
import com.calbedor.mobileprinter.features.explore.fragment.SeeArticlesDrawFragment;
import com.calbedor.mobileprinter.ui.MainActivity;
import com.calbedor.mobileprinter.ui.PreviewActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The Explore tab's calendar, learn to draw and AI test, each from the tab to its result. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExploreTest {
    /**
     * Used for the cache directory that picked files are written to and for string resources.
     */
    private final Context context = ApplicationProvider.getApplicationContext();
    private HttpServer server;
    /**
     * Path and query of every article call in arrival order; it is filled on the server thread and
     * read by the test.
     */
    private final List<String> requests = new ArrayList<>();
    /**
     * Parsed "request" parts of quiz calls, added before the question count is checked, so refused
     * calls are counted too.
     */
    private final List<JSONObject> quizRequests = new ArrayList<>();
    /**
     * Kept for stop() to destroy; only openExplore() sets it.
     */
    private ActivityController<MainActivity> home;

    @Before
    public void startServer() throws Exception {
        // Port 0 picks a free port; both system properties are built from the bound one.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // the article API: two drawing categories of three drawings each, five drawings a category
        server.createContext("/api/article/v2/cache/", exchange -> {
            // Logged as "path?query", the form the assertions search with contains and startsWith.
            requests.add(exchange.getRequestURI().getPath() + "?" + exchange.getRequestURI().getQuery());
            Map<String, String> q = query(exchange.getRequestURI().getQuery());
            // The page parameter is required by this handler; the app sends it on both endpoints.
            int page = Integer.parseInt(q.get("page"));
            String body;
            // "/all/pageable" lists categories; any other path under this context is one
            // category's drawings, named by its last segment.
            if (exchange.getRequestURI().getPath().endsWith("/all/pageable")) {
                StringBuilder content = new StringBuilder();
                // Only page 0 carries categories, so a request for the next page gets an empty
                // list. With type=draw they are draw_0 and draw_1, named "Animals 0" and "Animals
                // 1", each with count 5 but three articles.
                for (int i = 0; page == 0 && i < 2; i++) {
                    String type = q.get("type") + "_" + i;
                    content.append(i == 0 ? "" : ",").append("{\"type\":\"").append(type)
                            .append("\",\"typeDisplayName\":\"Animals ").append(i)
                            .append("\",\"count\":5,\"articles\":[").append(articles(type, 3)).append("]}");
                }
                body = page(content, page, 2);
            } else {
                String path = exchange.getRequestURI().getPath();
                // For "/api/article/v2/cache/type/draw_1" the type is draw_1, and page 0 gets
                // draw_1-0 to draw_1-4 with totalElements 5.
                body = page(page == 0 ? articles(path.substring(path.lastIndexOf('/') + 1), 5) : "", page, 5);
            }
            answer(exchange, 200, body);
        });
        // the quiz server: one question per line of the uploaded text, as many as asked for
        server.createContext("/api/quiz/create", exchange -> {
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            // The boundary is the rest of the Content-Type after "boundary=" (9 chars);
            // multipart() adds the "--" itself.
            Map<String, String> parts = multipart(new String(exchange.getRequestBody().readAllBytes(),
                    StandardCharsets.ISO_8859_1), type.substring(type.indexOf("boundary=") + 9));
            try {
                // A missing or malformed request part throws here and is answered with 400 below.
                JSONObject request = new JSONObject(parts.get("request"));
                quizRequests.add(request);
                int asked = request.getJSONObject("quizCreationInput").getInt("numberQuestion");
                // trim drops the final newline first, so "a\nb\nc\n" gives three lines and not a
                // trailing empty fourth.
                String[] lines = parts.get("file").trim().split("\n");
                // Asking for more questions than there are lines is refused with 422; the refusal
                // test sends one line and asks for more.
                if (asked > lines.length) {
                    answer(exchange, 422, "{\"error\":\"not enough text\"}");
                    return;
                }
                JSONArray quizzes = new JSONArray();
                for (int i = 0; i < asked; i++) {
                    // Question i reads "Which is line i+1?", and its choices are "nothing" and the
                    // line, so the right answer is always at index 1.
                    quizzes.put(new JSONObject().put("type", "single").put("question", "Which is line " + (i + 1) + "?")
                            .put("choices", new JSONArray().put("nothing").put(lines[i].trim()))
                            .put("answers", new JSONArray().put(lines[i].trim())));
                }
                answer(exchange, 200, new JSONObject().put("quizzes", quizzes).toString());
            } catch (Exception e) {
                answer(exchange, 400, "{}");
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        // The same base, with no trailing slash, serves both APIs, since their context paths
        // differ.
        System.setProperty("mobileprinter.article.url", url);
        System.setProperty("mobileprinter.quiz.url", url);
    }

    @After
    public void stop() {
        if (home != null) {
            home.pause().stop().destroy();
        }
        server.stop(0);
        // Cleared so a later test in the same JVM doesn't pick up a stopped server's address.
        System.clearProperty("mobileprinter.article.url");
        System.clearProperty("mobileprinter.quiz.url");
    }

    @Test
    public void aCalendarMonthWithAReplacedPhotoReachesAPrintablePage() throws Exception {
        MainActivity activity = openExplore(R.id.btnPrintCalenders, CalendarFragment.class);
        View calendar = shown(activity).requireView();
        ((RecyclerView) calendar.findViewById(R.id.rvMonth)).getChildAt(2).performClick(); // March
        ShadowLooper.idleMainLooper();
        // Next stays disabled while no layout is chosen, even with a month picked.
        assertFalse(calendar.findViewById(R.id.btnNext).isEnabled());
        ((RecyclerView) calendar.findViewById(R.id.rvLayout)).getChildAt(0).performClick();
        calendar.findViewById(R.id.btnNext).performClick();
        ShadowLooper.idleMainLooper();
        // The first layout and Next lead to the photo-replacing page.
        assertEquals(ReplacePhotoFragment.class, shown(activity).getClass());

        // a red photo replaces the template's
        Bitmap red = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        File photo = new File(context.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        View page = shown(activity).requireView();
        page.findViewById(R.id.btnReplacePhoto).performClick();
        pick(activity, "image/*", photo);
        page.findViewById(R.id.btnPrint).performClick();

        // Print starts the preview activity directly rather than a fragment in the nav host.
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("image", preview.getStringExtra("preview_file_type"));
        // preview_file_url holds a file URI as a string; its path is the rendered sheet, named for
        // month and layout.
        File printed = new File(Uri.parse(preview.getStringExtra("preview_file_url")).getPath());
        assertEquals("calendar_MAR_1.png", printed.getName());
        Bitmap sheet = BitmapFactory.decodeFile(printed.getPath());
        // A4 portrait: the photo in the top half, the month's grid on white below
        assertEquals(1240, sheet.getWidth());
        assertEquals(1753, sheet.getHeight());
        // (620, 400) is the horizontal centre inside the top half, which ends near y = 876, so it
        // lands on the photo; (20, 1700) is near the bottom-left corner, below the grid's content.
        assertEquals(Color.RED, sheet.getPixel(620, 400));
        assertEquals(Color.WHITE, sheet.getPixel(20, 1700));
        // The preview built from that intent counts one page and shows it in the image view, as
        // the "image" file type asks.
        PreviewActivity printable = Robolectric.buildActivity(PreviewActivity.class, preview).setup().get();
        assertEquals("1/1", ((TextView) printable.findViewById(R.id.page_text_view)).getText().toString());
        assertEquals(View.VISIBLE, printable.findViewById(R.id.image_view).getVisibility());
    }

    @Test
    public void aLearnToDrawCategoryListsItsDrawingsFromTheServer() throws Exception {
        MainActivity activity = openExplore(R.id.btnLearnDraw, LearnToDrawFragment.class);
        RecyclerView categories = shown(activity).requireView().findViewById(R.id.rvLearnDraw);
        // Waits for the last category to show, since the list loads from the server after the
        // screen opens.
        await(() -> texts(categories, R.id.tvName).contains("Animals 1"));
        assertEquals(List.of("Animals 0", "Animals 1"), texts(categories, R.id.tvName));
        // The lesson number shows the category's count of 5, not the three articles sent with it.
        assertEquals(List.of("5", "5"), texts(categories, R.id.tvLessonNumber));
        // The first call is the category list for type=draw; the trailing "&" shows more
        // parameters follow, and the request itself is the failure message.
        assertTrue(requests.get(0), requests.get(0).contains("/all/pageable?packageName=com.calbedor.mobileprinter&type=draw&"));

        // The second row is the "Animals 1" category, whose type is draw_1.
        categories.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        Fragment drawings = shown(activity);
        assertEquals(SeeArticlesDrawFragment.class, drawings.getClass());
        assertEquals("Animals 1", ((TextView) drawings.requireView().findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView list = drawings.requireView().findViewById(R.id.rvArticles);
        // All five drawings come from the single-category endpoint for that type.
        await(() -> list.getAdapter().getItemCount() == 5);
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("/api/article/v2/cache/type/draw_1?")));
    }

    @Test
    public void aQuizMadeFromATxtFileComesBackFromTheQuizServerAndIsShown() throws Exception {
        MainActivity activity = openExplore(R.id.btnAiTest, AiTestFragment.class);
        View form = shown(activity).requireView();
        form.findViewById(R.id.btnPickFile).performClick();
        // The picked file's text fills the editor verbatim, trailing newline included.
        pick(activity, "text/plain", text("notes.txt", "Cells divide\nPlants need light\nWater boils at 100 C\n"));
        assertEquals("Cells divide\nPlants need light\nWater boils at 100 C\n",
                ((TextView) form.findViewById(R.id.edtContent)).getText().toString());
        ((RecyclerView) form.findViewById(R.id.rvTopic)).getChildAt(1).performClick(); // Science
        // One tap on plus leads to a request for two questions, as the two questions and the score
        // out of two below show.
        form.findViewById(R.id.btnPlus).performClick();
        ((TextView) form.findViewById(R.id.edtPoints)).setText("cells\nlight");
        form.findViewById(R.id.btnCreate).performClick();

        await(() -> shown(activity) instanceof AiTestCheckFragment);
        JSONObject input = quizRequests.get(0).getJSONObject("quizCreationInput");
        // The request names the file ai_test_content.txt whatever the picked file was called, and
        // difficulty comes back Medium though the test never sets one.
        assertEquals("ai_test_content.txt", quizRequests.get(0).getString("fileName"));
        assertEquals("Science", input.getString("learningTopic"));
        assertEquals("Medium", input.getString("difficultyLevel"));
        assertEquals("[\"cells\",\"light\"]", input.getJSONArray("importantPoints").toString());

        View check = shown(activity).requireView();
        ViewGroup questions = check.findViewById(R.id.llQuestions);
        // Questions and their choices alternate: question 1's text at child 0 and its group at 1,
        // question 2's text at 2 and its group at 3.
        assertEquals("1. Which is line 1?", ((TextView) questions.getChildAt(0)).getText().toString());
        assertEquals("2. Which is line 2?", ((TextView) questions.getChildAt(2)).getText().toString());
        RadioGroup first = (RadioGroup) questions.getChildAt(1);
        // The server lists the line second, so child 1 is the right answer.
        assertEquals("Cells divide", ((RadioButton) first.getChildAt(1)).getText().toString());
        ((RadioButton) first.getChildAt(1)).performClick();
        ((RadioButton) ((RadioGroup) questions.getChildAt(3)).getChildAt(0)).performClick();
        check.findViewById(R.id.btnCheck).performClick();
        assertEquals("Score: 1/2", ((TextView) check.findViewById(R.id.tvScore)).getText().toString());
    }

    @Test
    public void aQuizTheServerRefusesShowsTheErrorAndStaysOnTheForm() throws Exception {
        MainActivity activity = openExplore(R.id.btnAiTest, AiTestFragment.class);
        View form = shown(activity).requireView();
        ((TextView) form.findViewById(R.id.edtContent)).setText("Only one line");
        form.findViewById(R.id.btnCreate).performClick();
        // no topic chosen yet: nothing is sent
        assertEquals(context.getString(R.string.ai_test_no_topic),
                ((TextView) form.findViewById(R.id.tvError)).getText().toString());
        ((RecyclerView) form.findViewById(R.id.rvTopic)).getChildAt(0).performClick();
        // The first topic, then one tap on plus, so the request asks for more questions than one
        // line can give.
        form.findViewById(R.id.btnPlus).performClick();
        form.findViewById(R.id.btnCreate).performClick();

        TextView error = form.findViewById(R.id.tvError);
        // The refusal surfaces as this error text on the form.
        await(() -> error.getText().toString().startsWith("The file format is not supported"));
        // One request in all: the earlier tap without a topic sent nothing.
        assertEquals(1, quizRequests.size());
        assertEquals(View.GONE, form.findViewById(R.id.progressBar).getVisibility());
        assertEquals(AiTestFragment.class, shown(activity).getClass());
    }

    /**
     * Navigates the NavController straight to explore_fragment instead of tapping a tab, taps the
     * given tile, and asserts which fragment it opened.
     */
    private MainActivity openExplore(int button, Class<? extends Fragment> screen) {
        home = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        MainActivity activity = home.get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragmentContainer);
        host.getNavController().navigate(R.id.explore_fragment);
        ShadowLooper.idleMainLooper();
        shown(activity).requireView().findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(screen, shown(activity).getClass());
        return activity;
    }

    /** Answers the picker the screen opened with the file, as the system picker would. */
    private void pick(MainActivity activity, String mimeType, File file) {
        // Pops the next started intent; it must be a GET_CONTENT with this MIME type, and the
        // file's URI goes back as the result's data.
        Intent asked = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        assertEquals(mimeType, asked.getType());
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        ShadowLooper.idleMainLooper();
    }

    private File text(String name, String content) throws Exception {
        // Writes the content as UTF-8 into the cache and returns the file for pick().
        File file = new File(context.getCacheDir(), name);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /**
     * The nav host's primary navigation fragment is its current destination, so this reflects
     * every navigation after the looper has idled.
     */
    private static Fragment shown(MainActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragmentContainer);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Reads only the rows the RecyclerView has laid out as children, not every adapter item.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    /**
     * Checks up to 200 times, 50 ms apart, about 10 s; the final check fails the test with "timed
     * out".
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Every answer, errors included, is labelled JSON, with a fixed length taken from the UTF-8
     * bytes.
     */
    private static void answer(com.sun.net.httpserver.HttpExchange exchange, int status, String body)
            throws java.io.IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The parts of a multipart/form-data body by name. */
    private static Map<String, String> multipart(String body, String boundary) {
        // Splitting on "--boundary" also yields the preamble and the closing "--" piece; these
        // have no header end or no name and are skipped.
        Map<String, String> parts = new HashMap<>();
        for (String part : body.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            // The leading space keeps "filename=" from matching, and name.start() < split requires
            // the name to lie in the part's headers, not its body.
            Matcher name = Pattern.compile(" name=\"?([^\";\r]+)").matcher(part);
            if (split > 0 && name.find() && name.start() < split) {
                // Drops the two chars of the CRLF before the next delimiter, then reads the
                // ISO-8859-1 bytes back as UTF-8 to restore multibyte characters.
                String content = part.substring(split + 4);
                parts.put(name.group(1),
                        new String(content.substring(0, content.length() - 2).getBytes(StandardCharsets.ISO_8859_1),
                                StandardCharsets.UTF_8));
            }
        }
        return parts;
    }

    private static String articles(String type, int count) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // Ids run type-0, type-1 and so on with "updated" falling from 1000; the image URLs
            // point at loopback port 9, not this server's port.
            out.append(i == 0 ? "" : ",").append("{\"id\":\"").append(type).append('-').append(i)
                    .append("\",\"updated\":").append(1000 - i).append(",\"type\":\"").append(type)
                    .append("\",\"title\":\"Drawing ").append(i).append("\",\"thumbnail\":\"http://127.0.0.1:9/t.png\"")
                    .append(",\"fileUrl\":\"http://127.0.0.1:9/f.png\",\"difficulty\":1,\"steps\":6,\"vip\":false}");
        }
        return out.toString();
    }

    private static String page(CharSequence content, int page, int total) {
        // A fixed envelope: page size 10, the asked page number, the given total and always one
        // page.
        return "{\"content\":[" + content + "],\"page\":{\"size\":10,\"number\":" + page
                + ",\"totalElements\":" + total + ",\"totalPages\":1}}";
    }

    private static Map<String, String> query(String query) {
        Map<String, String> out = new HashMap<>();
        // Splits on "&", then on the first "=" only; a key with no "=" maps to "", and values are
        // not URL-decoded.
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            out.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        return out;
    }
}

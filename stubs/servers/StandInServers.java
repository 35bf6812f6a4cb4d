// Stand-in for the app's own servers, which are not part of this build: the content API, the article API, the games list, the quiz maker, the document converter, the ad-revenue server and the SDK's server (feedback, orders).
package servers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One HttpServer on 127.0.0.1 (a free port) that does each server's work from the request and
 * from the data folder (data.json and its placeholder images), with the paths and JSON shapes
 * that the app's clients read. The start command starts it for the server settings not given.
 */
public class StandInServers {
    /** Each server setting with the path its client expects under the server's address. */
    private static final String[][] SETTINGS = {
            {"mobileprinter.content.url", "/api/"}, {"mobileprinter.article.url", ""},
            {"mobileprinter.games.url", "/"}, {"mobileprinter.quiz.url", ""},
            {"mobileprinter.converter.url", "/"}, {"mobileprinter.revenue.url", "/api/"},
            {"bqsdk.base_url", "/"}};
    private static final Pattern PART_NAME = Pattern.compile("(?<!\\w)name=\"?([^\";\r\n]+)");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern WORD = Pattern.compile("[\\p{L}\\p{N}]+");

    private final File data;
    private final JsonObject root;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    /** Images sent with feedback, served back at the URL the upload answered. */
    private final Map<String, byte[]> feedbackImages = new ConcurrentHashMap<>();

    private StandInServers(File data) throws IOException {
        this.data = data;
        this.root = JsonParser.parseString(new String(Files.readAllBytes(new File(data, "data.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /**
     * Starts the server over stubs/servers/data (read from the working directory) when a server
     * setting is not given as a system property, and points each such setting at it.
     */
    public static void setMissingSettings() throws IOException {
        String base = null;
        for (String[] setting : SETTINGS) {
            if (System.getProperty(setting[0]) != null) continue;
            if (base == null) base = start(new File("stubs/servers/data"));
            System.setProperty(setting[0], base + setting[1]);
        }
        if (base != null) System.out.println("== server: stand-in servers at " + base);
    }

    /** Starts the server over a data folder; returns its address, http://127.0.0.1:port. */
    private static String start(File data) throws IOException {
        StandInServers servers = new StandInServers(data);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try {
                servers.handle(exchange);
            } catch (Exception e) {
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
        server.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "stand-in server");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        if (path.equals("/api/webcontent/contenthome")) {
            json(exchange, 200, contentHome(host, number(query, "item", Integer.MAX_VALUE)));
        } else if (path.startsWith("/api/webcontent/contenbycategory/")) {
            JsonObject category = find(root.getAsJsonArray("content"), "id", last(path));
            JsonObject answer = new JsonObject();
            answer.addProperty("result", category == null ? "not found" : "success");
            answer.add("t", category == null ? new JsonArray() : cards(host, category, Integer.MAX_VALUE));
            json(exchange, category == null ? 404 : 200, answer);
        } else if (path.equals("/api/article/v2/cache/all/pageable")) {
            JsonArray categories = root.getAsJsonObject("articles").getAsJsonArray(query.get("type"));
            List<JsonElement> out = new ArrayList<>();
            for (JsonElement c : categories == null ? new JsonArray() : categories) {
                JsonObject category = new JsonObject();
                category.addProperty("type", c.getAsJsonObject().get("type").getAsString());
                category.addProperty("typeDisplayName", c.getAsJsonObject().get("name").getAsString());
                category.addProperty("count", c.getAsJsonObject().getAsJsonArray("articles").size());
                category.add("articles", articles(host, c.getAsJsonObject()));
                out.add(category);
            }
            json(exchange, 200, page(out, number(query, "page", 0), number(query, "size", 10)));
        } else if (path.startsWith("/api/article/v2/cache/type/")) {
            List<JsonElement> out = new ArrayList<>();
            for (Map.Entry<String, JsonElement> gallery : root.getAsJsonObject("articles").entrySet()) {
                JsonObject category = find(gallery.getValue().getAsJsonArray(), "type", last(path));
                if (category != null) articles(host, category).forEach(out::add);
            }
            json(exchange, 200, page(out, number(query, "page", 0), number(query, "size", 10)));
        } else if (path.equals("/games")) {
            JsonArray games = new JsonArray();
            for (JsonElement g : root.getAsJsonArray("games")) {
                JsonObject game = new JsonObject();
                game.addProperty("url", host + "/play/" + g.getAsJsonObject().get("id").getAsString());
                game.addProperty("urlThumb", host + "/files/" + g.getAsJsonObject().get("image").getAsString());
                games.add(game);
            }
            json(exchange, 200, games);
        } else if (path.startsWith("/play/")) {
            JsonObject game = find(root.getAsJsonArray("games"), "id", last(path));
            String name = game == null ? "No such game" : game.get("name").getAsString();
            send(exchange, game == null ? 404 : 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><title>"
                    + name + "</title></head><body><h1>" + name + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/files/") && last(path).matches("[\\w.-]+") && new File(data, last(path)).isFile()) {
            send(exchange, 200, "image/png", Files.readAllBytes(new File(data, last(path)).toPath()));
        } else if (path.startsWith("/feedback/images/") && feedbackImages.containsKey(last(path))) {
            send(exchange, 200, "application/octet-stream", feedbackImages.get(last(path)));
        } else if (path.equals("/api/quiz/create")) {
            quiz(exchange, multipart(exchange));
        } else if (path.equals("/api/v1/convert/file/pdf")) {
            convert(exchange, multipart(exchange).get("fileInput"));
        } else if (path.equals("/feedback/image")) {
            Part image = multipart(exchange).get("image");
            if (image == null || image.bytes.length == 0) {
                json(exchange, 400, error("no image"));
                return;
            }
            String key = feedbackImages.size() + 1 + "-" + (image.fileName == null ? "image" : image.fileName)
                    .replaceAll("[^\\w.-]", "_");
            feedbackImages.put(key, image.bytes);
            System.out.println("== server: feedback image " + image.fileName + ", " + image.bytes.length + " bytes");
            JsonObject answer = new JsonObject();
            answer.addProperty("url", host + "/feedback/images/" + key);
            json(exchange, 200, answer);
        } else if (path.equals("/feedback")) {
            JsonObject feedback = JsonParser.parseString(body(exchange)).getAsJsonObject();
            int images = feedback.has("urlImages") ? feedback.getAsJsonArray("urlImages").size() : 0;
            System.out.println("== server: feedback " + feedback.get("type").getAsString() + " \""
                    + feedback.get("description").getAsString() + "\" " + images + (images == 1 ? " image" : " images")
                    + " from " + feedback.get("email").getAsString());
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "received");
            json(exchange, 200, answer);
        } else if (path.equals("/api/ads-revenue/add") || path.equals("/api/order-client/add") || path.equals("/order")) {
            // a record is kept by the server; the clients read back the record they sent
            JsonElement record = JsonParser.parseString(body(exchange));
            if (!record.isJsonObject()) {
                json(exchange, 400, error("not a record"));
                return;
            }
            System.out.println("== server: " + path.substring(path.startsWith("/api/") ? 5 : 1) + " " + record);
            json(exchange, 200, record);
        } else {
            json(exchange, 404, error("no such path: " + path));
        }
    }

    /** The categories with their first cards, as many as the request's item asks. */
    private JsonObject contentHome(String host, int perCategory) {
        JsonArray t = new JsonArray();
        for (JsonElement c : root.getAsJsonArray("content")) {
            JsonObject category = new JsonObject();
            category.add("contentCategory", contentCategory(c.getAsJsonObject()));
            category.add("contentDetailsList", cards(host, c.getAsJsonObject(), perCategory));
            t.add(category);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("result", "success");
        answer.add("t", t);
        return answer;
    }

    private static JsonObject contentCategory(JsonObject category) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"id", "name", "description"}) out.add(key, category.get(key));
        return out;
    }

    private static JsonArray cards(String host, JsonObject category, int count) {
        JsonArray out = new JsonArray();
        JsonArray cards = category.getAsJsonArray("cards");
        for (int i = 0; i < Math.min(count, cards.size()); i++) {
            JsonObject card = cards.get(i).getAsJsonObject();
            JsonObject dto = new JsonObject();
            dto.add("id", card.get("id"));
            dto.add("name", card.get("name"));
            dto.addProperty("url", host + "/files/" + card.get("image").getAsString());
            dto.addProperty("urlThumb", host + "/files/" + card.get("image").getAsString());
            dto.addProperty("isVip", card.has("vip") && card.get("vip").getAsBoolean());
            dto.add("contentCategory", contentCategory(category));
            dto.addProperty("sortStt", i);
            out.add(dto);
        }
        return out;
    }

    /** A category's articles; updated is the time its image was last changed, in seconds. */
    private JsonArray articles(String host, JsonObject category) {
        JsonArray out = new JsonArray();
        for (JsonElement a : category.getAsJsonArray("articles")) {
            JsonObject article = a.getAsJsonObject();
            String url = host + "/files/" + article.get("image").getAsString();
            JsonObject dto = new JsonObject();
            dto.add("id", article.get("id"));
            dto.addProperty("updated", new File(data, article.get("image").getAsString()).lastModified() / 1000);
            dto.add("type", category.get("type"));
            dto.add("typeDisplayName", category.get("name"));
            dto.add("title", article.get("title"));
            dto.add("description", null);
            dto.addProperty("thumbnail", url);
            dto.add("thumbnailBadge", null);
            dto.add("videoId", null);
            dto.addProperty("fileUrl", url);
            dto.add("difficulty", article.get("difficulty"));
            dto.add("steps", article.get("steps"));
            dto.addProperty("vip", false);
            out.add(dto);
        }
        return out;
    }

    /** The request's page of the items, with the page's metadata. */
    private static JsonObject page(List<JsonElement> items, int number, int size) {
        size = Math.max(1, size);
        JsonArray content = new JsonArray();
        for (int i = number * size; i >= 0 && i < Math.min(items.size(), (number + 1) * size); i++) content.add(items.get(i));
        JsonObject page = new JsonObject();
        page.addProperty("size", size);
        page.addProperty("number", number);
        page.addProperty("totalElements", items.size());
        page.addProperty("totalPages", (items.size() + size - 1) / size);
        JsonObject answer = new JsonObject();
        answer.add("content", content);
        answer.add("page", page);
        return answer;
    }

    /**
     * As many questions as asked (fewer when the text has fewer sentences): each is one sentence
     * of the text with its longest word blanked, that word among the choices with other words of
     * the text.
     */
    private void quiz(HttpExchange exchange, Map<String, Part> parts) throws IOException {
        JsonObject input = JsonParser.parseString(parts.get("request").text()).getAsJsonObject()
                .getAsJsonObject("quizCreationInput");
        String text = parts.containsKey("file") ? parts.get("file").text() : "";
        List<String> sentences = new ArrayList<>();
        LinkedHashSet<String> words = new LinkedHashSet<>();
        for (String sentence : text.split("(?<=[.!?])\\s+|\\n+")) {
            List<String> inSentence = words(sentence);
            if (inSentence.size() >= 2) sentences.add(sentence.trim());
            words.addAll(inSentence);
        }
        if (sentences.isEmpty()) {
            System.out.println("== server: quiz refused, no sentence in the text");
            json(exchange, 422, error("no text to make a quiz from"));
            return;
        }
        List<String> byLength = new ArrayList<>(words);
        byLength.sort((a, b) -> b.length() - a.length());
        JsonArray quizzes = new JsonArray();
        for (int i = 0; i < Math.min(input.get("numberQuestion").getAsInt(), sentences.size()); i++) {
            String answer = "";
            for (String word : words(sentences.get(i))) if (word.length() > answer.length()) answer = word;
            List<String> choices = new ArrayList<>();
            for (String word : byLength) {
                if (choices.size() < 3 && !word.equalsIgnoreCase(answer)
                        && choices.stream().noneMatch(word::equalsIgnoreCase)) choices.add(word);
            }
            choices.add(i % (choices.size() + 1), answer);
            JsonObject quiz = new JsonObject();
            quiz.addProperty("type", "single");
            quiz.addProperty("question", sentences.get(i).replaceFirst("(?<![\\p{L}\\p{N}])" + Pattern.quote(answer)
                    + "(?![\\p{L}\\p{N}])", "_____"));
            quiz.add("choices", gson.toJsonTree(choices));
            quiz.add("answers", gson.toJsonTree(List.of(answer)));
            quizzes.add(quiz);
        }
        System.out.println("== server: quiz of " + quizzes.size() + " questions on " + input.get("learningTopic").getAsString()
                + " from " + sentences.size() + " sentences");
        JsonObject answer = new JsonObject();
        answer.add("quizzes", quizzes);
        json(exchange, 200, answer);
    }

    /** No office or ebook renderer here: the PDF is one page naming the uploaded file and its size. */
    private static void convert(HttpExchange exchange, Part upload) throws IOException {
        if (upload == null || upload.bytes.length == 0) {
            System.out.println("== server: convert refused, empty upload");
            send(exchange, 400, "text/plain", "empty upload".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = upload.fileName == null ? "file" : upload.fileName;
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        try (PDDocument document = new PDDocument()) {
            PDPage page = new PDPage(PDRectangle.A4);
            document.addPage(page);
            try (PDPageContentStream text = new PDPageContentStream(document, page)) {
                text.beginText();
                text.setFont(PDType1Font.HELVETICA, 14);
                text.newLineAtOffset(72, 770);
                text.showText(name.replaceAll("[^\\x20-\\x7e]", "?"));
                text.newLineAtOffset(0, -20);
                text.showText(upload.bytes.length + " bytes");
                text.endText();
            }
            document.save(pdf);
        }
        System.out.println("== server: converted " + name + ", " + upload.bytes.length + " bytes, to PDF");
        send(exchange, 200, "application/pdf", pdf.toByteArray());
    }

    private static List<String> words(String text) {
        List<String> out = new ArrayList<>();
        Matcher word = WORD.matcher(text);
        while (word.find()) out.add(word.group());
        return out;
    }

    /** One part of a multipart/form-data body. */
    private static class Part {
        final String fileName;
        final byte[] bytes;

        Part(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }

        String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    /** The parts of a multipart/form-data request by name. */
    private static Map<String, Part> multipart(HttpExchange exchange) throws IOException {
        Map<String, Part> parts = new HashMap<>();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (!type.contains("boundary=")) return parts;
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = PART_NAME.matcher(split < 0 ? "" : part.substring(0, split));
            if (!name.find()) continue;
            Matcher file = FILE_NAME.matcher(part.substring(0, split));
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            parts.put(name.group(1), new Part(file.find() ? new String(file.group(1).getBytes(StandardCharsets.ISO_8859_1),
                    StandardCharsets.UTF_8) : null, content.getBytes(StandardCharsets.ISO_8859_1)));
        }
        return parts;
    }

    private static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get(key).getAsString().equals(value)) return item.getAsJsonObject();
        }
        return null;
    }

    private static String last(String path) {
        return URLDecoder.decode(path.substring(path.lastIndexOf('/') + 1), StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            out.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return out;
    }

    private static int number(Map<String, String> query, String key, int otherwise) {
        return query.containsKey(key) && query.get(key).matches("\\d+") ? Integer.parseInt(query.get(key)) : otherwise;
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }

    private static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private void json(HttpExchange exchange, int status, JsonElement body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

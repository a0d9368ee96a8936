/*
 * Stand-in for the emoji service that the app and the keyboard call at Constants.BASE_URL
 * (through com.zenvovan.Utils.BaseApiService and com.zenvovan.keyboard.network.IApiMethods). It
 * answers every call from stubs/api/catalog.json and serves the PNGs in stubs/api/images; the
 * image URLs it hands out point back at itself. The forms it accepts are printed, one line each,
 * and kept in memory for a test to read back.
 */
package emojiservice;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public class EmojiServer {

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    private final HttpServer server;
    private final File folder;
    private final JsonObject catalog;
    private final String baseUrl;

    /**
     * What the forms accepted, in order: one map of the form's fields each.
     */
    public final List<Map<String, String>> suggestions = Collections.synchronizedList(new ArrayList<>());
    public final List<Map<String, String>> feedback = Collections.synchronizedList(new ArrayList<>());
    public final List<Map<String, String>> contacts = Collections.synchronizedList(new ArrayList<>());

    /**
     * Binds to 127.0.0.1 on the port (0 for any free one) and serves the catalog in folder.
     */
    public static EmojiServer start(File folder, int port) throws IOException {
        return new EmojiServer(folder, port);
    }

    private EmojiServer(File folder, int port) throws IOException {
        this.folder = folder;
        try (Reader reader = Files.newBufferedReader(new File(folder, "catalog.json").toPath(), StandardCharsets.UTF_8)) {
            catalog = new Gson().fromJson(reader, JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * The address to use as Constants.BASE_URL, ending in '/'.
     */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        if (path.startsWith("/images/")) {
            File image = new File(new File(folder, "images"), path.substring("/images/".length()));
            if (image.getParentFile().equals(new File(folder, "images")) && image.isFile()) {
                send(exchange, 200, "image/png", Files.readAllBytes(image.toPath()));
            } else {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
            return;
        }
        JsonObject answer;
        switch (path) {
            case "/api.php":
            case "/api.php/external-keyboard":
                answer = api(query);
                break;
            case "/applicationForms/suggest.php":
                answer = form(suggestions, "suggest", query, blank(query.get("emoji")) ? "Please enter a suggestion" : null,
                        "Thank you for your suggestion");
                break;
            case "/applicationForms/feedback.php":
                answer = form(feedback, "feedback", query, emailOrText(query, "feedback"), "Thank you for your feedback");
                break;
            case "/applicationForms/contact.php":
                answer = form(contacts, "contact", query, emailOrText(query, "message"), "Thank you for contacting us");
                break;
            default:
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                return;
        }
        send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject api(Map<String, String> query) {
        if (query.containsKey("access-code")) {
            // the gate stays in force: no code is ever handed out
            JsonObject answer = new JsonObject();
            answer.addProperty("success", false);
            answer.addProperty("message", "Access code not available");
            answer.add("data", JsonNull.INSTANCE);
            return answer;
        }
        String catId = query.get("cat-id");
        if ("1".equals(catId)) {
            return found(clientsEntry("Brands"));
        }
        if (catId != null && categories().has(catId)) {
            JsonObject category = categories().getAsJsonObject(catId);
            JsonObject entry = new JsonObject();
            entry.add("title", category.get("title"));
            entry.add("post_title", category.get("title"));
            entry.add("icons", icons(category.getAsJsonArray("icons")));
            return found(entry);
        }
        String clientId = query.get("client-id");
        if ("all".equals(clientId)) {
            return found(clientsEntry("All Brands"));
        }
        if (clientId != null) {
            for (JsonElement element : catalog.getAsJsonArray("clients")) {
                JsonObject client = element.getAsJsonObject();
                if (clientId.equals(client.get("clientId").getAsString())) {
                    JsonObject entry = new JsonObject();
                    entry.add("post_title", client.get("name"));
                    JsonArray info = new JsonArray();
                    info.add(client(client));
                    entry.add("clientInfo", info);
                    entry.add("icons", icons(client.getAsJsonArray("icons")));
                    return found(entry);
                }
            }
            return notFound();
        }
        String searchKey = query.get("searchkey");
        if (searchKey != null) {
            String wanted = searchKey.toLowerCase(Locale.ROOT);
            JsonArray matches = new JsonArray();
            for (JsonElement icon : allIcons()) {
                JsonObject object = icon.getAsJsonObject();
                if (object.get("title").getAsString().toLowerCase(Locale.ROOT).contains(wanted)
                        || object.get("description").getAsString().toLowerCase(Locale.ROOT).contains(wanted)) {
                    matches.add(icon(object));
                }
            }
            return matches.size() == 0 ? notFound() : found(matches);
        }
        return notFound();
    }

    private JsonObject categories() {
        return catalog.getAsJsonObject("categories");
    }

    private JsonArray allIcons() {
        JsonArray all = new JsonArray();
        for (Map.Entry<String, JsonElement> category : categories().entrySet()) {
            all.addAll(category.getValue().getAsJsonObject().getAsJsonArray("icons"));
        }
        for (JsonElement client : catalog.getAsJsonArray("clients")) {
            all.addAll(client.getAsJsonObject().getAsJsonArray("icons"));
        }
        return all;
    }

    private JsonObject clientsEntry(String title) {
        JsonObject entry = new JsonObject();
        entry.addProperty("post_title", title);
        JsonArray clients = new JsonArray();
        for (JsonElement client : catalog.getAsJsonArray("clients")) {
            JsonObject answer = client(client.getAsJsonObject());
            answer.add("icons", icons(client.getAsJsonObject().getAsJsonArray("icons")));
            clients.add(answer);
        }
        entry.add("clients", clients);
        return entry;
    }

    private JsonObject client(JsonObject client) {
        JsonObject answer = new JsonObject();
        for (String key : new String[]{"clientId", "name", "description", "url"}) {
            answer.add(key, client.get(key));
        }
        String logo = client.get("logo").getAsString();
        answer.addProperty("logo", imageUrl(logo, null));
        if (client.has("upload_image")) {
            answer.addProperty("upload_image", imageUrl(client.get("upload_image").getAsString(), null));
        }
        addSizes(answer, logo);
        return answer;
    }

    private JsonArray icons(JsonArray icons) {
        JsonArray answer = new JsonArray();
        for (JsonElement icon : icons) {
            answer.add(icon(icon.getAsJsonObject()));
        }
        return answer;
    }

    private JsonObject icon(JsonObject icon) {
        JsonObject answer = new JsonObject();
        for (String key : new String[]{"emojiId", "title", "description", "url", "order"}) {
            answer.add(key, icon.get(key));
        }
        String image = icon.get("image").getAsString();
        answer.addProperty("upload_image", imageUrl(image, null));
        addSizes(answer, image);
        return answer;
    }

    private void addSizes(JsonObject answer, String image) {
        for (String size : new String[]{"120", "160", "200"}) {
            answer.addProperty("upload_image_" + size, imageUrl(image, size));
        }
    }

    private String imageUrl(String image, String size) {
        return baseUrl + "images/" + image + ".png" + (size == null ? "" : "?size=" + size);
    }

    private static JsonObject found(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("message", "Data Recieved");
        if (data.isJsonArray()) {
            answer.add("data", data);
        } else {
            JsonArray list = new JsonArray();
            list.add(data);
            answer.add("data", list);
        }
        return answer;
    }

    private static JsonObject notFound() {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", false);
        answer.addProperty("message", "No Data Found");
        answer.add("data", new JsonArray());
        return answer;
    }

    private static String emailOrText(Map<String, String> query, String what) {
        if (!EMAIL.matcher(query.getOrDefault("email", "")).matches()) {
            return "Please enter a valid email";
        }
        return blank(query.get("feedback")) ? "Please enter your " + what : null;
    }

    /**
     * Keeps the form when there is no reason to refuse it, and answers with success as text.
     */
    private static JsonObject form(List<Map<String, String>> kept, String name, Map<String, String> query,
                                   String refusal, String thanks) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", refusal == null ? "true" : "false");
        answer.addProperty("message", refusal == null ? thanks : refusal);
        if (refusal == null) {
            Map<String, String> fields = new HashMap<>(query);
            fields.remove("action");
            kept.add(fields);
            System.out.println("emoji service kept " + name + ": " + fields);
        }
        return answer;
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), "UTF-8");
                String value = equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), "UTF-8");
                query.put(key, value);
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

// Stand-in for the app's news server (www.readerapp.example, www.newsportal.example and
// www.newsapp.example), which can't be had. It serves, on 127.0.0.1:80, the answers the app asks for,
// computed from a data file of tags and posts (stubs/server/news-data.json unless another is named);
// the JVM reaches it through the hosts file beside it (-Djdk.net.hosts.file).
package newsserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the data file once at start and gives every post a url built from its id, plus a
 * preview_image_url copied from preview_url. It then routes each request by path: images get one
 * placeholder PNG, /api/tags gets the tag array, and lists are filtered, optionally sorted and
 * paged. A single post comes back with the other posts of its tag under "posts", and anything
 * unmatched gets 404 with {}.
 */
public class NewsServer {

    private static final int PAGE_SIZE = 10;
    private static final String[] LIST_FIELDS = {"id", "title", "preview_image_url", "tag", "media_format", "url", "dimen"};
    private static final String[] VIDEO_FIELDS = {"id", "title", "youtube_id"};

    private final JsonArray tags;
    private final List<JsonObject> posts = new ArrayList<>();
    private final byte[] placeholder;

    private NewsServer(String dataFile) throws IOException {
        try (Reader reader = new FileReader(dataFile)) {
            JsonObject data = new Gson().fromJson(reader, JsonObject.class);
            tags = data.getAsJsonArray("tags");
            for (JsonElement post : data.getAsJsonArray("posts")) {
                JsonObject p = post.getAsJsonObject();
                p.addProperty("url", "http://www.newsportal.example/p/" + p.get("id").getAsInt() + "/text");
                p.add("preview_image_url", p.get("preview_url"));
                posts.add(p);
            }
        }
        placeholder = Files.readAllBytes(Paths.get("stubs/server/placeholder.png"));
    }

    /** Starts serving the given data file on 127.0.0.1:80. */
    public static HttpServer start(String dataFile) throws IOException {
        final NewsServer news = new NewsServer(dataFile);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", exchange -> news.answer(exchange));
        server.start();
        return server;
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        if (path.startsWith("/images/")) {
            send(exchange, 200, "image/png", placeholder);
        } else if (path.equals("/api/tags")) {
            send(exchange, 200, tags);
        } else if (path.equals("/api/posts") && "video".equals(query.get("type"))) {
            send(exchange, 200, page(filter("youtube", null), query, VIDEO_FIELDS));
        } else if (path.equals("/api/posts")) {
            String category = query.get("category");
            List<JsonObject> list = filter(null, "popular".equals(category) || "recent".equals(category) ? null : category);
            if ("popular".equals(category)) {
                list.sort(Comparator.comparingInt((JsonObject p) -> p.get("score").getAsInt()).reversed());
            } else if ("recent".equals(category)) {
                list.sort(Comparator.comparing((JsonObject p) -> p.get("release_at").getAsString()).reversed());
            }
            send(exchange, 200, page(list, query, LIST_FIELDS));
        } else if (path.startsWith("/api/posts/")) {
            JsonObject post = find(path.substring("/api/posts/".length()));
            if (post == null) {
                send(exchange, 404, new JsonObject());
                return;
            }
            JsonObject detail = post.deepCopy();
            JsonArray related = new JsonArray();
            for (JsonObject p : posts) {
                if (p != post && p.get("tag").equals(post.get("tag"))) {
                    related.add(p);
                }
            }
            detail.add("posts", related);
            send(exchange, 200, detail);
        } else {
            send(exchange, 404, new JsonObject());
        }
    }

    /** The youtube posts when format is "youtube", else the other (text) posts; of one tag when given. */
    private List<JsonObject> filter(String format, String tag) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : posts) {
            boolean youtube = p.get("media_format").getAsString().equals("youtube");
            if (youtube == "youtube".equals(format) && (tag == null || p.get("tag").getAsString().equals(tag))) {
                list.add(p);
            }
        }
        return list;
    }

    private JsonObject find(String id) {
        for (JsonObject p : posts) {
            if (p.get("id").getAsString().equals(id)) {
                return p;
            }
        }
        return null;
    }

    /** Page N (from 1) of the list, ten a page, with only the given fields; [] past the last page. */
    private static JsonArray page(List<JsonObject> list, Map<String, String> query, String[] fields) {
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        JsonArray result = new JsonArray();
        // Example: page=2 over 14 posts gives indexes 10 to 13. Page 0 or below starts below zero
        // and yields [].
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(list.size(), page * PAGE_SIZE); i++) {
            JsonObject item = new JsonObject();
            for (String field : fields) {
                if (list.get(i).has(field)) {
                    item.add(field, list.get(i).get(field));
                }
            }
            result.add(item);
        }
        return result;
    }

    private static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, JsonElement json) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

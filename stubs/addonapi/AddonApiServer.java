// Stand-in for the add-on web API (not to be had here): a small HTTP server on loopback that answers
// GET /addons?q=&page=&limit=&sort= from addons.json beside this file, and serves the images and
// download files that the data names under /files/.
package addonapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AddonApiServer {
    public static final int PORT = 8089;

    /** Serves dir/addons.json and dir/files on loopback at the given port. */
    public static HttpServer start(int port, final File dir) throws IOException {
        final JsonArray data;
        try (FileReader reader = new FileReader(new File(dir, "addons.json"))) {
            data = new JsonParser().parse(reader).getAsJsonArray();
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/addons", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
                byte[] body = new Gson().toJson(answer(data, query(exchange), base)).getBytes(StandardCharsets.UTF_8);
                send(exchange, 200, "application/json; charset=utf-8", body);
            }
        });
        server.createContext("/files/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // getName() keeps the last segment alone, so no request reaches outside dir/files.
                File file = new File(new File(dir, "files"), new File(exchange.getRequestURI().getPath()).getName());
                if (file.isFile()) {
                    String type = file.getName().endsWith(".png") ? "image/png" : "application/octet-stream";
                    send(exchange, 200, type, Files.readAllBytes(file.toPath()));
                } else {
                    send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                }
            }
        });
        server.start();
        return server;
    }

    /** The add-ons whose title, text or type hold q, sorted by the dotted field path in sort. */
    static JsonArray answer(JsonArray data, Map<String, String> query, String base) {
        String q = query.getOrDefault("q", "").toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data) {
            JsonObject addon = element.getAsJsonObject();
            String words = (addon.get("title").getAsString() + "\n" + addon.get("text").getAsString() + "\n"
                    + addon.get("type").getAsString()).toLowerCase(Locale.ROOT);
            if (words.contains(q)) {
                found.add(addon);
            }
        }
        String sort = query.getOrDefault("sort", "");
        if (!sort.isEmpty()) {
            final String[] path = sort.replaceFirst("^-", "").split("\\.");
            Comparator<JsonObject> order = new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    JsonPrimitive x = field(a, path);
                    JsonPrimitive y = field(b, path);
                    if (x == null || y == null) {
                        return x == y ? 0 : x == null ? -1 : 1;
                    }
                    return x.isNumber() && y.isNumber() ? Double.compare(x.getAsDouble(), y.getAsDouble())
                            : x.getAsString().compareTo(y.getAsString());
                }
            };
            Collections.sort(found, sort.startsWith("-") ? order.reversed() : order);
        }
        int page = Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
        int limit = Math.max(0, Integer.parseInt(query.getOrDefault("limit", String.valueOf(found.size()))));
        JsonArray answer = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(found.size(), page * limit); i++) {
            JsonObject addon = found.get(i).deepCopy();
            for (String list : new String[]{"images", "downloads"}) {
                for (JsonElement item : addon.getAsJsonArray(list)) {
                    for (String key : new String[]{"url", "originUrl", "thumbnailUrl"}) {
                        JsonObject object = item.getAsJsonObject();
                        if (object.has(key)) {
                            object.addProperty(key, base + object.get(key).getAsString());
                        }
                    }
                }
            }
            answer.add(addon);
        }
        return answer;
    }

    private static JsonPrimitive field(JsonObject addon, String[] path) {
        JsonElement element = addon;
        for (String name : path) {
            if (!element.isJsonObject() || !element.getAsJsonObject().has(name)) {
                return null;
            }
            element = element.getAsJsonObject().get(name);
        }
        return element.isJsonPrimitive() ? element.getAsJsonPrimitive() : null;
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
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

    /** Runs alone: java addonapi.AddonApiServer [port] [folder]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        start(port, new File(args.length > 1 ? args[1] : "stubs/addonapi"));
        System.out.println("Add-on API stand-in on http://127.0.0.1:" + port + "/");
    }
}

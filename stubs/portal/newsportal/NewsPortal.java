/*
 * An HTTP server on a free local port that start() makes the JVM's HTTP proxy, so it sees the
 * app's absolute URIs and records each in requests. Items are filtered by id and lang and paged by
 * pageno and size, with success "0" for an empty page; logins get one random key per email, and
 * image paths under assets/news_cat_img are read from disk, with 404 otherwise. The proxy
 * properties stay set after stop().
 */
package newsportal;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the news portal server (news-portal.example), which can't be had here. An HTTP server
 * on 127.0.0.1 that the app reaches as its HTTP proxy (http.proxyHost, http.proxyPort), so it reads
 * the absolute URIs that the app asks for. It answers api/getlistfromcat from its items (those of
 * stubs/portal/news.json, or those a test hands it), api/loginwithgplus, and the category images in
 * stubs/portal/news_cat_img.
 */
public class NewsPortal {

    private static final File DIR = new File("stubs/portal");

    /** Every URI asked for, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    private final List<Map<String, String>> items;
    private final Map<String, String> authKeys = new ConcurrentHashMap<>();
    private final HttpServer server;
    private final Gson gson = new Gson();

    /** Starts with the items of stubs/portal/news.json. */
    public static NewsPortal start() throws IOException {
        try (Reader reader = new FileReader(new File(DIR, "news.json"), StandardCharsets.UTF_8)) {
            return start(new Gson().<List<Map<String, String>>>fromJson(reader,
                    new TypeToken<List<Map<String, String>>>() {}.getType()));
        }
    }

    /** Starts with the given items (keys id, lang, description, month, date) and becomes the proxy. */
    public static NewsPortal start(List<Map<String, String>> items) throws IOException {
        NewsPortal portal = new NewsPortal(items);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(portal.server.getAddress().getPort()));
        return portal;
    }

    private NewsPortal(List<Map<String, String>> items) throws IOException {
        this.items = items;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        requests.add(uri.toString());
        Map<String, String> query = parse(uri.getRawQuery());
        String path = uri.getPath();
        Map<String, Object> reply = new LinkedHashMap<>();
        if (path.equals("/api/getlistfromcat")) {
            List<Map<String, String>> found = new ArrayList<>();
            for (Map<String, String> item : items) {
                if (item.get("id").equals(query.get("id")) && item.get("lang").equals(query.get("lang"))) {
                    found.add(item);
                }
            }
            int size = Integer.parseInt(query.get("size"));
            int from = Math.min((Integer.parseInt(query.get("pageno")) - 1) * size, found.size());
            List<Map<String, String>> page = found.subList(from, Math.min(from + size, found.size()));
            reply.put("success", page.isEmpty() ? "0" : "1");
            reply.put("response_data", page);
        } else if (path.equals("/api/loginwithgplus")) {
            String email = query.getOrDefault("email", "");
            reply.put("success", email.isEmpty() ? "0" : "1");
            if (!email.isEmpty()) {
                reply.put("authkey", authKeys.computeIfAbsent(email, e -> UUID.randomUUID().toString()));
            }
        } else {
            File image = new File(DIR, "news_cat_img/" + path.substring(path.lastIndexOf('/') + 1));
            boolean exists = path.startsWith("/assets/news_cat_img/") && image.isFile();
            send(exchange, exists ? 200 : 404, exists ? Files.readAllBytes(image.toPath()) : new byte[0]);
            return;
        }
        send(exchange, 200, gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> parse(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

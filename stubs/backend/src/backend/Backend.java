/*
 * Each request rebuilds the JSON from the data string, so {base} takes the Host header the caller
 * used. A cat_id query gathers matching entries from both the videos and shayari lists. Unknown
 * paths or queries get an empty 404. Any failed JSON lookup, such as a list that is missing or
 * null, gets a 500 with the exception text.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the app's web backend, which can't be had here: a small HTTP server on this
 * machine that answers RequestInterface's calls from a JSON data file (stubs/backend/data.json)
 * and serves the thumbnails and videos in stubs/backend/files. "{base}" in the data stands for the
 * server's own address.
 */
public class Backend {

    public static final File DIR = new File("stubs/backend");

    private final HttpServer server;
    private final String data;

    public Backend(int port, String data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The server on this port, answering from stubs/backend/data.json. */
    public static Backend start(int port) throws IOException {
        return new Backend(port, readData());
    }

    public static String readData() throws IOException {
        return new String(Files.readAllBytes(new File(DIR, "data.json").toPath()), StandardCharsets.UTF_8);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        if (path.startsWith("/files/")) {
            File file = new File(DIR, path);
            if (file.isFile()) {
                send(exchange, 200, path.endsWith(".mp4") ? "video/mp4" : "image/png", Files.readAllBytes(file.toPath()));
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
            return;
        }
        try {
            JSONObject all = new JSONObject(data.replace("{base}", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/"));
            if (path.equals("/api.php") && "cat_list".equals(query)) {
                sendJson(exchange, "ALL_IN_ONE_VIDEO", all.getJSONArray("categories"));
            } else if (path.equals("/api.php") && "all_videos".equals(query)) {
                sendJson(exchange, "ALL_IN_ONE_VIDEO", all.getJSONArray("videos"));
            } else if (path.equals("/api.php") && "cat_shayari_list".equals(query)) {
                sendJson(exchange, "ALL_IN_ONE_VIDEO", all.getJSONArray("shayari_categories"));
            } else if (path.equals("/api.php") && query != null && query.startsWith("cat_id=")) {
                sendJson(exchange, "ALL_IN_ONE_VIDEO", entriesOf(query.substring("cat_id=".length()),
                        all.getJSONArray("videos"), all.getJSONArray("shayari")));
            } else if (path.equals("/get_manage_data.php") && "get_manage_data".equals(query)) {
                sendJson(exchange, "ALL_MANAGE_DATA", all.getJSONArray("manage_data"));
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } catch (JSONException e) {
            send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The entries of every list whose cat_id is catId. */
    private static JSONArray entriesOf(String catId, JSONArray... lists) throws JSONException {
        JSONArray entries = new JSONArray();
        for (JSONArray list : lists) {
            for (int i = 0; i < list.length(); i++) {
                if (list.getJSONObject(i).getString("cat_id").equals(catId)) {
                    entries.put(list.getJSONObject(i));
                }
            }
        }
        return entries;
    }

    private static void sendJson(HttpExchange exchange, String key, JSONArray array) throws IOException, JSONException {
        send(exchange, 200, "application/json", new JSONObject().put(key, array).toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

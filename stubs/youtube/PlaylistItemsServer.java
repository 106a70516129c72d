// Stand-in for the YouTube Data API v3, which can't be reached here: a small HTTP server that
// answers GET /youtube/v3/playlistItems from a JSON file of playlists, so that the app can be
// pointed at it with -Dyoutube.api=http://localhost:PORT.
//
// The file maps each playlist id to its videos:
//   {"PL1": [{"id": "v1", "title": "First", "thumbnail": "http://localhost/v1.jpg"}]}
// Run: java youtube.PlaylistItemsServer PORT FILE
package youtube;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public final class PlaylistItemsServer {

    private static final String PATH = "/youtube/v3/playlistItems";
    private static final String TOKEN_PREFIX = "page";

    private final JSONObject playlists;

    private PlaylistItemsServer(JSONObject playlists) {
        this.playlists = playlists;
    }

    /** Starts serving the playlists in the file on the port (0 takes a free one). */
    public static HttpServer start(int port, String file) throws IOException, JSONException {
        JSONObject playlists = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        PlaylistItemsServer handler = new PlaylistItemsServer(playlists);
        server.createContext("/", handler::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        HttpServer server = start(Integer.parseInt(args[0]), args[1]);
        System.out.println("YouTube Data API stand-in on http://localhost:" + server.getAddress().getPort());
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status;
        JSONObject body;
        try {
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if (!"GET".equals(exchange.getRequestMethod()) || !PATH.equals(exchange.getRequestURI().getPath())) {
                status = 404;
                body = error(status, "notFound");
            } else if (query.get("key") == null || query.get("key").isEmpty()) {
                status = 403;
                body = error(status, "The request is missing a valid API key.");
            } else if (!playlists.has(String.valueOf(query.get("playlistId")))) {
                status = 404;
                body = error(status, "playlistNotFound");
            } else {
                status = 200;
                body = page(playlists.getJSONArray(query.get("playlistId")), query);
            }
        } catch (IllegalArgumentException | JSONException e) {
            status = 400;
            body = error(status, String.valueOf(e.getMessage()));
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** One page of the playlist: maxResults videos (5 when not given) from the token's offset. */
    private static JSONObject page(JSONArray videos, Map<String, String> query) throws JSONException {
        // This stub refuses 0 and serves any count above 50, while the real API accepts only 0 to
        // 50.
        int maxResults = query.containsKey("maxResults") ? Integer.parseInt(query.get("maxResults")) : 5;
        if (maxResults < 1) {
            throw new IllegalArgumentException("invalid maxResults");
        }
        int offset = 0;
        String token = query.get("pageToken");
        if (token != null) {
            if (!token.startsWith(TOKEN_PREFIX)) {
                throw new IllegalArgumentException("invalidPageToken");
            }
            // Tokens here are plain offsets, so page5 follows the first five videos, while real
            // tokens are opaque.
            offset = Integer.parseInt(token.substring(TOKEN_PREFIX.length()));
            if (offset < 0 || offset > videos.length()) {
                throw new IllegalArgumentException("invalidPageToken");
            }
        }
        int end = Math.min(videos.length(), offset + maxResults);
        JSONArray items = new JSONArray();
        for (int i = offset; i < end; i++) {
            JSONObject video = videos.getJSONObject(i);
            // Only the title, the videoId and the high thumbnail are filled in, while real items
            // also carry kind, etag and more.
            JSONObject snippet = new JSONObject()
                    .put("title", video.getString("title"))
                    .put("resourceId", new JSONObject().put("videoId", video.getString("id")))
                    .put("thumbnails", new JSONObject().put("high", new JSONObject().put("url", video.getString("thumbnail"))));
            items.put(new JSONObject().put("snippet", snippet));
        }
        JSONObject page = new JSONObject().put("items", items);
        if (end < videos.length()) {
            page.put("nextPageToken", TOKEN_PREFIX + end);
        }
        return page;
    }

    private static JSONObject error(int code, String message) {
        try {
            // Real error bodies also carry an errors array of reasons, while this one has only
            // code and message.
            return new JSONObject().put("error", new JSONObject().put("code", code).put("message", message));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return query;
    }
}

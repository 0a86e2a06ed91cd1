// Stand-in for the app's remote configuration and its track search API, which can't be had here:
// one small HTTP server on this machine, started by the tests and the start example (README).
package standin;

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
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves /config.json (stubs/server/config.json, or what a test sets), /search/tracks?q= over the
 * catalogue of stubs/server/catalogue.json, each track's stream_url, which resolves to its mp3 for
 * the configured client id, and the mp3 itself: silent MPEG audio frames of the track's duration.
 */
public class StandInServer {
    private static final Pattern TRACK = Pattern.compile("/tracks/(\\d+)(/stream|\\.mp3)");
    /** MPEG-1 Layer III, 128 kbit/s, 44.1 kHz: 417 bytes and 1152 samples a frame. */
    private static final int FRAME_BYTES = 417;
    private static final byte[] FRAME_HEADER = {(byte) 0xFF, (byte) 0xFB, (byte) 0x90, (byte) 0xC0};

    private final HttpServer server;
    private final String base;
    private final JSONArray catalogue;
    public volatile JSONObject config;

    private StandInServer(int port) throws IOException, JSONException {
        config = new JSONObject(read("config.json"));
        catalogue = new JSONArray(read("catalogue.json"));
        base = "http://127.0.0.1:" + port;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on the port that the app's settings name. */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("stand-in server: " + e, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static String read(String name) throws IOException {
        return new String(Files.readAllBytes(Paths.get("stubs", "server", name)), StandardCharsets.UTF_8);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        try {
            Matcher track = TRACK.matcher(path);
            JSONObject found = track.matches() ? find(track.group(1)) : null;
            if (path.equals("/config.json")) {
                send(exchange, 200, "application/json", config.toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/search/tracks")) {
                send(exchange, 200, "application/json", search(parameter(query, "q")).toString().getBytes(StandardCharsets.UTF_8));
            } else if (found != null) {
                if (track.group(2).equals(".mp3")) {
                    // Every track's mp3 is the silent frames from silence, sized only by the
                    // catalogue duration, where a real track service would send the recorded
                    // audio.
                    send(exchange, 200, "audio/mpeg", silence(found.getLong("duration")));
                } else if (config.getString("soundcloud").equals(parameter(query, "client_id"))) {
                    JSONObject resolved = new JSONObject().put("http_mp3_128_url", base + "/tracks/" + track.group(1) + ".mp3");
                    send(exchange, 200, "application/json", resolved.toString().getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 401, "text/plain", "unknown client_id".getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.startsWith("/art/")) {
                // Any path under /art/ gets the same bundled image whatever the track, where a
                // real service would send each track's own artwork.
                send(exchange, 200, "image/png", Files.readAllBytes(Paths.get("src", "main", "assets", "general.png")));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (JSONException e) {
            send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The tracks whose title or genre contains q, ignoring case, with absolute addresses. */
    private JSONObject search(String q) throws JSONException {
        String needle = q == null ? "" : q.toLowerCase(Locale.ROOT);
        JSONArray collection = new JSONArray();
        for (int i = 0; i < catalogue.length(); i++) {
            JSONObject track = new JSONObject(catalogue.getJSONObject(i).toString());
            if (track.getString("title").toLowerCase(Locale.ROOT).contains(needle)
                    || track.getString("genre").toLowerCase(Locale.ROOT).contains(needle)) {
                for (String key : new String[]{"stream_url", "download_url", "artwork_url"}) {
                    if (track.getString(key).startsWith("/")) {
                        track.put(key, base + track.getString(key));
                    }
                }
                collection.put(track);
            }
        }
        return new JSONObject().put("collection", collection);
    }

    private JSONObject find(String id) throws JSONException {
        for (int i = 0; i < catalogue.length(); i++) {
            if (catalogue.getJSONObject(i).getString("id").equals(id)) {
                return catalogue.getJSONObject(i);
            }
        }
        return null;
    }

    private static String parameter(String query, String name) {
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    /** Silent frames (all-zero side and main data) that last durationMillis. */
    static byte[] silence(long durationMillis) {
        int frames = (int) Math.ceil(durationMillis * 44.1 / 1152);
        byte[] audio = new byte[frames * FRAME_BYTES];
        for (int i = 0; i < frames; i++) {
            System.arraycopy(FRAME_HEADER, 0, audio, i * FRAME_BYTES, FRAME_HEADER.length);
        }
        return audio;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

/*
 * A plain stand-in for the product's API server, on 127.0.0.1 (JDK HttpServer), for the tests and
 * the start command. It reads a content folder: stream.json maps each Stream Key to its items, and
 * the media files lie beside it. It sets the app's "tvplayer.api" setting to its own address.
 */
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ApiStandIn {
    private final File content;
    /** Token to Stream Key. */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final HttpServer server;
    private final String address;

    public ApiStandIn(File content) throws IOException {
        this.content = content;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        address = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("tvplayer.api", address);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String token = auth == null ? "" : auth.replaceFirst("^Bearer ", "");
        try {
            if (path.startsWith("/media/")) {
                File file = new File(content, path.substring(7));
                if (!file.isFile()) {
                    reply(exchange, 404, "Not found.");
                } else {
                    send(exchange, 200, Files.readAllBytes(file.toPath()));
                }
                return;
            }
            JSONObject streams = new JSONObject(Files.readString(new File(content, "stream.json").toPath()));
            switch (exchange.getRequestMethod() + " " + path) {
                case "POST /api/player/register":
                    JSONObject body = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                    String key = body.optString("streamKey");
                    if (!streams.has(key)) {
                        reply(exchange, 404, "That Stream Key is not known.");
                        return;
                    }
                    String newToken = UUID.randomUUID().toString();
                    tokens.put(newToken, key);
                    send(exchange, 200, new JSONObject().put("token", newToken));
                    return;
                case "POST /api/player/unpair":
                    if (tokens.remove(token) == null) {
                        reply(exchange, 401, "This TV is not paired.");
                    } else {
                        send(exchange, 200, new JSONObject());
                    }
                    return;
                case "GET /api/player/state":
                    String streamKey = tokens.get(token);
                    if (streamKey == null) {
                        reply(exchange, 401, "This TV is not paired.");
                        return;
                    }
                    JSONArray items = streams.getJSONArray(streamKey);
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.getJSONObject(i);
                        byte[] data = Files.readAllBytes(new File(content, item.getString("file")).toPath());
                        StringBuilder sha = new StringBuilder();
                        for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) {
                            sha.append(String.format("%02x", b));
                        }
                        item.put("size", data.length).put("sha256", sha.toString()).put("url", address + "/media/" + item.getString("file"));
                    }
                    send(exchange, 200, new JSONObject().put("items", items));
                    return;
                default:
                    reply(exchange, 404, "Not found.");
            }
        } catch (Exception e) {
            reply(exchange, 500, e.toString());
        }
    }

    private static void reply(HttpExchange exchange, int code, String error) throws IOException {
        send(exchange, code, "{\"error\":" + JSONObject.quote(error) + "}");
    }

    private static void send(HttpExchange exchange, int code, Object reply) throws IOException {
        byte[] data = reply instanceof byte[] ? (byte[]) reply : reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }
}

/*
 * A plain stand-in for the game's stats web API, which can't be reached from here. It is no copy of
 * the real service: a small HTTP server that answers the four requests the app makes (players by
 * name, the season list, a player's season stats, a match) from the JSON files under stubs/data,
 * one folder a region. Anything it does not hold gets 404. Like the real API it answers 429 once
 * more requests than its limit reach it within a minute; match requests do not count.
 *
 * Start: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=stubs.StatsApiStub
 *        -Dexec.args="--port 8080 [--limit 10] [--data stubs/data]"
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

public class StatsApiStub {

    private static final long MINUTE_MILLIS = 60_000;

    private final HttpServer server;
    private final Path data;
    private final int limitPerMinute;
    private final Deque<Long> counted = new ArrayDeque<>();

    public StatsApiStub(int port, int limitPerMinute, Path data) throws IOException {
        this.data = data;
        this.limitPerMinute = limitPerMinute;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/shards/", this::handle);
        server.start();
    }

    /** The base URL to hand the app in the pubg.api.url property. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/shards/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Request headers are never read, so the API key that the real service requires in the
     * Authorization header is neither checked nor needed by this stub.
     */
    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonElement body = null;
        try {
            // <region>/players, <region>/seasons, <region>/players/<id>/seasons/<id>, <region>/matches/<id>
            List<String> path = Arrays.asList(exchange.getRequestURI().getPath().substring("/shards/".length()).split("/"));
            if (path.contains("..") || path.size() < 2 || !exchange.getRequestMethod().equals("GET")) {
                status = 404;
            } else if (!path.get(1).equals("matches") && overLimit()) {
                status = 429;
            } else if (path.size() == 2 && path.get(1).equals("players")) {
                body = playersByName(path.get(0), exchange.getRequestURI().getRawQuery());
            } else {
                body = read(data.resolve(String.join("/", path) + ".json"));
            }
        } catch (RuntimeException e) {
            status = 404;
        }
        send(exchange, body == null && status == 200 ? 404 : status, body);
    }

    private synchronized boolean overLimit() {
        long now = System.currentTimeMillis();
        while (!counted.isEmpty() && now - counted.peekFirst() >= MINUTE_MILLIS) {
            counted.removeFirst();
        }
        counted.addLast(now);
        return counted.size() > limitPerMinute;
    }

    /** Looks the names of filter[playerNames] (comma-separated) up in <region>/players.json. */
    private JsonElement playersByName(String region, String rawQuery) throws IOException {
        List<String> names = null;
        for (String param : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] pair = param.split("=", 2);
            if (pair.length == 2 && URLDecoder.decode(pair[0], "UTF-8").equals("filter[playerNames]")) {
                names = Arrays.asList(URLDecoder.decode(pair[1], "UTF-8").split(","));
            }
        }
        JsonArray found = new JsonArray();
        for (JsonElement player : read(data.resolve(region).resolve("players.json")).getAsJsonObject().getAsJsonArray("data")) {
            if (names != null && names.contains(player.getAsJsonObject().getAsJsonObject("attributes").get("name").getAsString())) {
                found.add(player);
            }
        }
        if (found.size() == 0) {
            return null;
        }
        JsonObject document = new JsonObject();
        document.add("data", found);
        return document;
    }

    private static JsonElement read(Path file) throws IOException {
        if (!Files.isRegularFile(file)) {
            return null;
        }
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }

    private static void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        String text = body != null ? body.toString()
                : "{\"errors\":[{\"title\":\"" + (status == 429 ? "Too Many Requests" : "Not Found") + "\"}]}";
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.api+json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        } finally {
            exchange.close();
        }
    }

    public static void main(String[] args) throws IOException {
        int port = 8080;
        int limit = 10;
        Path data = Paths.get("stubs", "data");
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--port": port = Integer.parseInt(args[i + 1]); break;
                case "--limit": limit = Integer.parseInt(args[i + 1]); break;
                case "--data": data = Paths.get(args[i + 1]); break;
                default: throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        StatsApiStub stub = new StatsApiStub(port, limit, data);
        System.out.println("Stand-in stats API at " + stub.baseUrl() + " (" + limit + " requests a minute)");
    }
}

/*
 * Builds the URLs for the player, season-list, season-stats and match endpoints under a base URL
 * taken from a system property. It fetches them with HttpURLConnection and parses each JSON body
 * with Gson into the model class it is given. Every request goes through open, which sets the
 * JSON:API Accept header and a bearer Authorization header from pubg.api.key. Every connection is
 * disconnected in a finally block. Only getPlayerDocument looks at the status code; the other
 * getters leave error statuses to read, which throws.
 */
package com.beltevex.pubgchickentracker.api;

import com.beltevex.pubgchickentracker.model.ApiDocument;
import com.beltevex.pubgchickentracker.model.MatchResponse;
import com.beltevex.pubgchickentracker.model.PlayerStatsDocument;
import com.beltevex.pubgchickentracker.model.PlayersResponse;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Requests to the game's stats web API. The base URL and the API key are read from the system
 * properties pubg.api.url and pubg.api.key; no key ships with the app.
 */
public class ApiClient {

    /**
     * Used only when pubg.api.url is unset; every builder appends the region right after it, so a
     * base URL must end with a slash.
     */
    private static final String DEFAULT_BASE_URL = "https://api.pubg.com/shards/";

    public static URL buildPlayerUrl(String region, String name) throws IOException {
        // Only the player name is URL-encoded, because it sits in a query string; the region and
        // ids in the other builders are appended as given.
        return new URL(baseUrl() + region + "/players?filter[playerNames]=" + URLEncoder.encode(name, "UTF-8"));
    }

    public static URL buildSeasonStatsUrl(String region, String playerId, String seasonId) throws IOException {
        return new URL(baseUrl() + region + "/players/" + playerId + "/seasons/" + seasonId);
    }

    public static URL buildSeasonsUrl(String region) throws IOException {
        return new URL(baseUrl() + region + "/seasons");
    }

    public static URL buildMatchUrl(String region, String matchId) throws IOException {
        return new URL(baseUrl() + region + "/matches/" + matchId);
    }

    /**
     * Returns null when the API knows no such player (404), and a document whose errCode is 429
     * when the rate limit is hit.
     */
    public static ApiDocument getPlayerDocument(URL url) throws IOException {
        HttpURLConnection connection = open(url);
        try {
            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_NOT_FOUND) {
                return null;
            }
            // 429 has no named constant in HttpURLConnection; the caller gets an empty document
            // carrying only this code instead of an exception.
            if (code == 429) {
                ApiDocument document = new ApiDocument();
                document.setErrCode(code);
                return document;
            }
            // Any other error status reaches read, where getInputStream throws an IOException.
            return read(connection, ApiDocument.class);
        } finally {
            connection.disconnect();
        }
    }

    public static PlayerStatsDocument getSeasonStats(URL url) throws IOException {
        return get(url, PlayerStatsDocument.class);
    }

    public static PlayersResponse getSeasons(URL url) throws IOException {
        return get(url, PlayersResponse.class);
    }

    public static MatchResponse getMatch(URL url) throws IOException {
        return get(url, MatchResponse.class);
    }

    private static <T> T get(URL url, Class<T> type) throws IOException {
        HttpURLConnection connection = open(url);
        try {
            return read(connection, type);
        } finally {
            connection.disconnect();
        }
    }

    private static HttpURLConnection open(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestProperty("Accept", "application/vnd.api+json");
        // The key is read on each request rather than once, so the property only has to be set
        // before the first call.
        connection.setRequestProperty("Authorization", "Bearer " + System.getProperty("pubg.api.key", ""));
        return connection;
    }

    /**
     * getInputStream throws for any error status, so only a successful body is parsed.
     */
    private static <T> T read(HttpURLConnection connection, Class<T> type) throws IOException {
        try (Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
            // A new Gson for each call; fromJson returns null when the body is empty.
            return new Gson().fromJson(reader, type);
        }
    }

    private static String baseUrl() {
        // Read on each call, so setting the property before a request points the client at another
        // server, as the tests do with their local one.
        return System.getProperty("pubg.api.url", DEFAULT_BASE_URL);
    }
}

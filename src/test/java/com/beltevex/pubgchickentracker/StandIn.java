/*
 * Test helpers shared by the Robolectric tests. start launches StatsApiStub with a request limit
 * and points pubg.api.url at it. storePlayer writes a player straight into PlayerDatabase from the
 * JSON files under stubs/data. The dialog helpers drive MainActivity's add-player flow through the
 * USERNAME dialog. idleUntil and waitUntil poll a condition every 20 ms for up to ten seconds;
 * only idleUntil runs the main looper between polls, which lets a test choose whether posted
 * results such as onPostExecute run.
 */
package com.beltevex.pubgchickentracker;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;

import com.beltevex.pubgchickentracker.model.ApiDocument;
import com.beltevex.pubgchickentracker.model.PlayerStatsDocument;
import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.concurrent.Callable;

import stubs.StatsApiStub;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test helpers: the stand-in API on a free port, players stored from its data files or added through the dialog. */
class StandIn {
    /**
     * A relative path, so tests must run from the directory that contains stubs.
     */
    static final Path DATA = Paths.get("stubs", "data");
    static final String FOX = "ShroudedFox";
    static final String KETTLE = "KettleDrum";

    static StatsApiStub start(int limitPerMinute) throws IOException {
        StatsApiStub stub = new StatsApiStub(0, limitPerMinute, DATA);
        // Must be set before any activity is built, because ApiClient reads it on every request.
        System.setProperty("pubg.api.url", stub.baseUrl());
        return stub;
    }

    /** Stores the player, its match list and its season stats as the add-player job does. */
    static void storePlayer(Context context, String name) throws IOException {
        Gson gson = new Gson();
        ApiDocument document = gson.fromJson(read("pc-eu/players.json"), ApiDocument.class);
        for (ApiDocument.Resource player : document.getData()) {
            // Compares the name exactly; a name that is not in the file falls through to the
            // exception below.
            if (player.getPlayerAttributes().getName().equals(name)) {
                // Narrows the document to this one player, so insertPlayer and insertMatchList
                // store only it.
                document.setData(Collections.singletonList(player));
                // Read from the same file path the stub serves for this player's season-stats URL.
                PlayerStatsDocument stats = gson.fromJson(read("pc-eu/players/" + player.getId()
                        + "/seasons/division.bro.official.2018-10.json"), PlayerStatsDocument.class);
                PlayerDatabase database = new PlayerDatabase(context);
                database.open();
                database.insertPlayer(document);
                database.insertMatchList(document);
                database.updateSeasonStats(stats, name);
                database.close();
                return;
            }
        }
        throw new IllegalArgumentException(name);
    }

    static String read(String file) throws IOException {
        return new String(Files.readAllBytes(DATA.resolve(file)), StandardCharsets.UTF_8);
    }

    /** Taps the + button and returns the username dialog it opens. */
    static AlertDialog openDialog(MainActivity activity) {
        activity.findViewById(R.id.fabMain).performClick();
        // Runs what the click posted, so the dialog fragment has been added and its dialog exists.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("USERNAME")).getDialog();
    }

    /** Types the name into the username dialog and taps OK. */
    static void confirmName(MainActivity activity, String name) {
        AlertDialog dialog = openDialog(activity);
        ((EditText) dialog.findViewById(R.id.username)).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Confirms the name in the dialog and waits for the fetch to end. */
    static void addPlayer(MainActivity activity, String name) throws Exception {
        confirmName(activity, name);
        idleUntil(() -> activity.findViewById(R.id.pBar).getVisibility() != View.VISIBLE);
    }

    /** Measures and lays out a list tall enough for all its rows. */
    static void layOut(View list) {
        // A fixed 1000 by 3000 pixel size is tall enough for the few rows these tests use, so
        // every row gets a child view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
    }

    /** Runs the main looper until the condition holds, giving background tasks time to finish. */
    static void idleUntil(Callable<Boolean> condition) throws Exception {
        waitUntil(() -> {
            // Idles inside the polled condition, so each poll first runs whatever background tasks
            // have posted to the main looper.
            shadowOf(Looper.getMainLooper()).idle();
            return condition.call();
        });
    }

    /** Waits until the condition holds, leaving what is posted to the main looper unrun. */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        // A ten-second deadline; past it, the assert fails the test with "timed out".
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Sleeps between polls so a task on another thread can make progress.
            Thread.sleep(20);
        }
    }
}

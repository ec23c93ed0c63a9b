/*
 * Drives MainActivity's add-player flow under Robolectric against a local stub API that StandIn
 * starts with a per-minute request limit. The tests cover a successful add, a fetch that ends
 * across a rotation, no network, a name already stored, an unknown name and the rate limit. Each
 * test starts the stub before building the activity, so the API URL property is set before any
 * request, and stopStub shuts the stub down after every test. Outcomes are checked through the
 * list rows, the snackbar text, the progress bar and a PlayerDatabase opened on the same app.
 */
package com.beltevex.pubgchickentracker;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.StatsApiStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Adding a player: FAB -> UsernameDialogFragment -> onUsernameConfirmed -> FetchPlayerTask. */
@RunWith(RobolectricTestRunner.class)
public class AddPlayerTest {

    private StatsApiStub stub;
    private MainActivity activity;

    @After
    public void stopStub() {
        // Every test here assigns stub through home or StandIn.start; a test that did neither
        // would end with a NullPointerException here.
        stub.stop();
    }

    /**
     * The stub is started before the activity is built, so pubg.api.url already points at it when
     * the first request is made.
     */
    private MainActivity home(int limitPerMinute) throws Exception {
        stub = StandIn.start(limitPerMinute);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return activity;
    }

    private String snackbarText() throws Exception {
        // The snackbar exists only after the result has been posted to the main looper, so the
        // looper is idled until the view appears.
        StandIn.idleUntil(() -> activity.findViewById(android.support.design.R.id.snackbar_text) != null);
        return ((TextView) activity.findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
    }

    /**
     * Each call opens a new connection, which the caller closes.
     */
    private PlayerDatabase database() {
        PlayerDatabase database = new PlayerDatabase(activity);
        database.open();
        return database;
    }

    @Test
    public void aPlayerTheApiHoldsIsStoredAndListedWithItsPoints() throws Exception {
        home(10);
        StandIn.addPlayer(activity, StandIn.FOX);

        ListView list = HomeScreenTest.playerList(activity);
        assertEquals(1, list.getCount());
        assertEquals(StandIn.FOX, HomeScreenTest.rowText(list, 0, R.id.tvPlayerName));
        // The default game mode's win and kill points from the stored season stats, as the row
        // prints them.
        assertEquals("1441.65", HomeScreenTest.rowText(list, 0, R.id.tvWinPoints));
        assertEquals("1311.75", HomeScreenTest.rowText(list, 0, R.id.tvKillPoints));
        PlayerDatabase database = database();
        assertEquals("division.bro.official.2018-10", database.getCurrentSeasonId());
        // The number of match ids in this player's stored match list.
        assertEquals(3, database.countMatchList(StandIn.FOX));
        assertEquals("account.3f1c0e2b9a7d4c56", database.getPlayers().get(0).getPlayerID());
        database.close();

        // a second player reuses the stored season list
        StandIn.addPlayer(activity, StandIn.KETTLE);
        assertEquals(2, HomeScreenTest.playerList(activity).getCount());
        // one of its three matches is ShroudedFox's too
        database = database();
        assertEquals(3, database.countMatchList(StandIn.KETTLE));
        database.close();
    }

    @Test
    public void aFetchThatEndsAfterRotationStillStoresThePlayer() throws Exception {
        stub = StandIn.start(10);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        StandIn.confirmName(activity, StandIn.FOX);
        // Runs what the OK click posted to the main looper, so the fetch is under way.
        shadowOf(activity.getMainLooper()).idle();
        // the fetch has stored the player; its end waits on the main looper until after rotation
        PlayerDatabase database = database();
        // The player row alone is not enough: its game stats must be present too before the
        // rotation. waitUntil leaves the posted end of the task unrun.
        StandIn.waitUntil(() -> !database.getPlayers().isEmpty() && database.getPlayers().get(0).getGameStats() != null);
        controller.recreate();
        // Idling here lets the task's queued end run after the rotation.
        StandIn.idleUntil(() -> activity.findViewById(R.id.pBar).getVisibility() != View.VISIBLE);

        assertEquals(3, database.countMatchList(StandIn.FOX));
        // getWinPoints returns a float, so the comparison allows a tolerance of 0.001.
        assertEquals(1441.65f, database.getPlayers().get(0).getGameStats().getSoloFPP().getWinPoints(), 0.001);
        database.close();
    }

    @Test
    public void withoutNetworkNoDialogOpens() throws Exception {
        home(10);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clears the active network on the shadowed ConnectivityManager that the app's service
        // lookup returns.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        activity.findViewById(R.id.fabMain).performClick();
        assertEquals(activity.getString(R.string.inet_conn_alert), snackbarText());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("USERNAME"));
    }

    @Test
    public void aStoredNameIsRejectedBeforeAnyRequest() throws Exception {
        // Written straight into the database before the activity starts, without any request.
        StandIn.storePlayer(RuntimeEnvironment.getApplication(), StandIn.FOX);
        // a limit of 0 answers every counted request with 429
        home(0);
        StandIn.confirmName(activity, StandIn.FOX);

        // The progress bar never became visible, so the duplicate check ran before any fetch
        // began; with the limit at 0, any request would have ended in server_unavailable.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.pBar).getVisibility());
        assertEquals(activity.getString(R.string.user_exists), snackbarText());
    }

    @Test
    public void anUnknownNameStoresNothing() throws Exception {
        home(10);
        StandIn.addPlayer(activity, "NoSuchPlayer");

        assertEquals(activity.getString(R.string.no_such_player), snackbarText());
        assertEquals(0, HomeScreenTest.playerList(activity).getCount());
        // Nothing was stored, so the empty-list text shows again.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvNoPlayer).getVisibility());
    }

    @Test
    public void theRateLimitShowsServerUnavailable() throws Exception {
        home(0);
        StandIn.addPlayer(activity, StandIn.FOX);

        // With the limit at 0 the player request gets 429, which getPlayerDocument returns as a
        // document carrying that errCode.
        assertEquals(activity.getString(R.string.server_unavailable), snackbarText());
        assertEquals(0, HomeScreenTest.playerList(activity).getCount());
    }

    @Test
    public void cancelClosesTheDialogAndRefreshesTheList() throws Exception {
        home(10);
        AlertDialog dialog = StandIn.openDialog(activity);
        // While the dialog is open the no-player text is hidden; cancel must bring it back.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tvNoPlayer).getVisibility());

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs the dismissal and the list refresh that the click posted.
        shadowOf(activity.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvNoPlayer).getVisibility());
    }
}

/*
 * Follows a stored player from the home list into MatchListActivity, MatchInfoActivity and
 * RankingActivity under Robolectric, with match details served by a local stub API. The before
 * step fixes the default time zone, starts the stub with room for ten requests a minute, and
 * stores one player with its match list but no match details, so opening the match list fetches
 * them. openMatchList is reused by every test and leaves the MatchListActivity controller in
 * matchList for the rotation test. The last two tests open the list twice to check that stored
 * matches are not fetched again and still show with the API down.
 */
package com.beltevex.pubgchickentracker;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.TimeZone;

import stubs.StatsApiStub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Match history, match details and team ranking. */
@RunWith(RobolectricTestRunner.class)
public class MatchHistoryTest {

    private StatsApiStub stub;
    private MainActivity home;
    private ActivityController<MatchListActivity> matchList;

    @Before
    public void storePlayer() throws Exception {
        // Fixes the zone, so the formatted match date does not depend on the machine running the
        // test.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        // Started before MainActivity is built, so pubg.api.url already points at the stub.
        stub = StandIn.start(10);
        StandIn.storePlayer(RuntimeEnvironment.getApplication(), StandIn.FOX);
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stopStub() {
        stub.stop();
    }

    /** Taps the player on the home screen and waits for its match list. */
    private RecyclerView openMatchList() throws Exception {
        ListView players = HomeScreenTest.playerList(home);
        // Clicking row 0 only records the started intent; the activity is built from that intent
        // below.
        players.performItemClick(players.getChildAt(0), 0, 0);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(MatchListActivity.class.getName(), intent.getComponent().getClassName());
        // The account id must travel as the "playerID" extra, the key MatchListActivity reads.
        assertEquals("account.3f1c0e2b9a7d4c56", intent.getStringExtra("playerID"));

        matchList = Robolectric.buildActivity(MatchListActivity.class, intent).setup();
        MatchListActivity activity = matchList.get();
        // Waits until FetchMatchesTask has finished and its onPostExecute has added the fragment.
        StandIn.idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.matchListContainer) != null);
        // The fragment's root view is the RecyclerView itself.
        RecyclerView list = (RecyclerView) activity.getSupportFragmentManager().findFragmentById(R.id.matchListContainer).getView();
        StandIn.layOut(list);
        return list;
    }

    private static TextView text(View row, int id) {
        return (TextView) row.findViewById(id);
    }

    @Test
    public void listsThePlayersMatchesFetchedFromTheApi() throws Exception {
        RecyclerView list = openMatchList();

        assertEquals(3, list.getAdapter().getItemCount());
        // MatchSummary's order: oldest first
        String[] maps = {"MIRAMAR", "ERANGEL", "SANHOK"};
        int[] images = {R.drawable.miramar, R.drawable.erangel, R.drawable.sanhok};
        String[] modes = {"duo", "squad-fpp", "solo-fpp"};
        String[] ranks = {"#1", "#2", "#3"};
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            assertEquals(maps[i], text(row, R.id.matchListMapName).getText().toString());
            assertEquals(images[i], shadowOf(((ImageView) row.findViewById(R.id.matchMapImage)).getDrawable()).getCreatedFromResId());
            assertEquals(modes[i], text(row, R.id.matchListGameMode).getText().toString());
            assertEquals(ranks[i], text(row, R.id.matchListRank).getText().toString());
        }
        // 2018-10-02T21:40:03Z in Berlin's summer time
        assertEquals("October 02, 2018 at 11:40 PM", text(list.getChildAt(0), R.id.matchListMatchDate).getText().toString());

        View erangel = list.getChildAt(1);
        // A gain shows in green and a loss in red, with its minus sign kept in the text.
        assertEquals("14.5", text(erangel, R.id.matchListWP).getText().toString());
        assertEquals(Color.GREEN, text(erangel, R.id.matchListWP).getCurrentTextColor());
        assertEquals("-3.25", text(erangel, R.id.matchListKP).getText().toString());
        assertEquals(Color.RED, text(erangel, R.id.matchListKP).getCurrentTextColor());
    }

    @Test
    public void aMatchOpensThePlayersStatsAndItsTeamRanking() throws Exception {
        RecyclerView list = openMatchList();
        MatchListActivity matches = (MatchListActivity) list.getContext();

        // Row 1 is the ERANGEL match, the one the stats below belong to.
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(matches).getNextStartedActivity();
        assertEquals(MatchInfoActivity.class.getName(), intent.getComponent().getClassName());
        MatchInfoActivity info = Robolectric.buildActivity(MatchInfoActivity.class, intent).setup().get();

        assertEquals("ERANGEL", info.getSupportActionBar().getTitle().toString());
        assertEquals("2", text(info.getWindow().getDecorView(), R.id.tvWinPlace).getText().toString());
        assertEquals("2", text(info.getWindow().getDecorView(), R.id.tvKills).getText().toString());
        assertEquals("132.75", text(info.getWindow().getDecorView(), R.id.tvDamageDealt).getText().toString());
        assertEquals("1", text(info.getWindow().getDecorView(), R.id.tvBoost).getText().toString());
        assertEquals(info.getString(R.string.byPlayer), text(info.getWindow().getDecorView(), R.id.tvDeathType).getText().toString());
        // Time survived is shown as minutes and seconds.
        assertEquals("21:02", text(info.getWindow().getDecorView(), R.id.tvTimeSurvived).getText().toString());

        info.findViewById(R.id.button_matchInfo).performClick();
        intent = shadowOf(info).getNextStartedActivity();
        assertEquals(RankingActivity.class.getName(), intent.getComponent().getClassName());
        RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class, intent).setup().get();
        ListView teams = ranking.findViewById(R.id.rankingList);
        StandIn.layOut(teams);

        assertEquals(3, teams.getCount());
        // Teams by rank. For two-player teams the third slot is checked to be empty, and the
        // fourth slot is never checked.
        String[][] names = {{"LuckyLoot", "ZoneRunner", ""}, {StandIn.FOX, "NightOwl", "Brickwall", StandIn.KETTLE}, {"RedZone", "Camper42", ""}};
        int[] slots = {R.id.participant1, R.id.participant2, R.id.participant3, R.id.participant4};
        for (int i = 0; i < 3; i++) {
            View row = teams.getChildAt(i);
            assertEquals(String.valueOf(i + 1), text(row, R.id.roster_rank).getText().toString());
            for (int j = 0; j < names[i].length; j++) {
                assertEquals(names[i][j], text(row, slots[j]).getText().toString());
            }
        }
        // the row of four names reused for a team of two
        View reused = teams.getAdapter().getView(0, teams.getChildAt(1), teams);
        assertEquals("", text(reused, R.id.participant3).getText().toString());
    }

    @Test
    public void theMatchListShowsAgainAfterRotation() throws Exception {
        openMatchList();
        // recreate destroys the activity and builds a new one; the fragment is restored with its
        // "matches" argument, so the list is there at once, before any new task could finish.
        matchList.recreate();

        RecyclerView list = (RecyclerView) matchList.get().getSupportFragmentManager().findFragmentById(R.id.matchListContainer).getView();
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void storedMatchesAreNotFetchedAgain() throws Exception {
        openMatchList();
        // The second opening finds every match stored, so FetchMatchesTask skips the download
        // loop.
        assertEquals(3, openMatchList().getAdapter().getItemCount());

        PlayerDatabase database = new PlayerDatabase(home);
        database.open();
        // fetched twice, the rosters would be stored twice
        assertEquals(3, database.getRosterStandings("2c1f9a34-5b7e-4d21-9c0a-7e3b8f61d402").size());
        database.close();
    }

    @Test
    public void withTheApiDownTheStoredMatchesStillShow() throws Exception {
        openMatchList();
        // Opens the app's database file directly and removes one match's details, so the stored
        // count falls below the listed count and the next opening tries a fetch.
        SQLiteDatabase db = home.openOrCreateDatabase("PUBG_PLAYERS", 0, null);
        db.delete("matchInfo", "matchID = ?", new String[]{"2c1f9a34-5b7e-4d21-9c0a-7e3b8f61d402"});
        db.close();
        // With the stub stopped that fetch fails; the task logs it and lists the two matches still
        // stored.
        stub.stop();

        RecyclerView list = openMatchList();
        assertEquals(2, list.getAdapter().getItemCount());
        // The two remaining matches keep the oldest-first order.
        assertEquals("SANHOK", text(list.getChildAt(1), R.id.matchListMapName).getText().toString());
    }
}

/*
 * Loads one player's match history. onCreate reads the player extras and opens a PlayerDatabase
 * that lives until onDestroy. FetchMatchesTask then downloads, on a worker thread, the details of
 * every listed match not yet stored, reads the full history back, sorts it and passes it as the
 * "matches" argument of a new MatchListFragment. A tapped row comes back through onMatchSelected,
 * which starts MatchInfoActivity with that summary and the player's name and id. The task reads
 * the activity's database, playerName and region fields, so they must be set before it is
 * executed.
 */
package com.beltevex.pubgchickentracker;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.beltevex.pubgchickentracker.api.ApiClient;
import com.beltevex.pubgchickentracker.model.MatchResponse;
import com.beltevex.pubgchickentracker.model.MatchSummary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows one player's match history. It expects the extras "playerName", "playerID" and "region",
 * fetches the listed matches that are not stored yet, then hands the stored ones to
 * MatchListFragment.
 */
public class MatchListActivity extends AppCompatActivity implements MatchListFragment.OnMatchSelectedListener {

    /**
     * Opened in onCreate and closed in onDestroy; the background task reads and writes through
     * this same instance.
     */
    PlayerDatabase database;
    String playerName;
    String playerId;
    String region;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_list);

        Bundle b = getIntent().getExtras();
        playerName = b.getString("playerName");
        // The key is "playerID" with a capital D; the same key is used again when
        // MatchInfoActivity is started.
        playerId = b.getString("playerID");
        // Becomes the path segment after the base URL when buildMatchUrl builds each match
        // request.
        region = b.getString("region");

        database = new PlayerDatabase(this);
        database.open();
        // Started only after the extras are read and the database is open, because doInBackground
        // uses all of them.
        new FetchMatchesTask().execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        database.close();
    }

    @Override
    public void onMatchSelected(MatchSummary item) {
        Intent i = new Intent(getApplicationContext(), MatchInfoActivity.class);
        i.putExtra("MatchListItemObject", item);
        i.putExtra("playerName", playerName);
        i.putExtra("playerID", playerId);
        startActivity(i);
    }

    public class FetchMatchesTask extends AsyncTask<Void, Void, List<MatchSummary>> {

        /**
         * Runs on the worker thread. A match that fails to load is logged and skipped, so the
         * stored ones still show.
         */
        @Override
        protected List<MatchSummary> doInBackground(Void... voids) {
            // When the stored count is not below the listed count, the loop and every request are
            // skipped, and the stored history is read at once.
            if (database.countStoredMatches(playerName) < database.countMatchList(playerName)) {
                for (String matchId : database.getMatchIds(playerName)) {
                    // Checked per match, so a later opening fetches only the matches still missing
                    // details.
                    if (!database.hasMatchInfo(matchId)) {
                        try {
                            MatchResponse match = ApiClient.getMatch(ApiClient.buildMatchUrl(region, matchId));
                            // The three inserts run in this order for one response; if any of them
                            // throws, the catch skips the rest for that match and the loop goes on
                            // to the next id.
                            database.insertMatchInfo(match, playerName);
                            database.insertParticipants(match, playerName);
                            database.insertRosters(match, playerName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            List<MatchSummary> matches = database.getMatchHistory(playerName);
            // The order comes from MatchSummary's own compareTo; the tests expect oldest first.
            Collections.sort(matches);
            return matches;
        }

        @Override
        protected void onPostExecute(List<MatchSummary> matches) {
            MatchListFragment fragment = new MatchListFragment();
            Bundle args = new Bundle();
            // Copied into an ArrayList because putParcelableArrayList takes one.
            args.putParcelableArrayList("matches", new ArrayList<>(matches));
            fragment.setArguments(args);
            // replace rather than add, so a task that runs again leaves one fragment in the
            // container; commitAllowingStateLoss lets the commit go through even after the
            // activity's state has been saved.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.matchListContainer, fragment)
                    .commitAllowingStateLoss();
        }
    }
}

/*
 * Lists the players stored in PlayerDatabase and lets the user add one by name, delete one from a
 * long-press menu, or open that player's matches. Adding starts at the floating button, which
 * checks connectivity, then goes to UsernameDialogFragment, whose confirm callback builds a player
 * URL for the current region and runs FetchPlayerTask. The task's worker thread stores the player,
 * match list, seasons and season stats, and its main-thread finish refreshes the list.
 * runningFetches ties the connection's lifetime to those tasks: onResume reopens it and onDestroy
 * closes it only when no fetch is running, and otherwise the last fetch to finish closes it.
 */
package com.beltevex.pubgchickentracker;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toolbar;

import com.beltevex.pubgchickentracker.api.ApiClient;
import com.beltevex.pubgchickentracker.model.ApiDocument;
import com.beltevex.pubgchickentracker.model.PlayerStatsDocument;
import com.beltevex.pubgchickentracker.model.Player;
import com.beltevex.pubgchickentracker.model.PlayersResponse;

import java.net.URL;
import java.util.List;

public class MainActivity extends FragmentActivity implements UsernameDialogFragment.UsernameDialogListener {

    /**
     * Default shared preferences; "region" and "game_mode" are read from here.
     */
    SharedPreferences prefs;
    PlayerDatabase database;
    Toolbar toolbar;
    ListView playerList;
    TextView noPlayerText;
    ProgressBar progressBar;

    /**
     * The onCreate snapshot behind the first adapter; item clicks reload it so the clicked
     * position is looked up in a fresh database read.
     */
    List<Player> players;
    /**
     * Holds only the adapter set in onCreate; refreshPlayerList installs new adapters without
     * updating this field.
     */
    PlayerListAdapter playerAdapter;

    /**
     * API region, "pc-eu" by default, used for every URL this screen builds; onPostResume re-reads
     * it so a change in settings reaches later fetches.
     */
    String region;
    /**
     * Fetches started and not yet finished. While any runs, its worker thread writes through
     * database, so the connection is neither reopened nor closed under it.
     */
    int runningFetches;

    /**
     * Must run right after setContentView, because onCreate reads players through the database
     * opened here.
     */
    private void initViews() {
        noPlayerText = (TextView) findViewById(R.id.tvNoPlayer);
        noPlayerText.setVisibility(View.VISIBLE);

        progressBar = (ProgressBar) findViewById(R.id.pBar);
        progressBar.setVisibility(View.INVISIBLE);

        // The database stays open for the activity's lifetime and is closed in onDestroy, or by the
        // last running fetch when it ends after onDestroy.
        database = new PlayerDatabase(this);
        database.open();

        playerList = (ListView) findViewById(R.id.listMainPage);
        // A long press on a row then shows player_list_menu through onCreateContextMenu.
        registerForContextMenu(playerList);
    }

    @Override
    public void onUsernameConfirmed(DialogFragment dialogFragment) {

        // The name is read from the dialog's EditText; any exception here, including one from
        // building the URL, is only logged and no fetch starts.
        EditText editText = (EditText) dialogFragment.getDialog().findViewById(R.id.username);
        try {
            String name = editText.getText().toString();

            // Checked against the typed text; fetchPlayer repeats the check with the name from the
            // API response before inserting.
            if (database.hasPlayer(name)) {
                Snackbar.make(findViewById(R.id.placeSnackbar), R.string.user_exists, Snackbar.LENGTH_LONG).show();
            } else {
                URL url = ApiClient.buildPlayerUrl(region, name);
                new FetchPlayerTask().execute(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUsernameCancelled(DialogFragment dialogFragment) {
        // Re-reading the list brings back the empty-list text when nothing is stored, since the
        // floating button hid it before opening the dialog.
        refreshPlayerList();
    }

    /**
     * Builds a new adapter from a fresh database read on every call. It can only show the
     * empty-list text; hiding it is done in onCreate and by the floating button.
     */
    public void refreshPlayerList() {
        List<Player> players = database.getPlayers();
        if (players.isEmpty()) {
            noPlayerText.setVisibility(View.VISIBLE);
        }
        playerList.setAdapter(new PlayerListAdapter(this, R.layout.player_list_item, players));
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        LinearLayout mLayout;

        switch (item.getItemId()) {

            case R.id.menu_delete:

                // The player's name is found by scanning the pressed row's direct children for
                // tvPlayerName, so the row must be a LinearLayout holding that TextView directly;
                // deletion is by that name.
                AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
                mLayout = (LinearLayout) info.targetView;

                for (int i = 0; i < mLayout.getChildCount(); i++) {
                    View childView = mLayout.getChildAt(i);
                    if (childView.getId() == R.id.tvPlayerName) {
                        String itemName = ((TextView) childView).getText().toString();
                        database.deletePlayer(itemName);
                        refreshPlayerList();
                    }
                }

                break;
        }

        // Runs for every context item, including right after a delete that has already refreshed.
        refreshPlayerList();

        return super.onContextItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initViews();

        // The empty-list text starts visible in initViews and is hidden here only when stored
        // players exist.
        players = database.getPlayers();
        if(!players.isEmpty()) {
            noPlayerText.setVisibility(View.INVISIBLE);
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar_main_mage);
        setActionBar(toolbar);

        // readAgain true applies the pref_general defaults on every start; values already stored
        // are kept, so "region" normally exists before it is read.
        PreferenceManager.setDefaultValues(this, R.xml.pref_general, true);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        region = prefs.getString("region", "pc-eu");

        playerAdapter = new PlayerListAdapter(this, R.layout.player_list_item, players);
        playerList.setAdapter(playerAdapter);
        playerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // Reloaded so the position indexes a current read rather than the onCreate
                // snapshot.
                players = database.getPlayers();
                Intent i = new Intent(getApplicationContext(), MatchListActivity.class);
                i.putExtra("playerName", players.get(pos).getPlayerName());
                i.putExtra("playerID", players.get(pos).getPlayerID());
                i.putExtra("region", region);
                startActivity(i);
            }
        });

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fabMain);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConnectivityManager connMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                boolean isConnected = false;

                // No active network, or one that is not connected, counts as offline and only
                // shows a snackbar.
                if ((networkInfo != null) && (networkInfo.isConnected())){
                    isConnected = true;
                }

                if (isConnected) {
                    // Hidden before the dialog opens; onUsernameCancelled restores it when the
                    // list is still empty.
                    noPlayerText.setVisibility(View.INVISIBLE);

                    FragmentManager manager = getSupportFragmentManager();
                    UsernameDialogFragment usernameDialog = new UsernameDialogFragment();
                    usernameDialog.show(manager, "USERNAME");
                } else{
                    Snackbar.make(findViewById(R.id.placeSnackbar), R.string.inet_conn_alert, Snackbar.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.player_list_menu, menu);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.playerlist_toolbar_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With a fetch still running, closing is left to onFetchFinished so the worker's writes
        // never meet a closed connection.
        if (runningFetches == 0) {
            database.close();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent i;

        switch (item.getItemId()) {
            case R.id.toolbar_settings:
                i = new Intent(getApplicationContext(), SettingsActivity.class);
                startActivity(i);
                break;

            case R.id.toolbar_help:
                i = new Intent(getApplicationContext(), HelpFeedback.class).putExtra("type", "help");
                startActivity(i);
                break;

            case R.id.toolbar_feedback:
                i = new Intent(getApplicationContext(), HelpFeedback.class).putExtra("type", "feedback");
                startActivity(i);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // Re-read after returning from SettingsActivity; the title shows the game mode, for
        // example the main_page_title text followed by " - Solo Fpp" by default.
        region = prefs.getString("region", "pc-eu");
        String gameMode = prefs.getString("game_mode", "Solo Fpp");
        toolbar.setTitle(getResources().getString(R.string.main_page_title) + " - " + gameMode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The connection is reopened before the list is reloaded each time this screen returns to
        // the foreground, unless a fetch is still writing through it.
        if (runningFetches == 0) {
            database.close();
            database.open();
        }
        refreshPlayerList();
    }

    /**
     * Takes the player URL and always yields null. onPreExecute and onPostExecute run on the main
     * thread and bracket runningFetches, so the count stays above zero while doInBackground works
     * on the database.
     */
    public class FetchPlayerTask extends AsyncTask<URL, Void, String> {

        @Override
        protected String doInBackground(URL... urls) {
           return fetchPlayer(urls);
        }

        @Override
        protected void onPostExecute(String name) {
            onFetchFinished(name);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Incremented before the worker starts, so onResume and onDestroy see this fetch at
            // once.
            runningFetches++;
            progressBar.setVisibility(View.VISIBLE);
        }

        /**
         * Runs on the worker thread. It stores the player and match list, then season stats when a
         * current season is known. Any exception is logged and reported as server unavailable,
         * and the task still finishes normally.
         */
        protected String fetchPlayer(URL... urls){
            ApiDocument playerDataDocument;
            try {
                // Only the first URL is used.
                playerDataDocument = ApiClient.getPlayerDocument(urls[0]);
                // 429 means the API rate limit was hit
                if ((playerDataDocument != null) && (playerDataDocument.getErrCode() != 429)) {
                    // The first data entry is taken as the player; its name, not the typed one,
                    // keys the duplicate check and the stats update.
                    String playerName = playerDataDocument.getData().get(0).getPlayerAttributes().getName();

                    if (!database.hasPlayer(playerName)) {
                        database.insertPlayer(playerDataDocument);
                        database.insertMatchList(playerDataDocument);

                        // Seasons are downloaded only while no current season is stored, each
                        // inserted once by id; later players reuse the stored current season.
                        if (database.getCurrentSeasonId() == null) {
                            for (PlayersResponse.PlayerItem season : ApiClient.getSeasons(ApiClient.buildSeasonsUrl(region)).getData()) {
                                if (!database.hasSeason(season.getId())) {
                                    database.insertSeason(season);
                                }
                            }
                        }
                        String seasonId = database.getCurrentSeasonId();
                        // If the season list holds no current season, the player and matches stay
                        // stored without season stats.
                        if (seasonId != null) {
                            String playerId = playerDataDocument.getData().get(0).getId();
                            URL playerStats = ApiClient.buildSeasonStatsUrl(region, playerId, seasonId);
                            PlayerStatsDocument playerStatsDocument = ApiClient.getSeasonStats(playerStats);
                            database.updateSeasonStats(playerStatsDocument, playerName);
                        }
                    }
                } else {
                    Snackbar mSnackBar;
                    // A null document is reported as no such player, and a 429 as server
                    // unavailable.
                    if((playerDataDocument != null) && (playerDataDocument.getErrCode() == 429)) {
                        mSnackBar = Snackbar.make(findViewById(R.id.placeSnackbar), R.string.server_unavailable, Snackbar.LENGTH_SHORT);
                    } else{
                        mSnackBar = Snackbar.make(findViewById(R.id.placeSnackbar), R.string.no_such_player, Snackbar.LENGTH_SHORT);
                    }
                    mSnackBar.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Snackbar.make(findViewById(R.id.placeSnackbar), R.string.server_unavailable, Snackbar.LENGTH_SHORT).show();
            }
            // The result carries nothing; onFetchFinished reads the stored data from the database
            // instead.
            return null;
        }

        /**
         * Runs on the main thread after every fetch, whether it succeeded or not. After onDestroy
         * the list is not refreshed, and the last fetch closes the database.
         */
        protected void onFetchFinished(String name){
            // For example, with two fetches running at onDestroy, the first to finish leaves the
            // count at 1 and returns, and the second brings it to 0 and closes the database.
            super.onPostExecute(name);
            progressBar.setVisibility(View.INVISIBLE);
            runningFetches--;
            if (isDestroyed()) {
                if (runningFetches == 0) {
                    database.close();
                }
                return;
            }
            refreshPlayerList();
        }
    }
}

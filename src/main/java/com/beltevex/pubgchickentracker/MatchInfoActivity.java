/*
 * Shows one player's stats for one match. The caller passes a MatchSummary parcel plus the player
 * name and id, and the participant row is read once from PlayerDatabase, which is closed right
 * after. The toolbar title is the map's display name, looked up from the summary's internal map
 * name, and the button forwards the same summary to RankingActivity. Counts are shown as plain
 * numbers, decimals through "##.##", distances with " m" and time survived as elapsed time, and
 * point deltas are coloured by sign.
 */
package com.beltevex.pubgchickentracker;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beltevex.pubgchickentracker.model.MatchSummary;
import com.beltevex.pubgchickentracker.model.PlayerData;

import java.text.DecimalFormat;

public class MatchInfoActivity extends AppCompatActivity {

    PlayerDatabase database;
    /**
     * Static, so it is shared by all instances of this activity and holds whatever value was set
     * last.
     */
    static String playerName;
    String playerId;
    ProgressBar progressBar;

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        // Up acts as Back and reports the event handled, so no default Up navigation follows.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_info);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarMatchInfo);

        progressBar = (ProgressBar) findViewById(R.id.progressBarMatchInfo);
        progressBar.setVisibility(View.INVISIBLE);

        TextView tvWinPlace = (TextView) findViewById(R.id.tvWinPlace);
        TextView tvWinPoints = (TextView) findViewById(R.id.tvWinPoints);
        TextView tvWinPointsDelta = (TextView) findViewById(R.id.tvWinPointsDelta);
        TextView tvTimeSurvived = (TextView) findViewById(R.id.tvTimeSurvived);
        TextView tvDBNO = (TextView) findViewById(R.id.tvDBNO);
        TextView tvWalkDistance = (TextView) findViewById(R.id.tvWalkDistance);
        TextView tvRideDistance = (TextView) findViewById(R.id.tvRideDistance);
        TextView tvSwimDistance = (TextView) findViewById(R.id.tvSwimDistance);
        TextView tvKills = (TextView) findViewById(R.id.tvKills);
        TextView tvKillPoints = (TextView) findViewById(R.id.tvKillPoints);
        TextView tvAssists = (TextView) findViewById(R.id.tvAssists);
        TextView tvKillStreaks = (TextView) findViewById(R.id.tvKillStreak);
        TextView tvLongestKill = (TextView) findViewById(R.id.tvLongestKill);
        TextView tvHeadshots = (TextView) findViewById(R.id.tvHeadshots);
        TextView tvRoadKills = (TextView) findViewById(R.id.tvRoadKills);
        TextView tvTeamKills = (TextView) findViewById(R.id.tvTeamKills);
        TextView tvKillPlace = (TextView) findViewById(R.id.tvKillPlace);
        TextView tvKillPointsDelta = (TextView) findViewById(R.id.tvKillPointsDelta);
        TextView tvDamageDealt = (TextView) findViewById(R.id.tvDamageDealt);
        TextView tvDeathType = (TextView) findViewById(R.id.tvDeathType);
        TextView tvVehicleDestroys = (TextView) findViewById(R.id.tvVehicleDestroys);
        TextView tvHeals = (TextView) findViewById(R.id.tvHeals);
        TextView tvBoost = (TextView) findViewById(R.id.tvBoost);
        TextView tvRevives = (TextView) findViewById(R.id.tvRevives);

        database = new PlayerDatabase(this);
        database.open();

        // Maps the API's internal map names to display names
        Bundle mapNames = new Bundle();
        mapNames.putString("Savage_Main", "SANHOK");
        mapNames.putString("Erangel_Main", "ERANGEL");
        mapNames.putString("Desert_Main", "MIRAMAR");

        Intent i = getIntent();
        Bundle b = i.getExtras();
        // The extras are read without null checks, so the caller must supply the Bundle with
        // MatchListItemObject and playerName. matchSummary is final so the click listener can
        // capture it.
        final MatchSummary matchSummary = b.getParcelable("MatchListItemObject");
        playerName = b.getString("playerName");
        playerId = b.getString("playerID");

        Button buttonMatchInfo = (Button) findViewById(R.id.button_matchInfo);
        buttonMatchInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), RankingActivity.class);
                // The same parcel this screen received is passed on unchanged.
                i.putExtra("MatchListItemObject", matchSummary);
                startActivity(i);
            }
        });

        // The only database read on this screen, so the connection is closed as soon as it
        // returns; the lines below need playerData to be non-null.
        PlayerData playerData = database.getParticipant(matchSummary.getMatchID(), playerName);
        database.close();

        // A map name missing from mapNames makes getString return null, so the title is set to
        // null.
        toolbar.setTitle(mapNames.getString(matchSummary.getMapName()));
        setSupportActionBar(toolbar);

        tvWinPlace.setText(String.valueOf(playerData.getAttributes().getStats().getWinPlace()));
        tvKillPlace.setText(String.valueOf(playerData.getAttributes().getStats().getKillPlace()));
        tvWinPoints.setText(String.valueOf(playerData.getAttributes().getStats().getWinPoints()));
        // Positive deltas turn green, negative ones red, and zero keeps the layout's colour.
        if (playerData.getAttributes().getStats().getWinPointsDelta() > 0) {
            tvWinPointsDelta.setTextColor(Color.GREEN);
        } else if (playerData.getAttributes().getStats().getWinPointsDelta() < 0) {
            tvWinPointsDelta.setTextColor(Color.RED);
        }
        // "##.##" rounds to at most two decimals and drops trailing zeros, so 12.3456 becomes
        // "12.35", 3.0 becomes "3" and 1234.5 stays "1234.5".
        tvWinPointsDelta.setText(new DecimalFormat("##.##").format(playerData.getAttributes().getStats().getWinPointsDelta()));

        tvKillPoints.setText(String.valueOf(playerData.getAttributes().getStats().getKillPoints()));
        if (playerData.getAttributes().getStats().getKillPointsDelta() > 0) {
            tvKillPointsDelta.setTextColor(Color.GREEN);
        } else if (playerData.getAttributes().getStats().getKillPointsDelta() < 0) {
            tvKillPointsDelta.setTextColor(Color.RED);
        }
        // Same colouring and format as the win points delta above.
        tvKillPointsDelta.setText(new DecimalFormat("##.##").format(playerData.getAttributes().getStats().getKillPointsDelta()));

        tvKills.setText(String.valueOf(playerData.getAttributes().getStats().getKills()));
        tvAssists.setText(String.valueOf(playerData.getAttributes().getStats().getAssists()));
        tvKillStreaks.setText(String.valueOf(playerData.getAttributes().getStats().getKillStreaks()));
        // Damage uses the same two-decimal format as the deltas.
        tvDamageDealt.setText(new DecimalFormat("##.##").format(playerData.getAttributes().getStats().getDamageDealt()));
        tvHeadshots.setText(String.valueOf(playerData.getAttributes().getStats().getHeadshotKills()));
        // The " m" suffix is added after formatting, for example 250.456 becomes "250.46 m".
        tvLongestKill.setText(new DecimalFormat("##.##").format(playerData.getAttributes().getStats().getLongestKill()) + " m");

        // The death type must be non-null, since a switch on a String throws on null; values other
        // than these four leave tvDeathType as the layout sets it.
        switch (playerData.getAttributes().getStats().getDeathType()) {
            case "byplayer":
                tvDeathType.setText(getResources().getString(R.string.byPlayer));
                break;

            case "logout":
                tvDeathType.setText(getResources().getString(R.string.logout));
                break;

            case "alive":
                tvDeathType.setText(getResources().getString(R.string.alive));
                break;

            case "suicide":
                tvDeathType.setText(getResources().getString(R.string.suicide));
                break;
        }

        tvVehicleDestroys.setText(String.valueOf(playerData.getAttributes().getStats().getVehicleDestroys()));
        tvRoadKills.setText(String.valueOf(playerData.getAttributes().getStats().getRoadKills()));
        tvTeamKills.setText(String.valueOf(playerData.getAttributes().getStats().getTeamKills()));
        tvDBNO.setText(String.valueOf(playerData.getAttributes().getStats().getDBNOs()));
        tvHeals.setText(String.valueOf(playerData.getAttributes().getStats().getHeals()));
        tvBoost.setText(String.valueOf(playerData.getAttributes().getStats().getBoost()));
        tvRevives.setText(String.valueOf(playerData.getAttributes().getStats().getRevives()));
        // Treated as seconds and cast to long, which drops the fraction, then shown as MM:SS or
        // H:MM:SS; for example 754.9 becomes "12:34".
        tvTimeSurvived.setText(DateUtils.formatElapsedTime((long) playerData.getAttributes().getStats().getTimeSurvived()));
        // Distances share the "##.##" format and the " m" suffix, so 1500.0 shows as "1500 m".
        tvWalkDistance.setText(new DecimalFormat("##.##").format(playerData.getAttributes().getStats().getWalkDistance()) + " m");
        tvRideDistance.setText(new DecimalFormat("##.##").format(playerData.getAttributes().getStats().getRideDistance()) + " m");
        tvSwimDistance.setText(new DecimalFormat("##.##").format(playerData.getAttributes().getStats().getSwimDistance()) + " m");
    }
}

/*
 * Shows the team standings of one match. The MatchSummary extra supplies the match id, a
 * PlayerDatabase opened just for this read supplies getRosterStandings, and RosterListAdapter
 * draws each roster with the roster_list_item layout.
 */
package com.beltevex.pubgchickentracker;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.beltevex.pubgchickentracker.model.MatchSummary;

/**
 * Lists the teams of one match by rank. It expects the extra "MatchListItemObject" (a
 * MatchSummary) and reads the match's stored rosters.
 */
public class RankingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking);

        MatchSummary matchSummary = getIntent().getExtras().getParcelable("MatchListItemObject");

        PlayerDatabase database = new PlayerDatabase(this);
        database.open();
        ListView rankingList = (ListView) findViewById(R.id.rankingList);
        rankingList.setAdapter(new RosterListAdapter(this, R.layout.roster_list_item,
                database.getRosterStandings(matchSummary.getMatchID())));
        // getRosterStandings has already returned before close runs, so the adapter only receives
        // its result.
        database.close();
    }
}

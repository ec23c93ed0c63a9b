/*
 * Feeds a RecyclerView with MatchSummary rows, one card per match, showing the map name, mode,
 * local date, rank and coloured point deltas. createMatchViewHolder fills a shared map-name table
 * and inflates each card, and bindMatch copies one summary into a holder's views. A tap on a card
 * hands that holder's current match to the listener supplied by MatchListFragment. setMatches
 * swaps the list that getItemCount and bindMatch read.
 */
package com.beltevex.pubgchickentracker;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltevex.pubgchickentracker.model.MatchSummary;

import java.text.DecimalFormat;
import java.util.List;

import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;

public class MatchAdapter extends RecyclerView.Adapter<MatchAdapter.MatchViewHolder>{

    /**
     * Static, so the name table is shared by every adapter instance and filled again each time a
     * holder is created.
     */
    private static Bundle mapNames = new Bundle();
    private List<MatchSummary> matches;
    private final MatchListFragment.OnMatchSelectedListener listener;

    public MatchAdapter(List<MatchSummary> matches, MatchListFragment.OnMatchSelectedListener listener){
        this.matches = matches;
        this.listener = listener;
    }

    /**
     * Parses an ISO-8601 UTC instant string and formats it in the device time zone as the full
     * month name, day, year, then "at" and a 12-hour time with AM or PM; a string that is not an
     * instant makes Instant.parse throw.
     */
    private String formatMatchDate(String matchDate){
        Instant utcTime = Instant.parse(matchDate);
        return DateTimeFormatter.ofPattern("MMMM dd, yyyy 'at' hh:mm a").withZone(ZoneId.systemDefault()).format(utcTime);
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    @Override
    public MatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMatchViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MatchViewHolder holder, int position) {
        bindMatch(holder, position);
    }

    /**
     * Reads each field of the summary at this position straight into the holder's views. Holders
     * are reused, so every view, colour and the click target is reset on each bind.
     */
    public void bindMatch(final MatchViewHolder holder, int position){
        holder.match = this.matches.get(position);
        // The stored map key is turned into a display name through mapNames; a key missing from
        // that table gives null, which shows as empty text.
        holder.mapNameView.setText(mapNames.getString(matches.get(position).getMapName()));
        holder.gameModeView.setText(matches.get(position).getGameMode());
        holder.matchDateView.setText(formatMatchDate(matches.get(position).getMatchDate()));
        holder.mapImageView.setImageResource(matches.get(position).getMapImage());
        String rank = "#" + String.valueOf(matches.get(position).getRank());
        holder.rankView.setText(rank);
        // Below zero shows red and above zero green; kill and win deltas are coloured separately.
        if (matches.get(position).getKillPointDelta() < 0){
            holder.killPointsView.setTextColor(Color.RED);
        } else if(matches.get(position).getKillPointDelta() > 0){
            holder.killPointsView.setTextColor(Color.GREEN);
        } else {
            // Zero takes the row's plain text colour, which the rank shows.
            holder.killPointsView.setTextColor(holder.rankView.getTextColors());
        }

        if (matches.get(position).getWinPointDelta() < 0){
            holder.winPointsView.setTextColor(Color.RED);
        } else if(matches.get(position).getWinPointDelta() > 0){
            holder.winPointsView.setTextColor(Color.GREEN);
        } else {
            holder.winPointsView.setTextColor(holder.rankView.getTextColors());
        }

        // The "##.##" pattern drops trailing zeros and keeps at most two decimals, so 3.5 shows as
        // "3.5" and -2 as "-2", with no cap on the integer digits.
        holder.killPointsView.setText(new DecimalFormat("##.##").format(matches.get(position).getKillPointDelta()));
        holder.winPointsView.setText(new DecimalFormat("##.##").format(matches.get(position).getWinPointDelta()));

        // The value is in pixels and is applied on every bind.
        holder.itemView.setMinimumHeight(300);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    // Reads holder.match when the tap happens, so a holder rebound to another row
                    // reports the match it shows now.
                    listener.onMatchSelected(holder.match);
                }
            }
        });
    }

    /**
     * Only replaces the reference; rows already on screen keep their content until the
     * RecyclerView binds them again.
     */
    public void setMatches(List<MatchSummary> matches){
        this.matches = matches;
    }

    public MatchViewHolder createMatchViewHolder(ViewGroup parent, int viewType){
        // Maps stored map keys to the names shown on the cards, so bindMatch can look them up.
        mapNames.putString("Savage_Main", "SANHOK");
        mapNames.putString("Erangel_Main", "ERANGEL");
        mapNames.putString("Desert_Main", "MIRAMAR");
        // Passing false keeps the card out of the parent; the RecyclerView adds it itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.match_layout,
                parent, false);
        return new MatchViewHolder(v);
    }

    /**
     * Caches the card's views once at construction so bindMatch needs no lookups on each bind.
     */
    public class MatchViewHolder extends RecyclerView.ViewHolder {
        private MatchSummary match;
        private TextView killPointsView;
        private TextView winPointsView;
        private TextView rankView;
        private TextView mapNameView;
        private TextView gameModeView;
        private TextView matchDateView;
        private ImageView mapImageView;
        private final View itemView;

        private MatchViewHolder(View view){
            super(view);
            this.itemView = view;

            killPointsView = (TextView) view.findViewById(R.id.matchListKP);
            winPointsView = (TextView) view.findViewById(R.id.matchListWP);
            rankView = (TextView) view.findViewById(R.id.matchListRank);
            mapNameView = (TextView) view.findViewById(R.id.matchListMapName);
            gameModeView = (TextView) view.findViewById(R.id.matchListGameMode);
            matchDateView = (TextView) view.findViewById(R.id.matchListMatchDate);
            mapImageView = (ImageView) view.findViewById(R.id.matchMapImage);
        }

        @Override
        public String toString() {
            // Adds the shown map name to the default description.
            return super.toString() + " '" + mapNameView.getText() + "'";
        }
    }
}

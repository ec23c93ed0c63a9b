/*
 * Fills each row of a list view with one Player: the player's name, plus the win and kill points
 * for the game mode stored in the default shared preferences under "game_mode". When that key is
 * unset, the mode falls back to "Solo". A row is inflated from player_list_item only when the list
 * offers no view to reuse. Its three TextViews are kept in a PlayerViewHolder stored as the row's
 * tag, so each row looks them up only once. getView indexes players directly, while getPlayer and
 * getItem go through ArrayAdapter.
 */
package com.beltevex.pubgchickentracker;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.beltevex.pubgchickentracker.model.Player;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Simple list adapter for players
 */

public class PlayerListAdapter extends ArrayAdapter {
    private final LayoutInflater inflater;
    private final Context context;
    private List<Player> players;
    /**
     * Holds the holder of the row being bound. getView overwrites it on every call, so it is only
     * meaningful inside that call.
     */
    private PlayerViewHolder viewHolder;
    int resourceId;

    /**
     * Keeps the list in players for getView and also hands it to ArrayAdapter, which answers
     * getCount and getItem.
     */
    public PlayerListAdapter(Context context, int resourceId, List<Player> players) {
        super(context, resourceId, players);
        this.resourceId = resourceId;
        this.context = context;
        this.players = players;
        inflater = LayoutInflater.from(context);
    }

    /**
     * position must lie in 0 to getCount() - 1. The cast holds because the constructor takes a
     * List of Player.
     */
    public Player getPlayer(int position) {
        return (Player) super.getItem(position);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public Object getItem(int position) {
        // Routes the untyped Object accessor through getPlayer, so both return the same Player.
        return getPlayer(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no row to recycle, so a new one is built. Otherwise
        // the holder saved in its tag is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.player_list_item, null);
            // The minimum is in pixels, so the row is at least 200 pixels tall whatever the screen
            // density.
            convertView.setMinimumHeight(200);
            viewHolder = new PlayerViewHolder();
            viewHolder.playerName = (TextView) convertView.findViewById(R.id.tvPlayerName);
            viewHolder.winPoints = (TextView) convertView.findViewById(R.id.tvWinPoints);
            viewHolder.killPoints = (TextView) convertView.findViewById(R.id.tvKillPoints);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (PlayerViewHolder) convertView.getTag();
        }
        Player mPlayer = players.get(position);

        // A null entry skips all binding, so a recycled row keeps the texts of the player it
        // showed before.
        if (mPlayer != null) {
            viewHolder.playerName.setText(mPlayer.getPlayerName());
            SharedPreferences mSharedPref = PreferenceManager.getDefaultSharedPreferences(getContext());

            // The stored string picks which mode's stats are shown; for example, "Duo Fpp" reads
            // getDuoFPP(). A value matching no case, including one that differs only in letter
            // case, falls to default and leaves both point views unchanged.
            switch (mSharedPref.getString("game_mode", "Solo")){
                case "Solo":
                    // "##.##" shows at most two fraction digits, rounds half-even, drops trailing
                    // zeros and adds no grouping. For example, 1234.567 prints as 1234.57 and 1500
                    // as 1500.
                    viewHolder.winPoints.setText(new DecimalFormat("##.##").format(mPlayer.getGameStats().getSolo().getWinPoints()));
                    viewHolder.killPoints.setText(new DecimalFormat("##.##").format(mPlayer.getGameStats().getSolo().getKillPoints()));
                    break;
                case "Solo Fpp":
                    viewHolder.winPoints.setText(new DecimalFormat("##.##").format(mPlayer.getGameStats().getSoloFPP().getWinPoints()));
                    viewHolder.killPoints.setText(new DecimalFormat("##.##").format(mPlayer.getGameStats().getSoloFPP().getKillPoints()));
                    break;
                case "Duo":
                    viewHolder.winPoints.setText(new DecimalFormat("##.##").format(mPlayer.getGameStats().getDuo().getWinPoints()));
                    viewHolder.killPoints.setText(new DecimalFormat("##.##").format(mPlayer.getGameStats().getDuo().getKillPoints()));
                    break;
                case "Duo Fpp":
                    viewHolder.winPoints.setText(new DecimalFormat("##.##").format(mPlayer.getGameStats().getDuoFPP().getWinPoints()));
                    viewHolder.killPoints.setText(new DecimalFormat("##.##").format(mPlayer.getGameStats().getDuoFPP().getKillPoints()));
                    break;
                case "Squad":
                    viewHolder.winPoints.setText(new DecimalFormat("##.##").format(mPlayer.getGameStats().getSquad().getWinPoints()));
                    viewHolder.killPoints.setText(new DecimalFormat("##.##").format(mPlayer.getGameStats().getSquad().getKillPoints()));
                    break;
                case "Squad Fpp":
                    viewHolder.winPoints.setText(new DecimalFormat("##.##").format(mPlayer.getGameStats().getSquadFPP().getWinPoints()));
                    viewHolder.killPoints.setText(new DecimalFormat("##.##").format(mPlayer.getGameStats().getSquadFPP().getKillPoints()));
                    break;
                    default:

            }

        }

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * One holder is created per inflated row and attached with setTag, so a recycled row carries
     * its own views.
     */
    static class PlayerViewHolder {
        TextView playerName;
        TextView winPoints;
        TextView killPoints;
    }
}

/*
 * Fills each row of a list view with one Team: up to four participant names and the team's rank. A
 * row is inflated from roster_list_item only when the list offers none to reuse. A
 * RosterViewHolder kept as the row's tag holds the five TextViews, so a reused row skips the
 * lookups. getView indexes rosters, the list given to the constructor, while getRoster and getItem
 * go through ArrayAdapter.
 */
package com.beltevex.pubgchickentracker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.beltevex.pubgchickentracker.model.Team;

import java.util.List;

public class RosterListAdapter extends ArrayAdapter {
    /**
     * Overwritten on each getView call with the holder of the row being bound.
     */
    private RosterViewHolder viewHolder;
    int resourceId;
    private final Context context;
    private List<Team> rosters;
    private final LayoutInflater inflater;

    public RosterListAdapter(Context context, int resourceId, List<Team> items) {
        super(context, resourceId, items);
        this.resourceId = resourceId;
        this.context = context;
        this.rosters = items;
        inflater = LayoutInflater.from(context);
    }

    /**
     * position must lie in 0 to getCount() - 1. The cast holds because the constructor takes a
     * List of Team.
     */
    public Team getRoster(int position) {
        return (Team) super.getItem(position);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public Object getItem(int position) {
        return getRoster(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With no view to recycle, a new row is inflated and its views are found once. Otherwise
        // the holder saved in the tag is used.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.roster_list_item, null);
            // The minimum is in pixels: 300, regardless of density.
            convertView.setMinimumHeight(300);
            viewHolder = new RosterViewHolder();
            viewHolder.participant1 = (TextView) convertView.findViewById(R.id.participant1);
            viewHolder.participant2 = (TextView) convertView.findViewById(R.id.participant2);
            viewHolder.participant3 = (TextView) convertView.findViewById(R.id.participant3);
            viewHolder.participant4 = (TextView) convertView.findViewById(R.id.participant4);
            viewHolder.rank = (TextView) convertView.findViewById(R.id.roster_rank);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RosterViewHolder) convertView.getTag();
        }

        // Populate text views.
        Team roster = rosters.get(position);

        // A null team skips binding entirely, so a reused row keeps its previous names and rank.
        // For a non-null team, the rank is passed through String.valueOf so setText receives text
        // rather than a number that the int overload would take as a resource id.
        if (roster != null) {
            // The list must not be null, since its size is read below. An empty list leaves all
            // four slots blank, and three names fill slots one to three with the fourth left
            // empty.
            List<String> names = roster.getParticipantList();
            // A reused row keeps the names of its last team until they are cleared.
            viewHolder.participant1.setText("");
            viewHolder.participant2.setText("");
            viewHolder.participant3.setText("");
            viewHolder.participant4.setText("");
            //  Populate names.
            for (int i = 0; i < names.size() ; i++) {
                // Only indexes 0 to 3 have a slot. Names past the fourth are skipped, and slots
                // past the list's size stay empty.
                switch (i) {
                    case 0:
                        viewHolder.participant1.setText(names.get(i));
                        break;

                    case 1:
                        viewHolder.participant2.setText(names.get(i));
                        break;
                    case 2:
                        viewHolder.participant3.setText(names.get(i));
                        break;
                    case 3:
                        viewHolder.participant4.setText(names.get(i));
                        break;

                        default:

                }
            }

            //  Populate rank.
            viewHolder.rank.setText(String.valueOf(roster.getRank()));
        }


        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    static class RosterViewHolder {
        TextView participant1;
        TextView participant2;
        TextView participant3;
        TextView participant4;
        TextView rank;
    }
}

/*
 * Shows a list of MatchSummary items in a RecyclerView and reports taps to the hosting context.
 * onAttach requires the host to implement OnMatchSelectedListener, onCreate reads the column count
 * and the matches from the fragment arguments, and onCreateView builds the layout manager and a
 * MatchAdapter from them. The listener is dropped on detach.
 */
package com.beltevex.pubgchickentracker;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltevex.pubgchickentracker.model.MatchSummary;

import java.util.List;

public class MatchListFragment extends Fragment {
    private int columnCount;
    private List<MatchSummary> matches;
    private OnMatchSelectedListener listener;

    public MatchListFragment(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter is set only when the inflated root is itself a RecyclerView; any other root
        // is returned as it is.
        View view = inflater.inflate(R.layout.activity_match_items, container, false);
        if (view instanceof RecyclerView){
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;
            // A count of one, zero or less gives a single-column list. columnCount stays 0 when
            // getArguments() returns null.
            if (columnCount <= 1){
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
            }else{
                recyclerView.setLayoutManager(new GridLayoutManager(context, columnCount));
            }
            // Gets the list and listener that onCreate and onAttach stored; when the arguments
            // were null, matches is still null here.
            recyclerView.setAdapter(new MatchAdapter(matches, listener));
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that does not implement the interface stops the attach with a RuntimeException
        // naming that host.
        if (context instanceof OnMatchSelectedListener){
            listener = (OnMatchSelectedListener) context;
        }else{
            throw new RuntimeException(context.toString() +
            " must implement OnMatchSelectedListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null){
            // A missing "column-count" key reads as 0, which gives the single-column layout.
            columnCount = getArguments().getInt("column-count");
            // Kept in the arguments, so a fragment restored after rotation shows them too.
            matches = getArguments().getParcelableArrayList("matches");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no reference to a detached host; the adapter's click
        // handler checks for null before calling.
        listener = null;
    }

    /**
     * Implemented by the host to receive the MatchSummary of a tapped card.
     */
    public interface OnMatchSelectedListener{
        void onMatchSelected(MatchSummary item);
    }
}

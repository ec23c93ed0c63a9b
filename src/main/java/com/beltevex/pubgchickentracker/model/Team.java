/*
 * Pairs a list of participant strings with a rank and orders teams by ascending rank, so rank 1
 * sorts before rank 2; the list is stored as passed, not copied.
 */
package com.beltevex.pubgchickentracker.model;

import java.util.List;

public class Team implements Comparable<Team> {

    List<String> participantList;
    int rank;

    public Team() {
    }

    @Override
    public int compareTo(Team o) {
        return Integer.compare(rank, o.rank);
    }

    public List<String> getParticipantList() {
        return participantList;
    }

    public int getRank() {
        return rank;
    }

    public void setParticipantList(List<String> participantList) {
        this.participantList = participantList;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}

/*
 * Holds a short summary of one match: mode, map, date, id and an int mapImage, plus a rank and two
 * point deltas set separately. Summaries sort by matchDate parsed as an Instant. They travel
 * between Android components as a Parcelable that carries five of these fields.
 */
package com.beltevex.pubgchickentracker.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.threeten.bp.Instant;

public class MatchSummary implements Comparable<MatchSummary>,Parcelable{

    private String gameMode;
    private String mapName;
    private int mapImage;
    private float killPointDelta;
    private float winPointDelta;
    private int rank;
    private String matchDate;
    private String matchID;


    public MatchSummary() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them: matchID, mapName, gameMode,
     * matchDate, mapImage. rank and both deltas are not in the parcel, so a restored copy has them
     * at 0.
     */
    private MatchSummary(Parcel in) {
        matchID = in.readString();
        mapName = in.readString();
        gameMode = in.readString();
        matchDate = in.readString();
        mapImage = in.readInt();
    }

    /**
     * mapImage, rank and the deltas start at 0 and must be set through their setters.
     */
    public MatchSummary(String gameMode, String mapName , String matchID ,String matchDate) {
        this.mapName = mapName;
        this.matchID = matchID;
        this.gameMode = gameMode;
        this.matchDate = matchDate;

    }

    /**
     * Instant.parse needs ISO-8601 instant text. A null matchDate throws NullPointerException and
     * malformed text throws DateTimeParseException, so every summary in a list being sorted needs
     * a valid date. Earlier instants compare lower, so sorting puts the oldest match first.
     */
    @Override
    public int compareTo(MatchSummary o) {
        // Both dates are parsed as Instants. The result of compareTo, called on this summary's value
        // with o's as argument, is returned unchanged as the sort order.
        Instant otherDate = Instant.parse(o.getMatchDate());
        Instant date = Instant.parse(getMatchDate());
        return date.compareTo(otherDate);


    }

    @Override
    public int describeContents() {
        // 0, because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.matchID);
        dest.writeString(this.mapName);
        dest.writeString(this.gameMode);
        dest.writeString(this.matchDate);
        dest.writeInt(this.mapImage);
    }

    /**
     * Android finds the creator through the public static field named CREATOR, so that name must
     * stay. Both methods build MatchSummary values.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator(){

        @Override
        public MatchSummary createFromParcel(Parcel source) {
            return new MatchSummary(source);
        }

        @Override
        public MatchSummary[] newArray(int size) {
            return new MatchSummary[size];
        }
    };

    public String getGameMode() {
        return gameMode;
    }

    public float getKillPointDelta() {
        return killPointDelta;
    }

    public int getMapImage() {
        return mapImage;
    }

    public String getMapName() {
        return mapName;
    }

    public String getMatchDate() {
        return matchDate;
    }

    public String getMatchID() {
        return matchID;
    }

    public int getRank() {
        return rank;
    }

    public float getWinPointDelta() {
        return winPointDelta;
    }

    public void setGameMode(String gameMode) {
        this.gameMode = gameMode;
    }

    public void setKillPointDelta(float killPointDelta) {
        this.killPointDelta = killPointDelta;
    }

    public void setMapImage(int mapImage) {
        this.mapImage = mapImage;
    }

    public void setMapName(String mapName) {
        this.mapName = mapName;
    }

    public void setMatchDate(String matchDate) {
        this.matchDate = matchDate;
    }

    public void setMatchID(String matchID) {
        this.matchID = matchID;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setWinPointDelta(float winPointDelta) {
        this.winPointDelta = winPointDelta;
    }


}

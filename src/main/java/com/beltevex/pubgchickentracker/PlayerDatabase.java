/*
 * Stores players, their match lists, match details and seasons through DatabaseHelper and rebuilds
 * display models from them. open must be called before any other method, because every query and
 * insert uses the database field it sets. Matches are saved in steps: insertPlayer and
 * insertMatchList record the player and the IDs of their matches, then insertMatchInfo,
 * insertParticipants and insertRosters store each match response. getMatchHistory and
 * getRosterStandings read those rows back, parse the stored JSON with Gson and join it with
 * participant rows. Match JSON is kept in text columns and read by fixed column positions in the
 * arrays below.
 */
package com.beltevex.pubgchickentracker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.beltevex.pubgchickentracker.model.ApiDocument;
import com.beltevex.pubgchickentracker.model.MatchResponse;
import com.beltevex.pubgchickentracker.model.MatchSummary;
import com.beltevex.pubgchickentracker.model.MatchTeam;
import com.beltevex.pubgchickentracker.model.Player;
import com.beltevex.pubgchickentracker.model.PlayerData;
import com.beltevex.pubgchickentracker.model.PlayerStatsDocument;
import com.beltevex.pubgchickentracker.model.PlayersResponse;
import com.beltevex.pubgchickentracker.model.Team;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlayerDatabase {

    private SQLiteDatabase database;
    private DatabaseHelper helper;

    private final String[] playerColumns = {"id", "playerName", "playerID", "seasonStats"};
    private final String[] matchListColumns = {"id", "playerName", "playerID", "mapName", "matchID"};
    private final String[] matchInfoColumns = {"id", "playerName", "gameMode", "mapName", "matchID", "createdAt", "matchStatsObject"};
    private final String[] seasonColumns = {"id", "seasonId", "isCurrentSeason"};
    /**
     * Column order fixes the indexes used by the getters: index 4 is username and index 5 is the
     * stored JSON.
     */
    private final String[] includedDataColumns = {"playerName", "matchID", "type", "id", "username", "JsonObject"};


    public PlayerDatabase(Context context){
        helper = new DatabaseHelper(context, "PUBG_PLAYERS", null, 1);
    }

    /**
     * Finds the participant row for this username in the match and parses its stored JSON; only
     * the first matching row is used, and null means none was stored.
     */
    public PlayerData getParticipant(String matchID, String username){
        Cursor cursor = database.query("includedData", includedDataColumns, "matchID = ? AND username = ? AND type = ?",
                new String[]{matchID, username, "participant"}, null, null, null);

        if (cursor.getCount() > 0){
            cursor.moveToFirst();

            PlayerData participant = new Gson().fromJson(cursor.getString(5), PlayerData.class);
            cursor.close();
            return participant;
        }
        cursor.close();
        return null;
    }

    /**
     * Builds one MatchSummary for each match ID in the player's matchList that also has a
     * matchInfo row; IDs without details are skipped. The returned list follows the order
     * getMatchIds returns.
     */
    public List<MatchSummary> getMatchHistory(String playerName){
        List<MatchSummary> matchHistory;
        List<String> matchIDs = getMatchIds(playerName);
        matchHistory = new ArrayList<>();

        for (int i = 0; i < matchIDs.size(); i++){
            Cursor cursor = database.query("matchInfo", matchInfoColumns, "matchID = ?", new String[]{matchIDs.get(i)}, null, null, null, null);

            if (cursor.getCount() > 0){
                cursor.moveToFirst();

                // Column indexes follow matchInfoColumns: 2 is gameMode, 3 mapName, 4 matchID and
                // 5 createdAt.
                MatchSummary stats = new MatchSummary(cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5));
                // A map key not listed here leaves the summary's map image unset.
                switch (cursor.getString(3)){
                    case "Savage_Main":
                        stats.setMapImage(R.drawable.sanhok);
                        break;
                    case "Erangel_Main":
                        stats.setMapImage(R.drawable.erangel);
                        break;
                    case "Desert_Main":
                        stats.setMapImage(R.drawable.miramar);
                        break;
                }

                // Matches the participant by username equal to playerName, so rank and point
                // deltas stay unset when no participant row has that name.
                PlayerData participant = getParticipant(stats.getMatchID(), playerName);

                if (participant != null) {
                    stats.setRank(participant.getAttributes().getStats().getWinPlace());
                    stats.setWinPointDelta(participant.getAttributes().getStats().getWinPointsDelta());
                    stats.setKillPointDelta(participant.getAttributes().getStats().getKillPointsDelta());
                }
                matchHistory.add(stats);
            }
            cursor.close();
        }
        return matchHistory;
    }

    /**
     * Resolves roster participant references to usernames by the type and id of each stored row. A
     * reference with no stored row is skipped, so the list can be shorter than the input; when a
     * row appears more than once, the first is used.
     */
    public List<String> getParticipantNames(List<MatchTeam.Participants.ParticipantsData.ParticipantRef> participants){
        List<String> usernames = new ArrayList<>();

        for (MatchTeam.Participants.ParticipantsData.ParticipantRef participant : participants){
            Cursor cursor = database.query("includedData", includedDataColumns, "type = ? AND id = ?", new String[]{participant.getType(), participant.getId()},
                    null, null, null);
            if (cursor.getCount() > 0){
                cursor.moveToFirst();
                usernames.add(cursor.getString(4));
            }
            cursor.close();
        }
        return usernames;
    }

    /**
     * Must run before any other method; getWritableDatabase also creates or upgrades the schema
     * through DatabaseHelper.
     */
    public void open(){
        database = helper.getWritableDatabase();
    }

    /**
     * Counts the player's listed matches that already have a matchInfo row, while countMatchList
     * counts every listed row for the player, with or without details.
     */
    public int countStoredMatches(String playerName){
        int count = 0;
        List<String> matchIDs = getMatchIds(playerName);

        for (int i = 0; i < matchIDs.size(); i++){
            Cursor cursor = database.query("matchInfo", matchInfoColumns, "matchID = ?", new String[]{matchIDs.get(i)},
                    null, null, null, null);

            if (cursor.getCount() > 0){
                count++;
            }
            cursor.close();
        }
        return count;
    }

    public int countMatchList(String player){
        Cursor cursor = database.query("matchList", matchListColumns, "playerName = ?",
                new String[]{player}, null, null, null, null);

        int count = cursor.getCount();

        cursor.close();
        return count;
    }

    /**
     * Removes only the player's playerList and matchList rows; their matchInfo and includedData
     * rows remain.
     */
    public void deletePlayer(String playerName){
        database.delete("playerList", "playerName = ?", new String[]{playerName});
        database.delete("matchList", "playerName = ?", new String[]{playerName});
    }

    public List<Player> getPlayers(){
        List<Player> players = new ArrayList<>();

        Cursor cursor = database.query("playerList", playerColumns, null, null, null, null, null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()){
            Player player = new Player();
            player.setPlayerName(cursor.getString(1));
            player.setPlayerID(cursor.getString(2));
            String statsData = cursor.getString(3);
            // seasonStats stays null until updateSeasonStats has run for this player, and Gson
            // returns null for a null string, so such players have no stats.
            player.setGameStats(new Gson().fromJson(statsData, PlayerStatsDocument.StatsData.Attributes.GameModeStats.class));
            players.add(player);
            cursor.moveToNext();
        }

        cursor.close();
        return players;
    }

    public boolean hasPlayer(String playerName){
        Cursor cursor = database.query("playerList", playerColumns, "playerName = ?", new String[]{playerName},
                null, null, null);

        if (cursor.getCount() > 0){
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    /**
     * Matches on matchID and the player who owns the row.
     */
    public boolean hasMatchListEntry(String matchID, String playerName){
        Cursor cursor = database.query("matchList", matchListColumns, "matchID = ? AND playerName = ?", new String[]{matchID, playerName},
                null, null, null);
        if (cursor.getCount() > 0){
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    public boolean hasMatchInfo(String matchID){
        Cursor cursor = database.query("matchInfo", matchInfoColumns, "matchID = ?", new String[]{matchID},
                null, null, null);

        if (cursor.getCount() > 0){
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    /**
     * Checks by the API's season ID, not by the row's integer key.
     */
    public boolean hasSeason(String seasonID){
        Cursor cursor = database.query("seasons", seasonColumns, "seasonId = ?", new String[]{seasonID},
                null, null, null);
        if (cursor.getCount() > 0){
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    /**
     * Looks for rows whose flag reads "1"; if several match, the first one returned wins, and null
     * means none.
     */
    public String getCurrentSeasonId(){
        Cursor cursor = database.query("seasons", seasonColumns, "isCurrentSeason = ?", new String[]{"1"}, null, null, null);

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            String seasonID = cursor.getString(1);
            cursor.close();
            return seasonID;
        }
        cursor.close();
        return null;
    }

    /**
     * Reads column 4 of matchList, the matchID, in the order the query returns the rows.
     */
    public List<String> getMatchIds(String playerName){
        List<String> matchIDs = new ArrayList<>();

        Cursor cursor = database.query("matchList", matchListColumns, "playerName = ?", new String[]{playerName}, null, null, null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()){
            matchIDs.add(cursor.getString(4));
            cursor.moveToNext();
        }

        cursor.close();
        return matchIDs;
    }

    /**
     * Expects a matchInfo row to exist for this ID, as hasMatchInfo reports; it parses the full
     * response JSON that insertMatchInfo stored.
     */
    public MatchResponse getMatchStats(String matchID) {
        Cursor cursor = database.query("matchInfo", matchInfoColumns, "matchID = ?", new String[]{matchID}, null, null, null);
        cursor.moveToFirst();
        String json = cursor.getString(6);


        Gson gson = new Gson();
        cursor.close();
        return gson.fromJson(json, MatchResponse.class);
    }

    /**
     * Turns every stored roster of the match into a Team with its rank and its participants'
     * usernames, then sorts the list by Team's natural ordering.
     */
    public List<Team> getRosterStandings(String matchID){
        List<Team> roster = new ArrayList<>();

        Cursor cursor = database.query("includedData", includedDataColumns, "matchID = ? AND type = ?",
                new String[]{matchID, "roster"}, null, null, null);
        cursor.moveToFirst();

        while(!cursor.isAfterLast()){
            Gson gson = new Gson();

            // Rosters are saved per player, so a match stored for two players yields each team
            // twice.
            MatchTeam team = gson.fromJson(cursor.getString(5), MatchTeam.class);

            Team rankedTeam = new Team();
            rankedTeam.setParticipantList(getParticipantNames(team.getRelationships().getParticipants().getData()));
            rankedTeam.setRank(team.getAttributes().getStats().getRank());
            roster.add(rankedTeam);

            cursor.moveToNext();
        }

        cursor.close();
        Collections.sort(roster);
        return roster;
    }

        /*Database methods*/

    public void insertPlayer(ApiDocument document){
        ContentValues contentValues = new ContentValues();
        // Uses only the first resource in the document for both name and ID.
        contentValues.put("playerName", document.getData().get(0).getPlayerAttributes().getName());
        contentValues.put("playerID", document.getData().get(0).getId());
        database.insert("playerList", null, contentValues);
    }

    public void insertSeason(PlayersResponse.PlayerItem season){
        ContentValues contentValues = new ContentValues();
        contentValues.put("seasonId", season.getId());
        contentValues.put("isCurrentSeason", season.getAttributes().isCurrentSeason());
        database.insert("seasons", null, contentValues);
    }

    /**
     * Stores the game mode stats as JSON in the player's row; nothing changes when no row has that
     * name.
     */
    public void updateSeasonStats(PlayerStatsDocument statsDocument, String playerName){
        ContentValues contentValues = new ContentValues();
        Gson gson = new Gson();
        PlayerStatsDocument.StatsData.Attributes.GameModeStats stats = statsDocument.getData().getAttributes().getGameModeStats();
        contentValues.put("seasonStats", gson.toJson(stats));
        database.update("playerList", contentValues, "playerName = ?", new String[]{playerName});

    }

    /**
     * Adds a matchList row for each referenced match that is not yet listed for this player.
     */
    public void insertMatchList(ApiDocument document){
        List<ApiDocument.Resource.Relationships.MatchRef> refs = document.getData().get(0).getRelationships().getMatches().getData();

        for (ApiDocument.Resource.Relationships.MatchRef matchRef : refs) {
            // A match already listed under another player is added for this one too.
            if(!hasMatchListEntry(matchRef.getId(), document.getData().get(0).getPlayerAttributes().getName())) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("playerName", document.getData().get(0).getPlayerAttributes().getName());
                contentValues.put("playerID", document.getData().get(0).getId());
                contentValues.put("matchID", matchRef.getId());
                database.insert("matchList", null, contentValues);
            }
        }
    }

    /**
     * Saves each participant item of the match as JSON under this player, with its username so
     * getParticipant and getParticipantNames can find it. Every call inserts again, so calling
     * twice for one match duplicates the rows.
     */
    public void insertParticipants(MatchResponse matchResponse, String playerName){
        ContentValues contentValues = new ContentValues();
        List<MatchResponse.IncludedItem> items = matchResponse.getIncluded();

        for (MatchResponse.IncludedItem include : items){
            if (include.getType().equals("participant")) {
                Gson gson = new Gson();
                String jsonInclude = gson.toJson(include);
                contentValues.put("playerName", playerName);
                contentValues.put("matchID", matchResponse.getData().getId());
                contentValues.put("type", include.getType());
                contentValues.put("id", include.getId());
                contentValues.put("JsonObject", jsonInclude);
                contentValues.put("username", include.getAttributes().getStats().getName());

                database.insert("includedData", null, contentValues);
            }
            // Clears the reused values after every item so fields from one row never carry into
            // the next.
            contentValues.clear();
        }
    }

    /**
     * Saves each roster item as JSON; these rows have no username, and getRosterStandings resolves
     * names through the participant rows instead.
     */
    public void insertRosters(MatchResponse matchResponse, String playerName){
        ContentValues contentValues = new ContentValues();
        List<MatchResponse.IncludedItem> items = matchResponse.getIncluded();

        for (MatchResponse.IncludedItem include : items){
            if (include.getType().equals("roster")) {
                Gson gson = new Gson();
                String jsonInclude = gson.toJson(include);
                contentValues.put("playerName", playerName);
                contentValues.put("matchID", matchResponse.getData().getId());
                contentValues.put("type", include.getType());
                contentValues.put("id", include.getId());
                contentValues.put("JsonObject", jsonInclude);

                database.insert("includedData", null, contentValues);
            }
            contentValues.clear();
        }
    }

    /**
     * First writes the map name onto every matchList row with this match ID, whichever player owns
     * it, then inserts a matchInfo row holding the whole response as JSON.
     */
    public void insertMatchInfo(MatchResponse matchResponse, String playerName){
        ContentValues contentValues = new ContentValues();
        contentValues.put("mapName", matchResponse.getData().getAttributes().getMapName());
        database.update("matchList", contentValues, "matchID = ?", new String[]{matchResponse.getData().getId()});
        // Cleared so the update's values do not carry into the matchInfo insert.
        contentValues.clear();

        contentValues.put("playerName", playerName);
        contentValues.put("gameMode", matchResponse.getData().getAttributes().getGameMode());
        contentValues.put("mapName", matchResponse.getData().getAttributes().getMapName());
        contentValues.put("createdAt", matchResponse.getData().getAttributes().getCreatedAt());
        contentValues.put("matchID", matchResponse.getData().getId());

        Gson gson = new Gson();
        String jsonInclude = gson.toJson(matchResponse);
        contentValues.put("matchStatsObject", jsonInclude);

        database.insert("matchInfo", null, contentValues);
    }

    /**
     * Closes the database that open() returned through the helper.
     */
    public void close(){
        helper.close();
    }
}

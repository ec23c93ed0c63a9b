/*
 * Pairs a player's id and name with one GameModeStats block taken from PlayerStatsDocument; all
 * three start null and change only when set.
 */
package com.beltevex.pubgchickentracker.model;

public class Player {

    /**
     * Package-private, so code in this package can reach it without going through the setter.
     */
    PlayerStatsDocument.StatsData.Attributes.GameModeStats gameStats;
    private String playerID;
    private String playerName;

    public PlayerStatsDocument.StatsData.Attributes.GameModeStats getGameStats() {
        return gameStats;
    }

    public String getPlayerID() {
        return playerID;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setGameStats(PlayerStatsDocument.StatsData.Attributes.GameModeStats gameStats) {
        this.gameStats = gameStats;
    }

    public void setPlayerID(String playerID) {
        this.playerID = playerID;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }
}

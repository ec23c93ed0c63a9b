/*
 * Maps a player-stats response onto nested static classes that end in a GameModeStats with one
 * ModeStats per mode, three of them under hyphenated JSON keys bound through Gson's
 * SerializedName. Each ModeStats is a flat set of counters stored as int and measurements stored
 * as float, with plain getters and setters and no logic. Only GameModeStats and ModeStats
 * implement Serializable, so a GameModeStats can be written with Java serialization while the
 * outer levels cannot.
 */
package com.beltevex.pubgchickentracker.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Stats live at data.attributes.gameModeStats. Each level is null until set, so a caller walking
 * the chain checks every step. The nested types are static, so they hold no enclosing instance.
 */
public class PlayerStatsDocument {

    /**
     * Package-private, so code in this package can read it without calling getData.
     */
    StatsData data;

    public StatsData getData() {
        return data;
    }

    public void setData(StatsData data) {
        this.data = data;
    }

    /**
     * Its type string sits beside attributes and is kept as given; nothing in these classes checks
     * it.
     */
    public static class StatsData {
        Attributes attributes;
        String type;

        public Attributes getAttributes() {
            return attributes;
        }

        public String getType() {
            return type;
        }

        public void setAttributes(Attributes attributes) {
            this.attributes = attributes;
        }


        public void setType(String type) {
            this.type = type;
        }

        /**
         * Holds a single GameModeStats; when that key is absent, getGameModeStats returns null
         * rather than an empty set of modes.
         */
        public static class Attributes {
            GameModeStats gameModeStats;

            public GameModeStats getGameModeStats() {
                return gameModeStats;
            }

            public void setGameModeStats(GameModeStats gameModeStats) {
                this.gameModeStats = gameModeStats;
            }

            /**
             * Implements Serializable without a serialVersionUID, so Java derives one from the
             * class's shape; adding, removing or renaming a mode field changes it and makes
             * earlier serialized copies fail with InvalidClassException.
             */
            public static class GameModeStats implements Serializable {

                /**
                 * Six modes, one field each; any mode missing from the response stays null, so a
                 * caller picks a mode and checks it before reading its counters.
                 */
                ModeStats duo;
                /**
                 * The JSON key contains a hyphen, which a Java identifier cannot hold, so the
                 * annotation binds "duo-fpp" to duoFPP; without it Gson would look for a key named
                 * duoFPP and leave the field null.
                 */
                @SerializedName("duo-fpp")
                ModeStats duoFPP;
                /**
                 * Unannotated fields take their JSON key from the field name, here "solo", under
                 * Gson's default naming.
                 */
                ModeStats solo;
                /**
                 * Bound to "solo-fpp" the same way as duoFPP.
                 */
                @SerializedName("solo-fpp")
                ModeStats soloFPP;
                ModeStats squad;
                /**
                 * Bound to "squad-fpp"; renaming the field keeps the binding, because the
                 * annotation sets the key, not the name.
                 */
                @SerializedName("squad-fpp")
                ModeStats squadFPP;

                public ModeStats getDuo() {
                    return duo;
                }

                public ModeStats getDuoFPP() {
                    return duoFPP;
                }

                public ModeStats getSolo() {
                    return solo;
                }

                public ModeStats getSoloFPP() {
                    return soloFPP;
                }

                public ModeStats getSquad() {
                    return squad;
                }

                public ModeStats getSquadFPP() {
                    return squadFPP;
                }

                public void setDuo(ModeStats duo) {
                    this.duo = duo;
                }

                public void setDuoFPP(ModeStats duoFPP) {
                    this.duoFPP = duoFPP;
                }

                public void setSolo(ModeStats solo) {
                    this.solo = solo;
                }

                public void setSoloFPP(ModeStats soloFPP) {
                    this.soloFPP = soloFPP;
                }

                public void setSquad(ModeStats squad) {
                    this.squad = squad;
                }

                public void setSquadFPP(ModeStats squadFPP) {
                    this.squadFPP = squadFPP;
                }

                /**
                 * A flat record of one mode's totals. It is also Serializable with a computed
                 * serialVersionUID, so adding or removing a counter changes its serialized form
                 * too.
                 */
                public static class ModeStats implements Serializable {
                    /**
                     * Counters are int, so Gson accepts a JSON value such as 3 or 3.0 here but
                     * rejects 3.5 with a JsonSyntaxException, since that value does not fit an int
                     * exactly.
                     */
                    int assists;
                    int boosts;
                    /**
                     * Having no annotation, this field is bound to the key "dBNOs" with exactly
                     * that casing.
                     */
                    int dBNOs;
                    int dailyKills;
                    /**
                     * Measurements are float, which holds about seven significant digits:
                     * 123456.78 is stored as 123456.78125, so fractions finer than 1/128 are lost
                     * at that size.
                     */
                    float damageDealt;
                    int days;
                    int headshotKills;
                    int heals;
                    /**
                     * Like winPoints, this is a float, so a fractional value survives here where
                     * the int counters reject it.
                     */
                    float killPoints;
                    int kills;
                    float longestKill;
                    float longestTimeSurvived;
                    int losses;
                    int maxKillStreaks;
                    float mostSurvivalTime;
                    int revives;
                    float rideDistance;
                    int roadKills;
                    int roundMostKills;
                    int roundsPlayed;
                    int suicides;
                    int teamKills;
                    float timeSurvived;
                    int top10s;
                    int vehicleDestroys;
                    float walkDistance;
                    int weaponsAcquired;
                    int weeklyKills;
                    float winPoints;
                    /**
                     * Any counter absent from the response keeps the Java default of 0 or 0.0, so
                     * a zero cannot be told apart from a missing value.
                     */
                    int wins;

                    /**
                     * The no-argument constructor leaves every field at zero, and Gson can use it
                     * to build instances before filling in the fields.
                     */
                    public ModeStats() {
                    }

                    /**
                     * Getters return primitive values, so none of them can return null; null
                     * checks belong one level up, on the mode.
                     */
                    public int getAssists() {
                        return assists;
                    }

                    public int getBoosts() {
                        return boosts;
                    }

                    public int getDailyKills() {
                        return dailyKills;
                    }

                    /**
                     * Arithmetic that mixes this float with an int counter, as in damageDealt /
                     * roundsPlayed, is done in float, and a roundsPlayed of 0 gives Infinity or
                     * NaN rather than an exception.
                     */
                    public float getDamageDealt() {
                        return damageDealt;
                    }

                    public int getDays() {
                        return days;
                    }

                    public int getHeadshotKills() {
                        return headshotKills;
                    }

                    public int getHeals() {
                        return heals;
                    }

                    public float getKillPoints() {
                        return killPoints;
                    }

                    /**
                     * Dividing two ints, as in kills / roundsPlayed, is integer division: 7 kills
                     * over 2 rounds gives 3, and 0 rounds throws ArithmeticException; casting one
                     * side to float gives 3.5.
                     */
                    public int getKills() {
                        return kills;
                    }

                    public float getLongestKill() {
                        return longestKill;
                    }

                    public float getLongestTimeSurvived() {
                        return longestTimeSurvived;
                    }

                    public int getLosses() {
                        return losses;
                    }

                    public int getMaxKillStreaks() {
                        return maxKillStreaks;
                    }

                    public float getMostSurvivalTime() {
                        return mostSurvivalTime;
                    }

                    public int getRevives() {
                        return revives;
                    }

                    public float getRideDistance() {
                        return rideDistance;
                    }

                    public int getRoadKills() {
                        return roadKills;
                    }

                    public int getRoundMostKills() {
                        return roundMostKills;
                    }

                    public int getRoundsPlayed() {
                        return roundsPlayed;
                    }

                    public int getSuicides() {
                        return suicides;
                    }

                    public int getTeamKills() {
                        return teamKills;
                    }

                    public float getTimeSurvived() {
                        return timeSurvived;
                    }

                    public int getTop10s() {
                        return top10s;
                    }

                    public int getVehicleDestroys() {
                        return vehicleDestroys;
                    }

                    public float getWalkDistance() {
                        return walkDistance;
                    }

                    public int getWeaponsAcquired() {
                        return weaponsAcquired;
                    }

                    public int getWeeklyKills() {
                        return weeklyKills;
                    }

                    public float getWinPoints() {
                        return winPoints;
                    }

                    public int getWins() {
                        return wins;
                    }

                    /**
                     * This accessor keeps the field's lowercase d, as getdBNOs, so the usual
                     * get-plus-capital naming does not apply here.
                     */
                    public int getdBNOs() {
                        return dBNOs;
                    }

                    /**
                     * Setters only assign and check no range, so negative counts are kept as
                     * given. Gson fills fields by reflection rather than through these setters, so
                     * logic added here would not run during parsing.
                     */
                    public void setAssists(int assists) {
                        this.assists = assists;
                    }

                    public void setBoosts(int boosts) {
                        this.boosts = boosts;
                    }

                    public void setDailyKills(int dailyKills) {
                        this.dailyKills = dailyKills;
                    }

                    public void setDamageDealt(float damageDealt) {
                        this.damageDealt = damageDealt;
                    }

                    public void setDays(int days) {
                        this.days = days;
                    }

                    public void setHeadshotKills(int headshotKills) {
                        this.headshotKills = headshotKills;
                    }

                    public void setHeals(int heals) {
                        this.heals = heals;
                    }

                    public void setKillPoints(float killPoints) {
                        this.killPoints = killPoints;
                    }

                    public void setKills(int kills) {
                        this.kills = kills;
                    }

                    public void setLongestKill(float longestKill) {
                        this.longestKill = longestKill;
                    }

                    public void setLongestTimeSurvived(float longestTimeSurvived) {
                        this.longestTimeSurvived = longestTimeSurvived;
                    }

                    public void setLosses(int losses) {
                        this.losses = losses;
                    }

                    public void setMaxKillStreaks(int maxKillStreaks) {
                        this.maxKillStreaks = maxKillStreaks;
                    }

                    public void setMostSurvivalTime(float mostSurvivalTime) {
                        this.mostSurvivalTime = mostSurvivalTime;
                    }

                    public void setRevives(int revives) {
                        this.revives = revives;
                    }

                    public void setRideDistance(float rideDistance) {
                        this.rideDistance = rideDistance;
                    }

                    public void setRoadKills(int roadKills) {
                        this.roadKills = roadKills;
                    }

                    public void setRoundMostKills(int roundMostKills) {
                        this.roundMostKills = roundMostKills;
                    }

                    public void setRoundsPlayed(int roundsPlayed) {
                        this.roundsPlayed = roundsPlayed;
                    }

                    public void setSuicides(int suicides) {
                        this.suicides = suicides;
                    }

                    public void setTeamKills(int teamKills) {
                        this.teamKills = teamKills;
                    }

                    public void setTimeSurvived(float timeSurvived) {
                        this.timeSurvived = timeSurvived;
                    }

                    public void setTop10s(int top10s) {
                        this.top10s = top10s;
                    }

                    public void setVehicleDestroys(int vehicleDestroys) {
                        this.vehicleDestroys = vehicleDestroys;
                    }

                    public void setWalkDistance(float walkDistance) {
                        this.walkDistance = walkDistance;
                    }

                    public void setWeaponsAcquired(int weaponsAcquired) {
                        this.weaponsAcquired = weaponsAcquired;
                    }

                    public void setWeeklyKills(int weeklyKills) {
                        this.weeklyKills = weeklyKills;
                    }

                    public void setWinPoints(float winPoints) {
                        this.winPoints = winPoints;
                    }

                    public void setWins(int wins) {
                        this.wins = wins;
                    }

                    /**
                     * Matches getdBNOs in keeping the lowercase d.
                     */
                    public void setdBNOs(int dBNOs) {
                        this.dBNOs = dBNOs;
                    }
                }
            }
        }
    }

}

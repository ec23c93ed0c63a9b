/*
 * Holds one player resource as read from JSON with Gson: an id, a type, and attributes that wrap a
 * stats object of counts, points, distances and times. Fields map by name to JSON keys, except
 * boost, which reads "boosts". Keys absent from the JSON leave fields at null or 0, and unknown
 * keys are ignored. PlayerAttributes and PlayerStats are non-static inner classes, so building one
 * in code needs an enclosing instance, as in data.new PlayerAttributes() and then attrs.new
 * PlayerStats().
 */
package com.beltevex.pubgchickentracker.model;

import com.google.gson.annotations.SerializedName;

public class PlayerData {
    /**
     * null when the JSON has no "attributes" key, so a chain such as getAttributes().getStats()
     * needs a null check at each step.
     */
    PlayerAttributes attributes;
    /**
     * Kept as the raw strings from JSON, with no checks.
     */
    String id;
    String type;

    public PlayerData() {

    }

    public PlayerAttributes getAttributes() {
        return attributes;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setAttributes(PlayerAttributes attributes) {
        this.attributes = attributes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Only the "stats" key is read from the attributes object. Other keys there are dropped.
     */
    public class PlayerAttributes {
        PlayerStats stats;

        public PlayerAttributes() {


        }

        public PlayerStats getStats() {
            return stats;
        }

        public void setStats(PlayerStats stats) {
            this.stats = stats;
        }


        /**
         * The same fields as MatchResponse's ParticipantStats but without rank and teamId, so
         * those keys are dropped when read into this type.
         */
        public class PlayerStats {

            int assists;
            /**
             * Maps the JSON key "boosts" to boost. Without it, the field would stay 0.
             */
            @SerializedName("boosts")
            int boost;
            int DBNOs;
            /**
             * float fields accept fractional JSON numbers. An int field makes Gson fail on a value
             * such as 2.5, so any count that can be fractional must stay float.
             */
            float damageDealt;
            String deathType;
            int headshotKills;
            int heals;
            int killPlace;
            int killPoints;
            /**
             * The deltas are float while killPoints and winPoints are int, so a change with a
             * fraction is kept as read.
             */
            float killPointsDelta;
            int killStreaks;
            int kills;
            int lastKillPoints;
            int lastWinPoints;
            float longestKill;
            int mostDamage;
            /**
             * Strings stay null when absent while numbers read 0, so a missing name is null rather
             * than empty text.
             */
            String name;
            String playerId;
            int revives;
            float rideDistance;
            int roadKills;
            float swimDistance;
            int teamKills;
            float timeSurvived;
            int vehicleDestroys;
            float walkDistance;
            int weaponAcquired;
            int winPlace;
            int winPoints;
            float winPointsDelta;

            /**
             * Empty. Gson fills the fields by reflection, so nothing here runs per field during
             * parsing.
             */
            public PlayerStats() {

            }

            /**
             * Each getter returns its stored field unchanged.
             */
            public int getAssists() {
                return assists;
            }

            public int getBoost() {
                return boost;
            }

            public int getDBNOs() {
                return DBNOs;
            }

            public float getDamageDealt() {
                return damageDealt;
            }

            public String getDeathType() {
                return deathType;
            }

            public int getHeadshotKills() {
                return headshotKills;
            }

            public int getHeals() {
                return heals;
            }

            public int getKillPlace() {
                return killPlace;
            }

            public int getKillPoints() {
                return killPoints;
            }

            public float getKillPointsDelta() {
                return killPointsDelta;
            }

            public int getKillStreaks() {
                return killStreaks;
            }

            public int getKills() {
                return kills;
            }

            public int getLastKillPoints() {
                return lastKillPoints;
            }

            public int getLastWinPoints() {
                return lastWinPoints;
            }

            public float getLongestKill() {
                return longestKill;
            }

            public int getMostDamage() {
                return mostDamage;
            }

            public String getName() {
                return name;
            }

            public String getPlayerId() {
                return playerId;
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

            public float getSwimDistance() {
                return swimDistance;
            }

            public int getTeamKills() {
                return teamKills;
            }

            public float getTimeSurvived() {
                return timeSurvived;
            }

            public int getVehicleDestroys() {
                return vehicleDestroys;
            }

            public float getWalkDistance() {
                return walkDistance;
            }

            public int getWeaponAcquired() {
                return weaponAcquired;
            }

            public int getWinPlace() {
                return winPlace;
            }

            public int getWinPoints() {
                return winPoints;
            }

            public float getWinPointsDelta() {
                return winPointsDelta;
            }

            /**
             * Setters store the value as given, with no range checks, so a negative or zero count
             * is kept as is. Gson writes fields directly and never goes through these setters.
             */
            public void setAssists(int assists) {
                this.assists = assists;
            }

            public void setBoost(int boost) {
                this.boost = boost;
            }

            public void setDBNOs(int DBNOs) {
                this.DBNOs = DBNOs;
            }

            public void setDamageDealt(float damageDealt) {
                this.damageDealt = damageDealt;
            }

            public void setDeathType(String deathType) {
                this.deathType = deathType;
            }

            public void setHeadshotKills(int headshotKills) {
                this.headshotKills = headshotKills;
            }

            public void setHeals(int heals) {
                this.heals = heals;
            }

            public void setKillPlace(int killPlace) {
                this.killPlace = killPlace;
            }

            public void setKillPoints(int killPoints) {
                this.killPoints = killPoints;
            }

            public void setKillPointsDelta(float killPointsDelta) {
                this.killPointsDelta = killPointsDelta;
            }

            public void setKillStreaks(int killStreaks) {
                this.killStreaks = killStreaks;
            }

            public void setKills(int kills) {
                this.kills = kills;
            }

            public void setLastKillPoints(int lastKillPoints) {
                this.lastKillPoints = lastKillPoints;
            }

            public void setLastWinPoints(int lastWinPoints) {
                this.lastWinPoints = lastWinPoints;
            }

            public void setLongestKill(float longestKill) {
                this.longestKill = longestKill;
            }

            public void setMostDamage(int mostDamage) {
                this.mostDamage = mostDamage;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPlayerId(String playerId) {
                this.playerId = playerId;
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

            public void setSwimDistance(float swimDistance) {
                this.swimDistance = swimDistance;
            }

            public void setTeamKills(int teamKills) {
                this.teamKills = teamKills;
            }

            public void setTimeSurvived(float timeSurvived) {
                this.timeSurvived = timeSurvived;
            }

            public void setVehicleDestroys(int vehicleDestroys) {
                this.vehicleDestroys = vehicleDestroys;
            }

            public void setWalkDistance(float walkDistance) {
                this.walkDistance = walkDistance;
            }

            public void setWeaponAcquired(int weaponAcquired) {
                this.weaponAcquired = weaponAcquired;
            }

            public void setWinPlace(int winPlace) {
                this.winPlace = winPlace;
            }

            public void setWinPoints(int winPoints) {
                this.winPoints = winPoints;
            }

            /**
             * Like every setter here, it only assigns. Nothing ties winPointsDelta to winPoints or
             * lastWinPoints, and each is set on its own.
             */
            public void setWinPointsDelta(float winPointsDelta) {
                this.winPointsDelta = winPointsDelta;
            }
        }

    }
}

/*
 * Holds one match as read from JSON with Gson. data is the match itself, with its attributes and
 * its links to assets and rosters. included is a list of side-loaded resources whose attributes
 * carry a participant's stats and won flag. Each level uses the same id, type, attributes and
 * relationships shape and maps by field name, so a field's name must equal its JSON key unless
 * @SerializedName says otherwise. Keys absent from the JSON leave fields at null, 0 or false.
 * Unknown keys are ignored. All nested types are non-static inner classes, so code that builds one
 * needs an enclosing instance, as in response.new MatchData().
 */
package com.beltevex.pubgchickentracker.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MatchResponse{

    /**
     * The primary resource. It is null when the JSON has no "data" key.
     */
    MatchData data;

    /**
     * Side-loaded resources in JSON order. It is null, not empty, when the key is missing.
     */
    List<IncludedItem> included;
    List<MatchTeam> rosterObjects;

    public MatchResponse(){


    }

    public MatchData getData() {
        return data;
    }

    public List<IncludedItem> getIncluded() {
        return included;
    }



    public void setData(MatchData data) {
        this.data = data;
    }

    public void setIncluded(List<IncludedItem> included) {
        this.included = included;
    }

    /**
     * One entry of included. Its attributes are typed for participants, so only the stats and won
     * keys are read from each entry's attributes object and any other keys there are dropped.
     */
    public class IncludedItem{
        ParticipantAttributes attributes;
        /**
         * id and type are kept as the raw strings from JSON, with no checks.
         */
        String id;
        ParticipantsRelationship relationships;
        String type;


        public IncludedItem(){

        }

        public ParticipantAttributes getAttributes() {
            return attributes;
        }

        public String getId() {
            return id;
        }

        public ParticipantsRelationship getRelationships() {
            return relationships;
        }

        public String getType() {
            return type;
        }

        public void setAttributes(ParticipantAttributes attributes) {
            this.attributes = attributes;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setRelationships(ParticipantsRelationship relationships) {
            this.relationships = relationships;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Attributes of a participant entry: its stats object and whether it won.
         */
        public class ParticipantAttributes{
            ParticipantStats stats;
            /**
             * Boxed, so a missing "won" key stays null and can be told apart from an explicit
             * false.
             */
            Boolean won;

            public ParticipantAttributes(){

            }

            public ParticipantStats getStats() {
                return stats;
            }

            public Boolean getWon() {
                return won;
            }

            public void setStats(ParticipantStats stats) {
                this.stats = stats;
            }

            public void setWon(Boolean won) {
                this.won = won;
            }

            /**
             * Per-participant match stats. Each field maps to the JSON key of the same name,
             * except boost. Gson rejects a JSON number with a fraction, such as 2.5, for an int
             * field and fails the whole parse. Any key that can carry decimals must therefore be
             * declared float, as damageDealt and the distances are.
             */
            public class ParticipantStats{
                int assists;
                /**
                 * Reads the JSON key "boosts" into boost. Without the annotation, no key would
                 * match and boost would stay 0.
                 */
                @SerializedName("boosts")
                int boost;
                int DBNOs;
                /**
                 * float keeps fractional values but holds only about seven significant digits, so
                 * 123456.78 reads back as roughly 123456.78 and larger values lose their fraction.
                 */
                float damageDealt;
                String deathType;
                int headshotKills;
                int heals;
                int killPlace;
                int killPoints;
                /**
                 * float, unlike killPoints, so a fractional change survives parsing.
                 */
                float killPointsDelta;
                int killStreaks;
                int kills;
                int lastKillPoints;
                int lastWinPoints;
                float longestKill;
                int mostDamage;
                /**
                 * name and playerId stay null when absent, while the numeric fields fall back to
                 * 0.
                 */
                String name;
                String  playerId;
                int rank;
                int revives;
                float rideDistance;
                int roadKills;
                float swimDistance;
                /**
                 * A missing key leaves 0 here, as for rank, so readers cannot tell it apart from
                 * an explicit 0.
                 */
                int teamId;
                int teamKills;
                float timeSurvived;
                int vehicleDestroys;
                float walkDistance;
                int weaponAcquired;
                int winPlace;
                int winPoints;
                float winPointsDelta;

                public ParticipantStats(){

                }

                /**
                 * Each getter and setter below only reads or writes its matching field, with no
                 * checks or conversion. Gson writes the fields directly and does not call the
                 * setters.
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

                public int getRank() {
                    return rank;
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

                public int getTeamId() {
                    return teamId;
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

                public void setRank(int rank) {
                    this.rank = rank;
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

                public void setTeamId(int teamId) {
                    this.teamId = teamId;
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

                public void setWinPointsDelta(float winPointsDelta) {
                    this.winPointsDelta = winPointsDelta;
                }
            }
        }

        /**
         * Participant links of an included entry. It reuses
         * MatchTeam.Participants.ParticipantsData, so the JSON under "participants" must fit that
         * type's fields.
         */
        public class ParticipantsRelationship{
            MatchTeam.Participants.ParticipantsData participants;

            public ParticipantsRelationship(){

            }

            public MatchTeam.Participants.ParticipantsData getParticipants() {
                return participants;
            }

            public void setParticipants(MatchTeam.Participants.ParticipantsData participants) {
                this.participants = participants;
            }
        }
    }

    /**
     * The match resource: its attributes, id, type and links to assets and rosters.
     */
    public class MatchData{

        MatchAttributes attributes;
        String id;
        MatchRelationships relationships;
        String type;

        public MatchData(){
        }

        public MatchAttributes getAttributes() {
            return attributes;
        }

        public String getId() {
            return id;
        }

        public MatchRelationships getRelationships() {
            return relationships;
        }

        public String getType() {
            return type;
        }

        public void setAttributes(MatchAttributes attributes) {
            this.attributes = attributes;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setRelationships(MatchRelationships relationships) {
            this.relationships = relationships;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Match-level attributes. createdAt and the other strings are kept as raw text and are not
         * parsed here.
         */
        public class MatchAttributes{
            String createdAt;
            int duration;
            String gameMode;
            /**
             * Gson maps by field name, so this reads the JSON key "isCustomMatch". The accessor
             * names isCustomMatch() and setCustomMatch() play no part in that mapping.
             */
            boolean isCustomMatch;
            String mapName;
            String shardId;
            String titleId;

            public MatchAttributes(){

            }

            public String getCreatedAt() {
                return createdAt;
            }

            public int getDuration() {
                return duration;
            }

            public String getGameMode() {
                return gameMode;
            }

            public String getMapName() {
                return mapName;
            }

            public String getShardId() {
                return shardId;
            }

            public String getTitleId() {
                return titleId;
            }

            public boolean isCustomMatch() {
                return isCustomMatch;
            }

            public void setCreatedAt(String createdAt) {
                this.createdAt = createdAt;
            }

            public void setCustomMatch(boolean customMatch) {
                isCustomMatch = customMatch;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public void setGameMode(String gameMode) {
                this.gameMode = gameMode;
            }

            public void setMapName(String mapName) {
                this.mapName = mapName;
            }

            public void setShardId(String shardId) {
                this.shardId = shardId;
            }

            public void setTitleId(String titleId) {
                this.titleId = titleId;
            }
        }

        /**
         * Links from the match to its assets and rosters. Either one is null when its key is
         * absent.
         */
        public class MatchRelationships{

            AssetsRelationship assets;
            RostersRelationship rosters;

            public MatchRelationships(){


            }

            public AssetsRelationship getAssets() {
                return assets;
            }

            public RostersRelationship getRosters() {
                return rosters;
            }

            public void setAssets(AssetsRelationship assets) {
                this.assets = assets;
            }

            public void setRosters(RostersRelationship rosters) {
                this.rosters = rosters;
            }

            public class AssetsRelationship{
                /**
                 * Entries are untyped, so Gson fills them with its generic values: JSON objects
                 * become maps, arrays become lists, numbers become Double and strings become
                 * String. Callers must cast or look up keys.
                 */
                List<Object> data;

                public AssetsRelationship(){

                }

                public List<Object> getData() {
                    return data;
                }

                public void setData(List<Object> data) {
                    this.data = data;
                }
            }

            public class RostersRelationship{
                /**
                 * The same untyped list as assets, here for roster links, so any value inside must
                 * be read from the map entries.
                 */
                List<Object> data;

                public RostersRelationship(){

                }

                public List<Object> getData() {
                    return data;
                }

                public void setData(List<Object> data) {
                    this.data = data;
                }
            }
        }


    }
}

/*
 * Represents one team in a match: its id and type, attributes holding a won string plus stats with
 * a rank and a teamId, and relationships listing participant references by id. Teams sort by rank
 * through compareTo, and toString prints the teamId and rank. Both reach through attributes and
 * stats, so those two levels must be set before sorting or printing.
 */
package com.beltevex.pubgchickentracker.model;

import java.util.List;

public class MatchTeam implements Comparable<MatchTeam> {

    private TeamAttributes attributes;
    private String id;
    private Participants relationships;
    private String type;

    public MatchTeam() {
    }

    /**
     * Orders teams by ascending rank: ranks 1 and 3 give a negative result, so the rank-1 team
     * sorts first. Integer.compare keeps the sign right where subtracting two ranks at opposite
     * ends of int would overflow. A null attributes or stats on either team throws
     * NullPointerException.
     */
    @Override
    public int compareTo(MatchTeam o) {
        return Integer.compare(this.getAttributes().getStats().getRank(), o.getAttributes().getStats().getRank());
    }

    public TeamAttributes getAttributes() {
        return this.attributes;
    }

    public String getId() {
        return this.id;
    }

    public Participants getRelationships() {
        return this.relationships;
    }

    public String getType() {
        return this.type;
    }

    public void setAttributes(TeamAttributes attributes) {
        this.attributes = attributes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRelationships(Participants relationships) {
        this.relationships = relationships;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Reads the private stats fields directly, which Java allows from the outer class; with teamId
     * 4 and rank 2 it gives "teamID: 4, rank: 2".
     */
    @Override
    public String toString() {
        return "teamID: " + attributes.stats.teamId + ", rank: " + attributes.stats.rank;
    }

    /**
     * These are inner classes, so building one by hand needs an enclosing instance, as in team.new
     * Participants(); the participant ids sit at relationships.participants.data.
     */
    public class Participants {
        ParticipantsData participants;

        public Participants() {
        }

        public ParticipantsData getParticipants() {
            return this.participants;
        }

        public void setParticipants(ParticipantsData participants) {
            this.participants = participants;
        }

        public class ParticipantsData {
            List<ParticipantRef> data;

            public ParticipantsData() {
            }

            public List<ParticipantRef> getData() {
                return this.data;
            }

            public void setData(List<ParticipantRef> data) {
                this.data = data;
            }

            public class ParticipantRef {
                String id;
                String type;

                public ParticipantRef() {
                }

                public String getId() {
                    return this.id;
                }

                public String getType() {
                    return this.type;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }
        }
    }

    public class TeamAttributes {
        private TeamStats stats;
        /**
         * Kept as a string rather than a boolean, so any test of it compares text.
         */
        private String won;

        public TeamAttributes() {
        }

        public TeamStats getStats() {
            return this.stats;
        }

        public String getWon() {
            return this.won;
        }

        public void setStats(TeamStats stats) {
            this.stats = stats;
        }

        public void setWon(String won) {
            this.won = won;
        }

        public class TeamStats {
            private int rank;
            private int teamId;

            public TeamStats() {
            }

            public int getRank() {
                return this.rank;
            }

            public int getTeamId() {
                return this.teamId;
            }

            public void setRank(int rank) {
                this.rank = rank;
            }

            public void setTeamId(int teamId) {
                this.teamId = teamId;
            }
        }
    }
}

/*
 * Holds the parts of the season list that Gson fills by matching JSON keys to field names: data,
 * each season's id, and attributes.isCurrentSeason.
 */
package com.beltevex.pubgchickentracker.model;

import java.util.List;

/**
 * The season list response: one PlayerItem per season in data. As in the other model classes, the
 * nested types are non-static inner classes.
 */
public class PlayersResponse {

    List<PlayerItem> data;

    public List<PlayerItem> getData() {
        return data;
    }

    public class PlayerItem {
        String id;
        ItemAttributes attributes;

        public String getId() {
            return id;
        }

        public ItemAttributes getAttributes() {
            return attributes;
        }

        public class ItemAttributes {
            /**
             * Stays false when the JSON omits the key, because Gson leaves a missing boolean at
             * its default.
             */
            boolean isCurrentSeason;

            public boolean isCurrentSeason() {
                return isCurrentSeason;
            }
        }
    }
}

/*
 * Holds two lists of map positions, every station and the user's own, each entry a longitude and
 * latitude pair read through getters.
 */
package com.zenlevia.gmm.model;

import java.util.List;

/**
 * Positions of every station and of the user's own, for the map.
 */
public class AllStation {

    private List<AllStations> all_stations;
    private List<OwnStations> own_stations;

    public List<AllStations> getAllStations() {
        return all_stations;
    }

    public List<OwnStations> getOwnStations() {
        return own_stations;
    }

    public static class AllStations {
        private double longitude;
        private double latitude;

        public double getLongitude() {
            return longitude;
        }

        public double getLatitude() {
            return latitude;
        }
    }

    /**
     * Adds nothing to AllStations, so an own station carries the same two coordinates.
     */
    public static class OwnStations extends AllStations {
    }
}

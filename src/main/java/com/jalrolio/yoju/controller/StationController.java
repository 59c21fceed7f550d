/*
 * Keeps an in-memory registry of YojuStation objects keyed by station id, shared through one
 * lazily created instance. putList rebuilds the whole registry from a list, while addStation,
 * addOrUpdateStation and put add single entries with different overwrite rules. getStations hands
 * back a new list of the current values.
 */
package com.jalrolio.yoju.controller;

import com.jalrolio.yoju.entity.YojuStation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StationController {
    private static StationController instance;
    private HashMap<String, YojuStation> stationHashMap = new HashMap<>();

    public static StationController getInstance() {
        if (instance == null) {
            instance = new StationController();
        }
        return instance;
    }

    private StationController() {
    }

    public YojuStation getStation(String stationId) {
        return stationHashMap.get(stationId);
    }

    public YojuStation addStation(YojuStation station) {
        // Overwrites any station with the same id and returns the one it replaced, or null if the
        // id was new.
        return stationHashMap.put(station.id, station);
    }

    public void addOrUpdateStation(YojuStation station){
        stationHashMap.put(station.id, station);
    }


    public YojuStation removeStation(YojuStation station) {

        return stationHashMap.remove(station.id);
    }


    //初始化
    public void putList(List<YojuStation> mStations) {
        // Clearing first drops stations missing from the new list; a null list leaves the registry
        // empty.
        stationHashMap.clear();
        if (mStations != null) {
            for (YojuStation station : mStations) {
                put(station.id, station);
            }
        }
    }

    public List<YojuStation> getStations() {
        // A new list each call, so callers may change it without touching the map; the order
        // follows HashMap iteration, not insertion.
        List<YojuStation> resultList = new ArrayList();

        for (Map.Entry<String, YojuStation> entry : stationHashMap.entrySet()) {
            resultList.add(entry.getValue());
        }
        return resultList;
    }


    public void deleteAll() {
        stationHashMap.clear();
    }

    public void put(String id, YojuStation station) {
        // The first station for an id wins: a later one with the same id is ignored, so duplicates
        // inside putList keep the earliest.
        if (stationHashMap.get(id) == null) {
            stationHashMap.put(id, station);
        }
    }
}

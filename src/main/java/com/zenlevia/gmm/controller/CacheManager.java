/*
 * Keeps app-wide cached data in one static HashMap keyed by the string constants below, shared by
 * every caller in the process. putUser stores or updates the logged-in user, copies its access
 * token into AppConfig.TOKEN, posts REFRESH_DATA on the RxBus and saves the token through
 * SpuUtils. The profit helpers keep one StationProfit object under USER_PROFIT and refill it in
 * place, while the station list and total profit are plain entries.
 */
package com.zenlevia.gmm.controller;

import com.zenlevia.gmm.AppConfig;
import com.zenlevia.gmm.SolarApplication;
import com.zenlevia.gmm.event.Message;
import com.zenlevia.gmm.event.RxBus;
import com.zenlevia.gmm.model.TotalStationProfit;
import com.zenlevia.gmm.model.User;
import com.zenlevia.gmm.model.station.Station;
import com.zenlevia.gmm.model.station.StationProfit;
import com.zenlevia.gmm.utils.SpuUtils;

import java.util.HashMap;
import java.util.List;

public final class CacheManager {

    private CacheManager() {

    }

    /**
     * Static, so entries last for the life of the process; the typed getters cast whatever sits
     * under a key, so a wrong type stored there fails with ClassCastException.
     */
    private final static HashMap<String, Object> sCaches = new HashMap<String, Object>();

    public static final String USER = "user";

    public static final String WARING = "warging";

    public static final String USER_STATION = "user_station";
    /**
     * 电站列表 {@link Station}
     */
    public static final String STATIONS = "stations";
    /**
     * 我的电站概览  {@link StationProfit}
     */
    public static final String USER_PROFIT = "user_profit";
    /**
     * 所有电站概览{@link TotalStationProfit}
     */
    public static final String TOTAL_PROFIT = "total_profit";

    public void add(String key, Object obj) {
        if (key != null)
            sCaches.put(key, obj);
    }

    public Object get(String key) {
        return sCaches.get(key);
    }

    public boolean exist(String key) {
        return sCaches.containsKey(key);
    }

    public void remove(String key) {
        sCaches.remove(key);
    }

    public static HashMap<String, Object> getCaches() {
        return sCaches;
    }

    public void clear() {
        sCaches.clear();
    }

    /**
     * When a User is already cached it is updated in place, so earlier holders of that object see
     * the new data; otherwise userIn itself is cached. In both branches the token comes from
     * userIn, listeners get REFRESH_DATA, and the token is then saved under the preference key
     * "token".
     */
    public static void putUser(User userIn) {
        User user = getUser();
        if (user != null) {
            user.setUser(userIn);
            AppConfig.TOKEN = userIn.getAccess_token();
            RxBus.getDefault().post(new Message(Message.REFRESH_DATA));
        } else {
            sCaches.put(USER, userIn);
            AppConfig.TOKEN = userIn.getAccess_token();
            RxBus.getDefault().post(new Message(Message.REFRESH_DATA));
        }
        SpuUtils.put(SolarApplication.getContext(), "token", AppConfig.TOKEN);
    }

    public static User getUser() {
        return (User) getCaches().get(USER);
    }

    /**
     * Returns null if nothing has been stored under STATIONS.
     */
    public static List<Station> getStations() {
        return (List<Station>) getCaches().get(STATIONS);
    }

    /**
     * 用户电站收益
     *
     * @param stationProfit {@link StationProfit}
     */
    public static void putStationProfit(StationProfit stationProfit) {
        // The cached instance is reused and refilled via fillwith, so a reference taken earlier
        // from getStationProfit shows the new values; with an empty cache and a null argument an
        // empty StationProfit is stored.
        StationProfit stationProfits = (StationProfit) sCaches.get(USER_PROFIT);
        if (stationProfits == null) {
            stationProfits = new StationProfit();
            if (stationProfit != null) {
                stationProfits.fillwith(stationProfit);
            }
        } else {
            stationProfits.fillwith(stationProfit);
        }
        sCaches.put(USER_PROFIT, stationProfits);
    }

    public static StationProfit getStationProfit() {
        // Never returns null: the first call creates and caches an empty StationProfit, which
        // later puts then fill.
        StationProfit stationProfit = (StationProfit) sCaches.get(USER_PROFIT);
        if (stationProfit == null) {
            stationProfit = new StationProfit();
        }
        sCaches.put(USER_PROFIT, stationProfit);
        return stationProfit;
    }

    /**
     * Returns null until a value has been stored with putTotalStationProfit.
     */
    public static TotalStationProfit getTotalStationProfit() {
        return (TotalStationProfit) sCaches.get(TOTAL_PROFIT);
    }

    public static void putTotalStationProfit(TotalStationProfit totalStationProfit) {
        sCaches.put(TOTAL_PROFIT, totalStationProfit);
    }
}

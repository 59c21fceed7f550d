/*
 * Holds two text values, total station energy and total station profit, which are set only in the
 * constructor and read through the two getters.
 */
package com.zenlevia.gmm.event;

public class ProfitMessage {
    private String stations_total_energy;
    private String stations_total_profit;

    public ProfitMessage(String stations_total_energy, String stations_total_profit) {
        this.stations_total_energy = stations_total_energy;
        this.stations_total_profit = stations_total_profit;
    }

    public String getStations_total_energy() {
        return stations_total_energy;
    }

    public String getStations_total_profit() {
        return stations_total_profit;
    }
}

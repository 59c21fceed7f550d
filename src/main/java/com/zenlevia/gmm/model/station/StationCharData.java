/*
 * One chart point, an energy value with a time label; int energy widens to double.
 */
package com.zenlevia.gmm.model.station;

public class StationCharData {

    public double energy;
    public String time;

    public StationCharData() {
    }

    public StationCharData(int energy, String time) {
        this.energy = energy;
        this.time = time;
    }
}

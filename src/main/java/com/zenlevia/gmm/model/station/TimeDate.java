/*
 * Holds real-time profit and energy strings, with one getter each and no setters.
 */
package com.zenlevia.gmm.model.station;

public class TimeDate {

    private String real_time_profit;
    private String real_time_energy;

    public String getReal_time_profit() {
        return real_time_profit;
    }

    public String getReal_time_energy() {
        return real_time_energy;
    }

}

/*
 * Holds total capacity and station count as strings; although it extends BaseObservable, its
 * setters only store values and notify no observers.
 */
package com.zenlevia.gmm.model;

import android.databinding.BaseObservable;

public class TotalStationProfit extends BaseObservable{

   private String total_capacity;
   private String station_nums;

    public void setTotal_capacity(String total_capacity) {
        this.total_capacity = total_capacity;
    }

    public void setStation_nums(String station_nums) {
        this.station_nums = station_nums;
    }

    public String getTotal_capacity() {
        return total_capacity;
    }

    public String getStation_nums() {
        return station_nums;
    }
}

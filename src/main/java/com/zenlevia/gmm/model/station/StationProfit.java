/*
 * Holds station profit and energy figures as strings, for one station or summed over many. Gson
 * fills it through the no-argument constructor, so the six "0" defaults remain when keys are
 * missing; it also travels inside Station's parcel. The list constructor parses and adds up
 * per-station figures. fillwith copies totals into an instance already bound to views, then
 * notifies every binding.
 */
package com.zenlevia.gmm.model.station;

import android.databinding.BaseObservable;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StationProfit extends BaseObservable implements Parcelable {

    /**
     * "stations_day_energy": 當日發電量
     * "stations_day_profit": 當日收益
     * "stations_num": 全部电站数量
     * "stations_total_carbon_dioxide": 累計CO2 減排
     */


    public String stations_total_profit = "0";
    public String stations_capacity = "0";
    public String stations_day_energy = "0";
    public String stations_day_profit = "0";
    public String stations_num = "0";
    public String stations_total_energy = "0";
    /**
     * These two have no default, so they stay null unless Gson, a parcel or the copy constructor
     * fills them.
     */
    public String stations_total_carbon_dioxide;
    public String stations_power;

    public StationProfit() {
    }

    /**
     * Reads in the same order writeToParcel writes; parcel values overwrite the field defaults.
     */
    public StationProfit(Parcel in) {
        stations_total_profit = in.readString();
        stations_capacity = in.readString();
        stations_day_energy = in.readString();
        stations_day_profit = in.readString();
        stations_num = in.readString();
        stations_total_energy = in.readString();
        stations_total_carbon_dioxide = in.readString();
        stations_power = in.readString();
    }

    /**
     * Copies all eight fields; the argument must be non-null.
     */
    public StationProfit(StationProfit mProfit) {
        this.stations_total_profit = mProfit.stations_total_profit;
        this.stations_capacity = mProfit.stations_capacity;
        this.stations_day_energy = mProfit.stations_day_energy;
        this.stations_day_profit = mProfit.stations_day_profit;
        this.stations_num = mProfit.stations_num;
        this.stations_total_energy = mProfit.stations_total_energy;
        this.stations_total_carbon_dioxide = mProfit.stations_total_carbon_dioxide;
        this.stations_power = mProfit.stations_power;
    }

    /**
     * Sums six figures over all stations as floats; same-named locals shadow the fields, hence the
     * this. assignments. Each station needs a non-null profit whose six strings parse as floats.
     * For example, two stations with stations_total_profit "1.5" and "2" give "3.5", and station
     * counts "1" and "1" give "2.0", because String.valueOf prints a float with a decimal. A null
     * or empty list gives "0.0" everywhere. Carbon dioxide and power are not summed and stay null.
     */
    public StationProfit(List<Station> mStations) {
        float stations_total_profit = 0;
        float stations_capacity = 0;
        float stations_day_energy = 0;
        float stations_day_profit = 0;
        float stations_num = 0;
        float stations_total_energy = 0;
        if (mStations != null) {
            for (Station station : mStations) {
                stations_total_profit += Float.parseFloat(station.getmProfit().stations_total_profit);
                stations_capacity += Float.parseFloat(station.getmProfit().stations_capacity);
                stations_day_energy += Float.parseFloat(station.getmProfit().stations_day_energy);
                stations_day_profit += Float.parseFloat(station.getmProfit().stations_day_profit);
                stations_num += Float.parseFloat(station.getmProfit().stations_num);
                stations_total_energy += Float.parseFloat(station.getmProfit().stations_total_energy);
            }
        }
        this.stations_total_profit = String.valueOf(stations_total_profit);
        this.stations_capacity = String.valueOf(stations_capacity);
        this.stations_day_energy = String.valueOf(stations_day_energy);
        this.stations_day_profit = String.valueOf(stations_day_profit);
        this.stations_num = String.valueOf(stations_num);
        this.stations_total_energy = String.valueOf(stations_total_energy);
    }


    public String getStations_total_carbon_dioxide() {
        return stations_total_carbon_dioxide;
    }

    public String getStations_power() {
        return stations_power;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the Parcel constructor field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stations_total_profit);
        dest.writeString(stations_capacity);
        dest.writeString(stations_day_energy);
        dest.writeString(stations_day_profit);
        dest.writeString(stations_num);
        dest.writeString(stations_total_energy);
        dest.writeString(stations_total_carbon_dioxide);
        dest.writeString(stations_power);
    }

    public static final Creator<StationProfit> CREATOR = new Creator<StationProfit>() {
        @Override
        public StationProfit createFromParcel(Parcel in) {
            return new StationProfit(in);
        }

        @Override
        public StationProfit[] newArray(int size) {
            return new StationProfit[size];
        }
    };

    public String getStations_total_profit() {
        return stations_total_profit;
    }

    public String getStations_capacity() {
        return stations_capacity;
    }

    public String getStations_day_energy() {
        return stations_day_energy;
    }

    public String getStations_day_profit() {
        return stations_day_profit;
    }

    public String getStations_num() {
        return stations_num;
    }

    public String getStations_total_energy() {
        return stations_total_energy;
    }

    /**
     * Copies six totals into this bound instance and leaves stations_total_carbon_dioxide and
     * stations_power unchanged, then notifies with id 0.
     */
    public void fillwith(StationProfit mStationProfit) {
        this.stations_total_profit = mStationProfit.stations_total_profit;
        this.stations_capacity = mStationProfit.stations_capacity;
        this.stations_day_energy = mStationProfit.stations_day_energy;
        this.stations_day_profit = mStationProfit.stations_day_profit;
        this.stations_num = mStationProfit.stations_num;
        this.stations_total_energy = mStationProfit.stations_total_energy;
        // 0 refreshes all bound properties
        this.notifyPropertyChanged(0);
    }


}

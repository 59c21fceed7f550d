/*
 * Wraps a real-time snapshot and a list of chart points, read by Gson from the real_time_data and
 * iChartDatas keys.
 */
package com.zenlevia.gmm.model.station;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StationTimeDate {

    @SerializedName("real_time_data")
    private TimeDate date;
    @SerializedName("iChartDatas")
    private List<StationCharData> mCharData;



    public List<StationCharData> getmCharData() {
        return mCharData;
    }

    public TimeDate getDate() {
        return date;
    }
}

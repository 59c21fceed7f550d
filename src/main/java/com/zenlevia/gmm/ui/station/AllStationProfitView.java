/*
 * Compound view that inflates a data-bound layout into itself and shows profit figures built from
 * a list of stations. Callers pass the list to setStations, which wraps it in a StationProfit and
 * hands that object to the binding, so the layout reads its values from it.
 */
package com.zenlevia.gmm.ui.station;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zenlevia.gmm.R;
import com.zenlevia.gmm.databinding.ViewAllStationProfitBinding;
import com.zenlevia.gmm.model.station.Station;
import com.zenlevia.gmm.model.station.StationProfit;

import java.util.List;

public class AllStationProfitView extends FrameLayout {
    private StationProfit mStationProfit;
    private ViewAllStationProfitBinding mBindIng;

    public AllStationProfitView(Context context) {
        this(context, null);
    }

    public AllStationProfitView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AllStationProfitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing true attaches the inflated layout as this frame's child.
        mBindIng = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_all_station_profit, this, true);

    }

    public void setStations(List<Station> mStation) {
        // Each call creates a fresh StationProfit, replacing the previous one rather than updating
        // it.
        mStationProfit = new StationProfit(mStation);
        mBindIng.setStationProfit(mStationProfit);
    }

}

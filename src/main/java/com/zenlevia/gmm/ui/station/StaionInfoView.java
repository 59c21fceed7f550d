/*
 * Compound view for one station: it inflates a data-bound layout and forwards the station to the
 * binding and to two child views, a profit view and a histogram. refresh touches only the
 * histogram, not the binding or the profit view.
 */
package com.zenlevia.gmm.ui.station;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.zhy.autolayout.AutoFrameLayout;
import com.zenlevia.gmm.R;
import com.zenlevia.gmm.databinding.LvStationBinding;
import com.zenlevia.gmm.model.station.Station;

public class StaionInfoView extends AutoFrameLayout {
    private LvStationBinding bindIng;

    public StaionInfoView(Context context) {
        this(context, null);
    }

    public StaionInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StaionInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindIng = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.lv_station,
                this, true);
    }

    public void setStation(Station station) {
        bindIng.setStation(station);
        // The profit child gets the station directly, not through the binding.
        bindIng.viewStationProfit.setStation(station);
        bindIng.solarHistogram.setStation(station);
    }

    public void refresh() {
        bindIng.solarHistogram.refresh();
    }
}

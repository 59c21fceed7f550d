/*
 * Shows one station: the factory stores a Parcelable Station in the arguments, initViews reads it
 * back and puts its name in the title bar, and initDatas hands it to the station view. When
 * AppConfig.BACK_HOME is set, the next onResume refreshes the station view and clears the flag.
 */
package com.zenlevia.gmm.fragment;

import android.os.Bundle;
import android.view.View;

import com.zenlevia.gmm.AppConfig;
import com.zenlevia.gmm.R;
import com.zenlevia.gmm.databinding.FragmentStationBinding;
import com.zenlevia.gmm.model.station.Station;

public class StationFragment extends BaseFragment<FragmentStationBinding> {
    public static final String STATION_KEY = "station_key";

    private Station mStation;

    public static StationFragment newInstance(Station station) {
        return StationFragment.newInstance(station, false);
    }

    public static StationFragment newInstance(Station station, boolean isHide) {
        StationFragment fragment = new StationFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(STATION_KEY, station);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews() {
        // The left button finishes the whole hosting activity, not just this fragment.
        mBind.title.getBtnLeft().setVisibility(View.VISIBLE);
        mBind.title.addLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // setTitle dereferences the station at once, so newInstance must be given a non-null
        // station.
        mStation = getArguments().getParcelable(STATION_KEY);
        mBind.title.setTitle(mStation.getSolar_name());
    }

    @Override
    public void onResume() {
        // The flag is cleared right after the reload, so setting it once triggers one refresh.
        if (AppConfig.BACK_HOME) {
            loadNetDatas();
            AppConfig.BACK_HOME = false;
        }
        super.onResume();
    }

    /**
     * Runs the base-class load first, then redraws the station view.
     */
    @Override
    protected void loadNetDatas() {
        super.loadNetDatas();
        mBind.stationView.refresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_station;
    }

    @Override
    public void initDatas() {
        mBind.stationView.setStation(mStation);
    }
}

/*
 * Hosts a StationFragment built from the station Parcelable in the launching intent's "station"
 * extra, loaded into the activity's root container.
 */
package com.zenlevia.gmm.activity.station;

import com.zenlevia.gmm.R;
import com.zenlevia.gmm.activity.BaseActivity;
import com.zenlevia.gmm.databinding.ActivityStationBinding;
import com.zenlevia.gmm.fragment.StationFragment;

/**
 * 详情
 */

public class StationActivity extends BaseActivity<ActivityStationBinding> {
    @Override
    public void initViews() {
        loadRootFragment(R.id.activity_station, StationFragment.newInstance(getIntent().getParcelableExtra("station")));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_station;
    }
}

/*
 * Screen that only supplies its layout; initViews is empty, so it binds no views or listeners.
 */
package com.zenlevia.gmm.activity.person;

import com.zenlevia.gmm.R;
import com.zenlevia.gmm.activity.BaseActivity;

public class StationListActivity extends BaseActivity{

    @Override
    public void initViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_station_list;
    }
}

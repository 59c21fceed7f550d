/*
 * Hosts the station-binding flow by loading BindStationFragment as the root fragment into the
 * activity_bind container of the activity_bind layout.
 */
package com.zenlevia.gmm.activity;

import com.zenlevia.gmm.R;
import com.zenlevia.gmm.databinding.ActivityBindBinding;
import com.zenlevia.gmm.fragment.bind.BindStationFragment;

public class BindActivity extends BaseActivity<ActivityBindBinding> {

    @Override
    public void initViews() {
        loadRootFragment(R.id.activity_bind, new BindStationFragment());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind;
    }
}

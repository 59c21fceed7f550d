/*
 * A static screen with manual instructions for adding a device; its only behaviour is the back
 * button, which closes it.
 */
package com.jalrolio.yoju.activity.station;

import com.jalrolio.yoju.R;
import com.jalrolio.yoju.activity.BaseActivity;
import com.jalrolio.yoju.databinding.ActivityAddDeviceManualBinding;

public class AddDeviceManualActivity extends BaseActivity<ActivityAddDeviceManualBinding> {

    public static final String STATION_PURCHASED = "station_purchased";

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_device_manual;
    }

    @Override
    public void initViews() {
        mBind.back.setOnClickListener(v -> finish());
    }
}

/*
 * Shows the activity_reset_smart_center layout through BaseActivity's binding; its only behavior
 * is a back button that finishes the activity.
 */
package com.jalrolio.yoju.activity.station;

import com.jalrolio.yoju.R;
import com.jalrolio.yoju.activity.BaseActivity;
import com.jalrolio.yoju.databinding.ActivityResetSmartCenterBinding;

public class ResetSmartCenterActivity extends BaseActivity<ActivityResetSmartCenterBinding> {

    @Override
    public void initViews() {
        mBind.back.setOnClickListener(v -> finish());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_smart_center;
    }
}

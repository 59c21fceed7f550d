/*
 * Shows the activity_reset_yuntai layout through BaseActivity's binding; the back button, which
 * finishes the activity, is its only wired control.
 */
package com.jalrolio.yoju.activity.station;

import com.jalrolio.yoju.R;
import com.jalrolio.yoju.activity.BaseActivity;
import com.jalrolio.yoju.databinding.ActivityResetYuntaiBinding;

public class ResetYuntaiActivity extends BaseActivity<ActivityResetYuntaiBinding> {
    @Override
    public void initViews() {
        mBind.back.setOnClickListener(v -> finish());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_yuntai;
    }
}

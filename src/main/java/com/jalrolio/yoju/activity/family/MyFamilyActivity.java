/*
 * Shows the family list by loading a new FamilyListFragment as the root page of the fl_family
 * container when the views are initialised.
 */
package com.jalrolio.yoju.activity.family;

import com.jalrolio.yoju.R;
import com.jalrolio.yoju.activity.BaseActivity;
import com.jalrolio.yoju.databinding.ActivityMyFamilyBinding;
import com.jalrolio.yoju.fragment.FamilyListFragment;

public class MyFamilyActivity extends BaseActivity<ActivityMyFamilyBinding> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_family;
    }

    @Override
    public void initViews() {
        loadViews();
    }

    private void loadViews() {
        loadRootFragment(R.id.fl_family,new FamilyListFragment());
    }
}

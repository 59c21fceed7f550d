/*
 * Shows alarm searches as five tabs in a ViewPager, labelled today, this week, this month, this
 * year and all. Each tab holds a WaringFragment built with its index from 0 to 4. The pager
 * adapter pairs each title with the fragment at the same position, and the tab strip is filled
 * from that adapter.
 */
package com.zenlevia.gmm.activity.person;

import android.view.View;

import com.zenlevia.gmm.R;
import com.zenlevia.gmm.activity.BaseActivity;
import com.zenlevia.gmm.adapter.SearchPagerAdapter;
import com.zenlevia.gmm.databinding.ActivitySearchWaringBinding;
import com.zenlevia.gmm.fragment.WaringFragment;

import java.util.Arrays;
import java.util.List;

/**
 * 查询告警
 */
public class SearchWaringActivity extends BaseActivity<ActivitySearchWaringBinding> {

    private List<String> mTitles = Arrays.asList("今日", "本周", "本月", "本年", "全部");
    /**
     * Fragment i is shown under title i, so this list and mTitles must keep the same order and
     * length.
     */
    private List<WaringFragment> mWaringFragments = Arrays.asList(WaringFragment.newInstance(0), WaringFragment.newInstance(1), WaringFragment.newInstance(2), WaringFragment.newInstance(3), WaringFragment.newInstance(4));
    private SearchPagerAdapter mAdapter;


    @Override
    public void initViews() {

        mBind.title.addLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mAdapter = new SearchPagerAdapter(getSupportFragmentManager(), mTitles, mWaringFragments);
        // The adapter is set before the tabs are linked, so setupWithViewPager can build the tabs
        // from it.
        mBind.vpView.setAdapter(mAdapter);
        mBind.tabs.setupWithViewPager(mBind.vpView);
        mBind.tabs.setTabsFromPagerAdapter(mAdapter);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_search_waring;
    }

}

/*
 * Feeds a view pager from two lists that are held as given and share indices: position n gets the
 * fragment at n and the tab title at n. The page count comes from the fragment list alone, and a
 * null fragment list counts as zero pages.
 */
package com.zenlevia.gmm.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments with a tab title each; titles and fragments are paired by index.
 */
public class SearchPagerAdapter extends FragmentPagerAdapter {
    private List<String> mTitles;
    private List<? extends Fragment> mFragments;

    public SearchPagerAdapter(FragmentManager fm, List<String> titles, List<? extends Fragment> fragments) {
        super(fm);
        mTitles = titles;
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must hold an entry for every fragment index.
        return mTitles.get(position);
    }
}

package com.zenlevia.gmm;

import android.widget.ImageView;

import com.zenlevia.gmm.activity.BaseActivity;
import com.zenlevia.gmm.controller.CacheManager;
import com.zenlevia.gmm.databinding.ActivityMainBinding;
import com.zenlevia.gmm.event.SignOutMessage;
import com.zenlevia.gmm.event.SignSuccessEvent;
import com.zenlevia.gmm.fragment.GaoDeMapFragment;
import com.zenlevia.gmm.fragment.HomeFragment;
import com.zenlevia.gmm.fragment.MonitorFragment;
import com.zenlevia.gmm.fragment.UserFragment;
import com.zenlevia.gmm.ui.BottomTabBar;
import com.zenlevia.gmm.utils.SpuUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * The app's shell: four tabs, Home (0), Monitor (1), Map (2) and User (3), each a fragment
 * shown while the others are hidden. Signing out (SignOutMessage) ends the session and this
 * screen; login opens a new one.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> {

    public static final int TAB_HOME = 0;
    public static final int TAB_MONITOR = 1;
    public static final int TAB_MAP = 2;
    public static final int TAB_USER = 3;

    /**
     * The bottom tabs of the live main screen; UserFragment marks tab 3 when a message comes.
     */
    public static BottomTabBar navigationController;

    /**
     * The dim layer HomeFragment shows while its menu is open.
     */
    public ImageView alphaLayer;

    private final SupportFragment[] mFragments = new SupportFragment[4];

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
        // Set before any tab fragment makes its views: HomeFragment reads it then.
        alphaLayer = mBind.alphaLayer;
        navigationController = mBind.tabBar;

        mFragments[TAB_HOME] = new HomeFragment();
        mFragments[TAB_MONITOR] = new MonitorFragment();
        mFragments[TAB_MAP] = new GaoDeMapFragment();
        mFragments[TAB_USER] = new UserFragment();
        loadMultipleRootFragment(R.id.main_container, TAB_HOME, mFragments);

        BottomTabBar tabBar = mBind.tabBar;
        tabBar.addTab(R.mipmap.tab_home, getString(R.string.tab_home));
        tabBar.addTab(R.mipmap.tab_monitor, getString(R.string.tab_monitor));
        tabBar.addTab(R.mipmap.tab_map, getString(R.string.tab_map));
        tabBar.addTab(R.mipmap.tab_user, getString(R.string.tab_user));
        tabBar.setSelect(TAB_HOME);
        tabBar.setOnTabSelectedListener((index, old) -> showHideFragment(mFragments[index], mFragments[old]));

        EventBus.getDefault().register(this);
    }

    /**
     * Sign-out (UserInfoActivity, which opens login): the session's cached data (the user, their
     * stations and profit) and the token, in memory and saved, are dropped, and this screen
     * closes, so that login, or closing it, opens a fresh one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignOut(SignOutMessage message) {
        CacheManager.getCaches().clear();
        AppConfig.TOKEN = "";
        SpuUtils.put(this, "token", "");
        EventBus.getDefault().removeStickyEvent(SignSuccessEvent.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        // navigationController keeps this bar until the next main screen sets its own: a tab
        // fragment's message subscription may outlive this screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

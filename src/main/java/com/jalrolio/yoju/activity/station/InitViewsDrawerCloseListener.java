package com.jalrolio.yoju.activity.station;

import android.widget.SlidingDrawer;

/**
 * Holds no state, so one shared instance serves every drawer close.
 */
final class InitViewsDrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {
    private static final InitViewsDrawerCloseListener instance = new InitViewsDrawerCloseListener();

    private InitViewsDrawerCloseListener() {
    }

    public static SlidingDrawer.OnDrawerCloseListener create() {
        return instance;
    }

    @Override
    public void onDrawerClosed() {
        YuntaiVstartActivity.onInitViewsDrawerClosed();
    }
}

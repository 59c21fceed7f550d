/*
 * Reacts to a sliding drawer closing by calling a static hook on the start activity, so one
 * stateless instance serves every drawer.
 */
package com.jalrolio.yoju.activity.station;

import android.widget.SlidingDrawer;

final class ClarityDrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {
    /**
     * Created once, and every create call returns it, so no listener is allocated per drawer.
     */
    private static final ClarityDrawerCloseListener instance = new ClarityDrawerCloseListener();

    private ClarityDrawerCloseListener() {
    }

    public static SlidingDrawer.OnDrawerCloseListener create() {
        return instance;
    }

    @Override
    public void onDrawerClosed() {
        YuntaiVstartActivity.clarityDrawerClosed();
    }
}

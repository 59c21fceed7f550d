package com.jalrolio.yoju.activity.station;

import android.view.View;

/**
 * Forwards clicks to onInitViewsClick2 together with the activity it was created for.
 */
final class InitViewsClick2Listener implements View.OnClickListener {
    private final YuntaiVstartActivity activity;

    private InitViewsClick2Listener(YuntaiVstartActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(YuntaiVstartActivity activity) {
        return new InitViewsClick2Listener(activity);
    }

    @Override
    public void onClick(View view) {
        YuntaiVstartActivity.onInitViewsClick2(activity, view);
    }
}

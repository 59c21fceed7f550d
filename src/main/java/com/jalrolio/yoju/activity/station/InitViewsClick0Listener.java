package com.jalrolio.yoju.activity.station;

import android.view.View;

/**
 * Forwards clicks to onInitViewsClick0 together with the activity it was created for.
 */
final class InitViewsClick0Listener implements View.OnClickListener {
    private final YuntaiVstartActivity activity;

    private InitViewsClick0Listener(YuntaiVstartActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(YuntaiVstartActivity activity) {
        return new InitViewsClick0Listener(activity);
    }

    @Override
    public void onClick(View view) {
        YuntaiVstartActivity.onInitViewsClick0(activity, view);
    }
}

package com.jalrolio.yoju.activity.station;

import android.view.View;

/**
 * Forwards clicks to onInitViewsClick3 together with the activity it was created for.
 */
final class InitViewsClick3Listener implements View.OnClickListener {
    private final YuntaiVstartActivity activity;

    private InitViewsClick3Listener(YuntaiVstartActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(YuntaiVstartActivity activity) {
        return new InitViewsClick3Listener(activity);
    }

    @Override
    public void onClick(View view) {
        YuntaiVstartActivity.onInitViewsClick3(activity, view);
    }
}

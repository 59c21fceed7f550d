package com.jalrolio.yoju.activity.station;

import android.view.View;

/**
 * Forwards clicks to controlClicked together with the activity it was created for.
 */
final class ControlClickListener implements View.OnClickListener {
    private final YuntaiVstartActivity activity;

    private ControlClickListener(YuntaiVstartActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(YuntaiVstartActivity activity) {
        return new ControlClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        YuntaiVstartActivity.controlClicked(activity, view);
    }
}

package com.jalrolio.yoju.activity.station;

import android.view.View;

/**
 * Forwards clicks to backClicked together with the activity it was created for.
 */
final class BackClickListener implements View.OnClickListener {
    private final YuntaiVstartActivity activity;

    private BackClickListener(YuntaiVstartActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(YuntaiVstartActivity activity) {
        return new BackClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        YuntaiVstartActivity.backClicked(activity, view);
    }
}

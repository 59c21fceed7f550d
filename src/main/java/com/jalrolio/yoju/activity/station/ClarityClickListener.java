package com.jalrolio.yoju.activity.station;

import android.view.View;

/**
 * Forwards clicks to clarityClicked together with the activity it was created for.
 */
final class ClarityClickListener implements View.OnClickListener {
    private final YuntaiVstartActivity activity;

    private ClarityClickListener(YuntaiVstartActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(YuntaiVstartActivity activity) {
        return new ClarityClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        YuntaiVstartActivity.clarityClicked(activity, view);
    }
}

/*
 * Binds one start activity and, for each emitted value, passes both to the static startPPPP
 * method; create builds a new instance per call.
 */
package com.jalrolio.yoju.activity.station;

import rx.functions.Action1;

final class StartPPPPAction implements Action1 {
    private final YuntaiVstartActivity activity;

    private StartPPPPAction(YuntaiVstartActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(YuntaiVstartActivity activity) {
        return new StartPPPPAction(activity);
    }

    @Override
    public void call(Object o) {
        YuntaiVstartActivity.startPPPP(activity, o);
    }
}

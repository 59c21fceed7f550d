package com.jalrolio.yoju.activity.station;

import rx.functions.Action1;

/**
 * Each instance binds one activity and passes it with every item to the handler.
 */
final class ConnectVstartYuntaiAction5 implements Action1 {
    private final YuntaiVstartActivity activity;

    private ConnectVstartYuntaiAction5(YuntaiVstartActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(YuntaiVstartActivity activity) {
        return new ConnectVstartYuntaiAction5(activity);
    }

    @Override
    public void call(Object o) {
        YuntaiVstartActivity.onConnectVstartYuntai5(activity, o);
    }
}

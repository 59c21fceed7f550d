package com.jalrolio.yoju.activity.station;

import rx.functions.Action1;

/**
 * Each instance binds one activity and passes it with every item to the handler.
 */
final class ConnectVstartYuntaiAction7 implements Action1 {
    private final YuntaiVstartActivity activity;

    private ConnectVstartYuntaiAction7(YuntaiVstartActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(YuntaiVstartActivity activity) {
        return new ConnectVstartYuntaiAction7(activity);
    }

    @Override
    public void call(Object o) {
        YuntaiVstartActivity.onConnectVstartYuntai7(activity, o);
    }
}

package com.jalrolio.yoju.activity.station;

import rx.functions.Action1;

/**
 * Holds no state, so one shared instance forwards every item unchanged.
 */
final class ConnectVstartYuntaiAction6 implements Action1 {
    private static final ConnectVstartYuntaiAction6 instance = new ConnectVstartYuntaiAction6();

    private ConnectVstartYuntaiAction6() {
    }

    public static Action1 create() {
        return instance;
    }

    @Override
    public void call(Object o) {
        YuntaiVstartActivity.onConnectVstartYuntai6(o);
    }
}

package com.jalrolio.yoju.activity.station;

import rx.functions.Action1;

/**
 * Holds no state, so one shared instance forwards every item unchanged.
 */
final class ConnectVstartYuntaiAction4 implements Action1 {
    private static final ConnectVstartYuntaiAction4 instance = new ConnectVstartYuntaiAction4();

    private ConnectVstartYuntaiAction4() {
    }

    public static Action1 create() {
        return instance;
    }

    @Override
    public void call(Object o) {
        YuntaiVstartActivity.onConnectVstartYuntai4(o);
    }
}

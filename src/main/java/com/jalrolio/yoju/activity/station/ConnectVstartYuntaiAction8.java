package com.jalrolio.yoju.activity.station;

import rx.functions.Action1;

/**
 * Holds no state, so one shared instance forwards every item unchanged.
 */
final class ConnectVstartYuntaiAction8 implements Action1 {
    private static final ConnectVstartYuntaiAction8 instance = new ConnectVstartYuntaiAction8();

    private ConnectVstartYuntaiAction8() {
    }

    public static Action1 create() {
        return instance;
    }

    @Override
    public void call(Object o) {
        YuntaiVstartActivity.onConnectVstartYuntai8(o);
    }
}

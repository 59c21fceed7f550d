/*
 * Stateless RxJava action forwarding each emitted value to the static stopPPPP method, and every
 * caller shares the single instance.
 */
package com.jalrolio.yoju.activity.station;

import rx.functions.Action1;

final class StopPPPPAction implements Action1 {
    private static final StopPPPPAction instance = new StopPPPPAction();

    private StopPPPPAction() {
    }

    public static Action1 create() {
        return instance;
    }

    @Override
    public void call(Object o) {
        YuntaiVstartActivity.stopPPPP(o);
    }
}

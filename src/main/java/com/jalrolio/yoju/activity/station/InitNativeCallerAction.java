/*
 * Stateless RxJava action that hands each emitted value to the start activity's static
 * native-caller initialiser, with one shared instance for every caller.
 */
package com.jalrolio.yoju.activity.station;

import rx.functions.Action1;

final class InitNativeCallerAction implements Action1 {
    private static final InitNativeCallerAction instance = new InitNativeCallerAction();

    private InitNativeCallerAction() {
    }

    public static Action1 create() {
        return instance;
    }

    @Override
    public void call(Object o) {
        YuntaiVstartActivity.initNativeCaller(o);
    }
}

/*
 * Routes an RxJava error callback to the start activity's error-message handler, binding one
 * activity to each instance that create returns.
 */
package com.jalrolio.yoju.activity.station;

import rx.functions.Action1;

final class HandlerErrorAction implements Action1 {
    private final YuntaiVstartActivity activity;

    private HandlerErrorAction(YuntaiVstartActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(YuntaiVstartActivity activity) {
        return new HandlerErrorAction(activity);
    }

    @Override
    public void call(Object o) {
        // The cast assumes a Throwable and otherwise throws ClassCastException.
        activity.handlerErrorMessage((Throwable) o);
    }
}

/*
 * Adapts an RxJava error callback to the confirm activity: each instance keeps one activity and
 * forwards every received error to its static handler.
 */
package com.jalrolio.yoju.activity.station;

import rx.functions.Action1;

final class AddYuntaiErrorAction implements Action1 {
    private final ConfirmYuntaiActivity activity;

    private AddYuntaiErrorAction(ConfirmYuntaiActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(ConfirmYuntaiActivity activity) {
        return new AddYuntaiErrorAction(activity);
    }

    @Override
    public void call(Object o) {
        // The cast throws ClassCastException if the emitted object is not a Throwable.
        ConfirmYuntaiActivity.onAddYuntaiError(activity, (Throwable) o);
    }
}

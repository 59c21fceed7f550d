package com.github.johnpersano.supertoasts.library;

import android.content.Context;

/**
 * Stand-in for the SuperToasts library's SuperActivityToast, which no registry serves: made with
 * create() like the library's; it is shown as the SuperToast stand-in is, so the toast type and
 * progress-bar colour are taken and not used.
 */
public class SuperActivityToast extends SuperToast {

    private SuperActivityToast(Context context) {
        super(context);
    }

    public static SuperActivityToast create(Context context, Style style, int type) {
        return new SuperActivityToast(context);
    }

    public SuperActivityToast setProgressBarColor(int progressBarColor) {
        return this;
    }
}

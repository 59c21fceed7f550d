package com.github.johnpersano.supertoasts.library;

import android.content.Context;
import android.os.SystemClock;
import android.widget.Toast;

/**
 * Stand-in for the SuperToasts library's SuperToast, which no registry serves: a toast that can be
 * shown again and again with new text, shown here as a system Toast on the application context
 * (so a toast kept across screens holds no activity). It counts as showing for its duration after
 * each show(). The system Toast has its own look and animation and only a short (2 s) or long
 * (3.5 s) time on screen, so colour, frame and animation settings are taken and not used, and a
 * duration of 3 s or more shows the long Toast.
 */
public class SuperToast {

    private static final int LONG_TOAST_FROM_MS = 3000;

    private final Context context;
    private String text = "";
    private int duration = 2000;
    private long shownAt = -1;

    protected SuperToast(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public SuperToast setText(String text) {
        this.text = text;
        return this;
    }

    /** Time on screen in milliseconds. */
    public SuperToast setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public SuperToast setFrame(int frame) {
        return this;
    }

    public SuperToast setColor(int color) {
        return this;
    }

    public SuperToast setAnimations(int animations) {
        return this;
    }

    public boolean isShowing() {
        return shownAt >= 0 && SystemClock.uptimeMillis() < shownAt + duration;
    }

    public void show() {
        Toast.makeText(context, text, duration >= LONG_TOAST_FROM_MS ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT)
                .show();
        shownAt = SystemClock.uptimeMillis();
    }
}

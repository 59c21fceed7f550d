package com.github.johnpersano.supertoasts.library.utils;

import android.graphics.Color;

/**
 * Stand-in for the SuperToasts library's PaletteUtils, which no registry serves: turns a colour
 * given as six hex digits (RRGGBB, no '#') into an opaque colour int.
 */
public final class PaletteUtils {

    private PaletteUtils() {
    }

    public static int getSolidColor(String color) {
        return Color.parseColor("#" + color);
    }
}

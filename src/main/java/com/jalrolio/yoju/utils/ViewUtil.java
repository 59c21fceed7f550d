/*
 * Tests whether a screen point falls inside a clickable, shown view.
 */
package com.jalrolio.yoju.utils;

import android.view.View;

public class ViewUtil {
    public static boolean inRangeOfView(View v, int x, int y) {
        if (v.isClickable() && v.isShown()) {
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            int sx = location[0];
            int sy = location[1];
            // The bounds are inclusive. A view at screen (100, 200) that is 50 wide accepts x from
            // 100 to 150.
            return x >= sx && x <= sx + v.getWidth() && y >= sy && y <= sy + v.getHeight();
        }
        return false;
    }
}

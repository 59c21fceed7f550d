/*
 * Turns dp into pixels, from the system's display density or a context's.
 */
package com.zenlevia.gmm.utils;

import android.content.Context;
import android.content.res.Resources;

public class DensityUtils {

    public static float dpToPixels(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 rounds: 3dp at density 1.5 gives 5, not 4.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

package com.zenlevia.gmm.utils;

import android.content.res.Resources;

public class DensityUtils {

    public static float dpToPixels(int dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}

/*
 * Reports screen measurements in pixels: the width from the system resources' display metrics, and
 * dp sizes converted by DensityUtils.
 */
package com.jalrolio.yoju.utils;

import android.content.res.Resources;

import com.zenlevia.gmm.utils.DensityUtils;

public class DisplayUtil {

    /**
     * The screen's width in pixels.
     */
    public static int getDeviceWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static float dpToPixels(float dp) {
        return DensityUtils.dpToPixels(dp);
    }
}

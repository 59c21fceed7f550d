package com.zenlevia.gmm.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "gmm";

    public static void logThrowable(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}

package com.socks.library;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the KLog logging library, which no registry serves: the calls the app makes,
 * written to android.util.Log.
 */
public class KLog {

    private static final String TAG = "KLog";

    public static void d(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void e(Object message) {
        if (message instanceof Throwable) {
            Log.e(TAG, String.valueOf(((Throwable) message).getMessage()), (Throwable) message);
        } else {
            Log.e(TAG, String.valueOf(message));
        }
    }

    /** Logs a JSON object indented, or the text as it is when it is not one. */
    public static void json(String json) {
        try {
            Log.d(TAG, new JSONObject(json).toString(4));
        } catch (JSONException | NullPointerException e) {
            Log.d(TAG, String.valueOf(json));
        }
    }
}

/*
 * Shared constants for the app: a log tag, a storage folder path, key strings for station and
 * sender values, and integer codes for station categories (1 to 5 and 7; no code 6 is defined
 * here).
 */
package com.jalrolio.yoju.context;

import android.os.Environment;

public class AppConstants {

    public static final String DEBUG_TAG = "DEBUG_TAG";

    /**
     * Built once, when the class first loads, by appending "/yoju" to the external storage root
     * path.
     */
    public static final String STORAGE_DIR_PATH = Environment.getExternalStorageDirectory() + "/yoju";

    public static String STATION_ID = "station_id";

    public static String SENDER_ID = "sender_id";
    public static String SENDER_NAME = "sender_name";





    public static final int STATION_CATEGORY_ENVIRONMENT = 1;
    public static final int STATION_CATEGORY_SMOKE = 2;
    public static final int STATION_CATEGORY_DOOR = 3;
    public static final int STATION_CATEGORY_MOTION = 4;
    public static final int STATION_CATEGORY_BUTTON = 5;
    public static final int STATION_CATEGORY_CAMERA = 7;

}

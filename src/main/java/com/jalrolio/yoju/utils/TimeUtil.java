package com.jalrolio.yoju.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The server's times are "yyyy-MM-dd HH:mm:ss"; the lists show the time of day.
 */
public class TimeUtil {

    private static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String TIME_FORMAT = "HH:mm";

    /**
     * Null when the text is null or not in the server's format.
     */
    public static Date StringToDate(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(SERVER_FORMAT, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * "" for a null date.
     */
    public static String DateToTimeString(Date date) {
        return date == null ? "" : new SimpleDateFormat(TIME_FORMAT, Locale.CHINA).format(date);
    }
}

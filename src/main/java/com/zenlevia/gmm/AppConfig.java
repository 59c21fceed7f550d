package com.zenlevia.gmm;

/**
 * Session state shared across the app. An empty TOKEN means logged out.
 */
public class AppConfig {

    public static String TOKEN = "";
    /**
     * Push channel id sent at login; no push service sets it.
     */
    public static String CHANNEL_ID = "";
    /**
     * Set when the user leaves by the Home key; Monitor and Station reload once on return.
     */
    public static boolean BACK_HOME = false;
}

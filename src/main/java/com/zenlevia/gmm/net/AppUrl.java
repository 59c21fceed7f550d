/*
 * Holds the API base URL and the relative endpoint paths used in ApiService annotations. Retrofit
 * resolves each relative path under API_HOST, so station/list lands after the v1 segment. LOGIN
 * and REGISTER are the same path.
 */
package com.zenlevia.gmm.net;

public class AppUrl {
    public static final String VERSION = "v1/";
    /**
     * The trailing slash in VERSION matters: without it, Retrofit would replace the v1 segment
     * instead of appending to it.
     */
    public static final String API_HOST = "https://app.solar.example/api/" + VERSION;
    public static final String LOGIN = "user/sign";
    public static final String REGISTER = "user/sign";
    public static final String SMS = "sms/send";
    public static final String STATION_FIND = "station/list";
    public static final String ORDER_APPLY = "request/save";
    public static final String EXAMPLE = "getexample";
    public static final String FEEDBACK = "feedback";
    public static final String GET_WARNING = "warning/list";
    public static final String GET_REAL_TIME_DATAS = "station/getRealTimeDatas";
    public static final String GETADVERTISE = "getadvertise";
    public static final String UPDATE = "station/updateFile";
    public static final String SAVE_STATION = "user/bindStation/bindOneAgent";
    public static final String SIGNOUT = "user/signOut";
    public static final String USER = "user/show";
    public static final String AGENTLIST = "station/agentlist";
}

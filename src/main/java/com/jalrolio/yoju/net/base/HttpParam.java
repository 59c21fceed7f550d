/*
 * String keys for request fields and headers, gathered so every caller and CommonInterceptor spell
 * the same wire names. TOKEN names the header that CommonInterceptor fills, and the rest name the
 * account, contact, address and solar-survey fields the requests carry.
 */
package com.jalrolio.yoju.net.base;

public class HttpParam {
    /**
     * Also used as the HTTP header name for the access token by CommonInterceptor.
     */
    public static final String TOKEN = "token";

    public static final String USERID = "user_id";

    public static final String PHONE_NUMBER = "phone_number";

    public static final String PASSWORD = "password";

    //短信验证码
    public static final String SMS_CODE = "sms_code";

    //联系人姓名
    public static final String CONTACT_NAME = "contact_name";

    //省市区
    public static final String PROVINCE = "province";

    //详细地址
    public static final String ADDRESS = "address";

    public static final String TIME_START = "time_start";

    public static final String ID = "id";

    public static final String CONTENT = "content";

    public static final String POSITION = "position";

    public static final String REMARK = "remark";

    public static final String HOUSE_TYPE = "house_type";

    public static final String ROOF_STRUCTURE = "roof_structure";

    public static final String ROOF_AREA = "roof_area";

    public static final String MONTH_ENERGY = "month_energy";

    /**
     * The constant name has a SOLAR_ prefix but the wire key does not: the server sees plain
     * "latitude", and likewise "longitude" below.
     */
    public static final String SOLAR_LATITUDE = "latitude";

    public static final String SOLAR_LONGITUDE = "longitude";
}

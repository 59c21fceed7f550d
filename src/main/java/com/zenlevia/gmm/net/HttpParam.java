/*
 * Names request parameters used by ApiService's @Field and @Query annotations, so a wire name
 * changes in one place. These are compile-time constant strings, which is what lets annotations
 * use them. Many ApiService fields still use literals instead, such as city and district.
 */
package com.zenlevia.gmm.net;

public class HttpParam {

    public static final String CONTENT = "content";
    public static final String ID = "id";
    public static final String PHONE_NUMBER = "phone_number";
    public static final String PASSWORD = "password";
    public static final String USERID = "user_id";
    public static final String ROOF_AREA = "roof_area";
    public static final String ROOF_STRUCTURE = "roof_structure";
    public static final String MONTH_ENERGY = "month_energy";
    public static final String HOUSE_TYPE = "house_type";
    public static final String CONTACT_NAME = "contact_name";
    public static final String PROVINCE = "province";
    public static final String REMARK = "remark";
    public static final String ADDRESS = "address";
    /**
     * The SOLAR_ prefix exists only in the Java names; on the wire they are plain longitude and
     * latitude.
     */
    public static final String SOLAR_LONGITUDE = "longitude";
    public static final String SOLAR_LATITUDE = "latitude";
    public static final String SMS_CODE = "sms_code";
    public static final String POSITION = "position";
    public static final String TOKEN = "token";
    public static final String TIME_START = "time_start";
}

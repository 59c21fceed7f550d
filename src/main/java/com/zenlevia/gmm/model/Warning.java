/*
 * Holds one warning record parsed by Gson, mapping the JSON keys status, warning_time and code
 * onto renamed fields. Getters return the fields, with the status turned into display text.
 */
package com.zenlevia.gmm.model;

import com.google.gson.annotations.SerializedName;

/**
 * 预警信息实体
 */

public class Warning  {

    private String message;
    @SerializedName("status")
    private String station_type; //0 故障， 1 告警
    private String station_name;
    private String err_codes;

    public String getWarning_time_create_at() {
        return warning_time_create_at;
    }

    @SerializedName("warning_time")
    private String warning_time_create_at;
    @SerializedName("code")
    private String waring_code;

    public String getErr_codes() {
        return err_codes;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Any status other than "0", including "1", gives 告警; the status must be non-null.
     */
    public String getStation_type() {
        if (station_type.equals("0")) {
            return "故障";
        } else {
            return "告警";
        }
    }

    public String getStation_name() {
        return station_name;
    }

    public String getWaring_code() {
        return waring_code;
    }
}

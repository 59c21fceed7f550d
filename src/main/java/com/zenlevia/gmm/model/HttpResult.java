package com.zenlevia.gmm.model;

import com.google.gson.annotations.SerializedName;

/**
 * The server's reply envelope: err_msg is "Success" on success, otherwise the reason.
 */
public class HttpResult<T> {

    public static final String SUCCESS = "Success";

    @SerializedName("err_code")
    private int code;
    @SerializedName("err_msg")
    private String message;
    private T res;

    public boolean isSuccess() {
        return SUCCESS.equals(message);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getRes() {
        return res;
    }
}

/*
 * Integer codes compared against HttpResult codes. 404 and 500 reuse HTTP status numbers and get
 * fixed messages in RetrofitHelper, while the 1003 to 1005 values mark token and application
 * outcomes.
 */
package com.jalrolio.yoju.net.base.exception;

public class ErrorCode {

    /**
     * token字段为空
     */
    public static final int RESPOND_TOKEN_NULL_FAIL = 1003;
    /**
     * token无效或过期
     */
    public static final int RESPOND_TOKEN_INVALID_FAIL = 1004;

    /**
     * 已经申请
     */
    public static final int APPLY_ALREADY = 1005;

    /**
     * SERVICE_ERROR
     */
    public final static int SERVICE_ERROR = 500;

    /**
     * PAGE_NOT_FOUND
     */
    public final static int PAGE_NOT_FOUND = 404;
}

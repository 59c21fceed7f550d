/*
 * Integer result codes a server reply may carry. RetrofitHelper maps 404 and 500 to fixed messages
 * and passes other codes through with the server's own text.
 */
package com.zenlevia.gmm.net.exception;

public class ErrorCode {

    /**
     * 网页地址未找到
     */
    public static final int PAGE_NOT_FOUND = 404;
    /**
     * 服务异常
     */
    public static final int SERVICE_ERROR = 500;
    /**
     * token null
     */
    public static final int RESPOND_TOKEN_NULL_FAIL = 1003;
    /**
     * token invalid
     */
    public static final int RESPOND_TOKEN_INVALID_FAIL = 1004;
    /**
     * Has applied
     */
    public static final int APPLY_ALREADY = 1005;
}

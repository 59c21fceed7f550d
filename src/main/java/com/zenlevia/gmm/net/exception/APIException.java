package com.zenlevia.gmm.net.exception;

/**
 * A failure reply from a server: its code (see ErrorCode) and message.
 */
public class APIException extends RuntimeException {

    private final int code;

    public APIException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

package com.lzy.okgo.model;

/**
 * Stand-in for the OkGo HTTP library's Response, which no registry serves: the outcome of one
 * request, its converted body or the failure.
 */
public class Response<T> {

    private final T body;
    private final Throwable exception;

    private Response(T body, Throwable exception) {
        this.body = body;
        this.exception = exception;
    }

    public static <T> Response<T> success(T body) {
        return new Response<>(body, null);
    }

    public static <T> Response<T> error(Throwable exception) {
        return new Response<>(null, exception);
    }

    /** The converted body; null for a failure. */
    public T body() {
        return body;
    }

    /** Why the request failed; null for a success. */
    public Throwable getException() {
        return exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }
}

package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * Stand-in for the OkGo HTTP library's callback base, which no registry serves: converts a
 * successful HTTP response's body on the network thread, then hears onSuccess or onError on the
 * main thread.
 */
public abstract class AbsCallback<T> {

    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    /** A failed connection, a status other than 2xx or a body that did not convert. */
    public void onError(Response<T> response) {
    }
}

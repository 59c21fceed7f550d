package com.lzy.okgo.callback;

/**
 * Stand-in for the OkGo HTTP library's StringCallback, which no registry serves: the response
 * body as text.
 */
public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        return response.body() == null ? "" : response.body().string();
    }
}

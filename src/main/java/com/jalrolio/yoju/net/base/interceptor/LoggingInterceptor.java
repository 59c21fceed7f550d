/*
 * Writes debug log lines around each call on the OkHttp chain: the method and URL going out, then
 * the response code, final URL and elapsed milliseconds, or the failure.
 */
package com.jalrolio.yoju.net.base.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request and the code and time of its response, or its failure.
 */
public class LoggingInterceptor implements Interceptor {

    private static final String TAG = "Http";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Log.d(TAG, "--> " + request.method() + " " + request.url());
        try {
            Response response = chain.proceed(request);
            // Nanoseconds divided by 1000000 give whole milliseconds, so 2500000 ns logs as 2 ms.
            Log.d(TAG, "<-- " + response.code() + " " + response.request().url()
                    + " (" + (System.nanoTime() - start) / 1000000 + " ms)");
            return response;
        } catch (IOException e) {
            Log.d(TAG, "<-- failed " + request.url() + ": " + e);
            // Rethrows so the caller still sees the failure; other exception types pass through
            // unlogged.
            throw e;
        }
    }
}

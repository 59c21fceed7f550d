package com.jalrolio.yoju.net.base.interceptor;

import com.jalrolio.yoju.context.YojuApp;
import com.jalrolio.yoju.net.base.HttpParam;
import com.zenlevia.gmm.AppConfig;
import com.zenlevia.gmm.net.ServerSetting;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Adds the current user's token header to every request passing through this client: the
 * smart-home user's for the smart-home client, AppConfig.TOKEN for the solar one. It also points
 * the request at the stand-in servers when ServerSetting says so.
 */
public class CommonInterceptor implements Interceptor {
    boolean isYoju = true;

    public CommonInterceptor(boolean isYoju) {
        this.isYoju = isYoju;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        request = addCommon(request);
        Response response = chain.proceed(request);
        MediaType mediaType = response.body().contentType();
        // Reading the body consumes it, so a new body is rebuilt from the same string and media
        // type. The whole body is held in memory.
        String content = response.body().string();
        return response.newBuilder()
                .body(ResponseBody.create(mediaType, content))
                .build();
    }

    private Request addCommon(Request request) {
        Request.Builder builder = request.newBuilder();
        // With no user set, the request goes out with no token header.
        if (!isYoju) {
            builder.addHeader(HttpParam.TOKEN, AppConfig.TOKEN + "");
        } else if (YojuApp.YojuUser != null) {
            // addHeader appends, so a request already carrying a token header ends up with two.
            builder.addHeader(HttpParam.TOKEN, YojuApp.YojuUser.access_token + "");
        }
        return builder
                .url(ServerSetting.map(request.url().toString()))
                .method(request.method(), request.body())
                .build();
    }

}

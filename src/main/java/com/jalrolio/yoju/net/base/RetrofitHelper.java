/*
 * Builds one OkHttp client and Retrofit instance for a base host, and turns HttpResult envelopes
 * into plain values on RxJava 1 streams. init must run before mRetrofit or mOkhttpClient is read,
 * since both stay null until then. applySchedulers runs the call on the io scheduler and delivers
 * on the Android main thread. It then passes each envelope to flatResponse, which emits the
 * payload and completes, or fails with an APIException built by getApiException.
 */
package com.jalrolio.yoju.net.base;

import com.zenlevia.gmm.net.exception.APIException;
import com.jalrolio.yoju.net.base.exception.ErrorCode;
import com.jalrolio.yoju.net.base.interceptor.CommonInterceptor;
import com.jalrolio.yoju.net.base.interceptor.LoggingInterceptor;
import com.zenlevia.gmm.model.HttpResult;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RetrofitHelper {

    public Retrofit mRetrofit;
    public OkHttpClient mOkhttpClient;

    // 超时时间
    private static final int DEFAULT_TIMEOUT = 5;

    /**
     * 初始化网络请求相关
     */
    public void init(String apiHost, boolean isYoju) {
        // Interceptors run in the order they are added, so LoggingInterceptor sees each request
        // before CommonInterceptor adds the token header and rewrites the URL.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(new LoggingInterceptor())
                .addInterceptor(new CommonInterceptor(isYoju));


        mOkhttpClient = builder.build();

        // Retrofit.Builder.baseUrl throws IllegalArgumentException for a malformed apiHost, and
        // one with path segments must end in "/".
        mRetrofit = new Retrofit.Builder()
                .client(mOkhttpClient)
                .baseUrl(apiHost)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * flatMap comes after observeOn, so unwrapping and error mapping also run on the main thread.
     */
    protected <T> Observable.Transformer<HttpResult<T>, T> applySchedulers() {
        return responseObservable -> responseObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(httpResult -> flatResponse(httpResult));
    }

    public <T> Observable<T> flatResponse(final HttpResult<T> httpResult) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                // A null envelope is reported as code 500 with the same message getApiException
                // uses for SERVICE_ERROR.
                if (httpResult == null) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(new APIException(ErrorCode.SERVICE_ERROR, "服务器异常"));
                    }
                    return;
                }
                // Each emission checks isUnsubscribed, so nothing reaches a subscriber that has
                // already left.
                if (httpResult.isSuccess()) {
                    if (!subscriber.isUnsubscribed())
                        subscriber.onNext(httpResult.getRes());
                    if (!subscriber.isUnsubscribed())
                        subscriber.onCompleted();
                } else {
                    if (!subscriber.isUnsubscribed())
                        subscriber.onError(getApiException(httpResult));
                }
            }
        });
    }

    /**
     * 针对错误信息进行处理
     *
     * @param httpResult
     * @return 具体的错误信息
     */
    private APIException getApiException(HttpResult httpResult) {
        // 404 and 500 get fixed messages in place of the server's; any other code keeps the server
        // message, e.g. 1004 arrives as APIException(1004, message from the response).
        if (httpResult.getCode() == ErrorCode.PAGE_NOT_FOUND) {
            return new APIException(httpResult.getCode(), "未找到当前网页");
        } else if (httpResult.getCode() == ErrorCode.SERVICE_ERROR) {
            return new APIException(httpResult.getCode(), "服务器异常");

        } else {
            return new APIException(httpResult.getCode(), httpResult.getMessage());
        }
    }
}

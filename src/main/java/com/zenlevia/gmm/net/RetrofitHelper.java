/*
 * Builds the app's HTTP stack and turns server replies wrapped in HttpResult into plain RxJava
 * streams. init must run first: it creates an OkHttpClient with a five-second connect timeout and
 * two interceptors, then builds a Retrofit instance on that client with an RxJava call adapter and
 * Gson conversion, and stores both in public fields. Subclasses pass applySchedulers to compose on
 * an Observable<HttpResult<T>>. That moves the request onto the io scheduler, delivers on the
 * Android main thread, and flatMaps each reply through flatResponse into either its payload or an
 * APIException.
 */
package com.zenlevia.gmm.net;

import com.zenlevia.gmm.model.HttpResult;
import com.zenlevia.gmm.net.exception.APIException;
import com.zenlevia.gmm.net.exception.ErrorCode;
import com.jalrolio.yoju.net.base.interceptor.CommonInterceptor;
import com.jalrolio.yoju.net.base.interceptor.LoggingInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Retrofit 初始化助手
 */
public class RetrofitHelper {

    /**
     * In seconds, and used only for the connect timeout, so read and write timeouts keep OkHttp's
     * defaults.
     */
    private static final int DEFAULT_TIMEOUT = 5;
    /**
     * 接口网络client
     */
    public OkHttpClient mOkhttpClient;
    /**
     * 接口网络构造器
     */
    public Retrofit mRetrofit;

    /**
     * 初始化OkHttpClient
     */
    public void init(String apiHost, boolean isYoju) {
        // LoggingInterceptor is added first, so it is the outer interceptor and sees each request
        // before CommonInterceptor changes it.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(new LoggingInterceptor())
                .addInterceptor(new CommonInterceptor(isYoju));
        mOkhttpClient = builder.build();

        //设置baseUrl 采用的json 解析方式
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .client(mOkhttpClient)
                .baseUrl(apiHost)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        // Both fields stay null until init runs, so nothing may build services from them before
        // that.
        mRetrofit = retrofitBuilder.build();

    }

    /**
     * HttpResult 响应  dta | rse  解藕.
     *
     * @param <T>
     * @return
     */
    public <T> Observable<T> flatResponse(final HttpResult<T> httpResult) {

        // Each subscription re-reads the same httpResult and emits once: the payload and then
        // completion on success, or a single error otherwise. The isUnsubscribed checks skip
        // delivery to a subscriber that has already left.
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                // A null reply is reported as SERVICE_ERROR with the same message getApiException
                // gives code 500.
                if (httpResult == null) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(new APIException(ErrorCode.SERVICE_ERROR, "服务器异常"));
                    }
                    return;
                }
                if (httpResult.isSuccess()) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(httpResult.getRes());
                    }

                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onCompleted();
                    }
                } else {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(getApiException(httpResult));
                    }
                    //onComplete 是否需要回调呢？
                }
            }
        });

    }

    /**
     * 获取对应的 ErrorCode
     *
     * @param httpResult
     * @return
     */
    private APIException getApiException(HttpResult httpResult) {
        // Codes 404 and 500 get fixed local messages. Any other code, such as 1004, keeps the
        // server's own message text.
        if (httpResult.getCode() == ErrorCode.PAGE_NOT_FOUND) {
            return new APIException(httpResult.getCode(), "未找到当前网页");
        } else if (httpResult.getCode() == ErrorCode.SERVICE_ERROR) {
            return new APIException(httpResult.getCode(), "服务器异常");
        } else {
            return new APIException(httpResult.getCode(), httpResult.getMessage());
        }
    }

    /**
     * 统一线程处理
     *
     * @param <T> 指定的泛型
     * @return Observable<T>
     */
    protected <T> Observable.Transformer<HttpResult<T>, T> applySchedulers() {
        // Operator order matters: subscribeOn moves the upstream request to an io thread, and
        // observeOn then switches to the main thread, so flatResponse and every downstream
        // subscriber run on the main thread.
        return responseObservable -> responseObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(httpResult -> flatResponse(httpResult));
    }
}

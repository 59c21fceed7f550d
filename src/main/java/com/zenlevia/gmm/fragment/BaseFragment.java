/*
 * Base for data-bound fragments: onCreateView inflates the subclass layout into a binding, calls
 * initViews then initDatas, and subscribes to the RxBus Message stream so that a REFRESH_DATA
 * message triggers loadNetDatas. Subscriptions collect in one composite, which is created for each
 * view and unsubscribed in onDestroyView and onDestroy. handlerErrorMessage shows API errors as a
 * toast. For the two token-failure codes it also clears the stored token and restarts at the login
 * screen in a fresh task, while other errors are only logged.
 */
package com.zenlevia.gmm.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zenlevia.gmm.AppConfig;
import com.zenlevia.gmm.activity.LoginActivity;
import com.zenlevia.gmm.event.Message;
import com.zenlevia.gmm.event.RxBus;
import com.zenlevia.gmm.net.exception.APIException;
import com.zenlevia.gmm.net.exception.ErrorCode;
import com.zenlevia.gmm.utils.LogUtils;
import com.zenlevia.gmm.utils.SpuUtils;

import me.yokeyword.fragmentation.SupportFragment;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseFragment<T extends ViewDataBinding> extends SupportFragment {

    /**
     * Binding for the inflated layout, assigned in onCreateView before initViews runs, so
     * subclasses can use it from initViews onward.
     */
    protected T mBind;
    protected String TAG = getClass().getSimpleName();
    /**
     * Still null before the first onCreateView, so addSubscription must not be called earlier.
     */
    private CompositeSubscription mCompositeSubscription;

    /**
     * 添加订阅者
     *
     * @param s 订阅者
     */
    public void addSubscription(Subscription s) {
        mCompositeSubscription.add(s);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // A fresh composite is needed for each view, because one that was unsubscribed in
        // onDestroyView would immediately unsubscribe anything added to it later. It is created
        // before initViews and initDatas so they can add subscriptions.
        mCompositeSubscription = new CompositeSubscription();

        // attachToRoot is false because the fragment manager attaches the returned root to the
        // container itself.
        mBind = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);

        initViews();
        initDatas();

         Subscription rxSubscription = RxBus.getDefault().toObservable(Message.class)
                .subscribe(new Action1<Message>() {
                    @Override
                    public void call(Message message) {
                       // Every Message on the bus reaches this handler, but only REFRESH_DATA
                       // leads to a reload and other kinds are ignored here.
                       if (message.what == Message.REFRESH_DATA){
                           loadNetDatas();
                       }
                    }
                }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // An error ends this bus subscription for the current view and is passed to the
                // same handler used for API failures.
                handlerErrorMessage(throwable);
            }
        });

        // Kept in the composite so onDestroyView ends the bus subscription.
        addSubscription(rxSubscription);
        return mBind.getRoot();
    }

    /**
     * 加载网络数据
     */
    protected void loadNetDatas() {

    }

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initDatas();

    @Override
    public void onDestroyView() {
        // The view's subscriptions end with it; onCreateView subscribes again for a new view.
        mCompositeSubscription.unsubscribe();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Covers a fragment whose view was never created, where the composite is still null; if
        // onDestroyView already ran, this second unsubscribe has no further effect.
        if (mCompositeSubscription != null){
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    /**
     * Returns the host activity, so this is null while the fragment is detached and toasts or
     * preference writes would then have no context.
     */
    public Context getBottomContext() {
        return getActivity();
    }
    public void showToast(String msg) {
        Toast.makeText(getBottomContext(), msg, Toast.LENGTH_SHORT).show();
    }
    public void handlerErrorMessage(Throwable throwable) {

        // Only an APIException with a non-null message is shown; an APIException without a message
        // is neither shown nor logged.
        if (throwable instanceof APIException) {
            if (throwable.getMessage() != null) {
                showToast(throwable.getMessage());
                // Either token-failure code clears both the in-memory token and the one stored
                // under key "token" before the login screen starts.
                if (((APIException) throwable).getCode() == ErrorCode.RESPOND_TOKEN_INVALID_FAIL || ((APIException) throwable).getCode() == ErrorCode.RESPOND_TOKEN_NULL_FAIL) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    AppConfig.TOKEN = "";
                    SpuUtils.put(getBottomContext(), "token", "");
                    // NEW_TASK combined with CLEAR_TASK drops the existing back stack, so Back
                    // cannot return to a screen that depended on the old token.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        } else {
            LogUtils.logThrowable(throwable);
        }
    }

    /**
     * 结束自己
     */
    protected void finish(){
        // Does nothing when the fragment is not attached to an activity.
        if (getActivity() != null && getActivity() instanceof Activity){
            getActivity().finish();
        }
    }
}

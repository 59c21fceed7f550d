/*
 * Base class for fragments whose layout is inflated through data binding. onCreateView creates a
 * fresh subscription container, inflates getLayoutId() into mBind, then calls initViews and
 * initDatas in that order, so both hooks can already use mBind. Rx subscriptions registered
 * through addSubscription live until the view is destroyed and are unsubscribed again in
 * onDestroy. Toasts go through getBottomContext. In handlerErrorMessage, an APIException shows its
 * message to the user and any other throwable is only logged.
 */
package com.jalrolio.yoju.fragment;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.zenlevia.gmm.net.exception.APIException;
import com.zenlevia.gmm.utils.LogUtils;

import me.yokeyword.fragmentation.SupportFragment;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseFragment<T extends ViewDataBinding> extends SupportFragment {
    protected T mBind;
    protected String TAG = getClass().getSimpleName();

    private CompositeSubscription mCompositeSubscription;

    /**
     * Needs onCreateView to have run first, because the container is null before that. Once
     * onDestroyView has unsubscribed the container, RxJava unsubscribes anything added to it at
     * once.
     */
    public void addSubscription(Subscription subscription) {
        mCompositeSubscription.add(subscription);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mCompositeSubscription = new CompositeSubscription();
        // attachToRoot is false because the fragment framework adds the returned root view to the
        // container itself.
        mBind = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        initViews();
        initDatas();
        return mBind.getRoot();
    }


    @Override
    public void onDestroyView() {
        // The view's subscriptions end with it; onCreateView starts a new container for a new view.
        mCompositeSubscription.unsubscribe();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The check covers a fragment whose view was never created, since the container is only
        // built in onCreateView.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initDatas();

    /**
     * @return 子类可重写，返回上下文，默认：activity
     */
    public Context getBottomContext() {
        return getActivity();
    }

    public void showToast(String msg) {
        Toast.makeText(getBottomContext(), msg, Toast.LENGTH_SHORT).show();
    }


    protected void loadNetDatas() {
    }


    protected void finish() {
        if (getActivity() != null && getActivity() instanceof Activity) {
            getActivity().finish();
        }
    }


    /**
     * 网络错误处理
     */
    public void handlerErrorMessage(Throwable throwable) {
        // An APIException with a null message shows nothing and is not logged either.
        if (throwable instanceof APIException) {
            if (throwable.getMessage() != null) {
                showToast(throwable.getMessage());
            }
        } else {
            LogUtils.logThrowable(throwable);
        }
    }


}

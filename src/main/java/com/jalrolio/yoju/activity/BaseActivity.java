/*
 * Gives each subclass a typed binding, a log tag, short toasts and one place to collect Rx
 * subscriptions. Subclasses supply the layout id and set up their views in initViews, which runs
 * only once mBind holds the inflated binding.
 */
package com.jalrolio.yoju.activity;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.widget.Toast;

import com.zenlevia.gmm.net.exception.APIException;
import com.zenlevia.gmm.utils.LogUtils;

import me.yokeyword.fragmentation.SupportActivity;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base for data-bound activities, the twin of BaseFragment: onCreate binds getLayoutId() into
 * mBind and calls initViews(); subscriptions end with the activity.
 */
public abstract class BaseActivity<T extends ViewDataBinding> extends SupportActivity {

    protected T mBind;
    protected String TAG = getClass().getSimpleName();
    /**
     * Every subscription handed to addSubscription is unsubscribed together in onDestroy, before
     * the activity itself is torn down.
     */
    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before initViews, since subclasses reach their views through mBind there.
        mBind = DataBindingUtil.setContentView(this, getLayoutId());
        initViews();
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    public void addSubscription(Subscription s) {
        mCompositeSubscription.add(s);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * A server's message is toasted, anything else logged.
     */
    public void handlerErrorMessage(Throwable throwable) {
        // An APIException with a null message is dropped silently; any other throwable is only
        // logged, never shown to the user.
        if (!(throwable instanceof APIException)) {
            LogUtils.logThrowable(throwable);
        } else if (throwable.getMessage() != null) {
            showToast(throwable.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        mCompositeSubscription.unsubscribe();
        super.onDestroy();
    }
}

package com.zenlevia.gmm.activity;

import android.content.Intent;
import android.databinding.ViewDataBinding;

import com.zenlevia.gmm.AppConfig;
import com.zenlevia.gmm.net.exception.APIException;
import com.zenlevia.gmm.net.exception.ErrorCode;
import com.zenlevia.gmm.utils.SpuUtils;

/**
 * Base for the app's data-bound activities: the module's BaseActivity, with the app's token
 * error handling (as its BaseFragment).
 */
public abstract class BaseActivity<T extends ViewDataBinding> extends com.jalrolio.yoju.activity.BaseActivity<T> {

    /**
     * After the toast, a token error (1003, 1004) clears the token and opens login on a new task.
     */
    @Override
    public void handlerErrorMessage(Throwable throwable) {
        super.handlerErrorMessage(throwable);
        if (throwable instanceof APIException && throwable.getMessage() != null) {
            int code = ((APIException) throwable).getCode();
            if (code == ErrorCode.RESPOND_TOKEN_NULL_FAIL || code == ErrorCode.RESPOND_TOKEN_INVALID_FAIL) {
                AppConfig.TOKEN = "";
                SpuUtils.put(this, "token", "");
                Intent intent = new Intent(this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }
    }
}

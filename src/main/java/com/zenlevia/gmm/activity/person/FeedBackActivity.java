/*
 * Sends feedback text together with a contact phone number through ApiWrapper.feedBack when the
 * submit button is tapped.
 */
package com.zenlevia.gmm.activity.person;

import android.text.TextUtils;

import com.zenlevia.gmm.R;
import com.zenlevia.gmm.activity.BaseActivity;
import com.zenlevia.gmm.databinding.ActivityFeedBackBinding;
import com.zenlevia.gmm.net.ApiWrapper;
import com.zenlevia.gmm.utils.CheckUtils;

import rx.Subscription;

public class FeedBackActivity extends BaseActivity<ActivityFeedBackBinding> {

    @Override
    public void initViews() {
        mBind.title.addLeftClick(v -> finish());
        mBind.fbStationAdd.setOnClickListener(v -> {
            String content = mBind.content.getText().toString();
            String phone = mBind.edPhone.getText().toString();
            // Both fields must be non-empty before the phone format is checked, so an empty phone
            // gets the completeness message rather than the format one.
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(content)) {
                showToast("请填写完整");
                return;
            }
            if (!CheckUtils.checkPhoneNumber(phone)) {
                showToast("请输入正确的手机号");
                return;
            }
            // The subscription is handed to addSubscription; on success only a toast appears, and
            // the screen stays open with its fields still filled.
            Subscription subscribe = ApiWrapper.getInstance().feedBack(content, phone)
                    .subscribe(normal -> {
                        showToast("反馈成功");
                    }, throwable -> handlerErrorMessage(throwable));
            addSubscription(subscribe);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }
}

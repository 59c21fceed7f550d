/*
 * Sends a family invitation to a phone number the user types. The field formats the number while
 * typing. submit strips everything but digits, checks the number, and calls the invitation API
 * with the signed-in user's number and the target number. On success it shows "invitation sent"
 * and closes; failures go to handlerErrorMessage.
 */
package com.jalrolio.yoju.activity.family;

import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.TextUtils;

import com.jalrolio.yoju.R;
import com.jalrolio.yoju.activity.BaseActivity;
import com.jalrolio.yoju.context.YojuApp;
import com.jalrolio.yoju.databinding.ActivityInviteFamilyBinding;
import com.jalrolio.yoju.net.YojuApiWrapper;
import com.zenlevia.gmm.utils.CheckUtils;

import rx.Subscription;

public class InviteFamilyActivity extends BaseActivity<ActivityInviteFamilyBinding> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_family;
    }

    @Override
    public void initViews() {
        mBind.phoneNumberEdittext.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        mBind.phoneNumberEdittext.requestFocus();
        mBind.back.setOnClickListener(v -> finish());
        // The whole action bar works as the send button.
        mBind.layoutActionbar.setOnClickListener(v -> submit());
    }

    public void submit() {
        // Removes the formatting added by the text watcher, so "(555) 123-4567" becomes
        // "5551234567" before validation.
        String phone = mBind.phoneNumberEdittext.getText().toString().replaceAll("\\D+", "");
        if (!TextUtils.isEmpty(phone) && CheckUtils.checkPhoneNumber(phone)) {
            Subscription subscribe = YojuApiWrapper.getInstance().invitation(YojuApp.YojuUser.phone_number, phone).subscribe(normal -> {
                showToast("邀请已发送");
                finish();
            }, throwable -> handlerErrorMessage(throwable));
            // The request is kept with the activity's other subscriptions through the base class.
            addSubscription(subscribe);
        } else {
            showToast("请输入正确的手机号");
        }


    }
}

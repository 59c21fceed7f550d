/*
 * Drives the sign-up screen. One button asks the server to send an SMS verification code to the
 * typed phone number. Another sends the phone, password and code to the register API, caches the
 * returned user and token, then opens MainActivity and closes. The title's left button pops back
 * to the previous fragment. Both requests go through ApiWrapper as rx Subscriptions passed to
 * addSubscription, and their errors go to handlerErrorMessage. Touches on the password field
 * switch its visibility in the same way as in LoginFragment.
 */
package com.zenlevia.gmm.fragment.login;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.zenlevia.gmm.AppConfig;
import com.zenlevia.gmm.MainActivity;
import com.zenlevia.gmm.R;
import com.zenlevia.gmm.controller.CacheManager;
import com.zenlevia.gmm.databinding.FragmentRegisterBinding;
import com.zenlevia.gmm.fragment.BaseFragment;
import com.zenlevia.gmm.net.ApiWrapper;
import com.zenlevia.gmm.utils.CheckUtils;

import rx.Subscription;

public class RegisterFragment extends BaseFragment<FragmentRegisterBinding> implements View.OnTouchListener {

    @Override
    public void initViews() {
        mBind.registerFinish.setOnClickListener(v -> {
            register();
        });
        mBind.getVerifyCodeButton.setOnClickListener(v -> {
            sendSmsCode();
        });
        mBind.passwordEdittext.setOnTouchListener(this);
        mBind.title.addLeftClick(v -> pop());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    public void initDatas() {

    }

    private void sendSmsCode() {
        //1.得到手机号码
        //2.判断手机号
        //3.联网发送
        String phone = mBind.phoneNumberEdittext.getText().toString().trim();
        // The number is trimmed first, so input of only spaces is rejected here.
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        if (!CheckUtils.checkCodeNumber(phone)) {
            showToast("请输入正确的手机号");
            return;
        }
        // The toast and the button's startTimer call run in doOnNext, so they happen only once the
        // server answers; the subscriber's success branch is empty, and a failure skips both.
        Subscription subscription = ApiWrapper.getInstance()
                .getSmsCode(phone)
                .doOnNext(normal -> {
                    showToast("验证码发送成功");
                    mBind.getVerifyCodeButton.startTimer();
                })
                .subscribe(normal -> {
                }, throwable -> handlerErrorMessage(throwable));

        addSubscription(subscription);

    }

    private void register() {
        //1.得到手机号码
        //2.得到密码
        //3.判断是否合法
        //4.联网发起注册
        String phone = mBind.phoneNumberEdittext.getText().toString().trim();
        String pwd = mBind.passwordEdittext.getText().toString().trim();
        String verifcode = mBind.verifyCodeEdittext.getText().toString().trim();
        // All three fields are trimmed before this check, so any one holding only spaces stops
        // registration here.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd) || TextUtils.isEmpty(verifcode)) {
            showToast("请把信息填写完整");
            return;
        }

        if (CheckUtils.checkCodeNumber(verifcode)) {
            showToast("验证码有误");
            return;
        }

        // The user is cached, AppConfig.TOKEN is updated and the toast is shown in doOnNext,
        // before the subscriber opens MainActivity; unlike login, no loading dialog or sticky
        // event is used.
        Subscription subscription = ApiWrapper.getInstance()
                .register(phone, pwd, verifcode, AppConfig.CHANNEL_ID)
                .doOnNext(user -> {
                    //保存用户信息
                    //更新token
                    CacheManager.putUser(user);
                    AppConfig.TOKEN = user.getAccess_token();
                    showToast("注册成功");
                })
                .subscribe(user -> {
                    final Intent intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                    finish();
                }, throwable -> handlerErrorMessage(throwable));
        addSubscription(subscription);

    }


    /**
     * Adds nothing to the base implementation.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Index 2 is the right-hand drawable; when there is none, the tap is ignored and the field
        // handles it as usual.
        Drawable drawable = mBind.passwordEdittext.getCompoundDrawables()[2];
        //如果右边没有图片，不再处理
        Drawable drawableLeft = getResources().getDrawable(R.mipmap.login_password);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        if (drawable == null)
            return false;
        //如果不是抬起事件，不再处理
        if (event.getAction() != MotionEvent.ACTION_UP)
            return false;
        // Same hit test as login: with a width of 720, right padding of 24 and a 40px icon, x must
        // be greater than 656.
        if (event.getX() > mBind.passwordEdittext.getWidth()
                - mBind.passwordEdittext.getPaddingRight()
                - drawable.getIntrinsicWidth()) {
            // A field that is not in one of the two password forms is switched to hidden; one that
            // is becomes visible. Both drawables are set again because setCompoundDrawables
            // replaces all four.
            if (mBind.passwordEdittext.getInputType() != InputType.TYPE_TEXT_VARIATION_PASSWORD
                    && mBind.passwordEdittext.getInputType() != (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                //设置右侧drawable的图片
                mBind.passwordEdittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

                Drawable drawableRight = getResources().getDrawable(R.mipmap.look);
                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                mBind.passwordEdittext.setCompoundDrawables(drawableLeft, null, drawableRight, null);
            } else {
                mBind.passwordEdittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

                Drawable drawableRight = getResources().getDrawable(R.mipmap.un_look);
                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                mBind.passwordEdittext.setCompoundDrawables(drawableLeft, null, drawableRight, null);
            }
            //设置光标的位置
            mBind.passwordEdittext.setSelection(mBind.passwordEdittext.getText().length());
        }

        // Returning false leaves the touch to the EditText's own handling.
        return false;
    }
}

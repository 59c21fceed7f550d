/*
 * Password-reset screen where the user enters a phone number, requests an SMS code, then submits a
 * new password twice together with that code. sendCode checks the phone field and calls
 * ApiWrapper.getSmsCode. On success it starts the countdown on the code button. forgetPwd checks
 * the form, shows a loading dialog, calls ApiWrapper.forgetPwd and pops back on success. Both
 * requests are passed to addSubscription. onTouch toggles between hidden and visible text on the
 * two password fields when the right-hand icon area is tapped.
 */
package com.zenlevia.gmm.fragment.login;

import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.BuildBean;
import com.zenlevia.gmm.R;
import com.zenlevia.gmm.databinding.FragmentFogerPweBinding;
import com.zenlevia.gmm.fragment.BaseFragment;
import com.zenlevia.gmm.model.User;
import com.zenlevia.gmm.net.ApiWrapper;
import com.zenlevia.gmm.utils.CheckUtils;

import rx.Subscription;
import rx.functions.Action1;

public class FogerPweFragment extends BaseFragment<FragmentFogerPweBinding> implements View.OnTouchListener {
    @Override
    public int getLayoutId() {
        // The binding type FragmentFogerPweBinding is generated from this layout, so every mBind
        // field below is a view in it.
        return R.layout.fragment_foger_pwe;
    }

    @Override
    public void initViews() {
      // Only the two password fields get the touch listener, and onTouch tells them apart by
      // comparing the view passed in.
      mBind.registerFinish.setOnClickListener(v ->forgetPwd());
        mBind.getVerifyCodeButton.setOnClickListener(v->sendCode());
        mBind.passwordEdittext.setOnTouchListener(this);
        mBind.configPasswordEdittext.setOnTouchListener(this);
        mBind.title.addLeftClick(v->pop());

    }

    @Override
    public void initDatas() {

    }

    /**
     * Sends nothing when the field is empty or when CheckUtils.checkCodeNumber rejects it; a toast
     * is shown instead.
     */
    private void sendCode() {
        String phone = mBind.phoneNumberEdittext.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
        } else if (!CheckUtils.checkCodeNumber(phone)) {
            showToast("请输入正确的手机号");
        } else {
            Subscription subscription = ApiWrapper.getInstance().getSmsCode(phone)
                    .doOnNext(user -> {
                        showToast("验证码发送成功");
                        mBind.getVerifyCodeButton.startTimer();
                    })
                    .subscribe(user -> {
                    }, throwable -> handlerErrorMessage(throwable));
            addSubscription(subscription);
        }

    }

    private void forgetPwd() {
        String phone = mBind.phoneNumberEdittext.getText().toString().trim();
        String new_pwd = mBind.passwordEdittext.getText().toString().trim();
        String config_new_pwd = mBind.configPasswordEdittext.getText().toString().trim();
        String sms_code = mBind.verifyCodeEdittext.getText().toString().trim();
        // The confirmation field has no emptiness check of its own; an empty confirmation still
        // fails the equals test below because new_pwd is non-empty here.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(new_pwd) && !TextUtils.isEmpty(sms_code)) {
            if (!new_pwd.equals(config_new_pwd)) {
                showToast("两次输入的密码不一致");
            } else {
                // The dialog is dismissed in both the success and error callbacks, so each outcome
                // closes it.
                BuildBean loading = DialogUIUtils.showLoading(getActivity(), "正在修改密码", true, true, false, true);
                loading.show();
                Subscription subscribe = ApiWrapper.getInstance().forgetPwd(phone, new_pwd, sms_code).subscribe(new Action1<User>() {
                    @Override
                    public void call(User user) {
                        DialogUIUtils.dismiss(loading);
                        showToast("重置密码成功");
                        // Leaves the reset screen only after the server accepts the new password;
                        // on error the form stays filled in.
                        pop();
                    }
                }, throwable -> {DialogUIUtils.dismiss(loading);
                    handlerErrorMessage(throwable);
                });
                addSubscription(subscribe);
            }
        } else {
            showToast("请把信息填写完整");
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Both branches run the same steps, each on its own field.
        if (v==mBind.passwordEdittext){
            // Index 2 of getCompoundDrawables is the right-hand drawable, which is the tap target
            // for the toggle.
            Drawable drawable = mBind.passwordEdittext.getCompoundDrawables()[2];
            //如果右边没有图片，不再处理
            Drawable left = getResources().getDrawable(R.mipmap.login_password);
            left.setBounds(0,0, left.getMinimumWidth(), left.getMinimumHeight());
            if (drawable == null)
                return false;
            //如果不是抬起事件，不再处理
            if (event.getAction() != MotionEvent.ACTION_UP)
                return false;
            // A tap counts only inside the icon strip at the right edge. For example, width 600,
            // right padding 20 and icon width 48 give x > 532.
            if (event.getX() > mBind.passwordEdittext.getWidth()
                    - mBind.passwordEdittext.getPaddingRight()
                    - drawable.getIntrinsicWidth()){
                // Any input type other than the two password forms is treated as visible, so a tap
                // hides the text; otherwise the text is made visible and the icon swapped.
                if (mBind.passwordEdittext.getInputType()!=InputType.TYPE_TEXT_VARIATION_PASSWORD&&mBind.passwordEdittext.getInputType()!=(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT)){
                    mBind.passwordEdittext.setInputType( InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);//设置为密文显示
                    Drawable off = getResources().getDrawable(R.mipmap.look);
                    off.setBounds(0,0, off.getMinimumWidth(), off.getMinimumHeight());
                    mBind.passwordEdittext.setCompoundDrawables(left, null, off, null);
                }else{
                    mBind.passwordEdittext.setInputType( InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);//设置为明文显示
                    Drawable on = getResources().getDrawable(R.mipmap.un_look);
                    on.setBounds(0,0, on.getMinimumWidth(), on.getMinimumHeight());
                    mBind.passwordEdittext.setCompoundDrawables(left, null, on, null);
                }
                // Moves the cursor to the end of the text after setInputType.
                mBind.passwordEdittext.setSelection(mBind.passwordEdittext.getText().length());

            }
        }else if (v==mBind.configPasswordEdittext){
            Drawable drawable = mBind.configPasswordEdittext.getCompoundDrawables()[2];
            //如果右边没有图片，不再处理
            Drawable left = getResources().getDrawable(R.mipmap.login_password);
            left.setBounds(0,0, left.getMinimumWidth(), left.getMinimumHeight());
            if (drawable == null)
                return false;
            //如果不是抬起事件，不再处理
            if (event.getAction() != MotionEvent.ACTION_UP)
                return false;
            if (event.getX() > mBind.configPasswordEdittext.getWidth()
                    - mBind.configPasswordEdittext.getPaddingRight()
                    - drawable.getIntrinsicWidth()){
                if (mBind.configPasswordEdittext.getInputType()!=InputType.TYPE_TEXT_VARIATION_PASSWORD&&mBind.configPasswordEdittext.getInputType()!=(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT)){
                    mBind.configPasswordEdittext.setInputType( InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);//设置为密文显示
                    Drawable off = getResources().getDrawable(R.mipmap.look);
                    off.setBounds(0,0, off.getMinimumWidth(), off.getMinimumHeight());
                    mBind.configPasswordEdittext.setCompoundDrawables(left, null, off, null);
                }else{
                    mBind.configPasswordEdittext.setInputType( InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);//设置为明文显示
                    Drawable on = getResources().getDrawable(R.mipmap.un_look);
                    on.setBounds(0,0, on.getMinimumWidth(), on.getMinimumHeight());
                    mBind.configPasswordEdittext.setCompoundDrawables(left, null, on, null);
                }
                mBind.configPasswordEdittext.setSelection(mBind.configPasswordEdittext.getText().length());

            }
        }
        // Returning false in every path lets the EditText still handle the touch itself, such as
        // focusing and placing the cursor.
        return false;
    }
}

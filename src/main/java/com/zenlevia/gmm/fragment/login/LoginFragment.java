/*
 * Drives the login screen: it checks the typed phone and password, calls the login API through
 * ApiWrapper, caches the returned user and its access token, then opens MainActivity and closes
 * itself. The register and forgot-password buttons push other fragments. The close button sets a
 * result code on the host activity before returning to MainActivity. The request runs as an rx
 * Subscription passed to addSubscription. Failures go to handlerErrorMessage, which handles one
 * server code itself and hands the rest to the base class. A touch listener on the password field
 * switches it between hidden and visible text when the right-hand icon is tapped.
 */
package com.zenlevia.gmm.fragment.login;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.BuildBean;
import com.zenlevia.gmm.AppConfig;
import com.zenlevia.gmm.MainActivity;
import com.zenlevia.gmm.R;
import com.zenlevia.gmm.controller.CacheManager;
import com.zenlevia.gmm.databinding.FragmentLoginBinding;
import com.zenlevia.gmm.event.SignSuccessEvent;
import com.zenlevia.gmm.fragment.BaseFragment;
import com.zenlevia.gmm.net.ApiWrapper;
import com.zenlevia.gmm.net.exception.APIException;
import com.zenlevia.gmm.utils.AppUtil;
import com.zenlevia.gmm.utils.CheckUtils;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;

public class LoginFragment extends BaseFragment<FragmentLoginBinding> implements View.OnTouchListener {
    /**
     * Result code that the close button passes to the host activity; it is public and not final,
     * so other code can read or reassign it.
     */
    public static int CLOSE = 291;

    @Override
    public void initViews() {

        mBind.register.setOnClickListener(v -> {
            start(new RegisterFragment());
        });
        mBind.tvForget.setOnClickListener(v -> {
            start(new FogerPweFragment());
        });

        mBind.fbStationAdd.setOnClickListener(v -> {
            login();
        });

        mBind.turnoff.setOnClickListener(v -> {

            // The activity's own launch intent is reused as the result data, so the caller gets
            // back the extras it started with.
            getActivity().setResult(CLOSE, getActivity().getIntent());
            Intent intent = new Intent(getActivity(), MainActivity.class);
            startActivity(intent);
            // Called after startActivity, so MainActivity is already requested when this screen
            // closes.
            finish();

        });
        // The fragment handles touches on the password field itself; onTouch does the icon hit
        // test.
        mBind.passwordEdittext.setOnTouchListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void initDatas() {

    }

    private void login() {
        //1.得到页面输入的手机号
        //2.得到页面输入的密码
        //3.自行判断是否合法
        //4.请求网络登陆
        String phone = mBind.phoneNumberEdittext.getText().toString().trim();
        String pwd = mBind.passwordEdittext.getText().toString().trim();

        // Both fields are trimmed first, so input made only of spaces counts as empty and stops
        // here, before the phone format check.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)) {
            showToast("请填写信息");
            return;
        }
        if (!CheckUtils.checkPhoneNumber(phone)) {
            showToast("请输入正确的手机号");
            return;
        }
        // The loading dialog is shown before the request, and both the success and error branches
        // below dismiss it.
        final BuildBean loginDialog = DialogUIUtils.showMdLoading(getActivity(), "正在登陆", false, true, false, true);
        loginDialog.show();

        // doOnNext runs before the subscriber, so the user is cached and AppConfig.TOKEN is set
        // before MainActivity is started.
        Subscription subscription = ApiWrapper.getInstance()
                .login(phone, pwd, AppConfig.CHANNEL_ID)
                .doOnNext(user -> {
                    //保存用户的信息
                    CacheManager.putUser(user);
                    AppConfig.TOKEN = user.getAccess_token();
                })
                .subscribe(user -> {
                    final Intent intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                    // The event is posted sticky, so a subscriber that registers after this point
                    // still receives it.
                    EventBus.getDefault().postSticky(new SignSuccessEvent());
                    AppUtil.updateAppVersion(AppUtil.getAppVersion(getActivity()));
                    DialogUIUtils.dismiss(loginDialog);
                    finish();
                }, throwable -> {
                    DialogUIUtils.dismiss(loginDialog);
                    handlerErrorMessage(throwable);
                });
        addSubscription(subscription);

    }


    @Override
    public void handlerErrorMessage(Throwable throwable) {
        if (throwable instanceof APIException) {
            // Server code 1100 gets a password-specific message; every other error, including
            // throwables that are not APIException, falls through to the base handler.
            if (((APIException) throwable).getCode() == 1100) {
                showToast("请输入正确的密码");
                return;
            }

        }
        super.handlerErrorMessage(throwable);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // getCompoundDrawables returns left, top, right, bottom, so index 2 is the right-hand
        // icon.
        Drawable drawable = mBind.passwordEdittext.getCompoundDrawables()[2];
        //如果右边没有图片，不再处理
        Drawable drawableLeft = getResources().getDrawable(R.mipmap.login_password);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        if (drawable == null)
            return false;
        //如果不是抬起事件，不再处理
        if (event.getAction() != MotionEvent.ACTION_UP)
            return false;
        // A tap counts as on the icon when its x lies within the icon's width of the inner right
        // edge: for a field 600px wide with 20px right padding and a 48px icon, x must be greater
        // than 532.
        if (event.getX() > mBind.passwordEdittext.getWidth()
                - mBind.passwordEdittext.getPaddingRight()
                - drawable.getIntrinsicWidth()) {
            // Any input type other than the two password forms is treated as visible and switched
            // to hidden; otherwise the field becomes a visible password. The left icon is set
            // again each time because setCompoundDrawables replaces all four drawables.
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

        // Returning false lets the EditText still process the touch, so focus and cursor placement
        // carry on as usual.
        return false;
    }
}

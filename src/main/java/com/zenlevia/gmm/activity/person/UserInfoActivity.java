/*
 * Shows and edits the signed-in user's profile. The cached user from CacheManager fills the
 * binding and a four-row settings list, and taps on a row go through click to a details screen, a
 * nickname dialog or a password-reset dialog. An avatar change goes from a picker dialog to
 * SysPhotoCropper, which receives activity results through onActivityResult and calls
 * confirmUpdateImage. Each network call becomes a Subscription registered with addSubscription,
 * and each successful profile edit writes the returned User back into CacheManager.
 */
package com.zenlevia.gmm.activity.person;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.BuildBean;
import com.zenlevia.gmm.R;
import com.zenlevia.gmm.activity.BaseActivity;
import com.zenlevia.gmm.activity.LoginActivity;
import com.zenlevia.gmm.activity.PersonalInformationActivity;
import com.zenlevia.gmm.adapter.ProfileSettingAdapter;
import com.zenlevia.gmm.bean.CommonListItem;
import com.zenlevia.gmm.controller.CacheManager;
import com.zenlevia.gmm.databinding.ActivityUserInfoBinding;
import com.zenlevia.gmm.event.SignOutMessage;
import com.zenlevia.gmm.model.UploadFile;
import com.zenlevia.gmm.model.User;
import com.zenlevia.gmm.net.ApiWrapper;
import com.zenlevia.gmm.ui.AlertDialog;
import com.zenlevia.gmm.ui.CaptchaText;
import com.zenlevia.gmm.utils.picture.PhotoCropCallBack;
import com.zenlevia.gmm.utils.picture.SysPhotoCropper;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

public class UserInfoActivity extends BaseActivity<ActivityUserInfoBinding> implements ProfileSettingAdapter.ProfileSettingClick {
    private static final int IMAGE_REQUEST_CODE = 0;
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final String IMAGE_FILE_NAME = "head.png";
    /**
     * The order of these options must match the switch in changeAvatarDialog: index 0 opens the
     * gallery and index 1 opens the camera.
     */
    private String[] items = new String[]{"选择本地照片", "拍照"};
    private ProfileSettingAdapter mAdapter;

    @Override
    public void initViews() {

        mBind.title.addLeftClick((v) -> finish());
        mBind.setUser(CacheManager.getUser());

        // This local list shadows the avatar-option field of the same name and holds the settings
        // rows instead.
        List<CommonListItem> items = initUserInfoData();
        mAdapter = new ProfileSettingAdapter(this, this);
        // The cropper is created here because onActivityResult dereferences it, so it must exist
        // before any picker or camera result comes back.
        sysPhotoCropper = new SysPhotoCropper(this, new PhotoCropCallBack() {
            @Override
            public void onFailed(String message) {
                Toast.makeText(UserInfoActivity.this, message, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onPhotoCropped(Uri uri) {
                confirmUpdateImage(uri);
            }
        });
        mAdapter.setData(items);
        mBind.userinfoListview.setAdapter(mAdapter);

        mBind.logoutButton.setOnClickListener((v) -> {

            // Navigation, the SignOutMessage broadcast and finish happen only on a successful
            // sign-out; on error the screen stays open and handlerErrorMessage reports the
            // failure.
            Subscription subscribe = ApiWrapper.getInstance().signOut()
                    .subscribe(normal -> {
                        Intent intent = new Intent(UserInfoActivity.this, LoginActivity.class);
                        startActivity(intent);
                        EventBus.getDefault().post(new SignOutMessage());
                        finish();
                    }, throwable -> handlerErrorMessage(throwable));
            addSubscription(subscribe);
        });

        loadUserAvater();
        mBind.userAvatarImageview.setOnClickListener((v) -> changeAvatarDialog());


    }

    private void loadUserAvater() {
        // TextUtils.isEmpty is also true for null, so a missing or empty avatar URL falls back to
        // the bundled placeholder image.
        if (!TextUtils.isEmpty(CacheManager.getUser().getUser_avtar())) {
            Glide.with(this).load(CacheManager.getUser().getUser_avtar()).into(mBind.userAvatarImageview);
        } else {
            Glide.with(this).load(R.mipmap.avater).into(mBind.userAvatarImageview);
        }
    }

    private void showUpdatePasswordDialog() {
        View view = getLayoutInflater().inflate(R.layout.layout_alert_dialog_update_password, null);
        TextView passwordView = view.findViewById(R.id.password_edittext);
        EditText phoneview = view.findViewById(R.id.phone_edittext);
        // The phone field is prefilled but editable, and both the SMS request and resetPwd read
        // its text at click time rather than the cached number.
        phoneview.setText(CacheManager.getUser().getUser_phone_number());
        CaptchaText mCaptchaText = view.findViewById(R.id.get_verify_code_button);
        EditText verify_code_edittext = view.findViewById(R.id.verify_code_edittext);
        TextView passwordConfirmView = view.findViewById(R.id.password_edittext_confirm);
        AlertDialog dialog = new AlertDialog.Builder(this).setContentView(view).setTitle(getString(R.string.modify_password))
                .setPositiveButton("确认",
                        (dialog1, which) -> {
                            String password = passwordView.getText().toString();
                            String passwordConfirm = passwordConfirmView.getText().toString();
                            // The password must have at least 6 characters and match the
                            // confirmation. For example, "12345" is rejected, while "123456"
                            // entered twice passes on to the verification-code check.
                            if (password.length() < 6 || !TextUtils.equals(password, passwordConfirm)) {
                                showToast("密码长度必须大于6,并且两次输入的密码一致");
                            } else {
                                if (TextUtils.isEmpty(verify_code_edittext.getText().toString())) {
                                    showToast("验证码不能为空");
                                } else {
                                    // The loading dialog is dismissed in both the success and the
                                    // error branch, so it never outlives the request.
                                    BuildBean modificationDialog = DialogUIUtils.showMdLoading(this, "正在修改", true, true, false, true);
                                    modificationDialog.show();
                                    Subscription subscribe = ApiWrapper.getInstance().resetPwd(phoneview.getText().toString(), passwordConfirm, verify_code_edittext.getText().toString())
                                            .subscribe(u -> {
                                                DialogUIUtils.dismiss(modificationDialog);
                                                showToast("修改成功");
                                                // Replacing the cached user makes later reads of
                                                // CacheManager.getUser see the server's copy.
                                                CacheManager.putUser(u);
                                            }, throwable -> {
                                                DialogUIUtils.dismiss(modificationDialog);
                                                handlerErrorMessage(throwable);
                                            });
                                    addSubscription(subscribe);
                                }
                            }
                        }).setNegativeButton("取消", null).build();

        mCaptchaText.setOnClickListener((v) -> {
            // The toast and startTimer run in doOnNext, so the countdown starts only after the
            // code was sent; the subscriber's onNext is empty because that work is already done
            // there.
            Subscription subscription = ApiWrapper.getInstance().getSmsCode(phoneview.getText().toString()).doOnNext(user -> {
                        showToast("验证码发送成功");
                        mCaptchaText.startTimer();
                    })
                    .subscribe((user) -> {
                    }, (th) -> handlerErrorMessage(th));
            addSubscription(subscription);
        });


        dialog.show();

    }


    private void confirmUpdateImage(Uri uri) {
        // The request body is read from the file at the Uri's path, so this relies on the cropper
        // handing back a file-backed Uri.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), new File(uri.getPath()));
        // The upload and the profile update are chained, so updateUser runs only with the URL from
        // a successful upload; a failure at either step goes to handlerErrorMessage.
        Subscription subscribe = ApiWrapper.getInstance().upLoadFile(requestBody)
                .flatMap(new Func1<UploadFile, Observable<User>>() {
                    @Override
                    public Observable<User> call(UploadFile uploadFile) {
                        return ApiWrapper.getInstance().updateUser(uploadFile.loadUrl);
                    }
                })
                .doOnNext((u) -> CacheManager.putUser(u))
                .subscribe((u) -> loadUserAvater(), (th) -> handlerErrorMessage(th));
        addSubscription(subscribe);
    }

    private void changeAvatarDialog() {

        new android.app.AlertDialog.Builder(this)
                .setTitle("设置头像")
                .setItems(items, (dialog, which) -> {
                    // which is the index into the items array, so this switch must stay in step
                    // with that array's order.
                    switch (which) {
                        case 0:
                            sysPhotoCropper.cropForGallery();
                            break;
                        case 1:
                            sysPhotoCropper.cropForCamera();
                            break;
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .show();

    }

    private void changeUserName() {
        View view = getLayoutInflater().inflate(R.layout.layout_alert_dialog_edit_text, null);
        TextView textView = view.findViewById(R.id.edittext_view);
        textView.setHint("请输入新昵称");
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("修改昵称")
                .setContentView(view)
                .setPositiveButton("确认", ((dialog1, which) -> {
                    String name = textView.getText().toString();
                    // An empty nickname never reaches the server; only non-empty text is sent.
                    if (TextUtils.isEmpty(name)) {
                        showToast("名字不能为空");
                    } else {
                        Subscription subscribe = ApiWrapper.getInstance().updateUserName(textView.getText().toString())
                                .subscribe((u) -> CacheManager.putUser(u), (th) -> handlerErrorMessage(th));
                        addSubscription(subscribe);
                    }
                }))
                .setNegativeButton("取消", null)
                .build();
        dialog.show();
    }

    /**
     * This field is assigned in initViews and used by the avatar dialog and by onActivityResult.
     */
    private SysPhotoCropper sysPhotoCropper;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is passed to the cropper together with its request and result
        // codes, since the gallery and camera flows start from the cropper.
        sysPhotoCropper.handlerOnActivtyResult(requestCode, resultCode, data);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void click(int position) {
        // Positions follow the row order built in initUserInfoData: 0 personal information, 1
        // nickname, 2 phone number (no action), 3 modify password.
        switch (position) {
            case 0:
                startActivity(new Intent(this, PersonalInformationActivity.class));
                break;
            case 1:
                changeUserName();
                break;
            case 2:
                break;
            case 3:
                showUpdatePasswordDialog();
                break;
        }
    }

    private List<CommonListItem> initUserInfoData() {
        // The order of the rows fixes the positions that click switches on. Only the
        // personal-information and phone rows carry a value (integrity and phone number); the
        // others pass null. Arrays.asList returns a fixed-size list.
        return Arrays.asList(
                new CommonListItem(0, getString(R.string.personal_information), CacheManager.getUser().getIntegrity())
                , new CommonListItem(0, getString(R.string.nickname), null)
                , new CommonListItem(0, getString(R.string.phone_number), CacheManager.getUser().getUser_phone_number())
                , new CommonListItem(0, getString(R.string.modify_password), null));

    }
}

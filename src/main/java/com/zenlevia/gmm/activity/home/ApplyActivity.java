/*
 * Collects an application form (contact name, phone, address, home type and structure, roof area,
 * monthly electricity, free text) and posts it through ApiWrapper.apply. The address field starts
 * from the stored preference, while province, city and district are read from the same store at
 * submit time rather than from the form. A tap on the submit button reads every field, then checks
 * in turn for a logged-in user, filled text fields and a valid phone number, stopping with a toast
 * at the first failure. While the request runs a loading dialog is shown; success closes the
 * screen and a failure goes to handlerErrorMessage.
 */
package com.zenlevia.gmm.activity.home;

import android.text.TextUtils;
import android.view.View;

import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.BuildBean;
import com.zenlevia.gmm.R;
import com.zenlevia.gmm.activity.BaseActivity;
import com.zenlevia.gmm.controller.CacheManager;
import com.zenlevia.gmm.databinding.ActivityApplyBinding;
import com.zenlevia.gmm.net.ApiWrapper;
import com.zenlevia.gmm.net.exception.APIException;
import com.zenlevia.gmm.net.exception.ErrorCode;
import com.zenlevia.gmm.utils.CheckUtils;
import com.zenlevia.gmm.utils.SpuUtils;

public class ApplyActivity extends BaseActivity<ActivityApplyBinding> implements View.OnClickListener {
    @Override
    public void initViews() {
        mBind.title.addLeftClick(v -> finish());
        mBind.fbStationAdd.setOnClickListener(this);
        mBind.edAddress.setText((String) SpuUtils.get(this, "address", ""));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply;
    }

    @Override
    public void onClick(View v) {
        String contacts_name = mBind.edContactsName.getText().toString();
        String phone = mBind.edContactsPhone.getText().toString();
        String address = mBind.edAddress.getText().toString();
        int homeType = getCheckHomeType();
        int homeStruct = getHomeStruct();
        String area = mBind.edRoofArea.getText().toString();
        String monthly_electricity = mBind.edMonthlyElectricity.getText().toString();
        String content = mBind.edContent.getText().toString();
        if (CacheManager.getUser() == null) {
            showToast("请先登陆");
            return;
        }
        // Only String arguments are tested, so the two int codes are skipped and a form with no
        // radio button checked still passes this step.
        if (!isSubmit(contacts_name, phone, address, homeStruct, homeType, area, monthly_electricity, contacts_name)) {
            showToast("请信息填写完整");
            return;
        }
        if (!CheckUtils.checkPhoneNumber(phone)) {
            showToast("请输入正确是手机号");
            return;
        }
        // The dialog is kept in a local so that both result callbacks can dismiss it before
        // showing their outcome.
        BuildBean submitDialog = DialogUIUtils.showMdLoading(this, "正在提交", true, true, false, true);
        submitDialog.show();
        // Location parts default to empty strings and are sent even when empty.
        String province = (String) SpuUtils.get(this, "province", "");
        String city = (String) SpuUtils.get(this, "city", "");
        String district = (String) SpuUtils.get(this, "district", "");
        ApiWrapper.getInstance()
                .apply(homeType, homeStruct, area, contacts_name, address, phone, monthly_electricity, content, province, city, district)
                .subscribe(order -> {
                    DialogUIUtils.dismiss(submitDialog);
                    showToast("申请成功");
                    finish();
                }, throwable -> {
                    DialogUIUtils.dismiss(submitDialog);
                    handlerErrorMessage(throwable);
                });
    }

    /**
     * Returns false if any String argument is null or empty; non-String values are ignored, and
     * with no arguments the result is true.
     */
    private boolean isSubmit(Object... args) {
        boolean submit = true;
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof String) {
                if (TextUtils.isEmpty((String) args[i])) {
                    submit = false;
                }
            }
        }
        return submit;
    }

    @Override
    public void handlerErrorMessage(Throwable throwable) {
        // A server error with code APPLY_ALREADY gets its own message and skips the base handling;
        // any other error, including non-API ones, falls through to the base class.
        if (throwable instanceof APIException) {
            if (((APIException) throwable).getCode() == ErrorCode.APPLY_ALREADY) {
                showToast("有订单在申请");
                return;
            }
        }
        super.handlerErrorMessage(throwable);
    }

    /**
     * Maps the checked home-type button to 1, 2 or 3; with nothing checked the group reports -1,
     * which hits the default branch and gives 0.
     */
    public int getCheckHomeType() {
        int id = mBind.rgHomeType.getCheckedRadioButtonId();
        int homeType = 0;
        switch (id) {
            case R.id.rb_hight_level:
                homeType = 1;
                break;
            case R.id.rb_single_family_villas:
                homeType = 2;
                break;
            case R.id.rb_other:
                homeType = 3;
                break;
            default:
                break;
        }
        return homeType;
    }

    /**
     * Only rb_sloop_roof maps to a code (1); any other checked button or no selection gives 0.
     */
    public int getHomeStruct() {
        int id = mBind.rgStructure.getCheckedRadioButtonId();
        int structType = 0;
        switch (id) {
            case R.id.rb_sloop_roof:
                structType = 1;
                break;
            default:
                break;
        }
        return structType;
    }
}

/*
 * A form for binding a station. It collects the station id, owner name and id number, power,
 * price, two dates, a region and an optional dealer, then sends them through
 * ApiWrapper.bindStation. initViews wires the listeners and pre-fills the region from SpuUtils and
 * the station id from the activity's "result" extra. initDatas loads the dealer list, which
 * onActivityResult later searches by name to set agentId. Two flags gate submit: isStationId, set
 * by a server check when the id field loses focus, and isUserId, set by a pattern on each edit.
 * Submit then requires every field to be filled and the price to lie in [0, 2) before calling the
 * API behind a loading dialog.
 */
package com.zenlevia.gmm.fragment.bind;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.jeesoft.widget.pickerview.CharacterPickerView;
import cn.jeesoft.widget.pickerview.CharacterPickerWindow;
import cn.jeesoft.widget.pickerview.OnOptionChangedListener;

import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.BuildBean;
import com.dou361.dialogui.listener.DialogUIListener;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.socks.library.KLog;
import com.zenlevia.gmm.AppConfig;
import com.zenlevia.gmm.R;
import com.zenlevia.gmm.activity.SelectDealerActivity;
import com.zenlevia.gmm.databinding.FragmentBindStationBinding;
import com.zenlevia.gmm.fragment.BaseFragment;
import com.zenlevia.gmm.model.HttpResult;
import com.zenlevia.gmm.model.User;
import com.zenlevia.gmm.net.ApiWrapper;
import com.zenlevia.gmm.ui.ChineseTextWatcher;
import com.zenlevia.gmm.utils.SpuUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

public class BindStationFragment extends BaseFragment<FragmentBindStationBinding> implements RadioGroup.OnCheckedChangeListener, OnDateSetListener {


    /**
     * Turns the picker's millisecond value into year-month-day text for whichever date field index
     * points at.
     */
    SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Built lazily on the first selectDate call and reused afterwards, so its min, max and current
     * times are fixed at that first opening.
     */
    TimePickerDialog mDialogAll;

    private CharacterPickerWindow mOptions;

    /**
     * Ten 365-day years in milliseconds, with leap days ignored: 10 × 365 × 1000 × 60 × 60 × 24 =
     * 315,360,000,000. The leading 10L keeps the product in long arithmetic. It sets how far the
     * date picker reaches before and after now.
     */
    private final long tenYears = 10L * 365 * 1000 * 60 * 60 * 24L;

    /**
     * Tells onDateSet which field receives the picked date: 0 for the creation date, 2 for the
     * finish day.
     */
    private int index = 0;

    /**
     * Stays null until getAgentDatas succeeds; onActivityResult matches the returned dealer name
     * against these users.
     */
    private List<User> mAgents;

    /**
     * Records the position last chosen in the showDatas picker.
     */
    private int selectIndex = 0;

    /**
     * Request code for SelectDealerActivity, matched again in onActivityResult.
     */
    private final int CODE_SELECT_DEALER = 10;

    /**
     * True only after the server answered success for the current text. Any edit clears it, and
     * submit refuses to proceed while it is false.
     */
    private boolean isStationId = false;

    /**
     * True when the id number field holds 17 digits followed by a digit or x/X.
     */
    private boolean isUserId = false;

    /**
     * The matched dealer's user id. Submit sends it only when checkTrue is checked, and sends ""
     * otherwise.
     */
    private String agentId = "";

    /**
     * The region sent with the station: the stored location's, until the city picker picks another.
     */
    private String province, city, district;

    /**
     * Loading dialog shown while the bind request runs; both outcomes dismiss it and reset it to
     * null.
     */
    private BuildBean bindingDialog;

    @Override
    public void initViews() {
        // The radio group routes to onCheckedChanged, which shows or hides the dealer block.
        mBind.check.setOnCheckedChangeListener(this);

        // Both date fields share one picker; the number passed here becomes index, and onDateSet
        // uses it to route the result.
        mBind.edCreateAtTime.setOnClickListener(v -> selectDate(0));
        mBind.selectFinishDay.setOnClickListener(v -> selectDate(2));
        mBind.title.setOnClickListener(v -> finish());
        mBind.tvSelect.setOnClickListener(v -> {
            startActivityForResult(new Intent(getActivity(), SelectDealerActivity.class), CODE_SELECT_DEALER);
        });
        mBind.nextStep.setOnClickListener(v -> {
            submit();
        });
        mBind.edUserId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The whole text must be 17 digits followed by a digit or an x, lowercase or
                // uppercase, so 18 characters in all.
                isUserId = Pattern.matches("\\d{17}(\\d|x|X)", editable.toString());
                if (isUserId) {
                    mBind.ivUserIdHint.setImageResource(R.mipmap.ic_right);
                } else {
                    mBind.ivUserIdHint.setImageResource(R.mipmap.error);
                }
                KLog.d(editable.toString());
                KLog.d("是否是身份证:" + isUserId);
            }
        });
        mBind.edScanResult.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An edited id is unchecked again until the check below passes.
                isStationId = false;
            }
        });
        mBind.edScanResult.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The station id is checked on the server only when the field loses focus. Text
                // set programmatically or typed without leaving the field is not checked, and
                // counts as unchecked.
                if (!hasFocus && !isDestroyView) {
                    String resultStr = mBind.edScanResult.getText().toString();
                    checkStationId(resultStr);
                }
            }
        });
        mBind.edUserName.addTextChangedListener(new ChineseTextWatcher(mBind.edUserName));

        // Each region part defaults to "" when nothing is stored. The address field shows the
        // parts joined with no separator, so "A", "B" and "C" display as "ABC".
        province = (String) SpuUtils.get(getBottomContext(), "province", "");
        city = (String) SpuUtils.get(getBottomContext(), "city", "");
        district = (String) SpuUtils.get(getBottomContext(), "district", "");
        mBind.edAddress.setText(province + city + district);

        String street = (String) SpuUtils.get(getBottomContext(), "street", "");
        mBind.edDetailedAddress.setText(street);
        mBind.edAddress.setOnClickListener(v -> {
            // A new picker is built on every click, so no picker state carries over between
            // openings.
            CityPicker cityPicker = new CityPicker.Builder(getActivity())
                    .titleTextColor("#000000")
                    .itemPadding(15)
                    .visibleItemsCount(7)
                    .confirTextColor("#57ace6")
                    .provinceCyclic(true)
                    .cityCyclic(false)
                    .districtCyclic(false)
                    .build();
            cityPicker.show();
            cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
                @Override
                public void onSelected(String... citySelected) {
                    //省份
                    province = citySelected[0];
                    //城市
                    city = citySelected[1];
                    //区县
                    district = citySelected[2];
                    //邮编
                    String code = citySelected[3];
                    KLog.d("选择结果：\n" +
                            "省：" + province + "\n" +
                            "市：" + city + "\n" +
                            "区：" + district + "\n" +
                            "邮编：" + code);
                    // The picked region is shown, and submit sends it.
                    mBind.edAddress.setText(province + city + district);
                }

                @Override
                public void onCancel() {

                }
            });
        });
        // Pre-fills the station id from the launching intent. The setText fires afterTextChanged,
        // which leaves isStationId false, so this value is checked only once the field has gained
        // and then lost focus.
        String snNum = getActivity().getIntent().getStringExtra("result");
        if (snNum != null) {
            mBind.edScanResult.setText(snNum);
        }
        // The warning dialog has empty buttons, so dismissing it leaves the "no dealer" choice in
        // place.
        mBind.checkFalse.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                DialogUIUtils.showMdAlert(getActivity(), "提示", "不绑定经销商，将无法享受运维服务", false, false, new DialogUIListener() {
                    @Override
                    public void onPositive() {

                    }

                    @Override
                    public void onNegative() {

                    }
                }).show();
            }
        });

    }

    /**
     * Set in onDestroyView; the focus listener and the error alert check it so no server check or
     * dialog starts after the view is gone.
     */
    private boolean isDestroyView = false;

    /**
     * 判断电站编号是否输入正确
     *
     * @param id
     */
    private void checkStationId(String id) {
        // Sends a GET with the token header and the id as a query parameter. The JSON reply's
        // err_msg is compared with HttpResult.SUCCESS: a match sets the flag and the tick icon,
        // and anything else clears the flag, shows the error icon and opens an alert whose
        // negative button closes the screen.
        String url = com.zenlevia.gmm.net.ServerSetting.map("https://app.vendor.example/api/v1/station/idStatus");
        OkGo.<String>get(url).headers("token", AppConfig.TOKEN).params("id", id).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                KLog.json(response.body());
                try {
                    JSONObject object = new JSONObject(response.body());
                    // getString throws JSONException when err_msg is absent, which lands in the
                    // catch below with the flag left as it was.
                    String err_msg = object.getString("err_msg");
                    KLog.d("解析出来的结果:" + err_msg);
                    if (err_msg != null && !err_msg.equals(HttpResult.SUCCESS)) {
                        isStationId = false;
                        mBind.ivStationIdHint.setImageResource(R.mipmap.error);
                        BuildBean alert = DialogUIUtils.showMdAlert(getActivity(), "提示", err_msg, false, false, new DialogUIListener() {
                            @Override
                            public void onPositive() {
                            }

                            @Override
                            public void onNegative() {
                                finish();
                            }
                        });
                        if (alert != null) {
                            if (!isDestroyView) {
                                alert.show();
                            }
                        }
                    } else if (err_msg.equals(HttpResult.SUCCESS)) {
                        mBind.ivStationIdHint.setImageResource(R.mipmap.ic_right);
                        isStationId = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    KLog.e(e);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A failed request is only logged, so isStationId keeps its current value.
                KLog.e(response.getException());
                KLog.e(response.isSuccessful());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scan below keeps the id of the last user whose name equals the returned dealerName.
        // With no match, agentId keeps its previous value.
        if (requestCode == CODE_SELECT_DEALER) {
            if (data != null) {
                String dealerName = data.getStringExtra("dealerName");
                mBind.tvSelect.setText(dealerName);
                if (mAgents != null) {
                    for (int i = 0; i < mAgents.size(); i++) {
                        User user = mAgents.get(i);
                        if (user.getUser_name().equals(dealerName)) {
                            KLog.d("经销商ID：" + user.getUser_id());
                            agentId = user.getUser_id();
                        }
                    }
                } else {
                    // Without a dealer list no id can be resolved, so the user is told to reopen
                    // the page.
                    showToast("经销商获取失败，请检查网络重新进入此页面");
                }
            }
        }
    }

    /**
     * Builds a new picker over three fixed station-type labels on each call, starting at the first
     * one. The chosen label is written into edStationType.
     */
    public void showTypes() {
        List<String> mHomeTypes = Arrays.asList("户用", "工商业屋顶", "地面");
        CharacterPickerWindow mOptions = new CharacterPickerWindow(getBottomContext());
        setPickerDataType(mOptions.getPickerView(), mHomeTypes);
        mOptions.setSelectOptions(0);
        mOptions.setOnoptionsSelectListener((options1, option2, options3) -> {
            mBind.edStationType.setText(mHomeTypes.get(options1));
        });
        mOptions.showAtLocation(new TextView(getBottomContext()), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Same pattern for the price. All three preset values lie inside the [0, 2) range that submit
     * accepts.
     */
    public void showMoneysTypes() {
        List<String> mMoneyTypes = Arrays.asList("0.80", "0.88", "0.98");
        CharacterPickerWindow mOptions = new CharacterPickerWindow(getBottomContext());
        setPickerDataType(mOptions.getPickerView(), mMoneyTypes);
        mOptions.setSelectOptions(0);
        mOptions.setOnoptionsSelectListener((options1, option2, options3) -> {
            mBind.editText2.setText(mMoneyTypes.get(options1));
        });
        mOptions.showAtLocation(new TextView(getBottomContext()), Gravity.BOTTOM, 0, 0);
    }


    public void selectDate(int index) {
        if (mDialogAll == null) {
            mDialogAll = new TimePickerDialog.Builder()
                    .setCallBack(BindStationFragment.this)
                    .setCancelStringId("取消")
                    .setSureStringId("确定")
                    .setTitleStringId("选择日期")
                    .setYearText("年")
                    .setMonthText("月")
                    .setDayText("日")
                    .setCyclic(false)
                    .setMinMillseconds(System.currentTimeMillis() - tenYears)
                    .setMaxMillseconds(System.currentTimeMillis() + tenYears)
                    .setCurrentMillseconds(System.currentTimeMillis())
                    .setThemeColor(getResources().getColor(R.color.text_color))
                    .setType(Type.YEAR_MONTH_DAY)
                    .setWheelItemTextNormalColor(getResources().getColor(R.color.timepicker_line))
                    .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_dialog_bg))
                    .setWheelItemTextSize(12)
                    .build();
        }
        // Stored before show, so the callback fired by this opening writes into the field that
        // opened it.
        this.index = index;
        mDialogAll.show(getActivity().getSupportFragmentManager(), "year_month_year");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isDestroyView = true;
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerDialog, long millseconds) {
        String text = getDateToString(millseconds);
        // Any index other than 0 or 2 leaves both fields unchanged.
        switch (index) {
            case 0:
                mBind.edCreateAtTime.setText(text);
                break;
            case 2:
                mBind.selectFinishDay.setText(text);
                break;
        }
    }

    /**
     * The picker is built once, from the first list passed in, and later calls only re-show it.
     * Its listener reads names from mAgents by position, so the list passed here must share
     * mAgents' order.
     */
    private void showDatas(List<User> mUsers) {
        if (mUsers != null) {
            if (mOptions == null) {
                mOptions = new CharacterPickerWindow(getBottomContext());
                setPickerData(mOptions.getPickerView(), mUsers);
                mOptions.setSelectOptions(0);
                mOptions.setOnoptionsSelectListener(new OnOptionChangedListener() {
                    @Override
                    public void onOptionChanged(int options1, int option2, int options3) {
                        //将切换后的结果赋值显示
                        mBind.tvSelect.setText(mAgents.get(options1).getUser_name());
                        selectIndex = options1;
                    }
                });
            }
            if (!mOptions.isShowing()) {
                mOptions.showAtLocation(new TextView(getBottomContext()), Gravity.BOTTOM, 0, 0);
            }
        }
    }

    /**
     * Fills the single picker column with user names in list order; the picker position equals the
     * list index.
     */
    public void setPickerData(CharacterPickerView view, List<User> mUsers) {
        ArrayList<String> options1Items = new ArrayList<>();
        for (User u : mUsers) {
            options1Items.add(u.getUser_name());
        }
        view.setPicker(options1Items);
    }

    /**
     * Copies the strings in order into a new ArrayList for the picker's single column.
     */
    public void setPickerDataType(CharacterPickerView view, List<String> mString) {
        ArrayList<String> options1Items = new ArrayList<>();
        for (String u : mString) {
            options1Items.add(u);
        }
        view.setPicker(options1Items);
    }

    public String getDateToString(long time) {
        Date d = new Date(time);
        return sp.format(d);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bind_station;
    }

    @Override
    public void initDatas() {
        getAgentDatas();
    }

    public void submit() {
        // Both validity flags must hold first. isStationId needs a successful server check since
        // the last edit, and isUserId needs the 18-character pattern.
        if (isStationId && isUserId) {
            String power = mBind.edStationPower.getText().toString();
            String address = mBind.edAddress.getText().toString();
            String butie = mBind.editText2.getText().toString();
            boolean haveDealer = mBind.checkTrue.isChecked();
            String salesmanName = mBind.tvSelect.getText().toString();
            String select_date = mBind.edCreateAtTime.getText().toString();
            String selet_time = mBind.selectFinishDay.getText().toString();
            String scanResult = mBind.edScanResult.getText().toString();
            String userName = mBind.edUserName.getText().toString();
            String userId = mBind.edUserId.getText().toString();
            String detailedAddress = mBind.edDetailedAddress.getText().toString();
            // Nine fields must be non-empty; the dealer name is checked separately below, and only
            // when a dealer is wanted.
            if (!TextUtils.isEmpty(scanResult) && !TextUtils.isEmpty(power) && !TextUtils.isEmpty(address) && !TextUtils.isEmpty(butie) && !TextUtils.isEmpty(select_date) && !TextUtils.isEmpty(selet_time) && !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(detailedAddress)) {
                if (haveDealer) {
                    if (TextUtils.isEmpty(salesmanName)) {
                        showToast("请完善信息");
                        return;
                    }
                }
                // A price with a leading dot is rejected before parsing. After parsing, 1.99
                // passes, while 2 and -0.1 fail.
                if (butie.startsWith(".")) {
                    showToast("售电价格有误");
                    return;
                }
                double money = Double.parseDouble(butie);
                if (money >= 2 || money < 0) {
                    showToast("售电价格有误");
                    return;
                }
                if (haveDealer) {
                    if (!TextUtils.isEmpty(salesmanName)) {

                    }
                }
                // The loading dialog is shown before the request is made and dismissed by
                // whichever callback runs.
                bindingDialog = DialogUIUtils.showLoading(getActivity(), "正在处理，请稍后", true, true, false, true);
                bindingDialog.show();
                // The province, district and city arguments are the stored ones or the city
                // picker's. The argument order is province, district, city. agentId is still ""
                // when no dealer was matched.
                Subscription subscription = ApiWrapper.getInstance().bindStation(scanResult, power, address + detailedAddress,
                        butie, select_date, selet_time, haveDealer ? agentId : "", province, district, city,
                        SpuUtils.getLocationLongitude(getBottomContext()), SpuUtils.getLocationLatitude(getBottomContext()),
                        getCheckPosition(), userName, userId)
                        .subscribe(normal -> {
                            // On success the bind is complete and the host activity is closed.
                            if (bindingDialog != null) {
                                DialogUIUtils.dismiss(bindingDialog);
                                bindingDialog = null;
                            }
                            showToast("绑定成功");
                            getActivity().finish();
                        }, throwable -> {
                            // On failure the dialog is cleared and the form stays open for another
                            // try.
                            if (bindingDialog != null) {
                                DialogUIUtils.dismiss(bindingDialog);
                                bindingDialog = null;
                            }
                            handlerErrorMessage(throwable);
                            KLog.e(throwable);
                        });
                // Tied to the fragment's subscription handling through addSubscription, like the
                // dealer-list request.
                addSubscription(subscription);
            } else {
                showToast("请完善信息");
            }
        } else {
            showToast("请检查填写信息是否有误");
        }
    }

    /**
     * Maps the roof option to a code: 0 for rbMultiStorey, 1 for rbHightLevel and 2 otherwise,
     * which includes the case where neither is checked.
     */
    public int getCheckPosition() {
        return mBind.rbMultiStorey.isChecked() ? 0 : mBind.rbHightLevel.isChecked() ? 1 : 2;
    }

    public void getAgentDatas() {
        // On success mAgents takes the returned list. On error it stays as it was, null on first
        // load, and onActivityResult then shows its failure toast.
        Subscription subscription = ApiWrapper.getInstance().getAgentList().subscribe((agents) -> {
            mAgents = agents;
        }, (throwable) -> {
            handlerErrorMessage(throwable);
        });
        addSubscription(subscription);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (mBind.checkTrue.isChecked()) {
            mBind.llGroup.setVisibility(View.VISIBLE);
        } else if (mBind.checkFalse.isChecked()) {
            mBind.llGroup.setVisibility(View.GONE);
        }
    }
}

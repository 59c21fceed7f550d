package com.jalrolio.yoju.activity.station;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.jalrolio.yoju.R;
import com.jalrolio.yoju.activity.BaseActivity;
import com.jalrolio.yoju.context.YojuApp;
import com.jalrolio.yoju.databinding.ActivityConfirmWifiBinding;
import com.jalrolio.yoju.event.BindEventExit;
import com.jalrolio.yoju.net.YojuApiWrapper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Second step of adding a smart center or a camera, after the QR scan: the user confirms the
 * Wi-Fi the device is to join. Extras: "result" (the scanned code) and "video" (camera flow).
 * A smart center is bound to the current family here; a camera goes on to ConfirmYuntaiActivity,
 * which hands it the Wi-Fi settings.
 */
public class ConfirmWifiActivity extends BaseActivity<ActivityConfirmWifiBinding> {

    private String result;
    private boolean video;

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_wifi;
    }

    @Override
    public void initViews() {
        result = getIntent().getStringExtra("result");
        video = getIntent().getBooleanExtra("video", false);
        mBind.iv.setImageResource(video ? R.mipmap.station_yuntai : R.mipmap.station_sc);
        mBind.ssidEdittext.setText(currentSsid());
        mBind.selectWifiImageview.setOnClickListener(v -> openWifiSettings());
        mBind.nextStepButton.setOnClickListener(v -> next());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the system Wi-Fi settings: take the network joined there.
        if (TextUtils.isEmpty(mBind.ssidEdittext.getText())) {
            mBind.ssidEdittext.setText(currentSsid());
        }
    }

    private void next() {
        String ssid = mBind.ssidEdittext.getText().toString().trim();
        String password = mBind.passwordEdittext.getText().toString();
        if (video) {
            // The camera joins this network, so it must be named.
            if (TextUtils.isEmpty(ssid)) {
                showToast("请输入WiFi名称");
                return;
            }
            Intent intent = new Intent(this, ConfirmYuntaiActivity.class);
            intent.putExtra("result", result);
            intent.putExtra("ssid", ssid);
            intent.putExtra("password", password);
            startActivity(intent);
        } else {
            bindSmartCenter();
        }
    }

    private void bindSmartCenter() {
        int familyId = YojuApp.currentFamily != null ? YojuApp.currentFamily.id : YojuApp.YojuUser.last_family_id;
        mBind.nextStepButton.setEnabled(false);
        addSubscription(YojuApiWrapper.getInstance().bindSmartCenter(String.valueOf(familyId), result)
                .subscribe(smartCenter -> {
                    showToast("绑定成功");
                    // Closes AddSmartCenterActivity and this screen.
                    EventBus.getDefault().post(new BindEventExit());
                    finish();
                }, throwable -> {
                    mBind.nextStepButton.setEnabled(true);
                    handlerErrorMessage(throwable);
                }));
    }

    private void openWifiSettings() {
        try {
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        } catch (ActivityNotFoundException e) {
            showToast("无法打开WiFi设置");
        }
    }

    /**
     * The network the phone is on, or "" when it is not known.
     */
    private String currentSsid() {
        try {
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
            String ssid = info == null ? null : info.getSSID();
            if (ssid == null || WifiManager.UNKNOWN_SSID.equals(ssid)) {
                return "";
            }
            // A UTF-8 name comes in double quotes.
            if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
                ssid = ssid.substring(1, ssid.length() - 1);
            }
            return ssid;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * The camera flow ends in ConfirmYuntaiActivity, which posts this when the camera is added.
     */
    @Subscribe
    public void onEvent(BindEventExit event) {
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

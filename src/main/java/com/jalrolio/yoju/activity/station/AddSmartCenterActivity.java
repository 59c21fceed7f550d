/*
 * Starts adding either a hub or, when the "video" extra is true, a camera. That flag chooses the
 * picture, the tip text and which reset-help screen the status link opens. The action button opens
 * ScanActivity for a result. On RESULT_OK the scanned "result" string goes to next, which opens
 * ConfirmWifiActivity only when the code's prefix fits the mode. The activity listens on EventBus
 * from onStart until onDestroy, so a BindEventExit posted by a later step closes it.
 */
package com.jalrolio.yoju.activity.station;

import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.View;

import com.jalrolio.yoju.R;
import com.jalrolio.yoju.activity.BaseActivity;
import com.jalrolio.yoju.databinding.ActivityAddSmartCenterBinding;
import com.jalrolio.yoju.event.BindEventExit;
import com.zenlevia.gmm.activity.ScanActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddSmartCenterActivity extends BaseActivity<ActivityAddSmartCenterBinding> {
    private static final int REQUEST_CODE = 200;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_smart_center;
    }

    @Override
    public void initViews() {
        mBind.back.setOnClickListener(v -> finish());
        // The flag defaults to false, so starting this screen without the extra gives hub mode.
        if(getIntent().getBooleanExtra("video",false)){
            mBind.image.setBackgroundResource(R.mipmap.station_yuntai);
            mBind.tv.setText(R.string.add_device_smart_center_tip);
            mBind.actionBtn.setText("请扫描二维码");
            // Html.fromHtml lets markup inside the string resource render in the link text.
            mBind.actionWrongStatus.setText(Html.fromHtml(getString(R.string.camera_not_make_sound)));
            mBind.actionWrongStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AddSmartCenterActivity.this,ResetYuntaiActivity.class);
                    startActivity(intent);
                }
            });
        }else{
            mBind.actionWrongStatus.setText(Html.fromHtml(getString(R.string.add_device_smartcenter_status_wrong)));
            mBind.actionWrongStatus.setOnClickListener(v -> {
                Intent intent = new Intent(this, ResetSmartCenterActivity.class);
                startActivity(intent);
            });
        }
        mBind.actionBtn.setOnClickListener(v -> {
            Intent intent = new Intent(this, ScanActivity.class);
            intent.putExtra("isUpdate", true);
            startActivityForResult(intent, REQUEST_CODE );
        });
    }

    @Subscribe
    public void onEvent(BindEventExit event) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK continues; a cancelled scan leaves the screen as it is, and data is
        // expected to be non-null in the OK case.
        if (resultCode == RESULT_OK) next(data.getStringExtra("result"));
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs every time the screen returns to the front, and EventBus throws when the
        // same subscriber registers twice, so the check is needed.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering only at destroy lets a BindEventExit still reach this screen while
        // ConfirmWifiActivity is on top.
        EventBus.getDefault().unregister(this);
    }

    private void next(String result) {
        Log.e("next", result);
        // The prefix check for a hub is case-sensitive and the check for a camera is not: "HLSC…"
        // in hub mode proceeds, "VST…" in camera mode proceeds after lowercasing, and "hlsc…" or a
        // code for the other mode is ignored without a message.
        if (result.startsWith("HLSC") && !getIntent().getBooleanExtra("video",false)) {
            Intent intent = new Intent(this, ConfirmWifiActivity.class);
            intent.putExtra("result", result);
            // Passes the mode on so the Wi-Fi step knows which kind of device it is handling.
            intent.putExtra("video",getIntent().getBooleanExtra("video",false));
            startActivity(intent);
        }else if(result.toLowerCase().startsWith("vst") && getIntent().getBooleanExtra("video",false)){
            Intent intent = new Intent(this, ConfirmWifiActivity.class);
            intent.putExtra("result", result);
            intent.putExtra("video",getIntent().getBooleanExtra("video",false));
            startActivity(intent);
        }
    }
}

/*
 * Manages one station from its settings screen: renaming it, deleting it and changing its device
 * password, keeping the local station cache and any EventBus listeners in step with the server.
 * Renaming and deleting each call the REST wrapper and update the cache only after the server
 * replies. A password change is a chain of asynchronous steps. The dialog checks the input and
 * asks the native library for the device's user parameters. callBackUserParams stores the device
 * id and user name. The handler then writes the new password, reboots the device once the write
 * reports success, and finally sends the password to the server. The fields stationDid,
 * stationUser3 and stationPwd carry state between those steps.
 */
package com.jalrolio.yoju.activity.station;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrolio.yoju.R;
import com.jalrolio.yoju.activity.BaseActivity;
import com.jalrolio.yoju.context.AppConstants;
import com.jalrolio.yoju.context.YojuApp;
import com.jalrolio.yoju.controller.StationController;
import com.jalrolio.yoju.databinding.ActivityStationSettingsBinding;
import com.jalrolio.yoju.entity.YojuStation;
import com.jalrolio.yoju.event.UpdateStationEvent;
import com.jalrolio.yoju.net.Normal;
import com.jalrolio.yoju.net.YojuApiWrapper;
import com.jalrolio.yoju.vsmart.BridgeService;
import com.jalrolio.yoju.vsmart.VstartCamera;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.functions.Action1;

import vstc2.nativecaller.NativeCaller;

public class StationSettingsActivity extends BaseActivity<ActivityStationSettingsBinding> implements BridgeService.UserInterface {
    /**
     * Handler message codes. They share the `what` space with the raw result codes that
     * callBackSetSystemParamsResult posts, so a result equal to one of them would start that step
     * instead.
     */
    private static final int BEGIN_CHANGE_PWD = 97;
    /**
     * Matched directly against the device's set-parameters result code, not only used as an
     * internal code.
     */
    private static final int SUCCESS = 1;
    private static final int HTTP_SEND_MESSAGE = 152917;

    /**
     * Rebuilt from the server's reply after a successful rename.
     */
    private YojuStation station;
    private VstartCamera mCamera;
    /**
     * Written by callBackUserParams and by the password dialog, then read later by the handler
     * steps.
     */
    private String stationDid;
    private String stationUser3;
    private String stationPwd;
    private View mView;

    @Override
    public void initViews() {
        // The station may be null when the id is not cached; setStation tolerates that.
        String station_id = getIntent().getStringExtra(AppConstants.STATION_ID);
        station = StationController.getInstance().getStation(station_id);

        setStation();
        // Its id is the target of the user-parameter query in the password dialog.
        mCamera = getIntent().getParcelableExtra("VstartCamera");

        // The button is hidden, but its listener is still registered.
        mBind.softwareChangePwd.setVisibility(View.GONE);
        mBind.softwareChangePwd.setOnClickListener(v ->
                showUpdatePasswordDialog()
        );

        mBind.softwareUpdate.setOnClickListener(v ->
                onSoftwareUpdate()
        );

        mBind.stationName.setOnClickListener(
                v -> onChangeName()
        );

        mBind.delete.setOnClickListener(v -> onDelete());
        mBind.back.setOnClickListener(v -> finish());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_station_settings;
    }

    private void setStation() {
        // When there is no station or its name is empty, the label keeps the text from the layout.
        if (station != null && !TextUtils.isEmpty(station.name)) {
            mBind.stationNameLabel.setText(station.name);
        }
        mBind.softwareUpdateLabel.setText("");
    }

    void onChangeName() {
        // The dialog has no built-in buttons; the confirm view inside the custom layout submits,
        // so the dialog stays open until a rename succeeds.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_alert_dialog_update_station_name, null);
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.modify_station_title))
                .setView(view)
                .create();
        TextView tv = view.findViewById(R.id.station_name);
        tv.setText(station.name);
        view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText tv = view.findViewById(R.id.station_name);
                String name = tv.getText().toString();
                tv.setText(name);
                // An empty name does nothing, and the dialog stays open for another try.
                if (!TextUtils.isEmpty(name)) {
                    // On success, the server's copy replaces the local station and is re-cached,
                    // and an UpdateStationEvent tells other screens to refresh. On error,
                    // handlerErrorMessage runs and the dialog stays open.
                    Subscription subscribe = YojuApiWrapper.getInstance().updateYojuStation(station.id, name).subscribe(new Action1<YojuStation>() {
                        @Override
                        public void call(YojuStation yojuStation) {
                            dialog.dismiss();
                            station = yojuStation;
                            StationController.getInstance().addStation(yojuStation);
                            mBind.stationNameLabel.setText(yojuStation.name);
                            EventBus.getDefault().post(new UpdateStationEvent());
                        }
                    }, o -> handlerErrorMessage(o));
                    addSubscription(subscribe);
                }
            }
        });
        dialog.show();
    }

    void onSoftwareUpdate() {
        showToast("固件已是最新版！");
    }

    void onDelete() {
        new AlertDialog.Builder(StationSettingsActivity.this)
                .setTitle(getString(R.string.alert_tip))
                .setMessage(getString(R.string.delete_station_tip))
                .setNegativeButton(getString(R.string.cancel), null)
                .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The station leaves the cache and the screen closes only after the server
                        // confirms the deletion.
                        Subscription subscribe = YojuApiWrapper.getInstance().deleteYojuStation(station.id).subscribe(new Action1<Normal>() {
                            @Override
                            public void call(Normal normal) {
                                StationController.getInstance().removeStation(station);
                                EventBus.getDefault().post(new UpdateStationEvent());
                                finish();
                            }
                        }, o -> handlerErrorMessage(o));
                        addSubscription(subscribe);
                    }
                })
                .show();
    }

    public void showUpdatePasswordDialog() {
        // Only a user whose id matches the current family's admin_id can open the dialog.
        if (YojuApp.currentFamily.admin_id != YojuApp.YojuUser.id) {
            showToast("权限不足");
        } else {
            mView = getLayoutInflater().inflate(R.layout.layout_alert_dialog_vuntai_update_password, null);
            TextView passwordText = mView.findViewById(R.id.password_edittext);
            TextView passwordConfirmText = mView.findViewById(R.id.password_edittext_confirm);
            TextView oldPasswordText = mView.findViewById(R.id.old_edit_pwd);
            View confirm = mView.findViewById(R.id.confirm);
            final AlertDialog dialog = new AlertDialog.Builder(this)
                    .setView(mView)
                    .setTitle(getString(R.string.modify_password))
                    .create();
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String password = passwordText.getText().toString();
                    String passwordConfirm = passwordConfirmText.getText().toString();

                    String old_pwd = oldPasswordText.getText().toString();
                    // Checks run in this order: the old password is empty, the old password
                    // differs from the stored station.password, the old password is shorter than 6
                    // characters, then the new password. For example, an old password of "abc"
                    // that matches the stored one still stops at the length check.
                    if (TextUtils.isEmpty(old_pwd.trim())) {
                        showToast("请输入密码");
                    } else {
                        if (!old_pwd.equals(station.password)) {
                            showToast("密码错误");
                            return;
                        }
                        if (old_pwd.trim().length() < 6) {
                            showToast("密码长度必须大于等于6位");
                        } else if (password.length() >= 6 && TextUtils.equals(password, passwordConfirm)) {
                            // The device answers through callBackUserParams, which applies the new password
                            BridgeService.setUserInterface(StationSettingsActivity.this);
                            // The request returns before the device answers. stationPwd is set
                            // right after it and is read by the handler once callBackUserParams
                            // fires.
                            NativeCaller.PPPPGetSystemParams(mCamera.getId(), BridgeService.SYSTEM_PARAM_USER);
                            stationPwd = passwordConfirm;
                        } else {
                            showToast(getString(R.string.invalid_password_tip));
                        }
                    }
                }
            });
            dialog.show();
        }
    }


    @Override
    public void callBackUserParams(String did, String user1, String pwd1, String user2, String pwd2, String user3, String pwd3) {
        Log.e("did", did);
        Log.e("user1", user1);
        Log.e("user2", user2);
        Log.e("user3", user3);
        // A reply that lacks the device id, user3 or pwd3 is dropped, and no password write
        // happens.
        if (TextUtils.isEmpty(did) || TextUtils.isEmpty(user3) || TextUtils.isEmpty(pwd3))
            return;
        mHandler.sendMessage(Message.obtain());
        stationDid = did;
        stationUser3 = user3;
        // The write is deferred to mHandler rather than made inside the native callback.
        mHandler.sendEmptyMessage(BEGIN_CHANGE_PWD);
    }

    @Override
    public void callBackSetSystemParamsResult(String did, int paramType, int result) {
        Log.e(TAG, "callBackSetSystemParamsResult:" + result);
        // The result code is used as the message type, so SUCCESS (1) triggers a reboot
        mHandler.sendEmptyMessage(result);
    }

    @Override
    public void callBackPPPPMsgNotifyData(String did, int type, int param) {
        // Notifications are only logged.
        Log.e(TAG, "callBackPPPPMsgNotifyData");
    }

    /**
     * Created with no explicit Looper, so it runs on the thread that builds the activity. Native
     * callbacks post here, and the native calls and Toasts then run on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message paramMessage) {
            switch (paramMessage.what) {
                case SUCCESS:
                    // The device is rebooted only after it reports that the write succeeded. The
                    // server update is then queued as a separate message.
                    NativeCaller.PPPPRebootDevice(stationDid);
                    Toast.makeText(StationSettingsActivity.this, "重启设备", Toast.LENGTH_SHORT).show();
                    mHandler.sendEmptyMessage(HTTP_SEND_MESSAGE);
                    break;
                case BEGIN_CHANGE_PWD:
                    // Only the third user slot is set; the first two user and password pairs are
                    // passed as empty strings. The toast appears right away; whether the write
                    // worked arrives later through callBackSetSystemParamsResult.
                    NativeCaller.PPPPUserSetting(stationDid, "", "", "", "", stationUser3, stationPwd);
                    Toast.makeText(StationSettingsActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                    break;
                case HTTP_SEND_MESSAGE:
                    // Sends the device id and new password to the server. The success callback
                    // does nothing, and errors go to handlerErrorMessage.
                    Subscription subscribe = YojuApiWrapper.getInstance().updateYunTaiPwd(stationDid, stationPwd).subscribe(
                            new Action1<YojuStation>() {
                                @Override
                                public void call(YojuStation yojuStation) {

                                }
                            }, o -> handlerErrorMessage(o));
                    addSubscription(subscribe);
                    break;
            }
        }
    };
}

package com.jalrolio.yoju.activity.station;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.jalrolio.yoju.R;
import com.jalrolio.yoju.activity.BaseActivity;
import com.jalrolio.yoju.databinding.ActivityConfirmYuntaiBinding;
import com.jalrolio.yoju.event.BindEventExit;
import com.jalrolio.yoju.event.UpdateStationEvent;
import com.jalrolio.yoju.net.YojuApiWrapper;
import com.jalrolio.yoju.vsmart.BridgeService;
import com.jalrolio.yoju.vsmart.VstartCamera;

import org.greenrobot.eventbus.EventBus;

import vstc2.nativecaller.NativeCaller;

/**
 * Last step of adding a camera ("yuntai"). Extras: "result" (the scanned camera id), "ssid" and
 * "password" (the Wi-Fi it is to join). The Wi-Fi settings are played to the camera as sound,
 * a LAN search waits for it (YuntaiSearchCallback links the first result naming yuntaiId and
 * calls startCameraPPPP), and once the camera is on line it is added to the current family
 * (POST station/addYuntai). Then the device list reloads and the add flow closes.
 */
public class ConfirmYuntaiActivity extends BaseActivity<ActivityConfirmYuntaiBinding> implements BridgeService.IpcamClientInterface {

    /** Search and connection together must finish within this time. */
    private static final long ADD_TIMEOUT_MS = 30000;

    String yuntaiId;
    VstartCamera currentCamera;

    private String ssid;
    private String wifiPassword;
    /** Set while a request to the server is out or done, so one connection adds the camera once. */
    private boolean adding;
    private boolean failed;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = () -> showFailure(R.string.yuntai_add_not_found);

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_yuntai;
    }

    @Override
    public void initViews() {
        yuntaiId = getIntent().getStringExtra("result");
        ssid = getIntent().getStringExtra("ssid");
        wifiPassword = getIntent().getStringExtra("password");
        mBind.back.setOnClickListener(v -> finish());
        // Only a failed attempt can be started again from here.
        mBind.finishActionTextview.setOnClickListener(v -> {
            if (failed) {
                startAdd();
            }
        });
        startAdd();
    }

    private void startAdd() {
        failed = false;
        adding = false;
        currentCamera = null;
        showProgress(R.string.yuntai_searching);
        BridgeService.setAddCameraInterface(new YuntaiSearchCallback(this));
        NativeCaller.SendSoundWave(yuntaiId, ssid, wifiPassword);
        NativeCaller.StartSearch();
        handler.removeCallbacks(timeout);
        handler.postDelayed(timeout, ADD_TIMEOUT_MS);
    }

    /**
     * Called on the main thread once the search found the camera and the client is registered.
     */
    void startCameraPPPP() {
        if (failed) {
            return;
        }
        showProgress(R.string.yuntai_connecting);
        NativeCaller.StartPPPP(currentCamera.getId(), currentCamera.getUser(), currentCamera.getPwd());
    }

    @Override
    public void callBackPPPPMsgNotifyData(String did, int type, int param) {
        if (type == BridgeService.MSG_TYPE_PPPP_STATUS) {
            handler.post(() -> onPPPPStatus(did, param));
        }
    }

    @Override
    public void callBackVideoData(String did, byte[] jpeg, int width, int height) {
        // No video on this screen.
    }

    private void onPPPPStatus(String did, int status) {
        if (failed || currentCamera == null || !currentCamera.getId().equals(did)) {
            return;
        }
        switch (status) {
            case BridgeService.PPPP_STATUS_CONNECTING:
                break;
            case BridgeService.PPPP_STATUS_ON_LINE:
                addYuntaiToServer();
                break;
            case BridgeService.PPPP_STATUS_WRONG_PWD:
                showFailure(R.string.yuntai_add_wrong_password);
                break;
            default:
                if (!adding) {
                    showFailure(R.string.yuntai_add_connect_failed);
                }
                break;
        }
    }

    private void addYuntaiToServer() {
        if (adding) {
            return;
        }
        adding = true;
        handler.removeCallbacks(timeout);
        showProgress(R.string.yuntai_adding);
        addSubscription(YojuApiWrapper.getInstance()
                .addYunTai(currentCamera.getId(), currentCamera.getUser(), currentCamera.getPwd(), currentCamera.getName())
                .subscribe(normal -> onAdded(), AddYuntaiErrorAction.create(this)));
    }

    private void onAdded() {
        showToast("摄像头添加成功");
        // The device page reloads its list; the add screens close.
        EventBus.getDefault().post(new UpdateStationEvent());
        EventBus.getDefault().post(new BindEventExit());
        finish();
    }

    static void onAddYuntaiError(ConfirmYuntaiActivity activity, Throwable throwable) {
        activity.handlerErrorMessage(throwable);
        activity.showFailure(R.string.yuntai_add_failed);
    }

    private void showProgress(int textId) {
        mBind.rvProgress.setVisibility(View.VISIBLE);
        mBind.finishActionTextview.setText(textId);
        mBind.finishActionTextview.setEnabled(false);
    }

    private void showFailure(int textId) {
        failed = true;
        adding = false;
        handler.removeCallbacks(timeout);
        NativeCaller.StopSearch();
        if (currentCamera != null) {
            NativeCaller.StopPPPP(currentCamera.getId());
        }
        mBind.rvProgress.setVisibility(View.INVISIBLE);
        mBind.finishActionTextview.setText(textId);
        mBind.finishActionTextview.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        NativeCaller.StopSearch();
        if (currentCamera != null) {
            NativeCaller.StopPPPP(currentCamera.getId());
        }
        BridgeService.setAddCameraInterface(null);
        BridgeService.setIpcamClientInterface(null);
        super.onDestroy();
    }
}

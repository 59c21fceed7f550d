/*
 * The small listener and Action1 classes in this package only forward to the static hooks below,
 * passing this activity where they hold one. The camera SDK calls back on its own thread: status
 * codes and decoded frames go through mHandler to the main thread, where all view changes and the
 * online, talking, listening and cruising flags live. Recording is shared between the threads:
 * frames are appended on the SDK thread, while the main thread opens and closes the stream, both
 * under recordLock.
 */
package com.jalrolio.yoju.activity.station;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalrolio.yoju.R;
import com.jalrolio.yoju.activity.BaseActivity;
import com.jalrolio.yoju.context.AppConstants;
import com.jalrolio.yoju.controller.StationController;
import com.jalrolio.yoju.databinding.ActivityYuntaiVstartBinding;
import com.jalrolio.yoju.entity.YojuStation;
import com.jalrolio.yoju.vsmart.BridgeService;
import com.jalrolio.yoju.vsmart.VstartCamera;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import vstc2.nativecaller.NativeCaller;

/**
 * Live view of a camera station (category 7; extra AppConstants.STATION_ID, which is the
 * camera's device id). Connects through the camera SDK with the station's account, then shows
 * the video and runs its controls: PTZ wheel and cruise, clarity drawer, photo, recording, talk,
 * listen and full screen (the landscape layout). The title menu opens the station's settings.
 * Photos and recordings go under AppConstants.STORAGE_DIR_PATH/{device id}/.
 */
public class YuntaiVstartActivity extends BaseActivity<ActivityYuntaiVstartBinding> implements BridgeService.IpcamClientInterface {

    private static final String LOG_TAG = "YuntaiVstart";

    /**
     * Message codes for mHandler: a connection status in arg1, a decoded frame in obj with its
     * byte count in arg1, and the one-second tick of the recording clock.
     */
    private static final int MSG_PPPP_STATUS = 1;
    private static final int MSG_VIDEO_FRAME = 2;
    private static final int MSG_RECORD_TICK = 3;

    private YojuStation station;
    private VstartCamera camera;
    /**
     * True from the on-line status until any other status arrives. Controls other than settings,
     * full screen and reconnect are refused while it is false.
     */
    private boolean online;
    /**
     * Kept across reconnects and used each time the live stream starts, so a clarity picked while
     * off line takes effect on the next connection.
     */
    private int resolution = BridgeService.RESOLUTION_HD;
    private boolean cruising;
    private boolean talking;
    private boolean listening;

    /** The newest picture, for a photo. Written on the SDK's thread. */
    private volatile byte[] lastFrame;
    /**
     * Guards recordStream and recordFile. The SDK thread writes frames to the stream while the
     * main thread opens and closes it.
     */
    private final Object recordLock = new Object();
    private OutputStream recordStream;
    private File recordFile;
    /**
     * SystemClock.elapsedRealtime() when recording began, for the mm:ss clock.
     */
    private long recordStart;

    /**
     * Start of the current rate window and the JPEG bytes received in it, reset about once a
     * second by onFrame.
     */
    private long rateStart;
    private int rateBytes;

    @Override
    public int getLayoutId() {
        return R.layout.activity_yuntai_vstart;
    }

    @Override
    public void initViews() {
        // When the id names no known station, the screen closes before camera is set; onStop and
        // onDestroy check camera for null for this reason.
        station = StationController.getInstance().getStation(getIntent().getStringExtra(AppConstants.STATION_ID));
        if (station == null) {
            showToast("摄像头不存在");
            finish();
            return;
        }
        // The MAC is left empty because only the device id and the account are needed to connect.
        camera = new VstartCamera("", station.name, station.id);
        camera.setUser(station.username);
        camera.setPwd(station.password);

        // The landscape layout is the full-screen view, so it also hides the status bar.
        if (isLandscape()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        mBind.title.setText(station.name);

        mBind.back.setOnClickListener(BackClickListener.create(this));
        mBind.slidingDrawer.setOnDrawerCloseListener(ClarityDrawerCloseListener.create());

        View.OnClickListener controls = ControlClickListener.create(this);
        // The binding field is null in a layout that lacks this view; the same holds for the
        // second clarity choice and for voiceImageview, takeVideoTextview.
        if (mBind.layoutActionbar != null) {
            mBind.layoutActionbar.setOnClickListener(controls);
        }
        mBind.cameraShowLayout.setOnClickListener(controls);
        mBind.cruiseImageview.setOnClickListener(controls);
        mBind.cameraFullScreenButton.setOnClickListener(controls);
        mBind.btnTakePhoto.setOnClickListener(controls);
        mBind.btnTakeVideo.setOnClickListener(controls);
        mBind.btnTalk.setOnClickListener(controls);
        mBind.btnListen.setOnClickListener(controls);
        mBind.wheelPanel.getBtnUp().setOnClickListener(controls);
        mBind.wheelPanel.getBtnDown().setOnClickListener(controls);
        mBind.wheelPanel.getBtnLeft().setOnClickListener(controls);
        mBind.wheelPanel.getBtnRight().setOnClickListener(controls);

        View.OnClickListener clarity = ClarityClickListener.create(this);
        mBind.firstClarityTextview.setOnClickListener(clarity);
        if (mBind.secondClarityTextview != null) {
            mBind.secondClarityTextview.setOnClickListener(clarity);
        }
        // The controls are drawn from the current state before connecting, so a fresh screen shows
        // every toggle off.
        showClarity();
        showToggles();

        connectVstartYuntai();
    }

    /**
     * StopPPPP (a stale session) on the io thread; then, on the main thread, this screen becomes
     * the SDK's client, Init and the P2P start.
     */
    @SuppressWarnings("unchecked")
    private void connectVstartYuntai() {
        online = false;
        mBind.loadingProgressbar.setVisibility(View.VISIBLE);
        // Held by the base class, so a connection still pending when the screen goes is
        // unsubscribed in onDestroy.
        addSubscription(Observable.just(camera)
                .doOnNext(StopPPPPAction.create())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(SetClientInterfaceAction.create(this))
                .doOnNext(InitNativeCallerAction.create())
                .doOnNext(StartPPPPAction.create(this))
                .subscribe(LogConnectingAction.create(), HandlerErrorAction.create(this)));
    }

    /**
     * Static hooks for the forwarding classes. The Action1 hooks receive the camera emitted in
     * connectVstartYuntai, and some of them ignore it.
     */
    static void stopPPPP(Object camera) {
        NativeCaller.StopPPPP(((VstartCamera) camera).getId());
    }

    static void setClientInterface(YuntaiVstartActivity activity, Object camera) {
        BridgeService.setIpcamClientInterface(activity);
    }

    static void initNativeCaller(Object camera) {
        NativeCaller.Init();
    }

    static void startPPPP(YuntaiVstartActivity activity, Object camera) {
        activity.startCameraPPPP();
    }

    static void logConnecting(Object camera) {
        Log.d(LOG_TAG, "connecting " + ((VstartCamera) camera).getId());
    }

    /**
     * Goes through onBackPressed, so in landscape the back arrow first returns to portrait instead
     * of closing.
     */
    static void backClicked(YuntaiVstartActivity activity, View view) {
        activity.onBackPressed();
    }

    static void clarityDrawerClosed() {
        Log.d(LOG_TAG, "clarity drawer closed");
    }

    static void controlClicked(YuntaiVstartActivity activity, View view) {
        activity.onControlClick(view);
    }

    static void clarityClicked(YuntaiVstartActivity activity, View view) {
        activity.onClarityClick(view);
    }

    /**
     * Connects with the station's stored user and password, copied into camera in initViews.
     */
    private void startCameraPPPP() {
        NativeCaller.StartPPPP(camera.getId(), camera.getUser(), camera.getPwd());
    }

    // ---- SDK callbacks (its thread)

    @Override
    public void callBackPPPPMsgNotifyData(String did, int type, int param) {
        // Only status messages about this camera go on, the status code riding in arg1; other
        // message types are ignored.
        if (type == BridgeService.MSG_TYPE_PPPP_STATUS && camera.getId().equals(did)) {
            mHandler.obtainMessage(MSG_PPPP_STATUS, param, 0).sendToTarget();
        }
    }

    @Override
    public void callBackVideoData(String did, byte[] jpeg, int width, int height) {
        if (!camera.getId().equals(did)) {
            return;
        }
        // Kept before any recording so that takePhoto can save the newest picture even while
        // recording.
        lastFrame = jpeg;
        synchronized (recordLock) {
            if (recordStream != null) {
                try {
                    recordStream.write(jpeg);
                } catch (IOException e) {
                    Log.e(LOG_TAG, "record", e);
                }
            }
        }
        // Decoding happens here on the SDK thread so the main thread only has to show the bitmap.
        // A frame that does not decode arrives as null and is skipped by onFrame, though its bytes
        // still count toward the rate.
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        mHandler.obtainMessage(MSG_VIDEO_FRAME, jpeg.length, 0, bitmap).sendToTarget();
    }

    /**
     * Bound to the main looper, so every handler below may touch views and the state flags.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PPPP_STATUS:
                    onPPPPStatus(msg.arg1);
                    break;
                case MSG_VIDEO_FRAME:
                    onFrame((Bitmap) msg.obj, msg.arg1);
                    break;
                case MSG_RECORD_TICK:
                    showRecordTime();
                    break;
                default:
                    break;
            }
        }
    };

    private void onPPPPStatus(int status) {
        switch (status) {
            case BridgeService.PPPP_STATUS_CONNECTING:
                mBind.loadingProgressbar.setVisibility(View.VISIBLE);
                mBind.rateTextview.setText(R.string.yuntai_connecting);
                break;
            case BridgeService.PPPP_STATUS_ON_LINE:
                online = true;
                // A new rate window starts, so the first reading covers only time on line.
                rateStart = SystemClock.elapsedRealtime();
                rateBytes = 0;
                mBind.rateTextview.setText("0KB/s");
                NativeCaller.StartPPPPLivestream(camera.getId(), resolution);
                break;
            default:
                // Every other status, wrong password included, ends the session on screen:
                // recording is closed, the toggles are cleared and redrawn, and the text tells
                // why. A wrong password wins; otherwise having been on line gives "disconnected"
                // and never having been on line gives "connect failed".
                boolean wasOnline = online;
                online = false;
                stopRecord();
                cruising = false;
                talking = false;
                listening = false;
                showToggles();
                mBind.loadingProgressbar.setVisibility(View.GONE);
                int text = status == BridgeService.PPPP_STATUS_WRONG_PWD ? R.string.yuntai_wrong_password
                        : wasOnline ? R.string.yuntai_disconnected : R.string.yuntai_connect_failed;
                mBind.rateTextview.setText(text);
                showToast(getString(text));
                break;
        }
    }

    private void onFrame(Bitmap bitmap, int bytes) {
        if (!online) {
            return;
        }
        mBind.loadingProgressbar.setVisibility(View.GONE);
        if (bitmap != null) {
            mBind.cameraShowImageview.setImageBitmap(bitmap);
        }
        rateBytes += bytes;
        long elapsed = SystemClock.elapsedRealtime() - rateStart;
        if (elapsed >= 1000) {
            // The bytes are scaled to one second, then to KB. For example, 51200 bytes over 1000
            // ms gives 51200 × 1000 / 1000 / 1024 = 50 KB/s.
            mBind.rateTextview.setText(String.format(Locale.US, "%dKB/s", rateBytes * 1000L / elapsed / 1024));
            rateStart = SystemClock.elapsedRealtime();
            rateBytes = 0;
        }
    }

    // ---- controls

    private void onControlClick(View v) {
        if (v == mBind.layoutActionbar) {
            Intent intent = new Intent(this, StationSettingsActivity.class);
            intent.putExtra(AppConstants.STATION_ID, station.id);
            intent.putExtra("VstartCamera", camera);
            startActivity(intent);
        } else if (v == mBind.cameraFullScreenButton) {
            // Full screen toggles between forced portrait and sensor landscape, going by the
            // current orientation.
            setRequestedOrientation(isLandscape() ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else if (v == mBind.cameraShowLayout) {
            // A tap on the picture reconnects a camera that is off line.
            if (!online && mBind.loadingProgressbar.getVisibility() != View.VISIBLE) {
                connectVstartYuntai();
            }
        } else if (!online) {
            showToast("摄像头未连接");
        } else if (v == mBind.btnTakePhoto) {
            takePhoto();
        } else if (v == mBind.btnTakeVideo) {
            // Only main-thread code assigns recordStream, so this null check decides the toggle;
            // the SDK thread only reads the stream under the lock.
            if (recordStream == null) {
                startRecord();
            } else {
                stopRecord();
            }
        } else if (v == mBind.btnTalk) {
            // The flag is flipped first and then picks the SDK call, so the toast and the button
            // state follow the new value; listen and cruise work the same way.
            talking = !talking;
            if (talking) {
                NativeCaller.StartTalk(camera.getId());
            } else {
                NativeCaller.StopTalk(camera.getId());
            }
            showToast(talking ? "对讲已开启" : "对讲已关闭");
            showToggles();
        } else if (v == mBind.btnListen) {
            listening = !listening;
            if (listening) {
                NativeCaller.StartAudio(camera.getId());
            } else {
                NativeCaller.StopAudio(camera.getId());
            }
            showToast(listening ? "监听已开启" : "监听已关闭");
            showToggles();
        } else if (v == mBind.cruiseImageview) {
            cruising = !cruising;
            NativeCaller.PPPPPTZControl(camera.getId(), cruising ? BridgeService.PTZ_CRUISE_START : BridgeService.PTZ_CRUISE_STOP);
            showToggles();
        } else if (v == mBind.wheelPanel.getBtnUp()) {
            NativeCaller.PPPPPTZControl(camera.getId(), BridgeService.PTZ_UP);
        } else if (v == mBind.wheelPanel.getBtnDown()) {
            NativeCaller.PPPPPTZControl(camera.getId(), BridgeService.PTZ_DOWN);
        } else if (v == mBind.wheelPanel.getBtnLeft()) {
            NativeCaller.PPPPPTZControl(camera.getId(), BridgeService.PTZ_LEFT);
        } else if (v == mBind.wheelPanel.getBtnRight()) {
            NativeCaller.PPPPPTZControl(camera.getId(), BridgeService.PTZ_RIGHT);
        }
    }

    /**
     * Each clarity choice carries its resolution as its tag (see showClarity).
     */
    private void onClarityClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof Integer) {
            // The choice is kept even off line; it is only sent to the camera when a session is on
            // line.
            resolution = (Integer) tag;
            if (online) {
                NativeCaller.PPPPCameraControl(camera.getId(), BridgeService.CAMERA_PARAM_RESOLUTION, resolution);
            }
            showClarity();
        }
        // The drawer closes on any tap, also on a view without an Integer tag.
        mBind.slidingDrawer.close();
    }

    /**
     * The handle names the current clarity. Landscape lists both choices; portrait has one
     * choice, the other clarity.
     */
    private void showClarity() {
        mBind.handleClarityTextview.setText(clarityName(resolution));
        if (mBind.secondClarityTextview != null) {
            setClarityChoice(mBind.firstClarityTextview, BridgeService.RESOLUTION_HD);
            setClarityChoice(mBind.secondClarityTextview, BridgeService.RESOLUTION_SD);
        } else {
            setClarityChoice(mBind.firstClarityTextview, resolution == BridgeService.RESOLUTION_HD
                    ? BridgeService.RESOLUTION_SD : BridgeService.RESOLUTION_HD);
        }
    }

    private void setClarityChoice(TextView choice, int value) {
        choice.setText(clarityName(value));
        choice.setTag(value);
        // Marks the choice that equals the current resolution; in portrait the only choice is the
        // other clarity, so it is never marked.
        choice.setSelected(value == resolution);
    }

    private static int clarityName(int value) {
        return value == BridgeService.RESOLUTION_HD ? R.string.yuntai_clarity_hd : R.string.yuntai_clarity_sd;
    }

    private void showToggles() {
        mBind.cruiseImageview.setSelected(cruising);
        mBind.btnTalk.setSelected(talking);
        mBind.btnListen.setSelected(listening);
        mBind.btnTakeVideo.setSelected(recordStream != null);
        if (mBind.voiceImageview != null) {
            mBind.voiceImageview.setVisibility(talking || listening ? View.VISIBLE : View.GONE);
        }
    }

    // ---- photo and recording

    private void takePhoto() {
        // The volatile field is read once, so the null check and the write use the same frame even
        // if the SDK thread stores a newer one meanwhile.
        byte[] frame = lastFrame;
        if (frame == null) {
            showToast("暂无画面");
            return;
        }
        File file = mediaFile("photo", ".jpg");
        // Try-with-resources closes the file even when the write throws.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(frame);
            showToast("照片已保存：" + file.getPath());
        } catch (IOException e) {
            Log.e(LOG_TAG, "photo", e);
            showToast("照片保存失败");
        }
    }

    /**
     * Records the pictures as they come, one JPEG after another (a motion-JPEG file).
     */
    private void startRecord() {
        File file = mediaFile("video", ".mjpg");
        try {
            synchronized (recordLock) {
                // The stream is set under the lock because the SDK thread checks it for each
                // frame.
                recordStream = new FileOutputStream(file);
                recordFile = file;
            }
        } catch (IOException e) {
            Log.e(LOG_TAG, "record", e);
            showToast("无法录像");
            return;
        }
        recordStart = SystemClock.elapsedRealtime();
        showToast("开始录像");
        showToggles();
        if (mBind.takeVideoTextview != null) {
            mBind.takeVideoTextview.setVisibility(View.VISIBLE);
        }
        // The first call shows 00:00 and schedules the tick that repeats each second.
        showRecordTime();
    }

    private void stopRecord() {
        File file;
        // The stream is closed and cleared inside the lock, so the SDK thread never writes to a
        // closed stream; a call when no recording runs returns here with nothing else done.
        synchronized (recordLock) {
            if (recordStream == null) {
                return;
            }
            try {
                recordStream.close();
            } catch (IOException e) {
                Log.e(LOG_TAG, "record", e);
            }
            recordStream = null;
            file = recordFile;
            recordFile = null;
        }
        // Stops the pending tick; showRecordTime also stops rescheduling once recordStream is
        // null.
        mHandler.removeMessages(MSG_RECORD_TICK);
        if (mBind.takeVideoTextview != null) {
            mBind.takeVideoTextview.setVisibility(View.GONE);
        }
        showToggles();
        showToast("录像已保存：" + file.getPath());
    }

    private void showRecordTime() {
        if (recordStream == null) {
            return;
        }
        // Whole seconds since the start; for example, 75 s shows as 01:15.
        long seconds = (SystemClock.elapsedRealtime() - recordStart) / 1000;
        if (mBind.takeVideoTextview != null) {
            mBind.takeVideoTextview.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
        }
        // Reschedules itself every second until the recording stops.
        mHandler.sendEmptyMessageDelayed(MSG_RECORD_TICK, 1000);
    }

    /**
     * A new file named by the time, in STORAGE_DIR_PATH/{device id}/{kind}, or in the app's
     * own files when that folder cannot be made.
     */
    private File mediaFile(String kind, String extension) {
        File dir = new File(AppConstants.STORAGE_DIR_PATH, camera.getId() + File.separator + kind);
        // The shared folder is tried first; if it neither exists nor can be made, the app's
        // private files folder is used with the same device id and kind below it.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            dir = new File(getFilesDir(), "yoju" + File.separator + camera.getId() + File.separator + kind);
            dir.mkdirs();
        }
        // Names are exact only to the second, so two files of one kind made within the same second
        // get the same name, and the later one replaces the earlier.
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return new File(dir, name + extension);
    }

    // ---- screen

    private boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Back leaves full screen first.
     */
    @Override
    public void onBackPressed() {
        // Leaving landscape returns to the portrait layout; only a press in portrait leaves the
        // screen.
        if (isLandscape()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The session survives onStop while only the stream is stopped, so returning on line
        // restarts the stream at the kept resolution.
        if (online) {
            NativeCaller.StartPPPPLivestream(camera.getId(), resolution);
        }
    }

    /**
     * The video pauses while the screen is hidden (e.g. under the settings); the session stays.
     */
    @Override
    protected void onStop() {
        // Leaving the screen closes any recording so the file is complete, and stops only the live
        // stream, not the connection.
        super.onStop();
        if (camera != null) {
            stopRecord();
            NativeCaller.StopPPPPLivestream(camera.getId());
        }
    }

    @Override
    protected void onDestroy() {
        // Drops queued frames, status messages and recording ticks so none reaches views after the
        // screen is gone.
        mHandler.removeCallbacksAndMessages(null);
        if (camera != null) {
            stopRecord();
            // Ends the session and detaches this screen as the SDK's client, so later callbacks no
            // longer reach it.
            NativeCaller.StopPPPP(camera.getId());
            BridgeService.setIpcamClientInterface(null);
        }
        super.onDestroy();
    }
}

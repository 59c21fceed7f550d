package vstc2.nativecaller;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;

import com.jalrolio.yoju.vsmart.BridgeService;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the camera SDK's NativeCaller (a native library that no registry serves and the
 * JVM cannot load). It stands in for the camera device on the other side of the SDK, not for the
 * SDK: it plays the cameras of the user's home so that the app's calls get the answers a camera
 * gives, through BridgeService's static callBack* methods, on a background thread as the real
 * SDK's callbacks arrive.
 *
 * - A camera joins the LAN when it hears the Wi-Fi settings (SendSoundWave names the camera the
 *   user scanned) or once the app has connected to it; StartSearch then reports every camera on
 *   the LAN each second until StopSearch.
 * - StartPPPP reports CONNECTING, then ON_LINE; an id that does not start with "vst" is
 *   INVALID_ID, and a password other than the one last set on the device (PPPPUserSetting) is
 *   WRONG_PWD. A camera whose password was not set in this run takes the one it is given.
 * - A live stream sends a placeholder picture twice a second, drawn with the camera's id, the
 *   time, its resolution and its pan/tilt position (PTZ commands and the cruise move the scene).
 * - PPPPGetSystemParams (user accounts) answers callBackUserParams, PPPPUserSetting answers
 *   callBackSetSystemParamsResult 1, PPPPRebootDevice ends the session with DISCONNECT.
 * Nothing here reaches the network.
 */
public class NativeCaller {

    private static final String TAG = "NativeCaller";
    private static final String DEVICE_USER = "admin";
    private static final String DEVICE_NAME = "云台摄像头";
    private static final int CAMERA_TYPE = 1;
    private static final int PORT = 80;

    private static final long JOIN_DELAY_MS = 1500;
    private static final long SEARCH_PERIOD_MS = 1000;
    private static final long CONNECT_DELAY_MS = 300;
    private static final long ANSWER_DELAY_MS = 100;
    private static final long FRAME_PERIOD_MS = 500;

    private static final int PAN_STEPS = 10;
    private static final int TILT_STEPS = 5;

    /** One connected camera's state. */
    private static class Session {
        boolean online;
        int resolution = BridgeService.RESOLUTION_HD;
        int pan;
        int tilt;
        boolean cruise;
        int cruiseStep = 1;
        boolean talk;
        boolean audio;
        ScheduledFuture<?> stream;
    }

    private static ScheduledExecutorService device;
    private static ScheduledFuture<?> search;
    /** Cameras on the LAN, and the passwords set on them; kept across Free (they are devices). */
    private static final Set<String> lan = new LinkedHashSet<>();
    private static final Map<String, String> passwords = new HashMap<>();
    private static final Map<String, Session> sessions = new HashMap<>();

    private NativeCaller() {
    }

    // ---- SDK life cycle

    /** Sets the P2P servers; the stand-in serves its cameras itself. */
    public static void PPPPInitialOther(String server) {
        Log.d(TAG, "PPPPInitialOther");
    }

    public static void Init() {
        Log.d(TAG, "Init");
    }

    /** Ends the search, every session and the device thread. */
    public static synchronized void Free() {
        if (search != null) {
            search.cancel(false);
            search = null;
        }
        for (Session session : sessions.values()) {
            stopStream(session);
        }
        sessions.clear();
        if (device != null) {
            device.shutdownNow();
            device = null;
        }
    }

    // ---- adding a camera

    /**
     * Plays the Wi-Fi settings as sound for the camera did; it joins the LAN a moment later (when
     * a network name was given).
     */
    public static void SendSoundWave(String did, String ssid, String pwd) {
        if (did == null || ssid == null || ssid.isEmpty()) {
            return;
        }
        later(JOIN_DELAY_MS, () -> {
            synchronized (NativeCaller.class) {
                lan.add(did);
            }
        });
    }

    public static synchronized void StartSearch() {
        if (search == null) {
            search = device().scheduleAtFixedRate(guard(NativeCaller::reportLan), 0, SEARCH_PERIOD_MS, TimeUnit.MILLISECONDS);
        }
    }

    public static synchronized void StopSearch() {
        if (search != null) {
            search.cancel(false);
            search = null;
        }
    }

    private static void reportLan() {
        List<String> found;
        synchronized (NativeCaller.class) {
            found = new ArrayList<>(lan);
        }
        String ip = InetAddress.getLoopbackAddress().getHostAddress();
        for (String did : found) {
            BridgeService.callBackSearchResultData(CAMERA_TYPE, mac(did), DEVICE_NAME, did, ip, PORT);
        }
    }

    private static String mac(String did) {
        int h = did.hashCode();
        return String.format(Locale.US, "00:0C:%02X:%02X:%02X:%02X", (h >>> 24) & 0xFF, (h >>> 16) & 0xFF, (h >>> 8) & 0xFF, h & 0xFF);
    }

    // ---- P2P session

    public static void StartPPPP(String did, String user, String pwd) {
        later(0, () -> status(did, BridgeService.PPPP_STATUS_CONNECTING));
        later(CONNECT_DELAY_MS, () -> {
            int status;
            synchronized (NativeCaller.class) {
                String expected = passwords.get(did);
                if (did == null || !did.toLowerCase(Locale.ROOT).startsWith("vst")) {
                    status = BridgeService.PPPP_STATUS_INVALID_ID;
                } else if (expected != null && !expected.equals(pwd)) {
                    status = BridgeService.PPPP_STATUS_WRONG_PWD;
                } else {
                    if (expected == null && pwd != null && !pwd.isEmpty()) {
                        passwords.put(did, pwd);
                    }
                    lan.add(did);
                    Session session = sessions.get(did);
                    if (session == null) {
                        session = new Session();
                        sessions.put(did, session);
                    }
                    session.online = true;
                    status = BridgeService.PPPP_STATUS_ON_LINE;
                }
            }
            status(did, status);
        });
    }

    public static synchronized void StopPPPP(String did) {
        Session session = sessions.remove(did);
        if (session != null) {
            stopStream(session);
        }
    }

    private static void status(String did, int status) {
        BridgeService.callBackPPPPMsgNotifyData(did, BridgeService.MSG_TYPE_PPPP_STATUS, status);
    }

    // ---- live stream and controls

    public static synchronized void StartPPPPLivestream(String did, int resolution) {
        Session session = online(did);
        if (session == null) {
            return;
        }
        setResolution(session, resolution);
        if (session.stream == null) {
            session.stream = device().scheduleAtFixedRate(guard(() -> sendFrame(did)), 0, FRAME_PERIOD_MS, TimeUnit.MILLISECONDS);
        }
    }

    public static synchronized void StopPPPPLivestream(String did) {
        Session session = sessions.get(did);
        if (session != null) {
            stopStream(session);
        }
    }

    public static synchronized void PPPPCameraControl(String did, int param, int value) {
        Session session = online(did);
        if (session != null && param == BridgeService.CAMERA_PARAM_RESOLUTION) {
            setResolution(session, value);
        }
    }

    public static synchronized void PPPPPTZControl(String did, int command) {
        Session session = online(did);
        if (session == null) {
            return;
        }
        switch (command) {
            case BridgeService.PTZ_UP:
                session.tilt = Math.min(TILT_STEPS, session.tilt + 1);
                break;
            case BridgeService.PTZ_DOWN:
                session.tilt = Math.max(-TILT_STEPS, session.tilt - 1);
                break;
            case BridgeService.PTZ_LEFT:
                session.pan = Math.max(-PAN_STEPS, session.pan - 1);
                break;
            case BridgeService.PTZ_RIGHT:
                session.pan = Math.min(PAN_STEPS, session.pan + 1);
                break;
            case BridgeService.PTZ_CRUISE_START:
                session.cruise = true;
                break;
            case BridgeService.PTZ_CRUISE_STOP:
                session.cruise = false;
                break;
            default:
                break;
        }
    }

    public static synchronized void StartTalk(String did) {
        Session session = online(did);
        if (session != null) {
            session.talk = true;
        }
    }

    public static synchronized void StopTalk(String did) {
        Session session = sessions.get(did);
        if (session != null) {
            session.talk = false;
        }
    }

    public static synchronized void StartAudio(String did) {
        Session session = online(did);
        if (session != null) {
            session.audio = true;
        }
    }

    public static synchronized void StopAudio(String did) {
        Session session = sessions.get(did);
        if (session != null) {
            session.audio = false;
        }
    }

    private static Session online(String did) {
        Session session = sessions.get(did);
        return session != null && session.online ? session : null;
    }

    private static void setResolution(Session session, int resolution) {
        if (resolution == BridgeService.RESOLUTION_HD || resolution == BridgeService.RESOLUTION_SD) {
            session.resolution = resolution;
        }
    }

    private static void stopStream(Session session) {
        if (session.stream != null) {
            session.stream.cancel(false);
            session.stream = null;
        }
    }

    private static void sendFrame(String did) {
        int resolution;
        int pan;
        int tilt;
        String state;
        synchronized (NativeCaller.class) {
            Session session = sessions.get(did);
            if (session == null || !session.online || session.stream == null) {
                return;
            }
            if (session.cruise) {
                if (Math.abs(session.pan + session.cruiseStep) > PAN_STEPS) {
                    session.cruiseStep = -session.cruiseStep;
                }
                session.pan += session.cruiseStep;
            }
            resolution = session.resolution;
            pan = session.pan;
            tilt = session.tilt;
            state = (session.cruise ? "CRUISE " : "") + (session.talk ? "TALK " : "") + (session.audio ? "AUDIO" : "");
        }
        int width = resolution == BridgeService.RESOLUTION_HD ? 1280 : 640;
        int height = resolution == BridgeService.RESOLUTION_HD ? 720 : 360;
        byte[] jpeg = drawFrame(did, width, height, pan, tilt, state);
        BridgeService.callBackVideoData(did, jpeg, width, height);
    }

    /** A room seen by the camera: the horizon and a lamp move against the pan/tilt position. */
    private static byte[] drawFrame(String did, int width, int height, int pan, int tilt, String state) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0xFF37474F);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float horizon = height / 2f + tilt * height / (4f * TILT_STEPS);
        float lampX = width / 2f - pan * width / (2.5f * PAN_STEPS);
        paint.setColor(0xFF6D4C41);
        canvas.drawRect(0, horizon, width, height, paint);
        paint.setColor(0xFFFFCA28);
        canvas.drawCircle(lampX, horizon - height / 5f, height / 10f, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(height / 18f);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        canvas.drawText(did + "  " + time, height / 30f, height / 12f, paint);
        canvas.drawText(width + "x" + height + "  PTZ " + pan + "," + tilt + "  " + state, height / 30f, height / 6f, paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
        bitmap.recycle();
        return out.toByteArray();
    }

    // ---- device settings

    public static void PPPPGetSystemParams(String did, int paramType) {
        if (paramType != BridgeService.SYSTEM_PARAM_USER) {
            return;
        }
        later(ANSWER_DELAY_MS, () -> {
            String pwd;
            synchronized (NativeCaller.class) {
                pwd = passwords.get(did);
            }
            BridgeService.callBackUserParams(did, "", "", "", "", DEVICE_USER, pwd == null ? "" : pwd);
        });
    }

    public static void PPPPUserSetting(String did, String user1, String pwd1, String user2, String pwd2, String user3, String pwd3) {
        later(ANSWER_DELAY_MS, () -> {
            boolean taken = pwd3 != null && !pwd3.isEmpty();
            if (taken) {
                synchronized (NativeCaller.class) {
                    passwords.put(did, pwd3);
                }
            }
            BridgeService.callBackSetSystemParamsResult(did, BridgeService.SYSTEM_PARAM_USER, taken ? 1 : 0);
        });
    }

    public static void PPPPRebootDevice(String did) {
        later(ANSWER_DELAY_MS, () -> {
            Session session;
            synchronized (NativeCaller.class) {
                session = sessions.remove(did);
                if (session != null) {
                    stopStream(session);
                }
            }
            if (session != null && session.online) {
                status(did, BridgeService.PPPP_STATUS_DISCONNECT);
            }
        });
    }

    // ---- the device thread

    private static synchronized ScheduledExecutorService device() {
        if (device == null) {
            device = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread thread = new Thread(r, "camera-device");
                thread.setDaemon(true);
                return thread;
            });
        }
        return device;
    }

    private static synchronized void later(long delayMs, Runnable task) {
        device().schedule(guard(task), delayMs, TimeUnit.MILLISECONDS);
    }

    /** A failing task is logged, so a repeating one keeps running. */
    private static Runnable guard(Runnable task) {
        return () -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                Log.e(TAG, "device task failed", e);
            }
        };
    }
}

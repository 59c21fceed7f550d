package com.jalrolio.yoju.vsmart;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The camera SDK's Java side. The SDK (vstc2.nativecaller.NativeCaller) answers every request
 * through the static callBack* methods below, on its own threads; each is handed to the screen
 * registered for it: the add-camera screen gets search results, the settings screen the user
 * parameters and set results, the live and add screens the P2P (PPPP) status and the video.
 * Receivers that touch views must move to the main thread themselves.
 *
 * SmartHomeFragment starts the service for as long as the module is open.
 */
public class BridgeService extends Service {

    /** callBackPPPPMsgNotifyData type: param is one of the PPPP_STATUS_* values. */
    public static final int MSG_TYPE_PPPP_STATUS = 0;

    public static final int PPPP_STATUS_CONNECTING = 0;
    public static final int PPPP_STATUS_ON_LINE = 2;
    public static final int PPPP_STATUS_CONNECT_FAILED = 3;
    public static final int PPPP_STATUS_DISCONNECT = 4;
    public static final int PPPP_STATUS_INVALID_ID = 5;
    public static final int PPPP_STATUS_WRONG_PWD = 8;

    /** PPPPGetSystemParams type for the device's user accounts (answered by callBackUserParams). */
    public static final int SYSTEM_PARAM_USER = 4;

    /** PPPPPTZControl commands: one step per direction, and the horizontal cruise. */
    public static final int PTZ_UP = 0;
    public static final int PTZ_DOWN = 2;
    public static final int PTZ_LEFT = 4;
    public static final int PTZ_RIGHT = 6;
    public static final int PTZ_CRUISE_START = 26;
    public static final int PTZ_CRUISE_STOP = 27;

    /** PPPPCameraControl parameter for the video resolution, with its two values. */
    public static final int CAMERA_PARAM_RESOLUTION = 0;
    public static final int RESOLUTION_HD = 1;
    public static final int RESOLUTION_SD = 2;

    private static volatile AddCameraInterface addCameraInterface;
    private static volatile UserInterface userInterface;
    private static volatile IpcamClientInterface ipcamClientInterface;

    /**
     * Receives the cameras a LAN search (NativeCaller.StartSearch) finds, each as often as the
     * search sees it.
     */
    public interface AddCameraInterface {
        void callBackSearchResultData(int cameraType, String strMac, String strName, String strDeviceID, String strIpAddr, int port);
    }

    /**
     * Receives the answers to the device settings requests.
     */
    public interface UserInterface {
        void callBackUserParams(String did, String user1, String pwd1, String user2, String pwd2, String user3, String pwd3);

        /** result 1 means the device took the settings. */
        void callBackSetSystemParamsResult(String did, int paramType, int result);

        void callBackPPPPMsgNotifyData(String did, int type, int param);
    }

    /**
     * Receives a connected camera's P2P status and its video, one JPEG picture per frame.
     */
    public interface IpcamClientInterface {
        void callBackPPPPMsgNotifyData(String did, int type, int param);

        void callBackVideoData(String did, byte[] jpeg, int width, int height);
    }

    public static void setAddCameraInterface(AddCameraInterface addCameraInterface) {
        BridgeService.addCameraInterface = addCameraInterface;
    }

    public static void setUserInterface(UserInterface userInterface) {
        BridgeService.userInterface = userInterface;
    }

    public static void setIpcamClientInterface(IpcamClientInterface ipcamClientInterface) {
        BridgeService.ipcamClientInterface = ipcamClientInterface;
    }

    // ---- called by the SDK

    public static void callBackSearchResultData(int cameraType, String strMac, String strName, String strDeviceID, String strIpAddr, int port) {
        AddCameraInterface receiver = addCameraInterface;
        if (receiver != null) {
            receiver.callBackSearchResultData(cameraType, strMac, strName, strDeviceID, strIpAddr, port);
        }
    }

    public static void callBackUserParams(String did, String user1, String pwd1, String user2, String pwd2, String user3, String pwd3) {
        UserInterface receiver = userInterface;
        if (receiver != null) {
            receiver.callBackUserParams(did, user1, pwd1, user2, pwd2, user3, pwd3);
        }
    }

    public static void callBackSetSystemParamsResult(String did, int paramType, int result) {
        UserInterface receiver = userInterface;
        if (receiver != null) {
            receiver.callBackSetSystemParamsResult(did, paramType, result);
        }
    }

    /**
     * A status change goes to both the settings screen and the camera client.
     */
    public static void callBackPPPPMsgNotifyData(String did, int type, int param) {
        UserInterface user = userInterface;
        if (user != null) {
            user.callBackPPPPMsgNotifyData(did, type, param);
        }
        IpcamClientInterface client = ipcamClientInterface;
        if (client != null) {
            client.callBackPPPPMsgNotifyData(did, type, param);
        }
    }

    public static void callBackVideoData(String did, byte[] jpeg, int width, int height) {
        IpcamClientInterface client = ipcamClientInterface;
        if (client != null) {
            client.callBackVideoData(did, jpeg, width, height);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

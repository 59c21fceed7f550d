/*
 * Exercises the device settings screen. setUp restarts the servers, signs the user in, and goes
 * from the list tile to the detail screen, its menu, and the settings screen. It keeps both
 * activities so tests can check that a change shows on both screens. Rename and delete go through
 * dialogs and are checked against the request log and the server's station list, while the
 * firmware check expects only a toast. The camera test opens the live screen instead and presses
 * the password dialog twice; its finally block then sets the camera session back to the password
 * that later tests connect with.
 */
package com.jalrolio.yoju.activity.station;

import static com.jalrolio.yoju.activity.station.SmartStationListActivityTest.closeAll;
import static com.jalrolio.yoju.activity.station.SmartStationListActivityTest.next;
import static com.jalrolio.yoju.activity.station.SmartStationListActivityTest.requests;
import static com.jalrolio.yoju.activity.station.SmartStationListActivityTest.startModule;
import static com.jalrolio.yoju.activity.station.SmartStationListActivityTest.tile;
import static com.zenlevia.gmm.LocalServers.await;
import static com.zenlevia.gmm.LocalServers.loopUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolio.yoju.R;
import com.jalrolio.yoju.entity.YojuStation;
import com.jalrolio.yoju.net.YojuApiWrapper;
import com.jalrolio.yoju.vsmart.BridgeService;
import com.zenlevia.gmm.LocalServers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import vstc2.nativecaller.NativeCaller;

/**
 * A device's settings (D7 rename, D8 delete, D9 firmware), from the 入户门 tile, its detail
 * screen and the detail's settings button; the camera's password, from the 客厅摄像头 tile and
 * its live screen; user 13800000001.
 */
@RunWith(RobolectricTestRunner.class)
public class StationSettingsActivityTest {

    /**
     * Kept so tests can check that a rename reaches the detail screen underneath and that a delete
     * finishes it.
     */
    private StationDetailActivity detail;
    private StationSettingsActivity settings;

    @Before
    public void setUp() {
        LocalServers.restart();
        startModule("13800000001");
        tile("入户门").performClick();
        detail = next();
        // The settings button sits inside the detail screen's menu, so the menu button is pressed
        // first.
        detail.findViewById(R.id.station_menu_imageview).performClick();
        detail.findViewById(R.id.station_menu_setting_imageview).performClick();
        settings = next();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void renameSendsANewNameShowsItAndTheNextRenameStartsFromIt() {
        EditText field = renameDialog();
        assertEquals("入户门", field.getText().toString());
        // An empty name must be refused locally: no update request is logged and the dialog stays
        // open.
        field.setText("");
        field.getRootView().findViewById(R.id.confirm).performClick();
        // Idling the main looper runs any work the click posted, so a request that would have been
        // sent is counted before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, requests("--> POST", "station/update"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        field.setText("前门");
        field.getRootView().findViewById(R.id.confirm).performClick();
        // The dialog closes once the update goes through, so waiting for it to hide is the cue to
        // check both screens and the server.
        loopUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("前门", ((TextView) settings.findViewById(R.id.station_name_label)).getText().toString());
        assertEquals("前门", ((TextView) detail.findViewById(R.id.station_textview)).getText().toString());
        assertEquals("前门", server("DOR0001").name);

        // Reopening the dialog must show the saved name, which proves the screen keeps the new
        // name and not the one it was launched with.
        assertEquals("前门", renameDialog().getText().toString());
    }

    @Test
    public void deleteAsksFirstThenDropsTheDeviceAndClosesItsScreens() {
        AlertDialog dialog = deleteDialog();
        assertEquals("确定要删除该设备吗？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Cancelling must send nothing: the destroy request count is still zero after the looper
        // idles.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, requests("--> POST", "station/destroy"));

        deleteDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming deletes the device on the server and finishes both the detail and settings
        // screens. The test waits on the detail screen because the request is asynchronous.
        loopUntil(detail::isFinishing);
        assertTrue(settings.isFinishing());
        assertNull(server("DOR0001"));
    }

    @Test
    public void firmwareIsUpToDate() {
        // The check answers at once with a toast and leaves the screen open.
        settings.findViewById(R.id.software_update).performClick();
        assertEquals("固件已是最新版！", ShadowToast.getTextOfLatestToast());
        assertFalse(settings.isFinishing());
    }

    @Test
    public void aRejectedSecondPressKeepsTheCamerasValidNewPassword() {
        tile("客厅摄像头").performClick();
        YuntaiVstartActivity live = next();
        // connected: the camera holds the password the server gave (888888)
        loopUntil(() -> ((ImageView) live.findViewById(R.id.camera_show_imageview)).getDrawable() != null);
        // Pressing the live screen's action bar opens the same settings activity for the camera.
        live.findViewById(R.id.layout_actionbar).performClick();
        StationSettingsActivity camera = next();
        try {
            // the row is hidden in this build; its click opens the admin's password dialog
            camera.findViewById(R.id.software_change_pwd).performClick();
            View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.confirm).getRootView();
            // The first press uses the correct old password and starts the change on the camera.
            changePassword(dialog, "888888", "abc12345");
            // pressed again with a wrong old password before the camera answers
            changePassword(dialog, "111111", "abc12345");
            assertEquals("密码错误", ShadowToast.getTextOfLatestToast());

            // the camera restarts (the live screen loses it) and the server is told the password
            String restarted = live.getString(R.string.yuntai_disconnected);
            // Waits for both the server's 200 reply to the password update and the disconnected
            // text on the live screen, since the camera restarts after the change.
            loopUntil(() -> requests("<-- 200", "station/updateYuntaiPassword") > 0
                    && restarted.equals(((TextView) live.findViewById(R.id.rate_textview)).getText().toString()));
            assertEquals("abc12345", server("vstc480001").password);
            // The old password is refused and the new one accepted, so the camera holds the value
            // from the first press.
            assertEquals(BridgeService.PPPP_STATUS_WRONG_PWD, connect("888888"));
            assertEquals(BridgeService.PPPP_STATUS_ON_LINE, connect("abc12345"));
        } finally {
            // the camera stand-in keeps its password for the later tests: 888888 again
            BridgeService.setUserInterface(null);
            // Sets the session's admin password back to the value the other tests use, and the
            // connect check below confirms it took effect.
            NativeCaller.PPPPUserSetting("vstc480001", "", "", "", "", "admin", "888888");
            assertEquals(BridgeService.PPPP_STATUS_ON_LINE, connect("888888"));
        }
    }

    /**
     * Fills the old, new and confirm fields, with new and confirm equal, then presses confirm. The
     * same dialog view is reused for both presses.
     */
    private static void changePassword(View dialog, String old, String password) {
        ((EditText) dialog.findViewById(R.id.old_edit_pwd)).setText(old);
        ((EditText) dialog.findViewById(R.id.password_edittext)).setText(password);
        ((EditText) dialog.findViewById(R.id.password_edittext_confirm)).setText(password);
        dialog.findViewById(R.id.confirm).performClick();
    }

    /** The camera's answer to a connection with the password (ON_LINE or WRONG_PWD). */
    private static int connect(String password) {
        // Starts at CONNECTING so the wait below ends on the first status the callback reports,
        // such as ON_LINE or WRONG_PWD.
        AtomicInteger status = new AtomicInteger(BridgeService.PPPP_STATUS_CONNECTING);
        // The callback records the param of each notification as the status. The listener is set
        // to null again once the session stops.
        BridgeService.setIpcamClientInterface(new BridgeService.IpcamClientInterface() {
            @Override
            public void callBackPPPPMsgNotifyData(String did, int type, int param) {
                status.set(param);
            }

            @Override
            public void callBackVideoData(String did, byte[] jpeg, int width, int height) {
            }
        });
        NativeCaller.StartPPPP("vstc480001", "admin", password);
        loopUntil(() -> status.get() != BridgeService.PPPP_STATUS_CONNECTING);
        // The session is stopped and the listener removed, so this check does not leave a
        // connection open for later steps.
        NativeCaller.StopPPPP("vstc480001");
        BridgeService.setIpcamClientInterface(null);
        return status.get();
    }

    private EditText renameDialog() {
        settings.findViewById(R.id.station_name).performClick();
        // The dialog's text field has the same id as the row that opened it, so the lookup is made
        // on the dialog and not on the activity.
        return ShadowDialog.getLatestDialog().findViewById(R.id.station_name);
    }

    private AlertDialog deleteDialog() {
        settings.findViewById(R.id.delete).performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The device as the stand-in holds it, or null. */
    private static YojuStation server(String id) {
        // Fetches the whole station list from the server and scans it by id. A null result, when
        // the device is gone, is how the delete is verified.
        for (YojuStation station : await(YojuApiWrapper.getInstance().getStations())) {
            if (station.id.equals(id)) {
                return station;
            }
        }
        return null;
    }
}

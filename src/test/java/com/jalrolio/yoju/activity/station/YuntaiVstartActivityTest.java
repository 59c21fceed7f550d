/*
 * Checks the live camera screen. Before the camera connects, a photo press only brings a toast.
 * After the first frame, the wheel, clarity, talk and listen controls are checked by reading
 * fields of the camera session that NativeCaller holds, through reflection. Photo and video
 * presses are checked by their toast, which must name a saved file with content.
 */
package com.jalrolio.yoju.activity.station;

import static com.jalrolio.yoju.activity.station.SmartStationListActivityTest.closeAll;
import static com.jalrolio.yoju.activity.station.SmartStationListActivityTest.next;
import static com.jalrolio.yoju.activity.station.SmartStationListActivityTest.startModule;
import static com.jalrolio.yoju.activity.station.SmartStationListActivityTest.tile;
import static com.zenlevia.gmm.LocalServers.loopUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.jalrolio.yoju.R;
import com.jalrolio.yoju.ui.WheelPanel;
import com.jalrolio.yoju.vsmart.BridgeService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import vstc2.nativecaller.NativeCaller;

/**
 * C1: the live camera, from the 客厅摄像头 tile (user 13800000001), against the camera stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class YuntaiVstartActivityTest {

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void theControlsReachTheCameraOnceItIsConnected() throws Exception {
        startModule("13800000001");
        tile("客厅摄像头").performClick();
        YuntaiVstartActivity live = next();
        live.findViewById(R.id.btn_take_photo).performClick();
        // This first press comes before any frame, so the screen refuses it with the not-connected
        // toast.
        assertEquals("摄像头未连接", ShadowToast.getTextOfLatestToast());
        // Waiting for the first frame's drawable makes sure the session exists before the controls
        // are pressed.
        loopUntil(() -> ((ImageView) live.findViewById(R.id.camera_show_imageview)).getDrawable() != null);

        WheelPanel wheel = live.findViewById(R.id.wheel_panel);
        wheel.getBtnUp().performClick();
        wheel.getBtnRight().performClick();
        // One press up and one press right should each move the camera one step, giving tilt 1 and
        // pan 1. Joining both values into one string reports both if the check fails.
        assertEquals("tilt 1, pan 1", "tilt " + camera("tilt") + ", pan " + camera("pan"));
        live.findViewById(R.id.first_clarity_textview).performClick();
        assertEquals(BridgeService.RESOLUTION_SD, camera("resolution"));
        live.findViewById(R.id.btn_talk).performClick();
        assertEquals(true, camera("talk"));
        live.findViewById(R.id.btn_listen).performClick();
        assertEquals(true, camera("audio"));

        live.findViewById(R.id.btn_take_photo).performClick();
        assertWritten("照片已保存：");
        live.findViewById(R.id.btn_take_video).performClick();
        assertEquals("开始录像", ShadowToast.getTextOfLatestToast());
        // Lets the recording run for more than a second before the second press stops it.
        Thread.sleep(1200);
        live.findViewById(R.id.btn_take_video).performClick();
        assertWritten("录像已保存：");
    }

    /** A field of the camera stand-in's session with the living-room camera. */
    private static Object camera(String field) throws Exception {
        // Reads the private static map of sessions, keyed by camera id, then reads the named field
        // of that session.
        Field sessions = NativeCaller.class.getDeclaredField("sessions");
        sessions.setAccessible(true);
        Object session = ((Map<?, ?>) sessions.get(null)).get("vstc480001");
        Field value = session.getClass().getDeclaredField(field);
        value.setAccessible(true);
        return value.get(session);
    }

    private static void assertWritten(String toast) {
        String text = ShadowToast.getTextOfLatestToast();
        // The toast text is the prefix followed by a file path. The path is cut after the prefix,
        // and the file must have a positive length; File.length returns 0 for a file that does not
        // exist.
        assertTrue(text, text.startsWith(toast) && new File(text.substring(toast.length())).length() > 0);
    }
}

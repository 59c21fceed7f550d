/*
 * Adds a camera. The chooser's third row opens AddSmartCenterActivity in video mode, and the
 * scanned code leads to ConfirmWifiActivity, which refuses an empty network name.
 * ConfirmYuntaiActivity then finds the camera on the local network, adds it and closes the whole
 * flow. The test reads the stations back from the server and checks the camera's category, name
 * and credentials.
 */
package com.jalrolio.yoju.activity.station;

import static com.jalrolio.yoju.activity.station.SmartStationListActivityTest.closeAll;
import static com.jalrolio.yoju.activity.station.SmartStationListActivityTest.next;
import static com.jalrolio.yoju.activity.station.SmartStationListActivityTest.openChooser;
import static com.jalrolio.yoju.activity.station.SmartStationListActivityTest.row;
import static com.jalrolio.yoju.activity.station.SmartStationListActivityTest.scan;
import static com.zenlevia.gmm.LocalServers.await;
import static com.zenlevia.gmm.LocalServers.loopUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.jalrolio.yoju.R;
import com.jalrolio.yoju.entity.YojuStation;
import com.jalrolio.yoju.net.YojuApiWrapper;
import com.zenlevia.gmm.LocalServers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * D3: adding a camera, from the chooser's camera row: its QR code, the Wi-Fi it is to join
 * (ConfirmWifiActivity), then ConfirmYuntaiActivity finds it on the LAN (the camera stand-in)
 * and adds it to family 1 (user 13800000001).
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmYuntaiActivityTest {

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void aCameraCodeAndAWifiNameFindTheCameraOnTheLanAndAddIt() throws Exception {
        LocalServers.restart();
        row(openChooser("13800000001"), 2);
        AddSmartCenterActivity add = next();
        scan(add, R.id.action_btn, "VSTC246810");
        ConfirmWifiActivity wifi = next();
        ((EditText) wifi.findViewById(R.id.ssid_edittext)).setText("");
        wifi.findViewById(R.id.next_step_button).performClick();
        assertEquals("请输入WiFi名称", ShadowToast.getTextOfLatestToast());
        // peekNextStartedActivity leaves the queue as it is; null shows that the empty name
        // started nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        ((EditText) wifi.findViewById(R.id.ssid_edittext)).setText("Home-WiFi");
        ((EditText) wifi.findViewById(R.id.password_edittext)).setText("12345678");
        wifi.findViewById(R.id.next_step_button).performClick();
        // The confirm screen finishes by itself once the search and the add are done.
        ConfirmYuntaiActivity confirm = next();
        loopUntil(confirm::isFinishing);
        assertEquals("摄像头添加成功", ShadowToast.getTextOfLatestToast());
        // On success all three screens are closing.
        assertTrue(wifi.isFinishing() && add.isFinishing());

        YojuStation camera = null;
        // The loop keeps the last station with the camera's id; camera stays null if none matches.
        for (YojuStation station : await(YojuApiWrapper.getInstance().getStations())) {
            camera = station.id.equals("VSTC246810") ? station : camera;
        }
        assertEquals(7, camera.category_id);
        // the name the camera gave in the LAN search
        assertEquals("云台摄像头", camera.name);
        // Username and password are joined with a slash so that one assertion checks both.
        assertEquals("admin/888888", camera.username + "/" + camera.password);
    }
}

/*
 * Adds a smart center through the device chooser. The first row opens AddSmartCenterActivity, a
 * camera code is scanned and rejected, and an accepted code opens ConfirmWifiActivity, which binds
 * it to family 1 and closes both screens. Helpers from SmartStationListActivityTest open the
 * chooser, track the started screens and feed codes to the scanner, and closeAll releases
 * everything after the test.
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

import com.jalrolio.yoju.R;
import com.jalrolio.yoju.entity.SmartCenter;
import com.jalrolio.yoju.net.YojuApiWrapper;
import com.zenlevia.gmm.LocalServers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * D2: adding a smart center, from the chooser's first row: its QR code, then ConfirmWifiActivity
 * binds it to the family (user 13800000001, family 1).
 */
@RunWith(RobolectricTestRunner.class)
public class AddSmartCenterActivityTest {

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void aSmartCenterCodeIsBoundToTheFamilyAndTheFlowCloses() throws Exception {
        // Restarted first so the server holds its start data before the binding.
        LocalServers.restart();
        row(openChooser("13800000001"), 0);
        AddSmartCenterActivity add = next();
        scan(add, R.id.action_btn, "VSTC135790");
        // A camera code scanned on the smart-center screen starts no screen, so the flow stays on
        // the add screen waiting for another scan.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        scan(add, R.id.action_btn, "HLSC0002C4D5");
        ConfirmWifiActivity wifi = next();
        wifi.findViewById(R.id.next_step_button).performClick();
        loopUntil(wifi::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // Binding closes the add screen as well as the Wi-Fi screen.
        assertTrue(add.isFinishing());
        List<String> centers = new ArrayList<>();
        // The family's centers are collected by id so the failure message lists them all.
        for (SmartCenter center : await(YojuApiWrapper.getInstance().getSmartCenters("1"))) {
            centers.add(center.id);
        }
        assertTrue(centers.toString(), centers.contains("HLSC0002C4D5"));
    }
}

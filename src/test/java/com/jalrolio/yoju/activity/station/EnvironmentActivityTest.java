/*
 * Tests EnvironmentActivity opened from the module's grid tile. The screen reads its station from
 * the server and shows the name, temperature and humidity, and the first menu entry starts
 * StationSettingsActivity with the station id. The first test renames the station after the grid
 * loads, so the screen must show the server's name. The second test empties StationController's
 * in-memory list first, so the screen has no cached device to use.
 */
package com.jalrolio.yoju.activity.station;

import static com.jalrolio.yoju.activity.station.SmartStationListActivityTest.closeAll;
import static com.jalrolio.yoju.activity.station.SmartStationListActivityTest.next;
import static com.jalrolio.yoju.activity.station.SmartStationListActivityTest.startModule;
import static com.jalrolio.yoju.activity.station.SmartStationListActivityTest.tile;
import static com.zenlevia.gmm.LocalServers.await;
import static com.zenlevia.gmm.LocalServers.loopUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrolio.yoju.R;
import com.jalrolio.yoju.context.AppConstants;
import com.jalrolio.yoju.controller.StationController;
import com.jalrolio.yoju.net.YojuApiWrapper;
import com.zenlevia.gmm.LocalServers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * D6: the environment sensor's screen, from the 客厅环境 tile (user 13800000001).
 */
@RunWith(RobolectricTestRunner.class)
public class EnvironmentActivityTest {

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void showsTheReadingsFromStationShowAndTheMenuOpensSettings() {
        LocalServers.restart();
        startModule("13800000001");
        // renamed on the server after the grid loaded: the screen shows what station/show gives
        await(YojuApiWrapper.getInstance().updateYojuStation("ENV0001", "客厅温湿度"));
        tile("客厅环境").performClick();
        EnvironmentActivity environment = next();
        // The name arrives by request, so the test waits for station_textview to show it before it
        // checks the other fields.
        loopUntil(() -> "客厅温湿度".equals(text(environment, R.id.station_textview)));
        assertEquals("客厅温湿度", text(environment, R.id.actionbar_title_textview));
        assertEquals("温度 26.5℃", text(environment, R.id.temperature_label));
        assertEquals("湿度 58%", text(environment, R.id.humility_label));

        assertEquals("ENV0001", settingsId(environment));
    }

    @Test
    public void aStationTheAppHasNotCachedIsShownFromTheServer() {
        LocalServers.restart();
        startModule("13800000001");
        // the device list held in memory is gone (as after the process was restarted)
        StationController.getInstance().deleteAll();
        tile("客厅环境").performClick();
        EnvironmentActivity environment = next();
        loopUntil(() -> "客厅环境".equals(text(environment, R.id.station_textview)));
        assertEquals("温度 26.5℃", text(environment, R.id.temperature_label));
        assertEquals("湿度 58%", text(environment, R.id.humility_label));
        assertEquals("ENV0001", settingsId(environment));
    }

    /** Opens the settings entry of the screen's menu; the station id the settings screen gets. */
    private static String settingsId(EnvironmentActivity environment) {
        // The right action-bar icon opens the popup menu; child 0 of its content view is the
        // settings entry.
        environment.findViewById(R.id.actionbar_right_imageview).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        ((ViewGroup) menu.getContentView()).getChildAt(0).performClick();
        // getNextStartedActivity takes the intent off the queue, so each call checks a new start.
        Intent settings = shadowOf(environment).getNextStartedActivity();
        assertEquals(StationSettingsActivity.class.getName(), settings.getComponent().getClassName());
        return settings.getStringExtra(AppConstants.STATION_ID);
    }

    private static String text(EnvironmentActivity activity, int id) {
        // Takes an activity, unlike MyFamilyActivityTest.text, which searches a view.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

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
import android.widget.EditText;
import android.widget.TextView;

import com.jalrolio.yoju.R;
import com.jalrolio.yoju.entity.YojuStation;
import com.jalrolio.yoju.net.YojuApiWrapper;
import com.zenlevia.gmm.LocalServers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A device's settings (D7 rename, D8 delete, D9 firmware), from the 入户门 tile, its detail
 * screen and the detail's settings button; user 13800000001.
 */
@RunWith(RobolectricTestRunner.class)
public class StationSettingsActivityTest {

    private StationDetailActivity detail;
    private StationSettingsActivity settings;

    @Before
    public void setUp() {
        LocalServers.restart();
        startModule("13800000001");
        tile("入户门").performClick();
        detail = next();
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
        field.setText("");
        field.getRootView().findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, requests("--> POST", "station/update"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        field.setText("前门");
        field.getRootView().findViewById(R.id.confirm).performClick();
        loopUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("前门", ((TextView) settings.findViewById(R.id.station_name_label)).getText().toString());
        assertEquals("前门", ((TextView) detail.findViewById(R.id.station_textview)).getText().toString());
        assertEquals("前门", server().name);

        assertEquals("前门", renameDialog().getText().toString());
    }

    @Test
    public void deleteAsksFirstThenDropsTheDeviceAndClosesItsScreens() {
        AlertDialog dialog = deleteDialog();
        assertEquals("确定要删除该设备吗？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, requests("--> POST", "station/destroy"));

        deleteDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        loopUntil(detail::isFinishing);
        assertTrue(settings.isFinishing());
        assertNull(server());
    }

    @Test
    public void firmwareIsUpToDate() {
        settings.findViewById(R.id.software_update).performClick();
        assertEquals("固件已是最新版！", ShadowToast.getTextOfLatestToast());
        assertFalse(settings.isFinishing());
    }

    private EditText renameDialog() {
        settings.findViewById(R.id.station_name).performClick();
        return ShadowDialog.getLatestDialog().findViewById(R.id.station_name);
    }

    private AlertDialog deleteDialog() {
        settings.findViewById(R.id.delete).performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The door as the stand-in holds it, or null. */
    private static YojuStation server() {
        for (YojuStation station : await(YojuApiWrapper.getInstance().getStations())) {
            if (station.id.equals("DOR0001")) {
                return station;
            }
        }
        return null;
    }
}

/*
 * Drives the sensor detail screen under Robolectric. The test restarts the local servers, signs
 * the user into the module, opens the detail screen through its list tile, and checks the header,
 * icons, date block and message timeline. The helpers open the screen, open the menu and read the
 * launch intent it captured, and read which resource an image was built from. The device's chats
 * are then cleared on the server, and a freshly opened screen must show a single placeholder row,
 * so the order of the steps matters.
 */
package com.jalrolio.yoju.activity.station;

import static com.jalrolio.yoju.activity.family.MyFamilyActivityTest.text;
import static com.jalrolio.yoju.activity.station.SmartStationListActivityTest.closeAll;
import static com.jalrolio.yoju.activity.station.SmartStationListActivityTest.next;
import static com.jalrolio.yoju.activity.station.SmartStationListActivityTest.startModule;
import static com.jalrolio.yoju.activity.station.SmartStationListActivityTest.tile;
import static com.zenlevia.gmm.LocalServers.await;
import static com.zenlevia.gmm.LocalServers.loopUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.jalrolio.yoju.R;
import com.jalrolio.yoju.context.AppConstants;
import com.jalrolio.yoju.net.YojuApiWrapper;
import com.zenlevia.gmm.LocalServers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * D5: a sensor's detail screen, from the 入户门 tile (user 13800000001).
 */
@RunWith(RobolectricTestRunner.class)
public class StationDetailActivityTest {

    @After
    public void tearDown() {
        // closeAll runs after every test so activities opened by one test do not carry over into
        // the next.
        closeAll();
    }

    @Test
    public void showsTheDeviceTodayAndItsMessagesAndTheMenuOpensHistoryAndSettings() {
        // Restarting the servers reseeds the data, so the four timeline rows and the device's name
        // are as expected even if an earlier test renamed the device or cleared its chats.
        LocalServers.restart();
        startModule("13800000001");
        StationDetailActivity detail = open();
        View screen = detail.getWindow().getDecorView();
        assertEquals("入户门", text(screen, R.id.actionbar_title_textview));
        assertEquals("入户门", text(screen, R.id.station_textview));
        assertEquals(R.mipmap.station_door, icon(screen, R.id.station_imageview));
        assertEquals(R.mipmap.station_volatage_60, icon(screen, R.id.station_voltage_imageview));
        Date today = new Date();
        // Each date field is checked against today's date, formatted with the same pattern letters
        // and the Chinese locale.
        assertEquals(new SimpleDateFormat("dd", Locale.CHINA).format(today), text(screen, R.id.day_textview));
        assertEquals(new SimpleDateFormat("MMM", Locale.CHINA).format(today), text(screen, R.id.month_textview));
        assertEquals(new SimpleDateFormat("EEE", Locale.CHINA).format(today), text(screen, R.id.weekday));
        RecyclerView timeline = detail.findViewById(R.id.station_detail_message_listview);
        // The timeline fills from the server asynchronously, so the scheduler is looped until four
        // rows are laid out before the first row is read.
        loopUntil(() -> timeline.getChildCount() == 4);
        assertEquals("门已打开", text(timeline.getChildAt(0), R.id.chat_content_textview));

        // menu opens the menu before pressing the button, since the history and settings buttons
        // are reached through it. The captured intent shows which activity would start and with
        // which extras.
        Intent history = menu(detail, R.id.station_menu_history_imageview);
        assertEquals(ChatListActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("DOR0001", history.getStringExtra(AppConstants.SENDER_ID));
        assertEquals("入户门", history.getStringExtra(AppConstants.SENDER_NAME));
        Intent settings = menu(detail, R.id.station_menu_setting_imageview);
        assertEquals(StationSettingsActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals("DOR0001", settings.getStringExtra(AppConstants.STATION_ID));

        // await blocks until the clear request completes, so the screen opened next loads an empty
        // history.
        await(YojuApiWrapper.getInstance().clearChats("DOR0001"));
        // A new detail screen is opened instead of reusing the first one, so its timeline is built
        // from the server's state after the clear.
        RecyclerView cleared = open().findViewById(R.id.station_detail_message_listview);
        // With no messages, the list holds exactly one placeholder row, and its time field carries
        // the empty-state text.
        loopUntil(() -> cleared.getChildCount() == 1);
        assertEquals("暂无消息", text(cleared.getChildAt(0), R.id.chat_time_textview));
    }

    private static StationDetailActivity open() {
        tile("入户门").performClick();
        return next();
    }

    private static Intent menu(Activity detail, int button) {
        detail.findViewById(R.id.station_menu_imageview).performClick();
        detail.findViewById(button).performClick();
        // getNextStartedActivity takes the oldest started intent not yet taken, so two menu calls
        // return the history intent and then the settings intent, in that order.
        return shadowOf(detail).getNextStartedActivity();
    }

    private static int icon(View view, int id) {
        // getCreatedFromResId reports the resource id the drawable was loaded from, so icons are
        // compared by resource and not by pixels.
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}

package com.jalrolio.yoju.activity;

import static com.jalrolio.yoju.activity.family.MyFamilyActivityTest.text;
import static com.zenlevia.gmm.LocalServers.await;
import static com.zenlevia.gmm.LocalServers.logged;
import static com.zenlevia.gmm.LocalServers.loopUntil;
import static com.zenlevia.gmm.LocalServers.shownTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalrolio.yoju.R;
import com.jalrolio.yoju.activity.family.MyFamilyActivity;
import com.jalrolio.yoju.activity.station.EnvironmentActivity;
import com.jalrolio.yoju.activity.station.SmartStationListActivity;
import com.jalrolio.yoju.activity.station.StationDetailActivity;
import com.jalrolio.yoju.activity.station.YuntaiVstartActivity;
import com.jalrolio.yoju.context.AppConstants;
import com.jalrolio.yoju.context.YojuApp;
import com.jalrolio.yoju.context.YojuConfig;
import com.jalrolio.yoju.event.UpdateMeEvent;
import com.jalrolio.yoju.event.UpdateStationEvent;
import com.jalrolio.yoju.fragment.ChatFragment;
import com.jalrolio.yoju.fragment.SmartHomeFragment;
import com.jalrolio.yoju.net.YojuApiWrapper;
import com.jalrolio.yoju.utils.ChatController;
import com.jalrolio.yoju.vsmart.BridgeService;
import com.zenlevia.gmm.LocalServers;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import vstc2.nativecaller.NativeCaller;

/**
 * The smart-home module (F1–F7) as the host app opens it (HomeFragment.startYojuModule): the
 * user's phone and position in a YojuConfig, then SmartHomeActivity, against the stand-ins
 * (user 13800000001, family 1 "我的家" with six devices).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SmartHomeActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<SmartHomeActivity> controller;
    private SmartHomeActivity activity;

    @Before
    public void setUp() {
        LocalServers.start();
        YojuApp.YojuUser = null;
        YojuApp.currentFamily = null;
        ChatController.getInstance().setChatItems(null);
        ChatController.getInstance().setInvitationList(null);
        YojuApp.getInstance().setYojuConfig(new YojuConfig(app, "13800000001", "", "", 120.13f, 30.27f));
        controller = Robolectric.buildActivity(SmartHomeActivity.class).setup();
        activity = controller.get();
        loopUntil(() -> grid().getChildCount() == 6);
    }

    @After
    public void tearDown() {
        BridgeService.setIpcamClientInterface(null);
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void startSignsInShowsTheFamilysDevicesInTwoColumnsAndPollsMessagesEvery10s() throws Exception {
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_device)).isChecked());
        assertTrue(grid().isShown());
        assertFalse(activity.findViewById(R.id.chat_listview).isShown());
        // two columns: tiles 0 and 1 side by side, tile 2 on the next row
        assertEquals(grid().getChildAt(0).getTop(), grid().getChildAt(1).getTop());
        assertTrue(grid().getChildAt(1).getLeft() > grid().getChildAt(0).getLeft());
        assertEquals(grid().getChildAt(0).getLeft(), grid().getChildAt(2).getLeft());
        assertTrue(grid().getChildAt(2).getTop() > grid().getChildAt(0).getTop());
        loopUntil(() -> YojuApp.currentFamily != null);
        assertEquals("我的家", YojuApp.currentFamily.name);

        assertEquals(BridgeService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        loopUntil(() -> logged("NativeCaller", "PPPPInitialOther") == 1);

        loopUntil(() -> requests("chat/summary") == 1 && requests("invitation/list") == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        Thread.sleep(300);
        assertEquals("no poll before 10 s", 1, requests("chat/summary"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        loopUntil(() -> requests("chat/summary") == 2 && requests("invitation/list") == 2);
    }

    @Test
    public void tabsSwitchBetweenTheDeviceAndTheMessagePage() {
        activity.findViewById(R.id.rb_message).performClick();
        loopUntil(() -> chatList().getChildCount() > 0);
        assertTrue(chatList().isShown());
        assertFalse(grid().isShown());
        assertFalse(activity.findViewById(R.id.message_none_layout).isShown());
        assertTrue(shownTexts(chatList()).contains("入户门"));

        activity.findViewById(R.id.rb_device).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(grid().isShown());
        assertFalse(chatList().isShown());
    }

    @Test
    public void aRecreatedModuleKeepsOnePageOfEachAndTheTabsStillSwitch() {
        // recreated as on a rotation: the restored pages are used, none added on top
        controller.recreate();
        activity = controller.get();
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        assertEquals(1, pages.stream().filter(page -> page instanceof SmartHomeFragment).count());
        assertEquals(1, pages.stream().filter(page -> page instanceof ChatFragment).count());

        activity.findViewById(R.id.rb_message).performClick();
        loopUntil(() -> chatList().getChildCount() > 0);
        assertTrue(chatList().isShown());
        for (Fragment page : pages) {
            assertFalse("no device grid shown", page instanceof SmartHomeFragment && page.getView().isShown());
        }
    }

    @Test
    public void startingWithoutTheServerLeavesAnEmptyGrid() {
        // the module opened again with the server unreachable: the failed sign-in is handled
        controller.pause().stop().destroy();
        YojuApp.YojuUser = null;
        int failed = LocalServers.failures();
        LocalServers.unreachable();
        try {
            controller = Robolectric.buildActivity(SmartHomeActivity.class).setup();
            activity = controller.get();
            loopUntil(() -> LocalServers.failures() > failed);
        } finally {
            LocalServers.start();
        }
        assertEquals(0, grid().getChildCount());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void tilesShowTheCategoryIconAndTheEnvironmentReadings() {
        assertEquals(R.mipmap.station_smoke, icon("厨房烟雾"));
        assertEquals(R.mipmap.station_door, icon("入户门"));
        assertEquals(R.mipmap.station_motion, icon("走廊人体"));
        assertEquals(R.mipmap.station_button, icon("床头按钮"));
        assertEquals(R.mipmap.station_yuntai, icon("客厅摄像头"));

        View environment = tile("客厅环境");
        assertEquals("26.5℃", text(environment, R.id.tv_temperature));
        assertEquals("58%", text(environment, R.id.tv_humidity));
        assertEquals("中等", text(environment, R.id.tv_light));
    }

    @Test
    public void tappingATileOpensTheScreenOfItsKind() {
        tile("客厅摄像头").performClick();
        assertStarted(YuntaiVstartActivity.class, "vstc480001");
        tile("客厅环境").performClick();
        assertStarted(EnvironmentActivity.class, "ENV0001");
        tile("厨房烟雾").performClick();
        assertStarted(StationDetailActivity.class, "SMK0001");
    }

    @Test
    public void addMenuOpensAddDeviceOrMyFamilies() {
        View dim = activity.findViewById(R.id.alpha_layer);
        ViewGroup rows = openAddMenu();
        assertEquals(View.VISIBLE, dim.getVisibility());
        assertEquals("添加设备", ((TextView) rows.getChildAt(0)).getText().toString());
        rows.getChildAt(0).performClick();
        assertFalse(shadowOf(app).getLatestPopupWindow().isShowing());
        assertEquals(View.INVISIBLE, dim.getVisibility());
        assertEquals(SmartStationListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        rows = openAddMenu();
        assertEquals("我的家庭", ((TextView) rows.getChildAt(1)).getText().toString());
        rows.getChildAt(1).performClick();
        assertEquals(MyFamilyActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backClosesTheModuleAndStopsPollingTheServiceAndTheCamera() throws Exception {
        // a live camera picture, through the camera SDK, while the module is open
        AtomicBoolean online = new AtomicBoolean();
        AtomicInteger frames = new AtomicInteger();
        BridgeService.setIpcamClientInterface(new BridgeService.IpcamClientInterface() {
            @Override
            public void callBackPPPPMsgNotifyData(String did, int type, int param) {
                online.compareAndSet(false, param == BridgeService.PPPP_STATUS_ON_LINE);
            }

            @Override
            public void callBackVideoData(String did, byte[] jpeg, int width, int height) {
                frames.incrementAndGet();
            }
        });
        NativeCaller.StartPPPP("vstc480001", "admin", "888888");
        loopUntil(online::get);
        NativeCaller.StartPPPPLivestream("vstc480001", BridgeService.RESOLUTION_SD);
        loopUntil(() -> frames.get() > 0);
        loopUntil(() -> requests("chat/summary") == 1);

        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();

        assertEquals(BridgeService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        Thread.sleep(100);
        int shown = frames.get();
        Thread.sleep(1200);
        assertEquals(1, requests("chat/summary"));
        assertEquals("the picture stops", shown, frames.get());
    }

    @Test
    public void updateEventsReloadTheDevicesWithoutDoublingThePoll() throws Exception {
        Rect before = bounds(grid().getChildAt(3));
        try {
            await(YojuApiWrapper.getInstance().updateYojuStation("DOR0001", "后门"));
            EventBus.getDefault().post(new UpdateStationEvent());
            loopUntil(() -> tile("后门") != null);

            await(YojuApiWrapper.getInstance().updateYojuStation("DOR0001", "侧门"));
            EventBus.getDefault().post(new UpdateMeEvent(true));
            loopUntil(() -> tile("侧门") != null);
        } finally {
            await(YojuApiWrapper.getInstance().updateYojuStation("DOR0001", "入户门"));
        }
        assertEquals("the grid keeps its spacing", before, bounds(grid().getChildAt(3)));

        loopUntil(() -> requests("chat/summary") == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        loopUntil(() -> requests("chat/summary") >= 4);
        Thread.sleep(300);
        assertEquals("still one poll per 10 s", 4, requests("chat/summary"));
    }

    // ---- helpers

    private RecyclerView grid() {
        return activity.findViewById(R.id.station_views);
    }

    private RecyclerView chatList() {
        return activity.findViewById(R.id.chat_listview);
    }

    /** The grid's tile showing the name, or null. */
    private View tile(String name) {
        for (int i = 0; i < grid().getChildCount(); i++) {
            View tile = grid().getChildAt(i);
            if (name.equals(text(tile, R.id.station_textview))) {
                return tile;
            }
        }
        return null;
    }

    private static Rect bounds(View view) {
        return new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    /** The resource of the tile's picture (its first ImageView). */
    private int icon(String name) {
        ViewGroup tile = (ViewGroup) tile(name);
        for (int i = 0; i < tile.getChildCount(); i++) {
            if (tile.getChildAt(i) instanceof ImageView) {
                return shadowOf(((ImageView) tile.getChildAt(i)).getDrawable()).getCreatedFromResId();
            }
        }
        return 0;
    }

    private ViewGroup openAddMenu() {
        activity.findViewById(R.id.layout_actionbar).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return (ViewGroup) popup.getContentView();
    }

    private void assertStarted(Class<?> screen, String stationId) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(stationId, intent.getStringExtra(AppConstants.STATION_ID));
    }

    /** Requests the module sent to the smart-home server for the path (its HTTP log). */
    private static int requests(String path) {
        return logged("Http", "--> GET ", path);
    }
}

package com.jalrolio.yoju.activity.station;

import static com.zenlevia.gmm.LocalServers.await;
import static com.zenlevia.gmm.LocalServers.loopUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrolio.yoju.R;
import com.jalrolio.yoju.activity.SmartHomeActivity;
import com.jalrolio.yoju.context.YojuApp;
import com.jalrolio.yoju.context.YojuConfig;
import com.jalrolio.yoju.net.YojuApiWrapper;
import com.jalrolio.yoju.utils.ChatController;
import com.jalrolio.yoju.vsmart.BridgeService;
import com.zenlevia.gmm.LocalServers;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.qrcode.core.QRCodeView;

/**
 * The add-device chooser (D1) and the instruction pages (D4), from the module's add menu. Also
 * holds the device screens' shared steps: the module as the Home tab opens it, the screens it
 * starts, a scanned QR code.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartStationListActivityTest {

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void aUserWithoutAFamilyIsAskedToCreateOne() {
        ListView rows = openChooser("13800000003").findViewById(R.id.station_category_listview);
        assertEquals("请先创建家庭", ShadowToast.getTextOfLatestToast());
        assertNull(rows.getAdapter());
    }

    @Test
    public void theThreeRowsOpenTheirScreens() {
        SmartStationListActivity chooser = openChooser("13800000001");
        assertEquals("[添加智慧中心, 添加已购设备, 添加摄像头]", rowTexts(chooser).toString());
        Intent center = row(chooser, 0);
        assertEquals(AddSmartCenterActivity.class.getName(), center.getComponent().getClassName());
        assertFalse(center.getBooleanExtra("video", false));
        Intent purchased = row(chooser, 1);
        assertEquals(AddDeviceManualActivity.class.getName(), purchased.getComponent().getClassName());
        assertTrue(purchased.getBooleanExtra(AddDeviceManualActivity.STATION_PURCHASED, false));
        Intent camera = row(chooser, 2);
        assertEquals(AddSmartCenterActivity.class.getName(), camera.getComponent().getClassName());
        assertTrue(camera.getBooleanExtra("video", false));
    }

    @Test
    public void aFamilyWithoutASmartCenterIsSentToAddOne() {
        LocalServers.restart();
        YojuApp.YojuUser = await(YojuApiWrapper.getInstance().login("13800000002", "123456"));
        await(YojuApiWrapper.getInstance().updateFamily("2"));
        SmartStationListActivity chooser = openChooser("13800000002");
        assertEquals(2, YojuApp.currentFamily.id);
        assertNull(row(chooser, 1));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("无法添加设备，请先添加智慧中心", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AddSmartCenterActivity.class.getName(),
                shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCurrentFamilysSmartCentersAreAskedForWhenTheUserHasNoLastFamily() {
        // last_family_id is 0 after the user leaves a family, while the module keeps its family
        SmartHomeActivity home = startModule("13800000001");
        YojuApp.YojuUser.last_family_id = 0;
        SmartStationListActivity chooser = addDevice(home);
        loopUntil(() -> requests("<-- 200", "family/smartcenters") > 0);
        assertEquals(1, requests("--> GET", "family/smartcenters?family_id=1"));
        assertEquals(AddDeviceManualActivity.class.getName(), row(chooser, 1).getComponent().getClassName());
    }

    @Test
    public void instructionPagesShowTheirTextAndBackClosesThem() {
        SmartStationListActivity chooser = openChooser("13800000001");
        row(chooser, 1);
        assertPage(R.id.device_intro, "长按设备上的配对键3秒");
        row(chooser, 0);
        next().findViewById(R.id.action_wrong_status).performClick();
        assertPage(R.id.sc_device_intro, "用细针长按背面的重置孔5秒");
        row(chooser, 2);
        next().findViewById(R.id.action_wrong_status).performClick();
        assertPage(R.id.sc_device_intro, "长按机身底部的重置键5秒");
    }

    /** Taps the row; the screen it started (left to be opened with next()), or null. */
    static Intent row(SmartStationListActivity chooser, int position) {
        ListView rows = chooser.findViewById(R.id.station_category_listview);
        rows.performItemClick(rows.getChildAt(position), position, position);
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    private static List<String> rowTexts(SmartStationListActivity chooser) {
        ListView rows = chooser.findViewById(R.id.station_category_listview);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            texts.add(((TextView) rows.getChildAt(i).findViewById(R.id.station_textview)).getText().toString());
        }
        return texts;
    }

    private static void assertPage(int textId, String text) {
        Activity page = next();
        assertTrue(((TextView) page.findViewById(textId)).getText().toString().contains(text));
        page.findViewById(R.id.back).performClick();
        assertTrue(page.isFinishing());
    }

    // ---- the device screens' shared steps

    private static final List<Activity> opened = new ArrayList<>();
    private static ActivityController<SmartHomeActivity> module;

    /**
     * SmartHomeActivity for the phone's user as the Home tab opens it (a YojuConfig, then the
     * activity), once its devices and families are loaded.
     */
    static SmartHomeActivity startModule(String phone) {
        LocalServers.start();
        YojuApp.YojuUser = null;
        YojuApp.currentFamily = null;
        ChatController.getInstance().setChatItems(null);
        ChatController.getInstance().setInvitationList(null);
        YojuApp.getInstance().setYojuConfig(new YojuConfig(RuntimeEnvironment.getApplication(), phone, "", "", 120.13f, 30.27f));
        module = Robolectric.buildActivity(SmartHomeActivity.class).setup();
        loopUntil(() -> requests("<-- 200", "user/families") > 0
                && (YojuApp.YojuUser.last_family_id == 0 || YojuApp.currentFamily != null));
        return module.get();
    }

    /** The add-device chooser from the module's add menu, its smart centers loaded. */
    static SmartStationListActivity openChooser(String phone) {
        SmartStationListActivity chooser = addDevice(startModule(phone));
        loopUntil(() -> YojuApp.YojuUser.last_family_id == 0 || requests("<-- 200", "family/smartcenters") > 0);
        return chooser;
    }

    /** The add-device chooser from the module's add menu. */
    private static SmartStationListActivity addDevice(SmartHomeActivity home) {
        home.findViewById(R.id.layout_actionbar).performClick();
        ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                .getChildAt(0).performClick();
        return next();
    }

    /** The module's device tile showing the name. */
    static View tile(String name) {
        RecyclerView grid = module.get().findViewById(R.id.station_views);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i);
            if (name.equals(((TextView) tile.findViewById(R.id.station_textview)).getText().toString())) {
                return tile;
            }
        }
        throw new AssertionError("no tile " + name);
    }

    /** The screen the app started last (LocalServers.next), let go of the event bus after the test. */
    static <T extends Activity> T next() {
        T activity = LocalServers.next();
        opened.add(activity);
        return activity;
    }

    /** Points the QR stand-in at a picture of the code, taps the button and returns the scan. */
    static void scan(Activity screen, int button, String code) throws Exception {
        LocalServers.showToScanner(code);
        screen.findViewById(button).performClick();
        Activity scanner = next();
        loopUntil(scanner::isFinishing);
        shadowOf(screen).receiveResult(scanner.getIntent(), shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    /** The smart-home requests logged (LoggingInterceptor) whose line holds every part. */
    static int requests(String... parts) {
        return LocalServers.logged("Http", parts);
    }

    /**
     * Closes the module, lets the opened screens go of the event bus, and gives the next tests
     * fresh stand-ins with their start data.
     */
    static void closeAll() {
        System.clearProperty(QRCodeView.IMAGE_PROPERTY);
        BridgeService.setIpcamClientInterface(null);
        if (module != null) {
            module.pause().stop().destroy();
            module = null;
        }
        for (Activity activity : opened) {
            if (EventBus.getDefault().isRegistered(activity)) {
                EventBus.getDefault().unregister(activity);
            }
        }
        opened.clear();
        LocalServers.restart();
    }
}

/*
 * Checks what User tile 1 on the main screen opens for three kinds of user: a station list for a
 * user with several stations, the info screen directly for a user with one, and only a toast for a
 * user with none. Each test signs in and builds a MainActivity through main(), which records the
 * controller so tearDown can close it. tapMyStations then waits for the station list to be cached
 * before it taps the tile.
 */
package com.zenlevia.gmm.activity.person;

import static com.zenlevia.gmm.LocalServers.await;
import static com.zenlevia.gmm.LocalServers.loopUntil;
import static com.zenlevia.gmm.fragment.MonitorFragmentTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.zenlevia.gmm.AppConfig;
import com.zenlevia.gmm.LocalServers;
import com.zenlevia.gmm.MainActivity;
import com.zenlevia.gmm.R;
import com.zenlevia.gmm.controller.CacheManager;
import com.zenlevia.gmm.event.SignOutMessage;
import com.zenlevia.gmm.net.ApiWrapper;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The User tab's tile 1 over several stations, one, and none after another user's
 * sign-out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class MyStationActivityTest {

    /**
     * Holds every controller main() built, including both main screens of a test that builds two.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> controller : started) {
            // Reverse lifecycle for screens that setup() left resumed.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void severalStationsOpenTheListAndATappedOneItsInfoOneOpensItsInfo() {
        LocalServers.signIn("13800000001");
        tapMyStations(main());
        Activity list = LocalServers.next();
        // The decor view's texts are joined with '|'. They must show the heading and then the
        // three stations in order, each followed by further row texts matched by ".*".
        assertTrue(texts(list.getWindow().getDecorView())
                .matches("< 返回\\|我的电站\\|张家屋顶一号\\|.*\\|张家厂房屋顶\\|.*\\|张家老宅\\|.*"));
        ListView rows = list.findViewById(R.id.lv_station);
        // Position 1 is the second row, so the info screen must be for the second station listed.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        Activity info = LocalServers.next();
        assertTrue(texts(info.getWindow().getDecorView()).startsWith("< 返回|电站信息|电站名称|张家厂房屋顶|装机容量|8|"));

        // This user owns a single station, so the tile skips the list, and the class check
        // confirms the info screen opened directly.
        LocalServers.signIn("13800000002");
        tapMyStations(main());
        info = LocalServers.next();
        assertEquals(StationInfoActivity.class, info.getClass());
        assertTrue(texts(info.getWindow().getDecorView()).startsWith("< 返回|电站信息|电站名称|李家阳光房|装机容量|6|"));
    }

    @Test
    public void afterSignOutAUserWithoutStationsIsToldToAddOne() {
        LocalServers.signIn("13800000001");
        main();
        // The first user's list must be cached before the sign-out message is posted, so the
        // sign-out does not race the load.
        loopUntil(() -> CacheManager.getCaches().containsKey(CacheManager.USER_STATION));
        EventBus.getDefault().post(new SignOutMessage());
        // The next user logs in as the login page does.
        CacheManager.putUser(await(ApiWrapper.getInstance().login("13800000003", "123456", AppConfig.CHANNEL_ID)));
        tapMyStations(main());
        assertEquals("请到主页扫描添加电站", ShadowToast.getTextOfLatestToast());
        // No activity of any kind was started, not only no list screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private MainActivity main() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(controller);
        return controller.get();
    }

    /** Once the station list has come: the User tab, tile 1. */
    private static void tapMyStations(MainActivity main) {
        // Tapping before USER_STATION is cached would judge the tile on the cache as it stood
        // before the load ended.
        loopUntil(() -> CacheManager.getCaches().containsKey(CacheManager.USER_STATION));
        LocalServers.userTile(main, 1);
    }
}

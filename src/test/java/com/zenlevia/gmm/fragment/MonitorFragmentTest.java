/*
 * Checks the Monitor tab for three kinds of account. A user with several stations sees an overview
 * with a total and one row per station, and a user with one station sees that station's own view.
 * A user with none, reached by signing out and logging in, sees example stations. Screens are
 * compared as one string from texts(), each shown text followed by a bar, so regexes and prefixes
 * also check the order on screen. Each MainActivity built by main() is kept in started and torn
 * down after the test.
 */
package com.zenlevia.gmm.fragment;

import static com.zenlevia.gmm.LocalServers.loopUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlevia.gmm.LocalServers;
import com.zenlevia.gmm.MainActivity;
import com.zenlevia.gmm.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The Monitor tab over the user's own stations (several, one, none), a row opening the
 * station, and a sign-out followed by another user's login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class MonitorFragmentTest {

    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void severalOwnStationsShowTotalsAndRowsThatOpenTheStationOneShowsItsOwnView() {
        LocalServers.signIn("13800000001");
        View monitor = monitorTab(main());
        String shown = texts(monitor);
        // Title, the total energy label, a total value, then the three station names in this
        // order.
        assertTrue(shown, shown.matches("电站总览\\|累计发电量（kWh）\\|[^|]+\\|.*张家屋顶一号.*张家厂房屋顶.*张家老宅.*"));
        double sum = 0;
        int rows = 0;
        // Each row shows its energy as 累计发电量：N kWh; the loop counts the rows and sums N.
        for (Matcher row = Pattern.compile("累计发电量：([\\d.]+) kWh").matcher(shown); row.find(); rows++) {
            sum += Double.parseDouble(row.group(1));
        }
        assertEquals(3, rows);
        // Field 2 of the bar-split string is the total, which must equal the row sum within 0.01;
        // rows of 1.5, 2.25 and 3 need a total near 6.75.
        assertEquals(Double.parseDouble(shown.split("\\|")[2]), sum, 0.01);

        ((RecyclerView) monitor.findViewById(R.id.rv_my_stations)).getChildAt(2).performClick();
        Activity station = LocalServers.next();
        assertTrue(texts(station.getWindow().getDecorView()).startsWith("< 返回|张家厂房屋顶|累计发电量（kWh）|"));

        // Signing in as a one-station user and building a fresh MainActivity shows that station
        // directly.
        LocalServers.signIn("13800000002");
        monitor = monitorTab(main());
        assertTrue(texts(monitor).startsWith("李家阳光房|累计发电量（kWh）|"));
        assertEquals(View.VISIBLE, monitor.findViewById(R.id.station_view).getVisibility());
        // The station's own view replaces the list, which is hidden entirely.
        assertEquals(View.GONE, monitor.findViewById(R.id.swipe_refresh).getVisibility());
    }

    @Test
    public void afterSignOutAUserWithoutStationsSeesTheExampleStations() {
        LocalServers.signIn("13800000001");
        MainActivity main = main();
        assertTrue(texts(monitorTab(main)).startsWith("电站总览|"));
        // User tile 0 opens the user-info screen that holds the logout button.
        LocalServers.userTile(main, 0);
        Activity userInfo = LocalServers.next();
        userInfo.findViewById(R.id.logout_button).performClick();
        loopUntil(userInfo::isFinishing);

        // Logging out leads to the login screen, taken as the next started activity.
        Activity login = LocalServers.next();
        ((TextView) login.findViewById(R.id.phone_number_edittext)).setText("13800000003");
        ((TextView) login.findViewById(R.id.password_edittext)).setText("123456");
        // The login screen's fb_station_add button submits the form; the wait ends when the login
        // screen finishes.
        login.findViewById(R.id.fb_station_add).performClick();
        loopUntil(login::isFinishing);
        // A successful login starts a new MainActivity, whose Monitor tab is read here.
        String shown = texts(monitorTab(LocalServers.next()));
        assertTrue(shown, shown.startsWith("示例电站|") && shown.contains("李家阳光房") && shown.contains("陈家仓库"));
        // The example view has no total energy label, unlike the overview of a user's own
        // stations.
        assertFalse(shown, shown.contains("累计发电量（kWh）"));
    }

    private MainActivity main() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(controller);
        return controller.get();
    }

    /** The Monitor tab tapped, once its list has come. */
    private static View monitorTab(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.tab_bar)).getChildAt(1).performClick();
        View monitor = null;
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof MonitorFragment) {
                monitor = page.getView();
            }
        }
        View title = monitor.findViewById(R.id.title);
        // 电站监控| is the title alone, before the list arrives; the wait ends once anything else is
        // shown.
        loopUntil(() -> !texts(title).equals("电站监控|"));
        return monitor;
    }

    /** The texts shown in the view, each followed by "|"; the bind and my-stations tests use it too. */
    public static String texts(View view) {
        StringBuilder shown = new StringBuilder();
        for (String text : LocalServers.shownTexts(view)) {
            shown.append(text).append('|');
        }
        return shown.toString();
    }
}

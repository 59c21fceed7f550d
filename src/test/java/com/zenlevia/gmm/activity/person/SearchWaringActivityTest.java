/*
 * Opens the warnings screen from User tile 2. For each tab, it compares the shown rows with rows
 * built from the API's warning list for that tab's position. It then renames a station and checks
 * that a pull-down on the last tab brings in the new name. rows() formats each Warning with the
 * activity's string resources, and shownRows() reads the current page's RecyclerView, so both
 * sides yield the same '|'-joined text.
 */
package com.zenlevia.gmm.activity.person;

import static com.zenlevia.gmm.LocalServers.await;
import static com.zenlevia.gmm.LocalServers.loopUntil;
import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlevia.gmm.LocalServers;
import com.zenlevia.gmm.MainActivity;
import com.zenlevia.gmm.R;
import com.zenlevia.gmm.adapter.SearchPagerAdapter;
import com.zenlevia.gmm.model.Warning;
import com.zenlevia.gmm.model.station.Station;
import com.zenlevia.gmm.net.ApiWrapper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** User tile 2 opens the warnings: five tabs with the rows of warning/list?position=0..4; pull down reloads. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class SearchWaringActivityTest {

    /**
     * Set once the tile has opened the screen; page() and rows() read through it, so neither works
     * before that.
     */
    private SearchWaringActivity activity;

    /** The tests after this one find the start data again. */
    @After
    public void restoreStartData() {
        LocalServers.restart();
    }

    @Test
    public void fiveTabsShowTheirWarningsAndPullDownReloads() {
        // Restarted first as well, so the rows start from the start data whatever earlier classes
        // changed.
        LocalServers.restart();
        LocalServers.signIn("13800000001");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        LocalServers.userTile(main.get(), 2);
        activity = LocalServers.next();

        TabLayout tabs = activity.findViewById(R.id.tabs);
        String[] titles = {"今日", "本周", "本月", "本年", "全部"};
        for (int position = 0; position < titles.length; position++) {
            assertEquals(titles[position], tabs.getTabAt(position).getText().toString());
            ((ViewGroup) tabs.getChildAt(0)).getChildAt(position).performClick();
            // The expected rows come from the API for the same position, so the check follows the
            // server's data rather than fixed strings.
            List<String> expected = rows(await(ApiWrapper.getInstance().getWarning(position)));
            // Loading is asynchronous; the wait ends only when the visible rows equal the expected
            // list exactly, order included.
            loopUntil(() -> expected.equals(shownRows()));
        }
        // The last tab is now shown; six rows prove the loop did not compare two empty lists.
        assertEquals(6, shownRows().size());

        // the station's new name reaches the list only through a reload
        Station station = await(ApiWrapper.getInstance().find()).get(0);
        await(ApiWrapper.getInstance().upStation(station.getSolar_station_id(), "张家屋顶一号（改）",
                station.getDescribe(), station.getImage1(), station.getImage2(), station.getImage3()));
        // Fetched before the pull-down with the same position 4 the last tab uses, so it already
        // carries the new name.
        List<String> renamed = rows(await(ApiWrapper.getInstance().getWarning(4)));
        pullDown(page().findViewById(R.id.solar_refresh));
        // Until the reload lands, the list still shows the old name, so equality only holds after
        // the refresh.
        loopUntil(() -> renamed.equals(shownRows()));
        main.pause().stop().destroy();
    }

    private View page() {
        ViewPager pager = activity.findViewById(R.id.vp_view);
        // The fragment the adapter gives for the current position; its view holds that tab's
        // refresh layout and list.
        return ((SearchPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** The texts of the shown page's rows, one string a row. */
    private List<String> shownRows() {
        RecyclerView list = page().findViewById(R.id.rv_waring);
        List<String> rows = new ArrayList<>();
        // Only the rows the RecyclerView currently has as children are read.
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            StringBuilder text = new StringBuilder();
            for (int j = 0; j < row.getChildCount(); j++) {
                // Every child of a row is cast to TextView, and each text gets a trailing '|',
                // matching the '|' that rows() puts after each field.
                text.append(((TextView) row.getChildAt(j)).getText()).append('|');
            }
            rows.add(text.toString());
        }
        return rows;
    }

    private List<String> rows(List<Warning> warnings) {
        List<String> rows = new ArrayList<>();
        for (Warning w : warnings) {
            // Four fields per warning, each formatted through a string resource with that
            // warning's value and ended with '|'.
            rows.add(activity.getString(R.string.warning_station, w.getStation_name()) + "|"
                    + activity.getString(R.string.station_type, w.getMessage()) + "|"
                    + activity.getString(R.string.error_code, w.getErr_codes()) + "|"
                    + activity.getString(R.string.create_at, w.getWarning_time_create_at()) + "|");
        }
        return rows;
    }

    /** A finger drags the list down well past the refresh header and lets go. */
    private static void pullDown(View view) {
        LocalServers.drag(view, 50, 10, 0, 890);
    }
}

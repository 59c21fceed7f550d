/*
 * Drives the app from sign-in through the Monitor tab into a station's detail screen, then checks
 * each period button against figures fetched through ApiWrapper. The test method works the UI, and
 * shows() fetches the expected energy and profit for the same station, period flag and start time.
 * shows() then waits until the screen matches those figures and checks the date label when one is
 * given. The activity and station fields are set by the test before shows() is first called, and
 * shows() and text(int) depend on that order.
 */
package com.zenlevia.gmm.activity.station;

import static com.zenlevia.gmm.LocalServers.await;
import static com.zenlevia.gmm.LocalServers.loopUntil;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlevia.gmm.LocalServers;
import com.zenlevia.gmm.MainActivity;
import com.zenlevia.gmm.R;
import com.zenlevia.gmm.model.station.Station;
import com.zenlevia.gmm.model.station.TimeDate;
import com.zenlevia.gmm.net.ApiWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;

/** A station's detail, opened from a row of the Monitor tab, shows the stand-in's figures per period. */
@RunWith(RobolectricTestRunner.class)
public class StationActivityTest {

    /**
     * Assigned once the detail screen opens; text(int) reads from it, so it must be set before any
     * check.
     */
    private StationActivity activity;
    /**
     * The first station from ApiWrapper's find(), whose id shows() uses for every chart request.
     */
    private Station station;

    @Test
    public void eachPeriodShowsTheStandInsFiguresAndTheBackArrowStepsADay() {
        LocalServers.signIn("13800000001");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewGroup) main.get().findViewById(R.id.tab_bar)).getChildAt(1).performClick();
        RecyclerView rows = main.get().findViewById(R.id.rv_my_stations);
        // Row 1 is clicked and compared with find().get(0), so child 0 is not a station row;
        // waiting for more than one child makes sure row 1 exists.
        loopUntil(() -> rows.getChildCount() > 1);
        rows.getChildAt(1).performClick();
        activity = LocalServers.next();
        station = await(ApiWrapper.getInstance().find()).get(0);
        // The station name is the second child of the title group.
        assertEquals(station.getSolar_name(), text((TextView) ((ViewGroup) activity.findViewById(R.id.title)).getChildAt(1)));

        LocalDate today = LocalDate.now();
        // Day view is flag 0, starting at today's midnight; month and day are concatenated as ints
        // without zero padding, so the third of March gives year-3-3.
        shows(0, today, today.getYear() + "-" + today.getMonthValue() + "-" + today.getDayOfMonth());
        activity.findViewById(R.id.rb_month).performClick();
        // Month view is flag 1, starting on the first of the month, with a year-month label such
        // as year-3.
        shows(1, today.withDayOfMonth(1), today.getYear() + "-" + today.getMonthValue());
        activity.findViewById(R.id.rb_year).performClick();
        // Year view is flag 2, starting on the first day of the year, and its label is just the
        // year.
        shows(2, today.withDayOfYear(1), String.valueOf(today.getYear()));
        activity.findViewById(R.id.rb_all).performClick();
        // All-time view is flag 3; the figures are fetched with today as start and the label is
        // not checked.
        shows(3, today, null);

        activity.findViewById(R.id.rb_day).performClick();
        // Back on day view, only the figures are checked.
        shows(0, today, null);
        // The left arrow steps the day view back by one, so both the figures and the label must
        // now be yesterday's.
        activity.findViewById(R.id.iv_left).performClick();
        LocalDate yesterday = today.minusDays(1);
        shows(0, yesterday, yesterday.getYear() + "-" + yesterday.getMonthValue() + "-" + yesterday.getDayOfMonth());
        main.pause().stop().destroy();
    }

    /** The period's energy and profit, as the stand-in gives them, and its label when given. */
    private void shows(int flag, LocalDate start, String label) {
        // LocalDate.toString gives ISO yyyy-MM-dd, so the time argument reads like yyyy-MM-dd
        // 00:00:00.
        TimeDate figures = await(ApiWrapper.getInstance().getStationCharDatas(station.getSolar_station_id(), flag, start + " 00:00:00")).getDate();
        String energy = activity.getString(R.string.power, figures.getReal_time_energy());
        String profit = activity.getString(R.string.money, figures.getReal_time_profit());
        // The energy string is expected in tv_profit and the profit string in tv_generation; both
        // must match before the wait ends, since the figures arrive after the click.
        loopUntil(() -> energy.equals(text(R.id.tv_profit)) && profit.equals(text(R.id.tv_generation)));
        if (label != null) {
            assertEquals(label, text(R.id.tx_time));
        }
    }

    private String text(int id) {
        return text((TextView) activity.findViewById(id));
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }
}

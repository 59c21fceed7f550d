/*
 * Starts SplashActivity with no saved version, follows it to SlideCoachActivity, pages through the
 * ViewPager and taps the enter button on the visible page. It then checks the saved version, the
 * start of MainActivity, and that a second splash now goes to MainActivity. Preferences written
 * during the test persist, which is what changes the splash's choice.
 */
package com.zenlevia.gmm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zenlevia.gmm.MainActivity;
import com.zenlevia.gmm.R;
import com.zenlevia.gmm.utils.SpuUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The intro the splash opens on a first run; leaving it records that it was seen, so the next
 * start goes straight on to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SlideCoachActivityTest {

    /**
     * Context used to read the version the intro saves through SpuUtils.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void pagingThroughAndEnteringSavesTheVersionAndOpensTheMainScreen() {
        Intent intro = startedBySplash();
        assertEquals(SlideCoachActivity.class.getName(), intro.getComponent().getClassName());

        SlideCoachActivity coach = Robolectric.buildActivity(SlideCoachActivity.class, intro).setup().get();
        ViewPager pager = coach.findViewById(R.id.vp_coach);
        // The pager opens on page 0, so the loop starts at 1; idling lets each page change settle.
        for (int page = 1; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View enter = null;
        // The pager's children need not be in page order, so every child is checked; if no enter
        // button is visible, enter stays null and the click throws.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.bt_coach_enter);
            if (button.getVisibility() == View.VISIBLE) {
                enter = button;
            }
        }
        enter.performClick();

        // Entering saves the version string under "version", which the splash compares on the next
        // start.
        assertEquals("1.1.5", SpuUtils.get(context, "version", ""));
        assertTrue(coach.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(coach).getNextStartedActivity().getComponent().getClassName());
        // A second splash run now goes to the main screen because the saved version is present.
        assertEquals(MainActivity.class.getName(), startedBySplash().getComponent().getClassName());
    }

    private Intent startedBySplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return shadowOf(splash).getNextStartedActivity();
    }
}

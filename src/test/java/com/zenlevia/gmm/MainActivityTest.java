package com.zenlevia.gmm;

import static com.zenlevia.gmm.LocalServers.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.zenlevia.gmm.controller.CacheManager;
import com.zenlevia.gmm.event.PushMessage;
import com.zenlevia.gmm.event.RxBus;
import com.zenlevia.gmm.event.SignOutMessage;
import com.zenlevia.gmm.fragment.GaoDeMapFragment;
import com.zenlevia.gmm.fragment.HomeFragment;
import com.zenlevia.gmm.fragment.MonitorFragment;
import com.zenlevia.gmm.fragment.UserFragment;
import com.zenlevia.gmm.net.ApiWrapper;
import com.zenlevia.gmm.utils.SpuUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A3: the main screen's four tabs, the dim layer under the home popup, the User tab's dot, and
 * sign-out ending the session.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void tabsShowTheirPagesPopupDimsUserTabTakesADotAndSignOutEndsTheSession() {
        LocalServers.start();
        CacheManager.getCaches().clear();
        CacheManager.putUser(await(ApiWrapper.getInstance().login("13800000002", "123456", AppConfig.CHANNEID)));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ViewGroup tabs = main.findViewById(R.id.tab_bar);
        Class<?>[] pages = {HomeFragment.class, MonitorFragment.class, GaoDeMapFragment.class, UserFragment.class};

        for (int tab : new int[] {0, 1, 2, 3}) {
            tabs.getChildAt(tab).performClick();
            idle();
            assertEquals(pages[tab], shownPage(main));
        }

        tabs.getChildAt(0).performClick();
        idle();
        View alphaLayer = main.findViewById(R.id.alpha_layer);
        main.findViewById(R.id.iv_code).performClick();
        assertEquals(View.VISIBLE, alphaLayer.getVisibility());
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        assertEquals(View.INVISIBLE, alphaLayer.getVisibility());

        View userDot = ((ViewGroup) tabs.getChildAt(3)).getChildAt(1);
        RxBus.getDefault().post(new PushMessage());
        assertEquals(View.VISIBLE, userDot.getVisibility());
        main.findViewById(R.id.iv_btn_message).performClick();
        assertEquals(View.GONE, userDot.getVisibility());

        EventBus.getDefault().post(new SignOutMessage());
        idle();
        assertNull(CacheManager.getUser());
        assertEquals("", AppConfig.TOKEN);
        assertEquals("", SpuUtils.get(context, "token", "x"));
        assertTrue(main.isFinishing());
        controller.pause().stop().destroy();
    }

    /** The one tab page the user sees. */
    private static Class<?> shownPage(MainActivity main) {
        Class<?> shown = null;
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page.getView() != null && page.getView().isShown()) {
                assertNull("two pages shown", shown);
                shown = page.getClass();
            }
        }
        return shown;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

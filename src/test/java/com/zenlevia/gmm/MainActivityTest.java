/*
 * Exercises MainActivity against the local servers, with the shared user cache, the static
 * AppConfig fields and the stored "token" preference as the state each test sets up first and
 * checks afterwards. Users are logged in through ApiWrapper and await(), and each activity is
 * built with an ActivityController and torn down at the end. Start requests and toasts are read
 * from Robolectric shadows, and network traffic is counted from the "Http" log. Activities the app
 * starts are built with LocalServers.next() or in sentToLogin, which also consumes the login
 * intent.
 */
package com.zenlevia.gmm;

import static com.zenlevia.gmm.LocalServers.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlevia.gmm.activity.LoginActivity;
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
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen's four tabs, the dim layer under the home popup, the User tab's dot, and
 * sign-out ending the session; a token error sending the user to login, the live tabs
 * reloading after login, the Monitor tab reloading once after the Home key.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Application context, used for the stored preferences and for sending the broadcast.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void tabsShowTheirPagesPopupDimsUserTabTakesADotAndSignOutEndsTheSession() {
        LocalServers.start();
        CacheManager.getCaches().clear();
        // Caches the user without setting AppConfig.TOKEN, unlike LocalServers.signIn.
        CacheManager.putUser(await(ApiWrapper.getInstance().login("13800000002", "123456", AppConfig.CHANNEL_ID)));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ViewGroup tabs = main.findViewById(R.id.tab_bar);
        // Indexed like the tab bar's children, so tab i must show pages[i].
        Class<?>[] pages = {HomeFragment.class, MonitorFragment.class, GaoDeMapFragment.class, UserFragment.class};

        for (int tab : new int[] {0, 1, 2, 3}) {
            tabs.getChildAt(tab).performClick();
            idle();
            assertEquals(pages[tab], shownPage(main));
        }

        tabs.getChildAt(0).performClick();
        idle();
        View alphaLayer = main.findViewById(R.id.alpha_layer);
        // Opens the home popup. The dim layer is VISIBLE while it shows and turns INVISIBLE once
        // it is dismissed.
        main.findViewById(R.id.iv_code).performClick();
        assertEquals(View.VISIBLE, alphaLayer.getVisibility());
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        assertEquals(View.INVISIBLE, alphaLayer.getVisibility());

        // The dot is the second child of the fourth (User) tab.
        View userDot = ((ViewGroup) tabs.getChildAt(3)).getChildAt(1);
        // A push on RxBus shows the dot, and opening the messages hides it as GONE.
        RxBus.getDefault().post(new PushMessage());
        assertEquals(View.VISIBLE, userDot.getVisibility());
        main.findViewById(R.id.iv_btn_message).performClick();
        assertEquals(View.GONE, userDot.getVisibility());

        EventBus.getDefault().post(new SignOutMessage());
        idle();
        assertNull(CacheManager.getUser());
        assertEquals("", AppConfig.TOKEN);
        // The default "x" makes this fail if the key were absent, so the stored token must really
        // be the empty string.
        assertEquals("", SpuUtils.get(context, "token", "x"));
        assertTrue(main.isFinishing());
        // Takes the finishing activity through the rest of its lifecycle.
        controller.pause().stop().destroy();
    }

    @Test
    public void tokenErrorsOpenLoginOnANewTaskWhereLoggingInReloadsTheGuestsTabs() {
        LocalServers.start();
        CacheManager.getCaches().clear();
        // Takes a valid token and then ends its session on the server, so MainActivity starts with
        // a stored token the server rejects.
        String ended = await(ApiWrapper.getInstance().login("13800000003", "123456", AppConfig.CHANNEL_ID)).getAccess_token();
        AppConfig.TOKEN = ended;
        await(ApiWrapper.getInstance().signOut());
        SpuUtils.put(context, "token", ended);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((ViewGroup) main.findViewById(R.id.tab_bar)).getChildAt(3).performClick();
        idle();
        // The name view is the avatar's sibling at index 1, and it stays empty for a guest.
        TextView userName = (TextView) ((ViewGroup) main.findViewById(R.id.iv_user_avater).getParent()).getChildAt(1);
        assertEquals("", userName.getText().toString());

        // a BaseActivity screen: the messages (1004, the session ended on the server)
        main.findViewById(R.id.iv_btn_message).performClick();
        // Builds the messages screen, whose request draws the session-ended error.
        LocalServers.next();
        sentToLogin("登录已失效，请重新登录");
        // a BaseFragment screen: the warnings' pages (1003, no token left)
        SpuUtils.put(context, "token", ended);
        ((RecyclerView) main.findViewById(R.id.rv_user_table)).getChildAt(2).findViewById(R.id.iv_icon).performClick();
        LocalServers.next();
        LoginActivity login = sentToLogin("请先登录");

        ((EditText) login.findViewById(R.id.phone_number_edittext)).setText("13800000003");
        ((EditText) login.findViewById(R.id.password_edittext)).setText("123456");
        // Submits the login form.
        login.findViewById(R.id.fb_station_add).performClick();
        // Passes only once the User tab, still held by the first MainActivity, reloads with the
        // logged-in user's name.
        LocalServers.loopUntil(() -> "王芳".equals(userName.getText().toString()));
        controller.pause().stop().destroy();
    }

    @Test
    public void afterTheHomeKeyTheMonitorTabReloadsOnceOnReturn() throws InterruptedException {
        LocalServers.signIn("13800000002");
        // AppConfig fields are static and outlive each test, so the flag is reset before the
        // activity is built.
        AppConfig.BACK_HOME = false;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewGroup) controller.get().findViewById(R.id.tab_bar)).getChildAt(1).performClick();
        LocalServers.loopUntil(() -> stationListRequests() > 0);
        // The baseline is counted after a pause, so a late duplicate from the first load is
        // included.
        int loaded = settledStationListRequests();

        // The system's close-dialogs broadcast with reason "homekey" is the Home-key signal the
        // activity listens for.
        context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        idle();
        // Returning after the Home key must trigger exactly one reload: a baseline of 1 waits for
        // 2.
        controller.pause().stop().restart().resume();
        LocalServers.loopUntil(() -> stationListRequests() == loaded + 1);

        // A second return without the Home key must not reload, so the count stays at baseline +
        // 1.
        controller.pause().stop().restart().resume();
        assertEquals(loaded + 1, settledStationListRequests());
        controller.pause().stop().destroy();
    }

    /** A token error's toast, the token cleared, and login opened on a new task: that login page. */
    private LoginActivity sentToLogin(String toast) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity below can
        // still take it.
        LocalServers.loopUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()) && app.peekNextStartedActivity() != null);
        assertEquals("", AppConfig.TOKEN);
        assertEquals("", SpuUtils.get(context, "token", "x"));
        Intent login = app.getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Equality means no flags other than these two are set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        return Robolectric.buildActivity(LoginActivity.class, login).setup().get();
    }

    private static int settledStationListRequests() throws InterruptedException {
        // Gives requests already in flight time to finish, and the idle delivers their results
        // before the count.
        Thread.sleep(300);
        idle();
        return stationListRequests();
    }

    /** The Monitor tab's requests for the user's stations (the Home tab's nearby ones carry a position). */
    private static int stationListRequests() {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Http")) {
            // Counts only request lines whose URL ends in "/station/list", so a request carrying a
            // query would not match.
            count += item.msg.startsWith("--> GET ") && item.msg.endsWith("/station/list") ? 1 : 0;
        }
        return count;
    }

    /** The one tab page the user sees. */
    private static Class<?> shownPage(MainActivity main) {
        Class<?> shown = null;
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page.getView() != null && page.getView().isShown()) {
                // Fails as soon as a second visible page is found.
                assertNull("two pages shown", shown);
                shown = page.getClass();
            }
        }
        return shown;
    }

    /**
     * Runs the tasks queued on the main looper that are due now.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/*
 * Drives MainActivity under Robolectric after LocalServers signs in a test phone number, then taps
 * the fourth tab-bar child to reach the User page and checks what that page shows and starts. Each
 * test first calls userTab, which builds a fresh controller into main, and close tears that
 * controller down afterwards. Asynchronous loads are waited on with LocalServers.loopUntil or by
 * idling the main looper. Started activities are read back with LocalServers.next or from the
 * application shadow's queue of started activities.
 */
package com.zenlevia.gmm.fragment;

import static com.zenlevia.gmm.LocalServers.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedDrawable;
import com.zenlevia.gmm.LocalServers;
import com.zenlevia.gmm.MainActivity;
import com.zenlevia.gmm.R;
import com.zenlevia.gmm.activity.person.AboutActivity;
import com.zenlevia.gmm.activity.person.MessageActivity;
import com.zenlevia.gmm.event.ProfitMessage;
import com.zenlevia.gmm.event.RxBus;
import com.zenlevia.gmm.model.station.Station;
import com.zenlevia.gmm.net.ApiWrapper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The User tab: the summary, the message dot from the push broadcast, the share tile, the about
 * tile; a closed main screen no longer answers bus messages. A phone-sized screen, so both rows
 * of tiles are laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class UserFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by userTab; every test calls it first, so close always has a controller to read.
     */
    private ActivityController<MainActivity> main;

    @After
    public void close() {
        // The closed-screen test destroys the activity itself, so this check skips a second
        // teardown through the controller.
        if (!main.get().isDestroyed()) {
            main.pause().stop().destroy();
        }
    }

    /**
     * Native graphics give the avatar bitmap real pixels, which showsAvatar1 samples.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void summaryShowsTheUserAndTheirStations() {
        View page = userTab("13800000001");
        // Waits for the station count to appear, then checks the other summary lines without
        // waiting again.
        LocalServers.loopUntil(() -> LocalServers.shownTexts(page).contains("我的电站：3 座"));
        assertTrue(LocalServers.shownTexts(page).contains("张伟"));
        assertTrue(LocalServers.shownTexts(page).contains("总装机容量：16.7 kW"));
        // The expected total is recomputed from the same station list by summing each station's
        // stations_total_profit, so the check holds whatever the server returns.
        double profit = 0;
        for (Station station : await(ApiWrapper.getInstance().find())) {
            profit += Double.parseDouble(station.getmProfit().stations_total_profit);
        }
        String shown = LocalServers.shownTexts(page).stream().filter(text -> text.startsWith("累计收益：")).findFirst().get();
        // Keeps only digits and dots from the shown line, so a line such as 累计收益：12.34 becomes
        // 12.34. The 0.05 delta tolerates a rounded display figure.
        assertEquals(profit, Double.parseDouble(shown.replaceAll("[^0-9.]", "")), 0.05);
        ImageView avatar = page.findViewById(R.id.iv_user_avater);
        // The avatar is set asynchronously, so the loop runs until a RoundedDrawable with the
        // expected centre colour is in place.
        LocalServers.loopUntil(() -> showsAvatar1(avatar));
    }

    @Test
    public void pushBroadcastLightsTheDotAndTheIconUntilMessagesOpen() {
        View page = userTab("13800000002");
        // The dot is the second child of the fourth tab, the same tab that userTab taps.
        View dot = ((ViewGroup) ((ViewGroup) main.get().findViewById(R.id.tab_bar)).getChildAt(3)).getChildAt(1);
        ImageView icon = page.findViewById(R.id.iv_btn_message);
        assertEquals(View.GONE, dot.getVisibility());

        app.sendBroadcast(new Intent("com.zenlevia.gmm.action.PUSH_MESSAGE"));
        // The broadcast is delivered through the main looper, so the looper must be idled before
        // the dot is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, dot.getVisibility());
        assertEquals(R.mipmap.message_badge, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // The tap must start MessageActivity and also clear both the dot and the badge drawable.
        icon.performClick();
        assertTrue(LocalServers.next() instanceof MessageActivity);
        assertEquals(View.GONE, dot.getVisibility());
        assertEquals(R.mipmap.message, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aClosedMainScreenNoLongerAnswersPushOrProfitMessages() {
        View page = userTab("13800000001");
        ImageView icon = page.findViewById(R.id.iv_btn_message);
        // the Monitor tab's station totals
        TextView energy = main.get().findViewById(R.id.view_station_profit).findViewById(R.id.tv_kwh_number);
        // Captured before the tab switches, so any later change made by the bus message would show
        // up as a difference.
        String shownEnergy = energy.getText().toString();
        // the user has an avatar, so each switch sets the User tab up again
        for (int tab : new int[] {0, 3, 1, 3}) {
            ((ViewGroup) main.get().findViewById(R.id.tab_bar)).getChildAt(tab).performClick();
            // Idles after each tap so that every switch completes before the next one.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Destroyed before the broadcast and the bus post, so only listeners left registered after
        // destroy could react to them.
        main.pause().stop().destroy();

        app.sendBroadcast(new Intent("com.zenlevia.gmm.action.PUSH_MESSAGE"));
        // as a station's histogram posts the totals it loaded
        RxBus.getDefault().post(new ProfitMessage("9876.5", "4321.0"));
        shadowOf(Looper.getMainLooper()).idle();
        // The icon keeps the plain drawable and the energy text keeps its captured value, which
        // shows that neither message was handled.
        assertEquals(R.mipmap.message, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(shownEnergy, energy.getText().toString());
    }

    @Test
    public void shareTileOpensTheChooserAroundTheAppLink() {
        // Index 4 counts only the recycler's laid-out children, so it depends on the phone-sized
        // qualifier laying out both rows.
        tile(userTab("13800000002"), 4);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("请选择", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("http://a.app.qq.com/o/simple.jsp?pkgname=com.zenlevia.gmm", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aboutTileShowsTheVersionAndCallsOnlyWithThePermission() {
        tile(userTab("13800000002"), 5);
        AboutActivity about = LocalServers.next();
        assertEquals("当前版本：1.1.5", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

        about.findViewById(R.id.tv_phone).performClick();
        // Without CALL_PHONE the tap starts nothing; after the permission is granted, the same tap
        // starts the call.
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        about.findViewById(R.id.tv_phone).performClick();
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel: 400-0000-000", call.getDataString());
    }

    /** The signed-in user's main screen with the User tab tapped; its page. */
    private View userTab(String phone) {
        LocalServers.signIn(phone);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewGroup) main.get().findViewById(R.id.tab_bar)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getRootView climbs from the table to the window root, so callers can find any view on
        // the screen, not only views in the User page.
        return main.get().findViewById(R.id.rv_user_table).getRootView();
    }

    private static void tile(View page, int index) {
        RecyclerView tiles = page.findViewById(R.id.rv_user_table);
        // Clicks the iv_icon inside the chosen child rather than the row itself.
        tiles.getChildAt(index).findViewById(R.id.iv_icon).performClick();
    }

    /** The middle of the stand-in's avatar-1.png shows: its ground colour, #6D4C41. */
    private static boolean showsAvatar1(ImageView avatar) {
        // Until a RoundedDrawable is set there is no source bitmap to sample, so the wait
        // continues.
        if (!(avatar.getDrawable() instanceof RoundedDrawable)) {
            return false;
        }
        Bitmap picture = ((RoundedDrawable) avatar.getDrawable()).getSourceBitmap();
        // Sums the absolute per-channel distances from 6D, 4C, 41. A pixel of 110, 78, 66 gives
        // 1+2+1=4, which is under the limit of 16.
        int middle = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
        return Math.abs(Color.red(middle) - 0x6D) + Math.abs(Color.green(middle) - 0x4C)
                + Math.abs(Color.blue(middle) - 0x41) < 16;
    }
}

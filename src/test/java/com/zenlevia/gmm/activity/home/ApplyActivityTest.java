/*
 * Opens ApplyActivity from the second Home tile and submits the form in five states: logged out,
 * empty, bad phone, valid, and a second filing. After each submit it checks the toast that comes
 * back. The servers are restarted first, so the application this test files does not meet one left
 * by an earlier test. A message list fetched through ApiWrapper confirms the first filing.
 */
package com.zenlevia.gmm.activity.home;

import static com.zenlevia.gmm.LocalServers.await;
import static com.zenlevia.gmm.LocalServers.loopUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlevia.gmm.AppConfig;
import com.zenlevia.gmm.LocalServers;
import com.zenlevia.gmm.MainActivity;
import com.zenlevia.gmm.R;
import com.zenlevia.gmm.controller.CacheManager;
import com.zenlevia.gmm.model.Message;
import com.zenlevia.gmm.net.ApiWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The Home tab's "申请电站" tile and its form, against fresh stand-ins (the application it
 * files stays there).
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyActivityTest {

    /**
     * The main screen the tiles are opened from, set by the test before open is called.
     */
    private MainActivity main;

    @Test
    public void applyNeedsLoginAndAFullFormWithAGoodPhoneThenFilesOneApplicationOnly() {
        // Server, cache and token are reset so the first submit finds no login and no earlier
        // application.
        LocalServers.restart();
        CacheManager.getCaches().clear();
        AppConfig.TOKEN = "";
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        ApplyActivity apply = open();
        submit(apply, "请先登陆");

        // Signing in after the form is open still counts, because login is checked when
        // submitting.
        LocalServers.signIn("13800000004");
        submit(apply, "请信息填写完整");
        // A ten-digit phone passes the completeness check but fails the phone check.
        fill(apply, "陈强", "1380000000", "浙江省绍兴市越城区解放路 66 号", "40", "300");
        submit(apply, "请输入正确是手机号");
        fill(apply, "陈强", "13800000004", "浙江省绍兴市越城区解放路 66 号", "40", "300");
        submit(apply, "申请成功");
        assertTrue(apply.isFinishing());
        boolean filed = false;
        for (Message message : await(ApiWrapper.getInstance().getMessages())) {
            // The loop ORs over every message, so one mention of the filing is enough.
            filed |= message.getMessage().contains("建站申请已提交");
        }
        assertTrue(filed);

        ApplyActivity again = open();
        fill(again, "陈强", "13800000004", "浙江省绍兴市越城区解放路 66 号", "60", "500");
        // A second filing is refused while the first is pending, even with different numbers.
        submit(again, "有订单在申请");
        controller.pause().stop().destroy();
    }

    /** Taps the Home tab's second tile and follows the form it opens. */
    private ApplyActivity open() {
        ViewGroup menu = main.findViewById(R.id.home_tab);
        // The tiles appear asynchronously; the wait for exactly four children avoids clicking
        // before they exist.
        loopUntil(() -> menu.getChildCount() == 4);
        menu.getChildAt(1).findViewById(R.id.iv_icon).performClick();
        return LocalServers.next();
    }

    private static void fill(ApplyActivity apply, String name, String phone, String address, String area, String energy) {
        // Fields and values are paired by index; ed_content always gets the same fixed text.
        int[] fields = {R.id.ed_contacts_name, R.id.ed_contacts_phone, R.id.ed_address, R.id.ed_roof_area,
                R.id.ed_monthly_electricity, R.id.ed_content};
        String[] values = {name, phone, address, area, energy, "屋顶朝南"};
        for (int i = 0; i < fields.length; i++) {
            ((TextView) apply.findViewById(fields[i])).setText(values[i]);
        }
        // Both radio choices are set on every fill, so completeness depends only on the text
        // fields.
        apply.findViewById(R.id.rb_single_family_villas).performClick();
        apply.findViewById(R.id.rb_sloop_roof).performClick();
    }

    /** Taps 提交 and waits for the toast the form answers with. */
    private static void submit(ApplyActivity apply, String toast) {
        // Resetting clears the latest toast to null, so the wait below needs a toast from this
        // click and not a stale one.
        ShadowToast.reset();
        apply.findViewById(R.id.fb_station_add).performClick();
        loopUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }
}

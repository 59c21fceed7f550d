package com.zenlevia.gmm.activity;

import static com.zenlevia.gmm.LocalServers.await;
import static com.zenlevia.gmm.LocalServers.loopUntil;
import static com.zenlevia.gmm.fragment.MonitorFragmentTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zenlevia.gmm.AppConfig;
import com.zenlevia.gmm.LocalServers;
import com.zenlevia.gmm.MainActivity;
import com.zenlevia.gmm.R;
import com.zenlevia.gmm.model.station.Station;
import com.zenlevia.gmm.net.ApiWrapper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The bind form reached from the Home popup (扫一扫 → manual entry), its checks, the
 * dealer chosen from SelectDealerActivity, and the station bound on the stand-in; the dealer list
 * without network.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class BindActivityTest {

    private ActivityController<MainActivity> main;

    @After
    public void tearDown() {
        main.pause().stop().destroy();
        // The next test classes read the start data: user 3 owns no station.
        LocalServers.restart();
    }

    @Test
    public void bindFormChecksItsFieldsTakesADealerFromTheListAndBindsTheStation() throws Exception {
        LocalServers.restart();
        Activity bind = openBindForm();

        type(bind, R.id.ed_scan_result, "GMM000000000");
        type(bind, R.id.ed_user_name, "王芳");
        loopUntil(() -> icon(bind, R.id.iv_station_id_hint) == R.mipmap.error);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("电站编号不存在"));
        tap(ShadowDialog.getLatestDialog(), "确定");
        type(bind, R.id.ed_scan_result, "GMM190101101");
        type(bind, R.id.ed_user_id, "12345");
        loopUntil(() -> icon(bind, R.id.iv_station_id_hint) == R.mipmap.ic_right);
        assertEquals(R.mipmap.error, icon(bind, R.id.iv_user_id_hint));
        type(bind, R.id.ed_user_id, "11010119900101123x");
        assertEquals(R.mipmap.ic_right, icon(bind, R.id.iv_user_id_hint));
        // An uppercase X ends a valid number too; the station is bound with it.
        type(bind, R.id.ed_user_id, "11010119900101123X");
        assertEquals(R.mipmap.ic_right, icon(bind, R.id.iv_user_id_hint));

        type(bind, R.id.ed_station_power, "5");
        type(bind, R.id.ed_detailed_address, "文三路 1 号");
        type(bind, R.id.editText2, "2.5");
        // A finger turns the city picker's wheels to 江苏省, 苏州市, 吴中区: the station gets that
        // region, not the stored location's (none here).
        bind.findViewById(R.id.ed_address).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        List<NumberPicker> wheels = wheels(picker.getWindow().getDecorView());
        int[] turns = {-190, -130, -130};
        for (int i = 0; i < 3; i++) {
            NumberPicker wheel = wheels.get(i);
            LocalServers.drag(wheel, wheel.getWidth() / 2f, wheel.getHeight() * 5 / 6f, 0, turns[i]);
        }
        tap(picker, "确定");
        assertEquals("江苏省苏州市吴中区", ((TextView) bind.findViewById(R.id.ed_address)).getText().toString());
        bind.findViewById(R.id.next_step).performClick();
        assertEquals("请完善信息", ShadowToast.getTextOfLatestToast());
        for (int date : new int[] {R.id.ed_create_at_time, R.id.select_finish_day}) {
            bind.findViewById(date).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            tap(ShadowDialog.getLatestDialog(), "确定");
        }

        // The dealers under their pinyin initials; the tapped one comes back to the form.
        bind.findViewById(R.id.tv_select).performClick();
        Activity dealers = LocalServers.next();
        RecyclerView rows = dealers.findViewById(R.id.rv_select_dealer);
        loopUntil(() -> rows.getChildCount() == 6);
        assertEquals("H|杭州阳光新能源|L|绿源电力工程|S|苏州光伏科技|", texts(rows));
        rows.getChildAt(5).performClick();
        shadowOf(bind).receiveResult(dealers.getIntent(), shadowOf(dealers).getResultCode(), shadowOf(dealers).getResultIntent());
        assertEquals("苏州光伏科技", ((TextView) bind.findViewById(R.id.tv_select)).getText().toString());
        bind.findViewById(R.id.next_step).performClick();
        assertEquals("售电价格有误", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.editText2, "0.98");
        // An id edited after its check (here into another free station's) and submitted without
        // leaving the field is refused, and that station is not bound (only the right one is,
        // below). Leaving the field with the right id checks it again; its answer is logged.
        type(bind, R.id.ed_scan_result, "GMM190101102");
        bind.findViewById(R.id.next_step).performClick();
        assertEquals("请检查填写信息是否有误", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.ed_scan_result, "GMM190101101");
        type(bind, R.id.ed_user_name, "王芳");
        loopUntil(() -> LocalServers.logged("KLog", "解析出来的结果:Success") == 2);
        bind.findViewById(R.id.next_step).performClick();
        loopUntil(bind::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());

        List<Station> own = await(ApiWrapper.getInstance().find());
        assertEquals(1, own.size());
        assertEquals("GMM190101101", own.get(0).getSolar_station_id());
        assertEquals("3", own.get(0).getUser_id());
        assertEquals("苏州光伏科技", own.get(0).agent_name);
        JSONObject station = ownStations().getJSONObject(0);
        assertEquals("江苏省|苏州市|吴中区", station.getString("province") + "|" + station.getString("city") + "|" + station.getString("district"));
    }

    @Test
    public void withoutNetworkTheDealerListSaysSoAndClosesItsLoadingDialog() {
        Activity bind = openBindForm();
        // The dealer request fails: its loading dialog closes and the failure is toasted.
        LocalServers.unreachable();
        bind.findViewById(R.id.tv_select).performClick();
        LocalServers.next();
        loopUntil(() -> "获取经销商失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Signs user 3 (no station) in and opens the bind form: Home popup, 扫一扫, manual entry. */
    private Activity openBindForm() {
        LocalServers.signIn("13800000003");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.iv_code).performClick();
        ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0).performClick();
        LocalServers.next().findViewById(R.id.iv_manual).performClick();
        return LocalServers.next();
    }

    /** The signed-in user's stations as the stand-in lists them, with the fields the app does not read. */
    private static JSONArray ownStations() throws Exception {
        HttpURLConnection list = (HttpURLConnection) new URL(LocalServers.start() + "/api/v1/station/list").openConnection();
        list.setRequestProperty("token", AppConfig.TOKEN);
        try (InputStream in = list.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("res");
        }
    }

    /** The user types into the field, which takes the focus from the one before. */
    private static void type(Activity activity, int field, String text) {
        TextView view = activity.findViewById(field);
        view.requestFocus();
        view.setText(text);
    }

    private static void tap(Dialog dialog, String label) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    private static List<NumberPicker> wheels(View view) {
        List<NumberPicker> found = new ArrayList<>();
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(wheels(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }

    private static int icon(Activity activity, int id) {
        Drawable drawable = ((ImageView) activity.findViewById(id)).getDrawable();
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }
}

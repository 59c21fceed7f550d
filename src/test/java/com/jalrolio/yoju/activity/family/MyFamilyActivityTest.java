/*
 * Drives the family screens end to end under Robolectric: each test starts SmartHomeActivity
 * through home(), reaches the family list through the module's add-menu popup, and checks both the
 * views and the server state, read back through YojuApiWrapper and LocalServers.await. The static
 * homes list is shared state. home() adds every module controller it builds, and fresh() destroys
 * them all and restarts the local servers. fresh() runs before and after each test, and also
 * mid-test when a second user must start from clean data. The public static helpers home, fresh,
 * swipe, as, requests and text are reused by other test classes.
 */
package com.jalrolio.yoju.activity.family;

import static com.zenlevia.gmm.LocalServers.await;
import static com.zenlevia.gmm.LocalServers.loopUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrolio.yoju.R;
import com.jalrolio.yoju.activity.SmartHomeActivity;
import com.jalrolio.yoju.context.YojuApp;
import com.jalrolio.yoju.context.YojuConfig;
import com.jalrolio.yoju.entity.YojuUser;
import com.jalrolio.yoju.net.YojuApiWrapper;
import com.jalrolio.yoju.utils.ChatController;
import com.zenlevia.gmm.LocalServers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import rx.Observable;

/**
 * Families (F8–F14): the family list, its members and the invitation screen, reached from the
 * smart-home module's add menu as the Home tab opens the module, against the stand-ins (张伟
 * 13800000001 admin of 我的家; 李娜 13800000002 member of 我的家 and admin of 父母家).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MyFamilyActivityTest {

    /**
     * Static so that the static fresh(), which other classes also call, can reach every controller
     * home() built in any test; fresh() empties it after tearing them down.
     */
    private static final List<ActivityController<SmartHomeActivity>> homes = new ArrayList<>();
    /**
     * The module opened by openFamilies; grid() reads its device grid, so it must be set before
     * grid() is used.
     */
    private SmartHomeActivity home;
    /**
     * The family screen that LocalServers.next() returns after the menu tap; list(), members() and
     * the title lookups all search it, and the members page appears inside this same activity
     * after a family row is tapped.
     */
    private Activity families;

    @Before
    @After
    public void restart() {
        fresh();
    }

    /**
     * Closes the module's screens the test opened (their subscriptions end) and restarts the
     * stand-ins: fresh data for a test that changes it, and again after it, for the next class.
     */
    public static void fresh() {
        // Takes each controller through pause, stop and destroy in lifecycle order, so every
        // activity's own teardown callbacks run.
        for (ActivityController<SmartHomeActivity> controller : homes) {
            controller.pause().stop().destroy();
        }
        // Cleared only after destroying, so a later fresh() never destroys the same controller a
        // second time.
        homes.clear();
        // Restarting after the activities are destroyed gives the next test or class the servers'
        // start data.
        LocalServers.restart();
    }

    @Test
    public void theListMarksTheCurrentFamilyAndTappingAnotherSwitchesToIt() {
        // This user belongs to two families and the first is the current one, so row 0 shows a
        // VISIBLE marker and row 1 an INVISIBLE one.
        openFamilies("13800000002");
        assertEquals(View.VISIBLE, marker(0));
        assertEquals("我的家", name(0));
        assertEquals(View.INVISIBLE, marker(1));

        // performItemClick takes the row view, its position and its id; position 1 picks the
        // second family.
        list().performItemClick(list().getChildAt(1), 1, 1);
        // The switch goes through the server, so the test loops until the marker moves instead of
        // asserting at once.
        loopUntil(() -> marker(1) == View.VISIBLE);
        assertEquals(View.INVISIBLE, marker(0));
        // reloadMe returns the user as the server now holds it, so last_family_id 2 shows that the
        // switch was stored and not only drawn.
        assertEquals(2, await(YojuApiWrapper.getInstance().reloadMe()).last_family_id);
        // Switching also reloads the module's grid, which holds the new family's two devices.
        loopUntil(() -> grid().getChildCount() == 2);
        assertEquals("卧室环境", text(grid().getChildAt(0), R.id.station_textview));
        assertEquals("父母家", YojuApp.currentFamily.name);
    }

    @Test
    public void createSendsNothingWithoutANameAndAddsTheNamedFamily() {
        // This user has one family, so a successful create makes the list grow from one row to
        // two.
        openFamilies("13800000001");
        // The empty name is confirmed through the dialog; a request count of zero shows that
        // nothing was posted to family/store.
        createFamily("");
        assertEquals(0, requests("POST", "family/store"));
        createFamily("海边小屋");
        loopUntil(() -> list().getChildCount() == 2);
        assertEquals("海边小屋", name(1));
        // Index 1 of the server's family list holds the new family, matching the list's second
        // row.
        assertEquals("海边小屋", await(YojuApiWrapper.getInstance().getFamilies()).get(1).name);
    }

    @Test
    public void membersShowTheAdminFirstThenMeAndNoInviteRowForAMember() {
        // This user is a plain member of the first family, so the members page has two rows and no
        // invite row.
        openMembers("13800000002");
        assertEquals("我的家", ((TextView) families.findViewById(R.id.title)).getText().toString());
        assertEquals(2, members().getChildCount());
        assertEquals("张伟", text(members().getChildAt(0), R.id.text));
        // Only the admin row shows the badge; the member row keeps it INVISIBLE, not GONE, so its
        // space stays reserved.
        assertEquals(View.VISIBLE, members().getChildAt(0).findViewById(R.id.avatar_admin_imageview).getVisibility());
        assertEquals("李娜", text(members().getChildAt(1), R.id.text));
        assertEquals(View.INVISIBLE, members().getChildAt(1).findViewById(R.id.avatar_admin_imageview).getVisibility());

        // opened again with the server unreachable: the page stays, without members
        families.onBackPressed();
        // Taking the failure count before the server goes unreachable lets the loop wait for a new
        // failure rather than an earlier one.
        int failed = LocalServers.failures();
        LocalServers.unreachable();
        list().performItemClick(list().getChildAt(0), 0, 0);
        loopUntil(() -> LocalServers.failures() > failed);
        // After the failed load the members list is empty and the activity is not finishing, so a
        // network error leaves the page open.
        assertEquals(0, members().getChildCount());
        assertFalse(families.isFinishing());
    }

    @Test
    public void theAdminInvitesOnlyAGoodPhone() {
        openMembers("13800000001");
        // As admin, the page lists both members plus an invite row, three in all.
        assertEquals(3, members().getChildCount());
        TextView invite = members().getChildAt(2).findViewById(R.id.text);
        assertEquals(families.getString(R.string.invite_member), invite.getText().toString());
        ((View) invite.getParent()).performClick();
        InviteFamilyActivity screen = LocalServers.next();
        EditText phone = screen.findViewById(R.id.phone_number_edittext);

        // Seven digits are not a valid phone number: the screen shows a toast and posts nothing to
        // invitation/store.
        phone.setText("1390000");
        screen.findViewById(R.id.layout_actionbar).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(0, requests("POST", "invitation/store"));

        // The number with spaces passes the check, because the next submit reaches the network;
        // the invitation is later found for the digits without spaces.
        phone.setText("139 0000 0088");
        // with the server unreachable the screen stays for another try
        int failed = LocalServers.failures();
        LocalServers.unreachable();
        screen.findViewById(R.id.layout_actionbar).performClick();
        loopUntil(() -> LocalServers.failures() > failed);
        // With the request failed, the screen stays open and has not shown the sent toast.
        assertFalse(screen.isFinishing());
        assertNotEquals("邀请已发送", ShadowToast.getTextOfLatestToast());

        // Once the server is back, the same screen retries with the number still in its field.
        LocalServers.start();
        screen.findViewById(R.id.layout_actionbar).performClick();
        loopUntil(screen::isFinishing);
        assertEquals("邀请已发送", ShadowToast.getTextOfLatestToast());
        // The invitee, logged in through as(), sees an invitation whose sender is the admin; as()
        // restores the app's user afterwards.
        assertEquals("13800000001", as("13900000088", () -> YojuApiWrapper.getInstance().getInvitations()).get(0).phone_number_from);
    }

    @Test
    public void theAdminRemovesAMemberAndAMemberLeaves() {
        openMembers("13800000001");
        // In the admin's view row 1 is the other member, and the swipe shows that row's delete
        // button.
        swipe(members(), members().getChildAt(1), "删除");
        confirm();
        // Confirming sends the removal; the list shrinks to the admin alone, and the server's
        // member list to one entry.
        loopUntil(() -> members().getChildCount() == 2);
        assertEquals("张伟", text(members().getChildAt(0), R.id.text));
        assertEquals(1, await(YojuApiWrapper.getInstance().getFamilyMember()).size());

        // fresh() restores the removed member so the leave case starts from the original data.
        fresh();
        openMembers("13800000002");
        // For a member, row 1 is their own entry, and deleting it leaves the family: the screen
        // closes and the user keeps one family.
        swipe(members(), members().getChildAt(1), "删除");
        confirm();
        assertFamilyGone();
        assertEquals(1, await(YojuApiWrapper.getInstance().getFamilies()).size());
    }

    @Test
    public void onlyTheAdminRenamesOrDissolves() {
        // The member gets the permission toast for both rename and dissolve, and no dialog opens.
        openMembers("13800000002");
        editButton(R.id.btn_edit_name).performClick();
        assertEquals("权限不足", ShadowToast.getTextOfLatestToast());
        editButton(R.id.delete_family).performClick();
        assertEquals("权限不足", ShadowToast.getTextOfLatestToast());

        fresh();
        openMembers("13800000001");
        editButton(R.id.btn_edit_name).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edittext_view)).setText("新家");
        confirm();
        // The title changes only after the server answers, so the test loops on it.
        loopUntil(() -> "新家".equals(((TextView) families.findViewById(R.id.title)).getText().toString()));
        assertEquals("新家", await(YojuApiWrapper.getInstance().getFamilies()).get(0).name);

        // Dissolving the admin's only family leaves the server's family list empty and the module
        // with no current family.
        editButton(R.id.delete_family).performClick();
        confirm();
        assertFamilyGone();
        assertTrue(await(YojuApiWrapper.getInstance().getFamilies()).isEmpty());
    }

    // ---- helpers

    /** Opens the module as the Home tab does, for the user of the phone, and waits for its devices and families. */
    public static SmartHomeActivity home(String phone) {
        // Clearing the app's static user, family and chat state stops a previous test's user from
        // carrying into this module start.
        YojuApp.YojuUser = null;
        YojuApp.currentFamily = null;
        ChatController.getInstance().setChatItems(null);
        ChatController.getInstance().setInvitationList(null);
        YojuApp.getInstance().setYojuConfig(new YojuConfig(RuntimeEnvironment.getApplication(), phone, "", "", 120.13f, 30.27f));
        // Counting successful user/families responses before the start lets the wait below catch
        // the one this start causes, even after earlier tests logged some.
        int loaded = LocalServers.logged("Http", "<-- 200", "user/families");
        // setup() runs create, start and resume, so the activity is resumed before the wait.
        ActivityController<SmartHomeActivity> controller = Robolectric.buildActivity(SmartHomeActivity.class).setup();
        // Added at once so that fresh() destroys this module even if the wait below fails.
        homes.add(controller);
        loopUntil(() -> LocalServers.logged("Http", "<-- 200", "user/families") > loaded);
        return controller.get();
    }

    private void openFamilies(String phone) {
        home = home(phone);
        // The action-bar tap opens the add-menu popup; child 1 of its content view leads to the
        // family list.
        home.findViewById(R.id.layout_actionbar).performClick();
        ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(1).performClick();
        families = LocalServers.next();
        // Waiting for rows means the families have loaded and list() has children to click.
        loopUntil(() -> list().getChildCount() > 0);
    }

    private void openMembers(String phone) {
        openFamilies(phone);
        list().performItemClick(list().getChildAt(0), 0, 0);
        // members() is null-checked because findViewById returns null until the members view
        // exists.
        loopUntil(() -> members() != null && members().getChildCount() > 1);
    }

    private void assertFamilyGone() {
        // The family screen closes first, then the module reloads its grid with no family, so each
        // step gets its own wait.
        loopUntil(families::isFinishing);
        loopUntil(() -> grid().getChildCount() == 0);
        assertNull(YojuApp.currentFamily);
    }

    private void createFamily(String name) {
        // On the family screen the action bar opens the create dialog directly, with no menu.
        families.findViewById(R.id.layout_actionbar).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edittext_view)).setText(name);
        confirm();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View editButton(int id) {
        ((View) members().getParent()).findViewById(R.id.layout_actionbar).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** Swipes the row of the list leftwards by touch and taps its menu button with the text. */
    public static void swipe(RecyclerView list, View row, String button) {
        // Aims at the row's vertical centre: a row from 100 to 160 gives y = 100 + 60/2 = 130.
        float y = row.getTop() + row.getHeight() / 2f;
        // Starts 20 pixels inside the right edge, and the -500 drag moves left to uncover the
        // row's menu.
        float x = list.getWidth() - 20;
        LocalServers.drag(list, x, y, -500, 0);
        // Idling one second of main-looper time lets the swipe settle before the button is looked
        // for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View item = find(row, button);
        // isShown makes a button that exists but is still hidden fail here instead of taking a
        // click that does nothing.
        assertTrue(button + " shown", item != null && item.isShown());
        ((View) item.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given text, or
     * null.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The loop condition checks instanceof on each pass, so for a plain View the loop never
        // runs.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The request's value for the other stand-in user of the phone, the app's user kept. */
    public static <T> T as(String phone, Supplier<Observable<T>> request) {
        // Saved before the swap so the finally block restores it even when the login or the
        // request throws.
        YojuUser me = YojuApp.YojuUser;
        try {
            // The login result replaces the app's user, so the request below is sent as that user.
            YojuApp.YojuUser = await(YojuApiWrapper.getInstance().login(phone, "123456"));
            // request is a Supplier so its Observable is created only after the user swap.
            return await(request.get());
        } finally {
            YojuApp.YojuUser = me;
        }
    }

    /** The requests the module sent to the smart-home server (its HTTP log). */
    public static int requests(String method, String path) {
        // Counts Http log lines holding both parts, for example "--> POST " and "family/store".
        return LocalServers.logged("Http", "--> " + method + " ", path);
    }

    private ListView list() {
        return families.findViewById(R.id.ll_famyilies);
    }

    private RecyclerView members() {
        return families.findViewById(R.id.ll_member);
    }

    private RecyclerView grid() {
        // Read from home, so openFamilies must have run first.
        return home.findViewById(R.id.station_views);
    }

    private int marker(int i) {
        // rl_select is VISIBLE on the current family's row and INVISIBLE on the others.
        return list().getChildAt(i).findViewById(R.id.rl_select).getVisibility();
    }

    private String name(int i) {
        return text(list().getChildAt(i), R.id.tv_name);
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}

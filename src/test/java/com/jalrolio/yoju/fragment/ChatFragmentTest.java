/*
 * Tests the message tab of the home screen. Each test starts fresh, signs a user in, opens the
 * home screen and selects the message tab, then waits on the RecyclerView as it fills from the
 * server. Expected rows are built from the server's own chat summary, sorted newest first, and
 * compared row by row. Swipe actions and invitation buttons are checked both on screen and in the
 * server's state afterwards. The row helpers scan only laid-out children, and the fixed screen
 * size in Config sets how many rows are laid out.
 */
package com.jalrolio.yoju.fragment;

import static com.jalrolio.yoju.activity.family.MyFamilyActivityTest.as;
import static com.jalrolio.yoju.activity.family.MyFamilyActivityTest.home;
import static com.jalrolio.yoju.activity.family.MyFamilyActivityTest.requests;
import static com.jalrolio.yoju.activity.family.MyFamilyActivityTest.swipe;
import static com.jalrolio.yoju.activity.family.MyFamilyActivityTest.text;
import static com.zenlevia.gmm.LocalServers.await;
import static com.zenlevia.gmm.LocalServers.loopUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolio.yoju.R;
import com.jalrolio.yoju.activity.SmartHomeActivity;
import com.jalrolio.yoju.activity.family.MyFamilyActivityTest;
import com.jalrolio.yoju.entity.Chat;
import com.jalrolio.yoju.entity.ChatItem;
import com.jalrolio.yoju.entity.Invitation;
import com.jalrolio.yoju.net.YojuApiWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The message tab (D10, D13–D15): threads and invitations of the smart-home module, opened as
 * the Home tab opens it, against the stand-ins (张伟 13800000001 with 我的家's device threads; 王芳
 * 13800000003 with no family and one pending invitation).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ChatFragmentTest {

    private SmartHomeActivity home;

    /**
     * Running fresh both before and after every test gives each test the seeded users and data,
     * and leaves nothing open for the next one.
     */
    @Before
    @After
    public void restart() {
        MyFamilyActivityTest.fresh();
    }

    @Test
    public void threadsShowNewestFirstWithUnreadCountsAndTheCameraKeepsItsSnapshotAfterAPoll() {
        openMessages("13800000001");
        List<ChatItem> threads = new ArrayList<>(await(YojuApiWrapper.getInstance().getChatSummary()));
        // Sorts the threads by the created_at of each thread's first chat, newest first; this is
        // the order the rows are expected in.
        threads.sort(Comparator.comparing((ChatItem item) -> item.chats.get(0).created_at).reversed());
        loopUntil(() -> list().getChildCount() == threads.size());
        for (int i = 0; i < threads.size(); i++) {
            View row = list().getChildAt(i);
            assertEquals(threads.get(i).sender_alias, text(row, R.id.chatItem_name_textview));
            // The unread count is the number of chats with the unread status. The badge must be
            // visible exactly when the count is above zero, and then show it: three unread chats
            // show "3".
            long unread = threads.get(i).chats.stream().filter(chat -> chat.status == Chat.CONST_STATUS_UNREAD).count();
            assertEquals(unread > 0, row.findViewById(R.id.chatItem_count_layout).isShown());
            if (unread > 0) {
                assertEquals("" + unread, text(row, R.id.chatItem_count_textview));
            }
        }
        // The linkage-type thread is the one checked as the camera row: it must show a snapshot
        // image in place of a text preview.
        ChatItem camera = threads.stream().filter(item -> item.type == Chat.CONST_TYPE_LINKAGE).findFirst().get();
        assertCameraRow(camera);

        // Records the poll count, then advances the main looper ten seconds so the periodic
        // summary poll fires. The camera row is checked again after the new poll, to confirm a
        // refresh keeps the snapshot.
        int polls = requests("GET", "chat/summary");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        loopUntil(() -> requests("GET", "chat/summary") > polls);
        assertCameraRow(camera);
    }

    @Test
    public void aNewUserSeesTheEmptyView() {
        openMessages("13900000041");
        // Waits for the invitation list request, then idles the looper so its result is applied
        // before the empty view is checked.
        loopUntil(() -> requests("GET", "invitation/list") == 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.findViewById(R.id.message_none_layout).isShown());
        assertEquals(0, list().getChildCount());
    }

    @Test
    public void swipingAThreadMarksItReadOrDeletesIt() {
        openMessages("13800000001");
        loopUntil(() -> row("入户门") != null);
        assertTrue(row("入户门").findViewById(R.id.chatItem_count_layout).isShown());
        // swipe reveals the row's actions and presses the one with the given label. Marking as
        // read must hide the badge and set every chat of that thread to read on the server.
        swipe(list(), row("入户门"), "标为已读");
        loopUntil(() -> !row("入户门").findViewById(R.id.chatItem_count_layout).isShown());
        assertTrue(thread("DOR0001").chats.stream().allMatch(chat -> chat.status == Chat.CONST_STATUS_READ));

        swipe(list(), row("入户门"), "删除");
        // Deleting removes the row from the list and the thread from the server.
        loopUntil(() -> row("入户门") == null);
        assertNull(thread("DOR0001"));
    }

    @Test
    public void anInvitationIsAcceptedIntoTheFamilyOrRejected() {
        openMessages("13800000003");
        loopUntil(() -> invitation(null) != null);
        invitation(null).findViewById(R.id.btn_accept).performClick();
        loopUntil(() -> invitation("已接受") != null);
        assertNull(invitation(null));
        RecyclerView grid = home.findViewById(R.id.station_views);
        // After accepting, the home grid reloads with the family's devices and must reach six
        // items.
        loopUntil(() -> grid.getAdapter().getItemCount() == 6);
        // The accepted family becomes the user's last family, which has id 1 in the seeded data.
        assertEquals(1, await(YojuApiWrapper.getInstance().reloadMe()).last_family_id);

        // as runs these calls as another user, who switches to family 2 and invites the current
        // user, so a second pending invitation arrives.
        as("13800000002", () -> YojuApiWrapper.getInstance().updateFamily("2")
                .flatMap(user -> YojuApiWrapper.getInstance().invitation("13800000002", "13800000003")));
        // Advancing the clock lets the tab's periodic poll pick up the new invitation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        loopUntil(() -> invitation(null) != null);
        invitation(null).findViewById(R.id.btn_reject).performClick();
        loopUntil(() -> invitation("已拒绝") != null);
        for (Invitation invitation : await(YojuApiWrapper.getInstance().getInvitations())) {
            // The invitation from the second inviter must hold status 2, from the reject press,
            // and every other invitation status 1, from the earlier accept.
            assertEquals("13800000002".equals(invitation.phone_number_from) ? 2 : 1, invitation.status);
        }
    }

    @Test
    public void swipingAnInvitationDeletesIt() {
        openMessages("13800000003");
        loopUntil(() -> list().getChildCount() == 1);
        swipe(list(), list().getChildAt(0), "删除");
        loopUntil(() -> home.findViewById(R.id.message_none_layout).isShown());
        // The adapter must hold no rows at all, so no placeholder row shares the list with the
        // empty view.
        assertEquals("no row left beside the empty view", 0, list().getAdapter().getItemCount());
        // Exactly one destroy request must be logged, so the swipe deletes once.
        assertEquals(1, requests("POST", "invitation/destroy"));
        assertTrue(await(YojuApiWrapper.getInstance().getInvitations()).isEmpty());
    }

    // ---- helpers

    private void openMessages(String phone) {
        home = home(phone);
        home.findViewById(R.id.rb_message).performClick();
        // Idling runs the tab switch, so the fragment's views exist before the tests wait on its
        // list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertCameraRow(ChatItem camera) {
        View row = row(camera.sender_alias);
        ImageView snapshot = row.findViewById(R.id.chatItem_last_message_imageview);
        assertTrue(snapshot.isShown());
        assertFalse(row.findViewById(R.id.chatItem_last_message_textview).isShown());
        // substring(11, 16) takes the five characters from index 11 of the first chat's
        // created_at. The row must show exactly those as its last message time.
        assertEquals(camera.chats.get(0).created_at.substring(11, 16), text(row, R.id.chatItem_last_message_time));
        assertEquals(R.mipmap.station_yuntai,
                shadowOf(((ImageView) row.findViewById(R.id.chatItem_imageview)).getDrawable()).getCreatedFromResId());
        // The snapshot loads asynchronously, so the test waits until a drawable is set.
        loopUntil(() -> snapshot.getDrawable() != null);
        assertNotNull(snapshot.getDrawable());
    }

    private RecyclerView list() {
        return home.findViewById(R.id.chat_listview);
    }

    /** The message list's row of the thread with the name, or null. */
    private View row(String name) {
        return row(list(), name);
    }

    /** The list's row of the thread with the name, or null. */
    public static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(R.id.chatItem_name_textview);
            if (shown != null && name.equals(shown.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The invitation row showing the status, or its answer buttons for null; or null. */
    private View invitation(String status) {
        for (int i = 0; i < list().getChildCount(); i++) {
            // With a null status it looks for the visible answer buttons of a pending invitation;
            // otherwise it looks for a visible status label with exactly that text.
            View shown = list().getChildAt(i).findViewById(status == null ? R.id.actions_container : R.id.status);
            if (shown != null && shown.isShown() && (status == null || status.equals(((TextView) shown).getText().toString()))) {
                return list().getChildAt(i);
            }
        }
        return null;
    }

    /** The stand-in's thread of the sender, for the module's user, or null. */
    private static ChatItem thread(String senderId) {
        // Reads the server's summary for the signed-in user. A null result means the thread was
        // deleted.
        for (ChatItem item : await(YojuApiWrapper.getInstance().getChatSummary())) {
            if (item.sender_id.equals(senderId)) {
                return item;
            }
        }
        return null;
    }
}

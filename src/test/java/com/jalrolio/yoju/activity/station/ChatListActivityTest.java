/*
 * Tests a chat thread's history and a snapshot's full-screen view, reached from the module's
 * message tab. open() starts the module lazily, so one module serves every thread a test opens.
 * restart() calls MyFamilyActivityTest.fresh() before and after each test, which destroys that
 * module. Server data read back through YojuApiWrapper supplies the expected day groups and unread
 * counts.
 */
package com.jalrolio.yoju.activity.station;

import static com.jalrolio.yoju.activity.family.MyFamilyActivityTest.home;
import static com.jalrolio.yoju.activity.family.MyFamilyActivityTest.requests;
import static com.jalrolio.yoju.activity.family.MyFamilyActivityTest.text;
import static com.zenlevia.gmm.LocalServers.await;
import static com.zenlevia.gmm.LocalServers.loopUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.jalrolio.yoju.R;
import com.jalrolio.yoju.activity.FeedImageShowActivity;
import com.jalrolio.yoju.activity.SmartHomeActivity;
import com.jalrolio.yoju.activity.family.MyFamilyActivityTest;
import com.jalrolio.yoju.entity.ChatItem;
import com.jalrolio.yoju.entity.DateChat;
import com.jalrolio.yoju.fragment.ChatFragmentTest;
import com.jalrolio.yoju.net.YojuApiWrapper;
import com.zenlevia.gmm.LocalServers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * A thread's history (D11, D12) and a snapshot full screen (D16), opened from the message tab
 * of the smart-home module as the Home tab opens it, against the stand-ins (张伟 13800000001: the
 * door 入户门 DOR0001 with unread events, the camera 客厅摄像头 with a snapshot).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ChatListActivityTest {

    /**
     * Null until open() or a test starts the module; JUnit makes a new instance for each test, so
     * every test starts with it null.
     */
    private SmartHomeActivity home;

    @Before
    @After
    public void restart() {
        MyFamilyActivityTest.fresh();
    }

    @Test
    public void aThreadShowsItsEventsByDayIsMarkedReadAndItsSnapshotOpensFullScreen() {
        ChatListActivity thread = open("入户门");
        // The server's grouped history is the expected result, with one group per day.
        List<DateChat> days = await(YojuApiWrapper.getInstance().getChatsGroups("DOR0001"));
        loopUntil(() -> groups(thread).getCount() == days.size());
        for (int i = 0; i < days.size(); i++) {
            // The screen shows each day with dots where the server sends dashes, so a dashed date
            // is compared after the dashes are replaced with dots.
            assertEquals(days.get(i).date.replace('-', '.'), text(groups(thread).getChildAt(i), R.id.date_textview));
        }
        // Opening the thread marks it read: the unread badge leaves its message-list row, and the
        // server's count becomes 0.
        loopUntil(() -> !row("入户门").findViewById(R.id.chatItem_count_layout).isShown());
        assertEquals(0, unread("DOR0001"));

        ChatListActivity camera = open("客厅摄像头");
        loopUntil(() -> groups(camera).getCount() > 0);
        // Expanding group 0 puts its first child right after it, at view index 1, where the
        // snapshot is looked up.
        groups(camera).performItemClick(groups(camera).getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        View snapshot = groups(camera).getChildAt(1).findViewById(R.id.image_show);
        assertTrue(snapshot.isShown());
        snapshot.performClick();
        FeedImageShowActivity image = LocalServers.next();
        // The full screen receives, as its imageurl extra, the content of the first chat of the
        // camera's first day.
        assertEquals(await(YojuApiWrapper.getInstance().getChatsGroups("vstc480001")).get(0).chats.get(0).content,
                image.getIntent().getStringExtra("imageurl"));
        ImageView picture = image.findViewById(R.id.feed_image_show_imageview);
        // The picture loads asynchronously, so the test waits for a drawable before tapping it.
        loopUntil(() -> picture.getDrawable() != null);
        picture.performClick();
        assertTrue(image.isFinishing());
    }

    @Test
    public void clearingAThreadAsksFirstThenEmptiesItAndTheMessageList() {
        ChatListActivity thread = open("入户门");
        loopUntil(() -> groups(thread).getCount() > 0);
        thread.findViewById(R.id.clear_chat_textview).performClick();
        // The negative answer posts nothing to chat/clear and the thread keeps its groups.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, requests("POST", "chat/clear"));
        assertTrue(groups(thread).getCount() > 0);

        thread.findViewById(R.id.clear_chat_textview).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // After the positive answer the thread empties and its row leaves the message list; unread
        // then gives -1 because the summary no longer has that sender.
        loopUntil(() -> groups(thread).getCount() == 0);
        loopUntil(() -> row("入户门") == null);
        assertEquals(-1, unread("DOR0001"));
    }

    @Test
    public void aThreadOpenedWithoutTheServerStaysOpenAndEmpty() {
        home = home("13800000001");
        home.findViewById(R.id.rb_message).performClick();
        // The message tab loads while the server is reachable, so the row exists before the
        // outage.
        loopUntil(() -> row("入户门") != null);
        // the server unreachable when the thread opens: its failed history is handled
        int failed = LocalServers.failures();
        LocalServers.unreachable();
        // home is already set here, so open() reuses this module and does not start another.
        ChatListActivity thread = open("入户门");
        loopUntil(() -> LocalServers.failures() > failed);
        // A failed history load leaves no groups and the screen open.
        assertEquals(0, groups(thread).getCount());
        assertFalse(thread.isFinishing());
    }

    // ---- helpers

    /** Opens the thread of the name from the message tab (the module opened once). */
    private ChatListActivity open(String name) {
        // Lazy start, so consecutive open() calls in one test share a module and its message tab.
        if (home == null) {
            home = home("13800000001");
            home.findViewById(R.id.rb_message).performClick();
        }
        loopUntil(() -> row(name) != null);
        row(name).findViewById(R.id.chat_content).performClick();
        return LocalServers.next();
    }

    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ExpandableListView groups(ChatListActivity thread) {
        return thread.findViewById(R.id.log_group_list);
    }

    private View row(String name) {
        // The lookup is shared with ChatFragmentTest; the clear test relies on it returning null
        // when no row has the name.
        return ChatFragmentTest.row(home.findViewById(R.id.chat_listview), name);
    }

    /** The stand-in's unread count of the sender's thread, or -1 without a thread. */
    private static int unread(String senderId) {
        for (ChatItem item : await(YojuApiWrapper.getInstance().getChatSummary())) {
            if (item.sender_id.equals(senderId)) {
                // calcUnreadChatNum runs before getUnreadChatNum, so the count is computed from
                // the item's data before it is read.
                item.calcUnreadChatNum();
                return item.getUnreadChatNum();
            }
        }
        // -1 marks a sender with no thread at all, unlike 0, which means a thread with nothing
        // unread.
        return -1;
    }
}

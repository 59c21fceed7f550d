package com.zenlevia.gmm.activity.person;

import static com.zenlevia.gmm.LocalServers.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlevia.gmm.LocalServers;
import com.zenlevia.gmm.MainActivity;
import com.zenlevia.gmm.R;
import com.zenlevia.gmm.net.ApiWrapper;
import com.zenlevia.reciver.PushReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * The message icon on the User tab opens the stand-in's messages; pulling down reloads them;
 * opened again with the server out of reach, the cached rows show; once left, a push no longer
 * fetches them.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    private static final String WELCOME = "欢迎使用光伏电站管家。";
    private static final String REPAIR = "电站“张家屋顶一号”的故障报修已受理，运维人员会尽快联系您。";

    @After
    public void online() {
        LocalServers.start();
    }

    @Test
    public void listsMessagesReloadsOnPullAndShowsTheCachedRowsOffline() {
        LocalServers.restart();
        LocalServers.signIn("13800000001");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewGroup) main.get().findViewById(R.id.tab_bar)).getChildAt(3).performClick();

        MessageActivity messages = open(main);
        LocalServers.loopUntil(() -> rows(messages).size() == 3);
        assertEquals(WELCOME, rows(messages).get(2));

        await(ApiWrapper.getInstance().addWorkOrder("", "", "", "逆变器不亮", "5.2", "13800000001", "GMM160512001"));
        pullDown(messages.findViewById(R.id.swipe_refresh));
        LocalServers.loopUntil(() -> rows(messages).size() == 4);
        assertEquals(REPAIR, rows(messages).get(0));
        messages.finish();

        LocalServers.unreachable();
        MessageActivity offline = open(main);
        LocalServers.loopUntil(() -> rows(offline).size() == 4);
        assertEquals(REPAIR, rows(offline).get(0));
        assertEquals(WELCOME, rows(offline).get(3));
        main.pause().stop().destroy();
    }

    @Test
    public void aPushAfterTheListIsLeftNoLongerFetchesItForTheClosedScreen() {
        LocalServers.signIn("13800000001");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewGroup) main.get().findViewById(R.id.tab_bar)).getChildAt(3).performClick();
        main.get().findViewById(R.id.iv_btn_message).performClick();
        ActivityController<MessageActivity> messages = Robolectric.buildActivity(MessageActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        LocalServers.loopUntil(() -> LocalServers.logged("Http", "<-- 200 ", "message/list") == 1);
        int whileOpen = fetchesOnPush();

        messages.get().finish();
        messages.pause().stop().destroy();
        // other screens still open in this run may fetch too; the closed list no longer does
        assertEquals(whileOpen - 1, fetchesOnPush());
        main.pause().stop().destroy();
    }

    /**
     * The message lists one push broadcast fetches. The fetches run at once, so one that a closed
     * screen starts is sent before it could be dropped.
     */
    private static int fetchesOnPush() {
        int before = LocalServers.logged("Http", "--> GET ", "message/list");
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        try {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(PushReceiver.ACTION));
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            RxJavaHooks.setOnIOScheduler(null);
        }
        return LocalServers.logged("Http", "--> GET ", "message/list") - before;
    }

    private static MessageActivity open(ActivityController<MainActivity> main) {
        main.get().findViewById(R.id.iv_btn_message).performClick();
        return LocalServers.next();
    }

    /** The message texts on screen, top to bottom. */
    private static List<String> rows(MessageActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_my_messages);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_message)).getText().toString());
        }
        return texts;
    }

    /** A finger drags the list down and lets go. */
    private static void pullDown(View view) {
        LocalServers.drag(view, 100, 10, 0, 590);
        shadowOf(Looper.getMainLooper()).idle();
    }
}

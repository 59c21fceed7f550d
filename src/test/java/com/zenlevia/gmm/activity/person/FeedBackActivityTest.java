/*
 * Fills the feedback form on a directly built FeedBackActivity with a signed-in user and submits
 * it three times. An empty form and a seven-digit phone are refused locally and checked at once.
 * Good input is awaited through its success toast, while LocalServers.printed captures the
 * servers' output. The captured text must contain the content and phone as adjacent JSON fields.
 */
package com.zenlevia.gmm.activity.person;

import static com.zenlevia.gmm.LocalServers.loopUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.zenlevia.gmm.LocalServers;
import com.zenlevia.gmm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The feedback page (declared, linked from no screen): an empty form and a bad phone are
 * refused; good input reaches the stand-in, which prints what it keeps to its log.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Test
    public void anEmptyFormAndABadPhoneAreRefusedGoodFeedbackReachesTheStandIn() throws Exception {
        LocalServers.signIn("13800000004");
        ActivityController<FeedBackActivity> controller = Robolectric.buildActivity(FeedBackActivity.class).setup();
        FeedBackActivity page = controller.get();
        send(page, "", "");
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
        send(page, "逆变器夜里有响声", "1380000");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        // Only output printed during this send is captured, so earlier prints cannot satisfy the
        // check.
        String kept = LocalServers.printed(() -> {
            send(page, "逆变器夜里有响声", "13800000004");
            loopUntil(() -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()));
        });
        // The match includes the key order: content first, then phone_number right after it.
        assertTrue(kept, kept.contains("\"content\":\"逆变器夜里有响声\",\"phone_number\":\"13800000004\""));
        controller.pause().stop().destroy();
    }

    private static void send(FeedBackActivity page, String content, String phone) {
        ((TextView) page.findViewById(R.id.content)).setText(content);
        ((TextView) page.findViewById(R.id.ed_phone)).setText(phone);
        // The feedback form's send button also has the id fb_station_add.
        page.findViewById(R.id.fb_station_add).performClick();
    }
}

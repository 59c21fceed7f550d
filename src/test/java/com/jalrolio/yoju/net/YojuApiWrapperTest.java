/*
 * Calls the module's API wrapper directly against the local servers, without any screens. setUp
 * starts the servers and clears the signed-in user. signIn logs in and stores the user in YojuApp,
 * and the calls that follow run as that user. The tests cover token errors, the invitation round
 * trip between two users, and the unread counts of the chat threads before and after marking one
 * read.
 */
package com.jalrolio.yoju.net;

import static com.zenlevia.gmm.LocalServers.await;
import static com.zenlevia.gmm.LocalServers.awaitError;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.jalrolio.yoju.context.YojuApp;
import com.jalrolio.yoju.entity.ChatItem;
import com.jalrolio.yoju.entity.Invitation;
import com.jalrolio.yoju.entity.YojuStation;
import com.jalrolio.yoju.entity.YojuUser;
import com.jalrolio.yoju.utils.ChatController;
import com.jalrolio.yoju.utils.YojuActionUtil;
import com.zenlevia.gmm.LocalServers;
import com.zenlevia.gmm.net.exception.APIException;
import com.zenlevia.gmm.net.exception.ErrorCode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The smart-home module's requests, through YojuApiWrapper, against the smart-home stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class YojuApiWrapperTest {

    private final YojuApiWrapper api = YojuApiWrapper.getInstance();

    @Before
    public void setUp() {
        LocalServers.start();
        // Clearing the static user makes each test start signed out, so the first call in the
        // token test fails for lack of a token.
        YojuApp.YojuUser = null;
    }

    private YojuUser signIn(String phone) {
        YojuApp.YojuUser = await(api.login(phone, "123456"));
        return YojuApp.YojuUser;
    }

    @Test
    public void signBySolarGivesTheTokenTheOtherCallsNeed() {
        // Before sign-in, the station request fails with the null-token error code.
        assertEquals(ErrorCode.RESPOND_TOKEN_NULL_FAIL, ((APIException) awaitError(api.getStations())).getCode());

        YojuUser user = signIn("13800000001");
        assertNotNull(user.access_token);
        List<YojuStation> stations = await(api.getStations());
        assertFalse(stations.isEmpty());

        // The token is changed on the same object YojuApp holds. The next station request then
        // fails with the invalid-token code.
        user.access_token = "expired";
        assertEquals(ErrorCode.RESPOND_TOKEN_INVALID_FAIL, ((APIException) awaitError(api.getStations())).getCode());
    }

    @Test
    public void acceptedInvitationPutsTheInviteeInTheFamily() {
        YojuUser admin = signIn("13800000001");
        await(api.invitation(admin.phone_number, "13900000077"));

        signIn("13900000077");
        List<Invitation> invitations = await(api.getInvitations());
        assertEquals(1, invitations.size());
        // Status 1 accepts the invitation.
        await(api.updateInvitation(invitations.get(0).id, 1));

        // Reloading the user picks up the family the server assigned on acceptance, which must be
        // the admin's family.
        YojuApp.YojuUser = await(api.reloadMe());
        assertEquals(admin.last_family_id, YojuApp.YojuUser.last_family_id);
        boolean member = false;
        for (YojuUser user : await(api.getFamilyMember())) {
            member |= "13900000077".equals(user.phone_number);
        }
        assertTrue(member);
    }

    @Test
    public void summaryGivesEachThreadItsUnreadCountUntilRead() {
        signIn("13800000001");
        YojuActionUtil.loadChatSummary();
        // loadChatSummary fills the controller asynchronously, so the loop waits until it holds
        // any thread.
        LocalServers.loopUntil(() -> !ChatController.getInstance().getChatItems().isEmpty());

        ChatItem unread = null;
        // Keeps the last thread with unread chats; any such thread will do.
        for (ChatItem item : ChatController.getInstance().getChatItems()) {
            if (item.getUnreadChatNum() > 0) {
                unread = item;
            }
        }
        assertNotNull(unread);
        // The last message time must be two digits, a colon and two digits.
        assertTrue(unread.getLastMessageTime().matches("\\d\\d:\\d\\d"));

        await(api.updateChatRead(unread.sender_id));
        List<ChatItem> items = await(api.getChatSummary());
        for (ChatItem item : items) {
            // calcUnreadChatNum is called on each freshly fetched thread before its count is read.
            item.calcUnreadChatNum();
            if (item.sender_id.equals(unread.sender_id)) {
                assertEquals(0, item.getUnreadChatNum());
            }
        }
    }
}

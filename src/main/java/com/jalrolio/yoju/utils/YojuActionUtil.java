/*
 * Starts two independent requests, one for the chat summary and one for the invitations. Each
 * successful result is stored in ChatController and announced with its own UpdateChatEvent, so
 * subscribers may see two events in either order. A failure is only logged, and it leaves the
 * other request and the stored data untouched.
 */
package com.jalrolio.yoju.utils;

import android.util.Log;

import com.jalrolio.yoju.entity.ChatItem;
import com.jalrolio.yoju.event.UpdateChatEvent;
import com.jalrolio.yoju.net.YojuApiWrapper;

import org.greenrobot.eventbus.EventBus;

public class YojuActionUtil {
    public static void loadChatSummary() {
        YojuApiWrapper.getInstance().getChatSummary()
                .subscribe(chatItems -> {
                    // Unread counts are computed before storing, so anything handling the event
                    // sees final values.
                    for (ChatItem chatItem : chatItems) {
                        chatItem.calcUnreadChatNum();
                    }
                    Log.d("AAA", "call: setChatItems");
                    ChatController.getInstance().setChatItems(chatItems);
                    EventBus.getDefault().post(new UpdateChatEvent());
                }, throwable -> {
                    Log.e("AAA", "getChatSummary: " + throwable.getMessage());
                });
        YojuApiWrapper.getInstance().getInvitations()
                .subscribe(invitations -> {
                    ChatController.getInstance().setInvitationList(invitations);
                    EventBus.getDefault().post(new UpdateChatEvent());
                }, throwable -> {
                    Log.e("AAA", "getInvitations: " + throwable.getMessage());
                });
    }
}

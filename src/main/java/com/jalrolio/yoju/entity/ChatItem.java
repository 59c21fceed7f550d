package com.jalrolio.yoju.entity;

import com.jalrolio.yoju.utils.TimeUtil;

import java.util.List;

/**
 * One thread of the message tab: a sender (a device, or a linkage) and its chats, newest first.
 * The list must not be empty.
 */
public class ChatItem {

    public String sender_id;
    public String sender_alias;
    public int type;
    public List<Chat> chats;

    private int unreadChatNum;

    /**
     * Counts the unread chats; getUnreadChatNum returns the count until the next call.
     */
    public void calcUnreadChatNum() {
        unreadChatNum = 0;
        for (Chat chat : chats) {
            if (chat.status == Chat.CONST_STATUS_UNREAD) {
                unreadChatNum++;
            }
        }
    }

    public int getUnreadChatNum() {
        return unreadChatNum;
    }

    /**
     * The time of day of the newest chat.
     */
    public String getLastMessageTime() {
        return TimeUtil.DateToTimeString(TimeUtil.StringToDate(chats.get(0).created_at));
    }
}

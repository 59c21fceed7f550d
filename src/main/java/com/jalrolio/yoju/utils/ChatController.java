package com.jalrolio.yoju.utils;

import com.jalrolio.yoju.entity.ChatItem;
import com.jalrolio.yoju.entity.Invitation;

import java.util.ArrayList;
import java.util.List;

/**
 * The message tab's data for the whole process: the last polled threads and invitations. The
 * lists are never null; a null set leaves an empty list.
 */
public class ChatController {

    private static ChatController instance;
    private List<ChatItem> chatItems = new ArrayList<>();
    private List<Invitation> invitationList = new ArrayList<>();

    public static ChatController getInstance() {
        if (instance == null) {
            instance = new ChatController();
        }
        return instance;
    }

    private ChatController() {
    }

    public List<ChatItem> getChatItems() {
        return chatItems;
    }

    public void setChatItems(List<ChatItem> chatItems) {
        this.chatItems = chatItems == null ? new ArrayList<ChatItem>() : chatItems;
    }

    public List<Invitation> getInvitationList() {
        return invitationList;
    }

    public void setInvitationList(List<Invitation> invitationList) {
        this.invitationList = invitationList == null ? new ArrayList<Invitation>() : invitationList;
    }
}

/*
 * Posted to make ChatFragment reload its chat items and invitations.
 */
package com.jalrolio.yoju.event;

/**
 * 消息列表更新
 */
public class UpdateChatEvent {
    public UpdateChatEvent() {
    }
}

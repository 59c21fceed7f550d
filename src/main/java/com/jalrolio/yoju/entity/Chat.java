/*
 * Plain record of a chat message with public fields, plus a status-aware equality test.
 */
package com.jalrolio.yoju.entity;

public class Chat {
    /**
     * Values compared against status; the type constants are compared against type.
     */
    public static int CONST_STATUS_UNREAD = 0;
    public static int CONST_STATUS_READ = 1;

    public static int CONST_TYPE_STATION = 0;
    public static int CONST_TYPE_LINKAGE = 1;
    public static int CONST_TYPE_USER = 2;

    public int id;
    public int chat_id;
    public int type;
    public String sender_id;
    public String sender_alias;
    public String receiver_id;
    public String content;
    public int status;
    public String created_at;
    public String updated_at;

    @Override
    public boolean equals(Object obj) {
        boolean b = false;
        if (obj instanceof Chat) {
            Chat chat = (Chat) obj;
            if (id == chat.id && status == chat.status) {
                b = true;
            }
        }
        return b;
    }
}

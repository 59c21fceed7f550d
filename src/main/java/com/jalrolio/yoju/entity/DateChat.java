/*
 * Groups chats under one yyyy-MM-dd day string and holds a hidden flag that starts true.
 */
package com.jalrolio.yoju.entity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateChat {
    private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    public boolean isHidden = true;

    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public String date; // 格式为: yyyy-MM-dd

    public List<Chat> chats;

    public String sender_id;

    public Date getDate() {
        // If parsing fails, the current moment is returned and the stack trace is printed.
        Date date = new Date();
        try {
            // A successful parse gives the start of that day in the default time zone, e.g.
            // "2016-03-05" becomes 00:00 on 5 March.
            date = sdf.parse(this.date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }


}

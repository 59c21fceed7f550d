/*
 * Plain snapshot of a user's account state: station and smart center ids, chat count and versions.
 */
package com.jalrolio.yoju.entity;

import java.util.List;

public class Summary {
    public long user_id;
    public long user_dirty;
    public List<String> station_ids;
    public List<String> smart_center_ids;
    public long chat_count;
    public String app_version;
    public String smart_center_version;
}

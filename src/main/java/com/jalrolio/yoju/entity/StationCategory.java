package com.jalrolio.yoju.entity;

import com.jalrolio.yoju.R;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so a category can be passed whole.
 */
public class StationCategory implements Serializable {
    public int id;
    public String name;
    public String image_url;
    public String web_url;
    public String responsible;  // 响应
    public String triggerable;  // 触发
    public List<CategoryAction> actions;

    /**
     * True only for exactly "1". A null or any other value gives false.
     */
    public boolean isTriggerable() {
        return "1".equals(triggerable);
    }

    public boolean isResponsible() {
        return "1".equals(responsible);
    }

    /**
     * Categories 1 to 5 and 7 have their own icon. Any other id, such as 6, falls back to
     * station_sc.
     */
    public static int getImageResourceIdByCategoryId(int category_id) {
        int sourceId = R.mipmap.station_sc;
        switch (category_id) {
            case 1:
                sourceId = R.mipmap.station_env;
                break;

            case 2:
                sourceId = R.mipmap.station_smoke;
                break;

            case 3:
                sourceId = R.mipmap.station_door;
                break;

            case 4:
                sourceId = R.mipmap.station_motion;
                break;

            case 5:
                sourceId = R.mipmap.station_button;
                break;

            case 7:
                sourceId = R.mipmap.station_yuntai;
                break;
        }
        return sourceId;
    }

    /**
     * Large variant of the icon lookup. Unlisted ids fall back to station_sc.
     */
    public static int getBigImageResourceIdByCategoryId(int category_id) {
        int sourceId = R.mipmap.station_sc;
        switch (category_id) {
            case 1:
                sourceId = R.mipmap.station_env_big;
                break;

            case 2:
                sourceId = R.mipmap.station_smoke_big;
                break;

            case 3:
                sourceId = R.mipmap.station_door_big;
                break;

            case 4:
                sourceId = R.mipmap.station_motion_big;
                break;

            case 5:
                sourceId = R.mipmap.station_button_big;
                break;

            case 7:
                sourceId = R.mipmap.station_yuntai;
                break;
        }
        return sourceId;
    }

    /**
     * Returns a subtitle string id for categories 1 to 5 and 7; unlisted ids fall back to the
     * smart center's.
     */
    public static int getContentIdByCategoryId(int category_id) {
        int sourceId = R.string.home_station_sc_sub_title;
        switch (category_id) {
            case 1:
                sourceId = R.string.home_station_env_sub_title;
                break;

            case 2:
                sourceId = R.string.home_station_smoke_sub_title;
                break;

            case 3:
                sourceId = R.string.home_station_door_sub_title;
                break;

            case 4:
                sourceId = R.string.home_station_motion_sub_title;
                break;

            case 5:
                sourceId = R.string.home_station_button_sub_title;
                break;

            case 7:
                sourceId = R.string.home_station_yuntai_sub_title;
                break;
        }
        return sourceId;
    }

    @Override
    public String toString() {
        return "id:" + id + "," + "name:" + name;
    }
}

/*
 * Serializable station category with image and web URLs, string capability flags and its actions.
 * Three static lookups map a category id to a small icon, a large icon and a subtitle string. Each
 * lookup falls back to the smart center resource for ids not in its switch.
 */
package com.jalrolio.yoju.entity;

import com.jalrolio.yoju.R;
import com.jalrolio.yoju.context.AppConstants;

import java.io.Serializable;
import java.util.List;

public class StationCategory implements Serializable {
    public int id;
    public String name;
    public String image_url;
    public String web_url;
    public String responsible;  // 响应
    public String triggerable;  // 触发
    public List<CategoryAction> actions;

    public boolean isTriggerable() {
        // True only for the exact string "1"; null, "0" or any other text gives false.
        return "1".equals(triggerable);
    }

    public boolean isResponsible() {
        // Same rule as isTriggerable: only "1" counts.
        return "1".equals(responsible);
    }

    public static int getImageResourceIdByCategoryId(int category_id) {
        // Default for any id not handled below.
        int sourceId = R.mipmap.station_sc;
        switch (category_id) {
            case AppConstants.STATION_CATEGORY_ENVIRONMENT:
                sourceId = R.mipmap.station_env;
                break;

            case AppConstants.STATION_CATEGORY_SMOKE:
                sourceId = R.mipmap.station_smoke;
                break;

            case AppConstants.STATION_CATEGORY_DOOR:
                sourceId = R.mipmap.station_door;
                break;

            case AppConstants.STATION_CATEGORY_MOTION:
                sourceId = R.mipmap.station_motion;
                break;

            case AppConstants.STATION_CATEGORY_BUTTON:
                sourceId = R.mipmap.station_button;
                break;

            case AppConstants.STATION_CATEGORY_CAMERA:
                // The camera category uses the "yuntai" image name.
                sourceId = R.mipmap.station_yuntai;
                break;
        }
        return sourceId;
    }

    public static int getBigImageResourceIdByCategoryId(int category_id) {
        // Same fallback as the small icon lookup.
        int sourceId = R.mipmap.station_sc;
        switch (category_id) {
            case AppConstants.STATION_CATEGORY_ENVIRONMENT:
                sourceId = R.mipmap.station_env_big;
                break;

            case AppConstants.STATION_CATEGORY_SMOKE:
                sourceId = R.mipmap.station_smoke_big;
                break;

            case AppConstants.STATION_CATEGORY_DOOR:
                sourceId = R.mipmap.station_door_big;
                break;

            case AppConstants.STATION_CATEGORY_MOTION:
                sourceId = R.mipmap.station_motion_big;
                break;

            case AppConstants.STATION_CATEGORY_BUTTON:
                sourceId = R.mipmap.station_button_big;
                break;

            case AppConstants.STATION_CATEGORY_CAMERA:
                // The camera has no large variant, so it returns the same image as
                // getImageResourceIdByCategoryId.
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
        // Category ids not matched below keep this smart center subtitle.
        int sourceId = R.string.home_station_sc_sub_title;
        switch (category_id) {
            case AppConstants.STATION_CATEGORY_ENVIRONMENT:
                sourceId = R.string.home_station_env_sub_title;
                break;

            case AppConstants.STATION_CATEGORY_SMOKE:
                sourceId = R.string.home_station_smoke_sub_title;
                break;

            case AppConstants.STATION_CATEGORY_DOOR:
                sourceId = R.string.home_station_door_sub_title;
                break;

            case AppConstants.STATION_CATEGORY_MOTION:
                sourceId = R.string.home_station_motion_sub_title;
                break;

            case AppConstants.STATION_CATEGORY_BUTTON:
                sourceId = R.string.home_station_button_sub_title;
                break;

            case AppConstants.STATION_CATEGORY_CAMERA:
                sourceId = R.string.home_station_yuntai_sub_title;
                break;
        }
        return sourceId;
    }

    @Override
    public String toString() {
        // Shows only id and name.
        return "id:" + id + "," + "name:" + name;
    }
}

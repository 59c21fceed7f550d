/*
 * Immutable settings entry pairing an icon resource id and a string resource id with an Activity
 * class.
 */
package com.jalrolio.yoju.entity;

import android.app.Activity;

public class SettingItem {

    public final int iconResId;
    public final int strResId;
    public final Class<? extends Activity> clazz;

    public SettingItem(int iconResId, int strResId, Class<? extends Activity> clazz) {
        this.clazz = clazz;
        this.strResId = strResId;
        this.iconResId = iconResId;
    }
}

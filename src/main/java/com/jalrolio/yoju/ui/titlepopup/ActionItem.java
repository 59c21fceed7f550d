package com.jalrolio.yoju.ui.titlepopup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * One row of a TitlePopup: a title, with an icon on its left if one is given.
 */
public class ActionItem {

    public final CharSequence title;
    /** Null for a row without an icon. */
    public final Drawable icon;

    public ActionItem(Context context, int titleId) {
        this(context, titleId, 0);
    }

    public ActionItem(Context context, int titleId, int iconId) {
        this.title = context.getText(titleId);
        this.icon = iconId == 0 ? null : ContextCompat.getDrawable(context, iconId);
    }
}

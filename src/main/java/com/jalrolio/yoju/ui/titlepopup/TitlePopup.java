package com.jalrolio.yoju.ui.titlepopup;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrolio.yoju.R;

/**
 * The title bar's drop-down menu: a popup of the given size under its anchor, right edges lined
 * up, with one row per addAction, sharing the height equally. Tapping a row closes the popup and
 * reports the row with its position (the order of the addAction calls, from 0). A tap outside or
 * Back closes it too; setOnDismissListener hears every close.
 */
public class TitlePopup extends PopupWindow {

    public interface OnItemOnClickListener {
        void onItemClick(ActionItem item, int position);
    }

    private final LinearLayout itemsLayout;
    private OnItemOnClickListener itemOnClickListener;

    public TitlePopup(Context context, int width, int height) {
        super(context);
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // A background is what lets a tap outside close the popup on older systems.
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.yoju_popup_bg));
        itemsLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.yoju_popup_title, null);
        setContentView(itemsLayout);
    }

    public void setItemOnClickListener(OnItemOnClickListener listener) {
        this.itemOnClickListener = listener;
    }

    public void addAction(final ActionItem item) {
        final int position = itemsLayout.getChildCount();
        TextView row = (TextView) LayoutInflater.from(itemsLayout.getContext())
                .inflate(R.layout.yoju_popup_item, itemsLayout, false);
        row.setText(item.title);
        row.setCompoundDrawablesWithIntrinsicBounds(item.icon, null, null, null);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (itemOnClickListener != null) {
                    itemOnClickListener.onItemClick(item, position);
                }
            }
        });
        itemsLayout.addView(row);
    }

    /** Opens the popup below anchor, its right edge under the anchor's right edge. */
    public void show(View anchor) {
        showAsDropDown(anchor, anchor.getWidth() - getWidth(), 0);
    }
}

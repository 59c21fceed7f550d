package com.zenlevia.gmm.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlevia.gmm.R;

/**
 * The main screen's bottom tab bar: one item per addTab (icon over label, the checked one in the
 * theme colour), a listener told of each change of tab, and a red dot per item that
 * setHasMessage shows or clears.
 */
public class BottomTabBar extends LinearLayout {

    private int selected = -1;
    private OnTabSelectedListener listener;

    public BottomTabBar(Context context) {
        this(context, null);
    }

    public BottomTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(ContextCompat.getColor(context, R.color.white));
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Adds an item at the end; its index is the number of items before it.
     */
    public void addTab(int iconRes, String label) {
        final int index = getChildCount();
        FrameLayout item = new FrameLayout(getContext());
        item.setOnClickListener(v -> setSelect(index));

        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(0, dp(4), 0, dp(4));
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(iconRes);
        content.addView(icon, new LinearLayout.LayoutParams(dp(24), dp(24)));
        TextView text = new TextView(getContext());
        text.setText(label);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        text.setGravity(Gravity.CENTER);
        content.addView(text, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        item.addView(content, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        View dot = new View(getContext());
        dot.setBackgroundResource(R.drawable.yoju_badge);
        dot.setVisibility(GONE);
        FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(dp(8), dp(8), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        dotParams.leftMargin = dp(16);
        dotParams.topMargin = dp(4);
        item.addView(dot, dotParams);

        addView(item, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        paint(index, index == selected);
    }

    /**
     * Checks the item at index; the listener hears of it when the checked item changes.
     */
    public void setSelect(int index) {
        if (index == selected || index < 0 || index >= getChildCount()) {
            return;
        }
        int old = selected;
        selected = index;
        if (old >= 0) {
            paint(old, false);
        }
        paint(index, true);
        if (listener != null) {
            listener.onSelected(index, old);
        }
    }

    public int getSelected() {
        return selected;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Shows (true) or clears (false) the red dot on the item at index.
     */
    public void setHasMessage(int index, boolean hasMessage) {
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        FrameLayout item = (FrameLayout) getChildAt(index);
        item.getChildAt(1).setVisibility(hasMessage ? VISIBLE : GONE);
    }

    private void paint(int index, boolean checked) {
        LinearLayout content = (LinearLayout) ((FrameLayout) getChildAt(index)).getChildAt(0);
        int color = ContextCompat.getColor(getContext(), checked ? R.color.table_bottom_selete : R.color.text_gray);
        ((ImageView) content.getChildAt(0)).setColorFilter(color, PorterDuff.Mode.SRC_IN);
        ((TextView) content.getChildAt(1)).setTextColor(color);
    }

    public interface OnTabSelectedListener {
        /**
         * old is -1 when no item was checked before.
         */
        void onSelected(int index, int old);
    }
}

/*
 * Builds its two children in code: a white left text button pinned to the left edge and a
 * single-line white title centred in the bar, both as tall as the bar's 48dp minimum, on the
 * table_bottom_selete colour. XML attributes may set the title and show the button at inflation;
 * setTitle and addLeftClick change them later.
 */
package com.zenlevia.gmm.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlevia.gmm.R;

/**
 * Title bar of the solar screens: a left (back) button and a centred title. The left button
 * stays hidden until addLeftClick gives it a listener (or the layout sets solarShowBack), so a
 * tap on a bar without one reaches the bar's own click listener.
 */
public class SolarTitleView extends RelativeLayout {

    private TextView btnLeft;
    private TextView tvTitle;

    public SolarTitleView(Context context) {
        this(context, null);
    }

    public SolarTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Pixel sizes from dp: 48dp is the bar and button height and 12dp the button's side
        // padding, e.g. 96 and 24 pixels on a density-2 screen.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setMinimumHeight(height);
        setBackgroundColor(ContextCompat.getColor(context, R.color.table_bottom_selete));

        btnLeft = new TextView(context);
        btnLeft.setText("< 返回");
        btnLeft.setTextColor(ContextCompat.getColor(context, R.color.white));
        btnLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        btnLeft.setGravity(Gravity.CENTER_VERTICAL);
        btnLeft.setPadding(padding, 0, padding, 0);
        btnLeft.setVisibility(GONE);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(btnLeft, leftParams);

        tvTitle = new TextView(context);
        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvTitle.setSingleLine(true);
        tvTitle.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        // Centred on the whole bar width, whether or not the left button is showing.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(tvTitle, titleParams);

        // attrs is null only through the one-argument constructor, and then the title starts empty
        // and the button hidden.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SolarTitleView);
            String title = a.getString(R.styleable.SolarTitleView_solarTitle);
            if (title != null) {
                tvTitle.setText(title);
            }
            if (a.getBoolean(R.styleable.SolarTitleView_solarShowBack, false)) {
                btnLeft.setVisibility(VISIBLE);
            }
            // Returns the TypedArray for reuse, so it must not be read after this.
            a.recycle();
        }
    }

    /**
     * Shows the left button and gives it the listener.
     */
    public void addLeftClick(View.OnClickListener listener) {
        btnLeft.setVisibility(VISIBLE);
        // A later call replaces this listener rather than adding a second one.
        btnLeft.setOnClickListener(listener);
    }

    /**
     * Gives callers the button itself, e.g. to change its text or visibility.
     */
    public TextView getBtnLeft() {
        return btnLeft;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }
}

/*
 * Compound view that inflates layout_wheel_panel into itself and hands out its four direction
 * buttons, background image and touch-handling image through getters. Owners attach listeners and
 * images from outside, because the panel sets none itself. All three constructors go through
 * inflateView, so the children are found whether the view is built in code or from XML.
 */
package com.jalrolio.yoju.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalrolio.yoju.R;

public class WheelPanel extends RelativeLayout {
    protected Context currentContext;
    ImageView touchEventHandleView;
    ImageView wheelBackground;

    ImageButton btnLeft;
    ImageButton btnUp;
    ImageButton btnRight;
    ImageButton btnDown;

    public WheelPanel(Context context) {
        super(context);
        inflateView(context);
    }

    public WheelPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);
    }

    public WheelPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateView(context);
    }

    /**
     * Inflating with this as root attaches the layout's children straight to this RelativeLayout.
     * initComponents must come after, since findViewById only finds children once they are
     * attached.
     */
    private void inflateView(Context context) {
        inflate(context, R.layout.layout_wheel_panel, this);
        currentContext = context;
        initComponents();

    }

    private void initComponents() {
        // findViewById returns null for an id missing from the layout, and the matching getter
        // would then return null.
        touchEventHandleView =  findViewById(R.id.touch_event_handle_view);
        wheelBackground = findViewById(R.id.yuntai_wheel_background);

        btnLeft =  findViewById(R.id.btn_left);
        btnUp =  findViewById(R.id.btn_up);
        btnRight =  findViewById(R.id.btn_right);
        btnDown =  findViewById(R.id.btn_down);
    }

    /**
     * Each getter returns the same child instance found once at construction.
     */
    public ImageView getTouchEventHandleView() {
        return touchEventHandleView;
    }

    public ImageButton getBtnLeft() {
        return btnLeft;
    }

    public ImageButton getBtnRight() {
        return btnRight;
    }

    public ImageButton getBtnUp() {
        return btnUp;
    }

    public ImageButton getBtnDown() {
        return btnDown;
    }

    public ImageView getWheelBackground() {
        return wheelBackground;
    }
}

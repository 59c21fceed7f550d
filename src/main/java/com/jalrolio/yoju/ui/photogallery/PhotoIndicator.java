package com.jalrolio.yoju.ui.photogallery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.jalrolio.yoju.R;

/**
 * A centred row of dots, one per photo, with the current photo's dot highlighted. While the
 * gallery is swiped the highlight (the pin) slides between the dots; from the last photo to the
 * first it fades over.
 */
public class PhotoIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int dotSize;
    private final int gap;
    private Drawable normalDot;
    private Drawable selectedDot;
    private int maxIndex;
    /** Where the pin is drawn, in dots from the first: 1.5 is halfway between dots 1 and 2. */
    private float pin;

    public PhotoIndicator(Context context) {
        this(context, null);
    }

    public PhotoIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        dotSize = Math.round(6 * density);
        gap = Math.round(6 * density);
        setStyleIndex(null);
    }

    /** The number of dots. */
    public void setMaxIndex(int maxIndex) {
        this.maxIndex = Math.max(0, maxIndex);
        requestLayout();
        invalidate();
    }

    /** Highlights dot index. It may be set before setMaxIndex. */
    public void setCurrentIndex(int index) {
        pin = index;
        invalidate();
    }

    /**
     * The dots' looks: styles[0] for a dot, styles[1] for the highlighted one; each a colour
     * resource (drawn as a round dot) or a drawable resource. Missing entries (or null) keep the
     * defaults, text_gray and yoju_theme dots.
     */
    public void setStyleIndex(int[] styles) {
        normalDot = look(styles, 0, R.color.text_gray);
        selectedDot = look(styles, 1, R.color.yoju_theme);
        invalidate();
    }

    private Drawable look(int[] styles, int i, int fallback) {
        int resId = styles != null && styles.length > i && styles[i] != 0 ? styles[i] : fallback;
        return ContextCompat.getDrawable(getContext(), resId).mutate();
    }

    /**
     * Follows a swipe: position is the page at the left of the screen and offset how far the next
     * one has come in (ViewPager's onPageScrolled). A direction of 0 means the pager has settled,
     * which makes position the current dot; otherwise the pin is drawn in between.
     */
    public void setPinPosition(int position, float positionOffset, int direction) {
        if (direction == 0) {
            setCurrentIndex(position);
        } else {
            pin = position + positionOffset;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = maxIndex == 0 ? 0 : maxIndex * dotSize + (maxIndex - 1) * gap;
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(dotSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    private float dotLeft(float i) {
        int row = maxIndex * dotSize + (maxIndex - 1) * gap;
        int inner = getWidth() - getPaddingLeft() - getPaddingRight();
        return getPaddingLeft() + (inner - row) / 2f + i * (dotSize + gap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (maxIndex == 0) {
            return;
        }
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - dotSize) / 2f;
        for (int i = 0; i < maxIndex; i++) {
            drawDot(canvas, normalDot, dotLeft(i), top, 255);
        }
        int i = (int) Math.floor(pin);
        float f = pin - i;
        i = (i % maxIndex + maxIndex) % maxIndex;
        if (i == maxIndex - 1 && f > 0) {
            // Past the last dot the next one is the first: fade from one to the other.
            drawDot(canvas, selectedDot, dotLeft(i), top, Math.round(255 * (1 - f)));
            drawDot(canvas, selectedDot, dotLeft(0), top, Math.round(255 * f));
        } else {
            drawDot(canvas, selectedDot, dotLeft(i + f), top, 255);
        }
    }

    private void drawDot(Canvas canvas, Drawable look, float left, float top, int alpha) {
        if (look instanceof ColorDrawable) {
            paint.setColor(((ColorDrawable) look).getColor());
            paint.setAlpha(Math.round(paint.getAlpha() * alpha / 255f));
            canvas.drawCircle(left + dotSize / 2f, top + dotSize / 2f, dotSize / 2f, paint);
        } else {
            look.setBounds(Math.round(left), Math.round(top), Math.round(left) + dotSize, Math.round(top) + dotSize);
            look.setAlpha(alpha);
            look.draw(canvas);
        }
    }
}

package com.jalrolio.yoju.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import com.jalrolio.yoju.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Plays an animated GIF in a loop, scaled to fit the view and centred. The GIF is the resource
 * named by android:src in the layout (best kept in res/raw, e.g. android:src="@raw/..."), or
 * raw/yoju_gif_placeholder when none is given. A resource that does not decode as a GIF movie is
 * shown as a still drawable instead.
 */
public class GifView extends View {

    private static final int[] ATTRS = {android.R.attr.src};

    private Movie movie;
    private Drawable still;
    private long movieStart;

    public GifView(Context context) {
        this(context, null);
    }

    public GifView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
        int resId = a.getResourceId(0, 0);
        a.recycle();
        load(resId != 0 ? resId : R.raw.yoju_gif_placeholder);
    }

    private void load(int resId) {
        if ("raw".equals(getResources().getResourceTypeName(resId))) {
            byte[] data = readRaw(resId);
            movie = data == null ? null : Movie.decodeByteArray(data, 0, data.length);
        }
        if (movie != null) {
            // Movie cannot draw on a hardware-accelerated canvas on older systems.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        } else {
            // The first frame of a GIF, or whatever drawable the resource is.
            still = ContextCompat.getDrawable(getContext(), resId);
        }
    }

    private byte[] readRaw(int resId) {
        InputStream in = getResources().openRawResource(resId);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    private int contentWidth() {
        return movie != null ? movie.width() : still != null ? still.getIntrinsicWidth() : 0;
    }

    private int contentHeight() {
        return movie != null ? movie.height() : still != null ? still.getIntrinsicHeight() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = Math.max(contentWidth(), 0) + getPaddingLeft() + getPaddingRight();
        int h = Math.max(contentHeight(), 0) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(w, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int cw = contentWidth();
        int ch = contentHeight();
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        if (cw <= 0 || ch <= 0) {
            // A drawable without a size (e.g. a colour) fills the view.
            if (still != null) {
                still.setBounds(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + w, getPaddingTop() + h);
                still.draw(canvas);
            }
            return;
        }
        float scale = Math.min((float) w / cw, (float) h / ch);
        canvas.save();
        canvas.translate(getPaddingLeft() + (w - cw * scale) / 2f, getPaddingTop() + (h - ch * scale) / 2f);
        canvas.scale(scale, scale);
        if (movie != null) {
            long now = SystemClock.uptimeMillis();
            if (movieStart == 0) {
                movieStart = now;
            }
            // A one-frame GIF reports a duration of 0, where any positive length shows that frame.
            int duration = movie.duration() > 0 ? movie.duration() : 1000;
            movie.setTime((int) ((now - movieStart) % duration));
            movie.draw(canvas, 0, 0);
            canvas.restore();
            // onDraw runs only while the view is shown, so the animation stops when it is hidden.
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            still.setBounds(0, 0, cw, ch);
            still.draw(canvas);
            canvas.restore();
        }
    }
}

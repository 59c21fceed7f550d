package com.john.waveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the WaveView library, which no registry serves: a progress view that fills its
 * area from the bottom with translucent water, whose wavy surface stands at progress percent of
 * the height (0 empty, 100 full).
 */
public class WaveView extends View {

    private static final int WATER_COLOR = 0x8057ACE6;
    private static final int MAX_PROGRESS = 100;

    private final Paint waterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private int progress;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        waterPaint.setStyle(Paint.Style.FILL);
        waterPaint.setColor(WATER_COLOR);
    }

    /** Sets the water level in percent; values outside 0..100 are held to that range. */
    public void setProgress(int progress) {
        int clamped = Math.max(0, Math.min(MAX_PROGRESS, progress));
        if (clamped != this.progress) {
            this.progress = clamped;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (progress == 0 || width == 0 || height == 0) {
            return;
        }
        float level = height - height * progress / (float) MAX_PROGRESS;
        // One full sine period across the width; the crest height shrinks to nothing when full.
        float amplitude = Math.min(height / 20f, height - level) * (MAX_PROGRESS - progress) / MAX_PROGRESS;
        wavePath.reset();
        wavePath.moveTo(0, height);
        wavePath.lineTo(0, level);
        for (int x = 0; x <= width; x += 4) {
            double angle = 2 * Math.PI * x / width;
            wavePath.lineTo(x, (float) (level + amplitude * Math.sin(angle)));
        }
        wavePath.lineTo(width, level);
        wavePath.lineTo(width, height);
        wavePath.close();
        canvas.drawPath(wavePath, waterPaint);
    }
}

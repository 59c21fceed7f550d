package com.jalrolio.yoju.ui.photogallery.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;
import android.widget.OverScroller;

/**
 * An ImageView the user can zoom (pinch, or double tap) and pan (drag, fling).
 * <p>
 * The scale type set on it places the picture at scale 1 (the base matrix); zoom and pan are a
 * second matrix on top (between scale 1 and 3). The view itself always draws with
 * ScaleType.MATRIX, while getScaleType returns the type that was set. The picture never leaves a
 * gap at an edge it could fill, and a side smaller than the view stays centred (top/left for
 * FIT_START, bottom/right for FIT_END). A new picture or a new view size returns to scale 1.
 * <p>
 * A single tap on the picture goes to the OnPhotoTapListener with the tap's place as fractions
 * (0..1) of the picture's width and height; a tap beside it goes to the OnViewTapListener with
 * view coordinates. While the picture can pan sideways the view reports that it can scroll, so a
 * surrounding ViewPager leaves the drag to it; a pinch is never taken by the pager.
 */
public class PhotoView extends ImageView {

    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 3f;

    // Set by setScaleType, which ImageView's constructor may call before the fields below exist.
    private ScaleType baseScaleType;
    private boolean ready;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final float[] values = new float[9];

    private ScaleGestureDetector scaleDetector;
    private GestureDetector tapDetector;
    private OverScroller scroller;
    private int flingX, flingY;

    private OnPhotoTapListener photoTapListener;
    private OnViewTapListener viewTapListener;
    private OnMatrixChangedListener matrixChangeListener;

    private final OnGestureListener gestures = new OnGestureListener() {
        @Override
        public void onDrag(float dx, float dy) {
            suppMatrix.postTranslate(dx, dy);
            applyMatrix();
        }

        @Override
        public void onFling(float startX, float startY, float velocityX, float velocityY) {
            RectF r = getDisplayRect();
            if (r == null) {
                return;
            }
            // The scroller runs on the distance the picture is shifted left and up, which grows
            // when the finger moves left or up, hence the negated velocities.
            int x = Math.round(-r.left), y = Math.round(-r.top);
            int maxX = Math.round(r.width() - contentWidth());
            int maxY = Math.round(r.height() - contentHeight());
            int minX = 0, minY = 0;
            // A side that fits in the view stays where it is.
            if (maxX <= 0) {
                minX = maxX = x;
            }
            if (maxY <= 0) {
                minY = maxY = y;
            }
            if (minX == maxX && minY == maxY) {
                return;
            }
            flingX = x;
            flingY = y;
            scroller.fling(x, y, Math.round(-velocityX), Math.round(-velocityY), minX, maxX, minY, maxY);
            ViewCompat.postOnAnimation(PhotoView.this, flingStep);
        }

        @Override
        public void onScale(float scaleFactor, float focusX, float focusY) {
            float scale = getScale();
            float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * scaleFactor));
            suppMatrix.postScale(target / scale, target / scale, focusX, focusY);
            applyMatrix();
        }
    };

    private final Runnable flingStep = new Runnable() {
        @Override
        public void run() {
            if (!scroller.computeScrollOffset()) {
                return;
            }
            int x = scroller.getCurrX(), y = scroller.getCurrY();
            suppMatrix.postTranslate(flingX - x, flingY - y);
            flingX = x;
            flingY = y;
            applyMatrix();
            ViewCompat.postOnAnimation(PhotoView.this, this);
        }
    };

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (baseScaleType == null) {
            baseScaleType = ScaleType.FIT_CENTER;
        }
        super.setScaleType(ScaleType.MATRIX);
        scroller = new OverScroller(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                    return false;
                }
                gestures.onScale(factor, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!scaleDetector.isInProgress()) {
                    gestures.onDrag(-distanceX, -distanceY);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (!scaleDetector.isInProgress()) {
                    gestures.onFling(e2.getX(), e2.getY(), velocityX, velocityY);
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                dispatchTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                setScale(getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE, e.getX(), e.getY());
                return true;
            }
        });
        ready = true;
        updateBaseMatrix();
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        this.viewTapListener = listener;
    }

    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        this.matrixChangeListener = listener;
    }

    /** The zoom on top of the scale type's placement: 1 shows the picture as the type places it. */
    public float getScale() {
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Zooms about the view's centre; setScale(1) also undoes any panning. */
    public void setScale(float scale) {
        setScale(scale, contentWidth() / 2f, contentHeight() / 2f);
    }

    private void setScale(float scale, float focusX, float focusY) {
        scroller.forceFinished(true);
        suppMatrix.setScale(scale, scale, focusX, focusY);
        applyMatrix();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        baseScaleType = scaleType;
        super.setScaleType(ScaleType.MATRIX);
        if (ready) {
            updateBaseMatrix();
        }
    }

    @Override
    public ScaleType getScaleType() {
        return baseScaleType != null ? baseScaleType : super.getScaleType();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (ready) {
            updateBaseMatrix();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (ready) {
            updateBaseMatrix();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (ready) {
            updateBaseMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    @Override
    protected void onDetachedFromWindow() {
        scroller.forceFinished(true);
        removeCallbacks(flingStep);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            scroller.forceFinished(true);
        }
        scaleDetector.onTouchEvent(ev);
        tapDetector.onTouchEvent(ev);
        if (ev.getPointerCount() > 1 && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        RectF r = getDisplayRect();
        if (r == null) {
            return false;
        }
        return direction < 0 ? r.left < -0.5f : r.right > contentWidth() + 0.5f;
    }

    private void dispatchTap(float x, float y) {
        RectF r = getDisplayRect();
        float px = x - getPaddingLeft(), py = y - getPaddingTop();
        if (r != null && r.contains(px, py)) {
            if (photoTapListener != null) {
                photoTapListener.onPhotoTap(this, (px - r.left) / r.width(), (py - r.top) / r.height());
            }
        } else if (viewTapListener != null) {
            viewTapListener.onViewTap(this, x, y);
        }
    }

    private int contentWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int contentHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /** Places the picture for the scale type at scale 1 and drops any zoom and pan. */
    private void updateBaseMatrix() {
        Drawable d = getDrawable();
        int vw = contentWidth(), vh = contentHeight();
        int dw = d == null ? 0 : d.getIntrinsicWidth();
        int dh = d == null ? 0 : d.getIntrinsicHeight();
        baseMatrix.reset();
        if (vw > 0 && vh > 0 && dw > 0 && dh > 0) {
            float sx = (float) vw / dw, sy = (float) vh / dh;
            switch (baseScaleType) {
                case MATRIX:
                    break;
                case CENTER:
                    baseMatrix.postTranslate((vw - dw) / 2f, (vh - dh) / 2f);
                    break;
                case CENTER_CROP:
                case CENTER_INSIDE:
                    float s = baseScaleType == ScaleType.CENTER_CROP ? Math.max(sx, sy) : Math.min(1f, Math.min(sx, sy));
                    baseMatrix.postScale(s, s);
                    baseMatrix.postTranslate((vw - dw * s) / 2f, (vh - dh * s) / 2f);
                    break;
                default:
                    Matrix.ScaleToFit fit = baseScaleType == ScaleType.FIT_XY ? Matrix.ScaleToFit.FILL
                            : baseScaleType == ScaleType.FIT_START ? Matrix.ScaleToFit.START
                            : baseScaleType == ScaleType.FIT_END ? Matrix.ScaleToFit.END
                            : Matrix.ScaleToFit.CENTER;
                    baseMatrix.setRectToRect(new RectF(0, 0, dw, dh), new RectF(0, 0, vw, vh), fit);
                    break;
            }
        }
        suppMatrix.reset();
        applyMatrix();
    }

    private void applyMatrix() {
        checkBounds();
        setImageMatrix(currentMatrix());
        if (matrixChangeListener != null) {
            RectF r = getDisplayRect();
            if (r != null) {
                matrixChangeListener.onMatrixChanged(r);
            }
        }
    }

    private Matrix currentMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    /** The picture's bounds on screen, relative to the view's padded area; null without a sized one. */
    private RectF getDisplayRect() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return null;
        }
        displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        currentMatrix().mapRect(displayRect);
        return displayRect;
    }

    /** Shifts the pan so the picture leaves no gap it could fill and a small side is aligned. */
    private void checkBounds() {
        RectF r = getDisplayRect();
        if (r == null) {
            return;
        }
        float align = baseScaleType == ScaleType.FIT_START || baseScaleType == ScaleType.MATRIX ? 0f
                : baseScaleType == ScaleType.FIT_END ? 1f : 0.5f;
        suppMatrix.postTranslate(fit(r.left, r.right, contentWidth(), align),
                fit(r.top, r.bottom, contentHeight(), align));
    }

    private static float fit(float start, float end, int size, float align) {
        if (end - start <= size) {
            return (size - (end - start)) * align - start;
        }
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }
}

/*
 * Lays out its children itself: the target fills the padded area, the header sits just above the
 * content top and the footer starts at the content bottom, and two distances shift them into view.
 * onInterceptTouchEvent decides whether a vertical move past the touch slop becomes a pull (mode
 * 1) or a push (mode 2); onTouchEvent then turns the finger's travel into a distance, reports it
 * to the listener and requests a layout. mRefreshing and mLoadMore pin a distance at the
 * container's height and switch off all touch handling here until cleared.
 */
package com.zenlevia.gmm.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds one scrolling child (the target) with a header above it and a footer below it. Pulling
 * down while the target is at its top reveals the header; let go past the header's height and
 * it stays open and OnPullRefreshListener.onRefresh runs, until setRefreshing(false). Pushing up
 * while the target is at its end reveals the footer the same way for
 * OnPushLoadMoreListener.onLoadMore, until setLoadMore(false). Without a listener that gesture
 * is left to the target.
 */
public class SuperSwipeRefreshLayout extends ViewGroup {

    /**
     * The header or footer follows the finger at half its speed.
     */
    private static final float DRAG_RATE = 0.5f;

    /**
     * Wrappers that stay fixed children whatever header or footer view is swapped in, so layout
     * and measuring can always find them.
     */
    private final FrameLayout mHeadViewContainer;
    private final FrameLayout mFooterViewContainer;
    /**
     * The first child that is neither container; ensureTarget finds it again once it is no longer
     * a child of this layout.
     */
    private View mTarget;

    /**
     * Minimum finger travel in pixels before a move can start a drag.
     */
    private final int mTouchSlop;
    /**
     * Y where the gesture started, shifted by one touch slop when a drag starts so that the
     * distance grows from zero.
     */
    private float mInitialMotionY;
    /**
     * -1 while no gesture is followed; only this pointer's position is read.
     */
    private int mActivePointerId = -1;
    /**
     * 0: no gesture taken; 1: pulling the header down; 2: pushing the footer up.
     */
    private int mDragMode;

    /**
     * How far the header (pull) or footer (push) shows, in pixels.
     */
    private int mPullDistance;
    private int mPushDistance;
    /**
     * Last answer given to onPullEnable (and, in the next field, onPushEnable), kept so the
     * listener hears only changes.
     */
    private boolean mPullEnable;
    private boolean mPushEnable;

    /**
     * While this or mLoadMore is true, both touch methods return false at once, so gestures reach
     * the target untouched.
     */
    private boolean mRefreshing;
    private boolean mLoadMore;
    private boolean mTargetScrollWithLayout = true;

    private OnPullRefreshListener mPullRefreshListener;
    private OnPushLoadMoreListener mPushLoadMoreListener;

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeadViewContainer = new FrameLayout(context);
        mFooterViewContainer = new FrameLayout(context);
        // A header or footer inflated without a parent loses its own height: they are at least
        // this tall.
        int minHeight = (int) (50 * getResources().getDisplayMetrics().density);
        mHeadViewContainer.setMinimumHeight(minHeight);
        mFooterViewContainer.setMinimumHeight(minHeight);
        // Added before any inflated children, so they come first in the child list and
        // ensureTarget's scan must skip them.
        addView(mHeadViewContainer);
        addView(mFooterViewContainer);
    }

    public void setHeaderView(View child) {
        mHeadViewContainer.removeAllViews();
        if (child != null) {
            // The container keeps its 50dp minimum, so a shorter child is centred vertically
            // inside it.
            mHeadViewContainer.addView(child, new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        }
    }

    public void setFooterView(View child) {
        mFooterViewContainer.removeAllViews();
        if (child != null) {
            mFooterViewContainer.addView(child, new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        }
    }

    public void setHeaderViewBackgroundColor(int color) {
        // Only the header container is coloured; the footer container keeps its own background.
        mHeadViewContainer.setBackgroundColor(color);
    }

    /**
     * True: the target moves down (or up) with the header (or footer); false: they slide over it.
     */
    public void setTargetScrollWithLayout(boolean targetScrollWithLayout) {
        // Read only in onLayout, so the change shows at the next layout pass.
        mTargetScrollWithLayout = targetScrollWithLayout;
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        mPullRefreshListener = listener;
    }

    public void setOnPushLoadMoreListener(OnPushLoadMoreListener listener) {
        mPushLoadMoreListener = listener;
    }

    /**
     * true keeps the header open; false closes it. The listener is called only for the gesture.
     */
    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        // Uses the height from the last measure; before the first measure that is 0, and onLayout
        // then opens the header to its real height.
        setPullDistance(refreshing ? mHeadViewContainer.getMeasuredHeight() : 0);
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /**
     * true keeps the footer open; false closes it. The listener is called only for the gesture.
     */
    public void setLoadMore(boolean loadMore) {
        mLoadMore = loadMore;
        setPushDistance(loadMore ? mFooterViewContainer.getMeasuredHeight() : 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Drawn over the target, which the layout added after them.
        mHeadViewContainer.bringToFront();
        mFooterViewContainer.bringToFront();
    }

    private void ensureTarget() {
        // A cached target is kept while it is still a child; otherwise the first non-container
        // child is taken, mTarget stays null if there is none, and any further children are
        // neither measured nor laid out.
        if (mTarget != null && mTarget.getParent() == this) {
            return;
        }
        mTarget = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeadViewContainer && child != mFooterViewContainer) {
                mTarget = child;
                return;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the size the parent's spec offers, or the suggested minimum when the spec is
        // unspecified.
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        ensureTarget();
        int contentWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int contentHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        if (mTarget != null) {
            // The target gets exactly the padded area, e.g. 1080x1920 with 16px padding on every
            // side gives 1048x1888.
            mTarget.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
        }
        int childWidth = MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY);
        // UNSPECIFIED height lets each container take its content's height, never below 50dp;
        // these heights are the thresholds for refresh and load-more.
        int childHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        mHeadViewContainer.measure(childWidth, childHeight);
        mFooterViewContainer.measure(childWidth, childHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        ensureTarget();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        // Covers setRefreshing(true) or setLoadMore(true) called before the first measure, when
        // the stored distance was 0.
        if (mRefreshing && mPullDistance == 0) {
            mPullDistance = mHeadViewContainer.getMeasuredHeight();
        }
        if (mLoadMore && mPushDistance == 0) {
            mPushDistance = mFooterViewContainer.getMeasuredHeight();
        }
        int headHeight = mHeadViewContainer.getMeasuredHeight();
        int footerHeight = mFooterViewContainer.getMeasuredHeight();
        int offset = 0;
        if (mTargetScrollWithLayout) {
            // E.g. a pull of 150 moves the target down 150 pixels and a push of 100 moves it up
            // 100; when false the target stays put and only the header or footer moves.
            offset = mPullDistance - mPushDistance;
        }
        if (mTarget != null) {
            mTarget.layout(left, top + offset, left + width, top + offset + height);
        }
        // At distance 0 the header lies wholly above the content top; e.g. a 150px header at
        // distance 90 shows its bottom 90 pixels.
        int headTop = top + mPullDistance - headHeight;
        mHeadViewContainer.layout(left, headTop, left + width, headTop + headHeight);
        // At distance 0 the footer starts at the content bottom; a push of 100 raises it 100
        // pixels into view.
        int footerTop = top + height - mPushDistance;
        mFooterViewContainer.layout(left, footerTop, left + width, footerTop + footerHeight);
    }

    private boolean canChildScrollUp() {
        // True while the target can still scroll toward its top, i.e. it is not yet at its top.
        return mTarget != null && mTarget.canScrollVertically(-1);
    }

    private boolean canChildScrollDown() {
        return mTarget != null && mTarget.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ensureTarget();
        // Intercepting nothing here leaves every touch with the target.
        if (!isEnabled() || mTarget == null || mRefreshing || mLoadMore) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only the first pointer is followed; other fingers are never looked up.
                mActivePointerId = ev.getPointerId(0);
                mInitialMotionY = ev.getY();
                mDragMode = 0;
                break;
            case MotionEvent.ACTION_MOVE: {
                int index = ev.findPointerIndex(mActivePointerId);
                // The followed pointer is no longer part of this event.
                if (index < 0) {
                    return false;
                }
                float dy = ev.getY(index) - mInitialMotionY;
                startDragIfAllowed(dy);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragMode = 0;
                mActivePointerId = -1;
                break;
            default:
                break;
        }
        // Returning true once a mode is set takes the rest of the gesture from the target and
        // sends it to onTouchEvent.
        return mDragMode != 0;
    }

    private void startDragIfAllowed(float dy) {
        if (mDragMode != 0) {
            return;
        }
        // A pull needs a downward move beyond the slop, a refresh listener and a target already at
        // its top; a push mirrors this upward. E.g. slop 24 and start y 500: a move to 530 (dy 30)
        // starts a pull and the start becomes 524, so the drag counts from 6 pixels.
        if (dy > mTouchSlop && mPullRefreshListener != null && !canChildScrollUp()) {
            mDragMode = 1;
            mInitialMotionY += mTouchSlop;
        } else if (dy < -mTouchSlop && mPushLoadMoreListener != null && !canChildScrollDown()) {
            mDragMode = 2;
            mInitialMotionY -= mTouchSlop;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mTarget == null || mRefreshing || mLoadMore) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = ev.getPointerId(0);
                mInitialMotionY = ev.getY();
                mDragMode = 0;
                // Claiming DOWN, when no child did, keeps the later moves of this gesture coming
                // here.
                return true;
            case MotionEvent.ACTION_MOVE: {
                int index = ev.findPointerIndex(mActivePointerId);
                if (index < 0) {
                    return false;
                }
                float dy = ev.getY(index) - mInitialMotionY;
                startDragIfAllowed(dy);
                // Recomputed because startDragIfAllowed may just have moved mInitialMotionY by the
                // slop.
                dy = ev.getY(index) - mInitialMotionY;
                if (mDragMode == 1) {
                    // Half the travel, clamped between 0 and twice the header height: for a 150px
                    // header, dy 200 gives 100, dy 700 gives 350 capped to 300, and moving back
                    // above the start gives 0.
                    int distance = (int) Math.max(0, Math.min(dy * DRAG_RATE, getMaxDistance(mHeadViewContainer)));
                    setPullDistance(distance);
                    mPullRefreshListener.onPullDistance(distance);
                    // True once the header is fully shown, the same test the release uses to
                    // decide on a refresh.
                    boolean enable = distance >= mHeadViewContainer.getMeasuredHeight();
                    if (enable != mPullEnable) {
                        mPullEnable = enable;
                        mPullRefreshListener.onPullEnable(enable);
                    }
                } else if (mDragMode == 2) {
                    // dy is negative when pushing, so it is negated before the same scaling and
                    // clamp.
                    int distance = (int) Math.max(0, Math.min(-dy * DRAG_RATE, getMaxDistance(mFooterViewContainer)));
                    setPushDistance(distance);
                    mPushLoadMoreListener.onPushDistance(distance);
                    boolean enable = distance >= mFooterViewContainer.getMeasuredHeight();
                    if (enable != mPushEnable) {
                        mPushEnable = enable;
                        mPushLoadMoreListener.onPushEnable(enable);
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                int mode = mDragMode;
                mDragMode = 0;
                mActivePointerId = -1;
                // CANCEL never refreshes or loads more; the header or footer just closes.
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (mode == 1) {
                    mPullEnable = false;
                    if (released && mPullDistance >= mHeadViewContainer.getMeasuredHeight()) {
                        // Pins the distance to exactly the header height, so a header pulled
                        // further snaps back to its height and stays open.
                        setRefreshing(true);
                        mPullRefreshListener.onRefresh();
                    } else {
                        setPullDistance(0);
                    }
                } else if (mode == 2) {
                    mPushEnable = false;
                    if (released && mPushDistance >= mFooterViewContainer.getMeasuredHeight()) {
                        setLoadMore(true);
                        mPushLoadMoreListener.onLoadMore();
                    } else {
                        setPushDistance(0);
                    }
                }
                return false;
            }
            default:
                // Other actions, such as a second finger going down or up, are consumed with no
                // effect.
                return true;
        }
    }

    /**
     * The header or footer can be dragged to twice its height.
     */
    private int getMaxDistance(View container) {
        // E.g. a 150px header shows at most 300 pixels, which takes 600 pixels of finger travel at
        // DRAG_RATE.
        return container.getMeasuredHeight() * 2;
    }

    private void setPullDistance(int distance) {
        // Layout is requested only on a change, so moves that keep the same distance cause no
        // relayout.
        if (distance != mPullDistance) {
            mPullDistance = distance;
            requestLayout();
        }
    }

    private void setPushDistance(int distance) {
        if (distance != mPushDistance) {
            mPushDistance = distance;
            requestLayout();
        }
    }

    /**
     * Pull-down refresh callbacks: the header's distance while dragged, whether letting go now
     * would refresh, and the refresh itself.
     */
    public interface OnPullRefreshListener {
        /**
         * Called once when a pull is let go past the header's height, after the header is pinned
         * open; setRefreshing(false) closes it.
         */
        void onRefresh();

        /**
         * The shown height in pixels, from 0 up to twice the header's height, reported on each
         * move of a pull.
         */
        void onPullDistance(int distance);

        /**
         * True when the header becomes fully shown, false when it drops back; the remembered state
         * is reset without a call when the gesture ends, so each pull starts from false.
         */
        void onPullEnable(boolean enable);
    }

    /**
     * Push-up load-more callbacks, as OnPullRefreshListener for the footer.
     */
    public interface OnPushLoadMoreListener {
        /**
         * Called once when a push is let go past the footer's height, after the footer is pinned
         * open; setLoadMore(false) closes it.
         */
        void onLoadMore();

        void onPushDistance(int distance);

        void onPushEnable(boolean enable);
    }
}

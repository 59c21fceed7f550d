package com.jalrolio.yoju.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrolio.yoju.R;

/**
 * Gray (line_gray) dividers between the items of a RecyclerView, 1 px thick unless a thickness is
 * given. A vertical list gets one under every item but the last, a horizontal list one after every
 * item but the last. A GridLayoutManager grid gets them between columns and between rows, never
 * on the outer edges; the gap between two columns is split over both cells so every column keeps
 * the same width.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int thickness;
    private final Rect offsets = new Rect();

    public DividerGridItemDecoration(Context context) {
        this(context, 1);
    }

    public DividerGridItemDecoration(Context context, int spacingPx) {
        this.thickness = spacingPx;
        paint.setColor(ContextCompat.getColor(context, R.color.line_gray));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        computeOffsets(parent.getChildAdapterPosition(view), parent, state, outRect);
    }

    private void computeOffsets(int position, RecyclerView parent, RecyclerView.State state, Rect out) {
        out.set(0, 0, 0, 0);
        int count = state.getItemCount();
        if (position == RecyclerView.NO_POSITION || position >= count) {
            return;
        }
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) lm;
            int spans = grid.getSpanCount();
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            int column = lookup.getSpanIndex(position, spans);
            int lastColumn = column + lookup.getSpanSize(position) - 1;
            // Column c gets c*t/n on its left and t-(c+1)*t/n on its right, so neighbours add up
            // to t and every cell loses the same width, e.g. t=10, n=2: 0|5 and 5|0.
            out.left = column * thickness / spans;
            out.right = thickness - (lastColumn + 1) * thickness / spans;
            int row = lookup.getSpanGroupIndex(position, spans);
            int lastRow = lookup.getSpanGroupIndex(count - 1, spans);
            if (row < lastRow) {
                out.bottom = thickness;
            }
        } else if (lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).getOrientation() == LinearLayoutManager.HORIZONTAL) {
            if (position < count - 1) {
                out.right = thickness;
            }
        } else if (position < count - 1) {
            out.bottom = thickness;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            computeOffsets(parent.getChildAdapterPosition(child), parent, state, offsets);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            float tx = child.getTranslationX();
            float ty = child.getTranslationY();
            float left = child.getLeft() - lp.leftMargin + tx;
            float right = child.getRight() + lp.rightMargin + tx;
            float top = child.getTop() - lp.topMargin + ty;
            float bottom = child.getBottom() + lp.bottomMargin + ty;
            if (offsets.left > 0) {
                c.drawRect(left - offsets.left, top, left, bottom + offsets.bottom, paint);
            }
            if (offsets.right > 0) {
                c.drawRect(right, top, right + offsets.right, bottom + offsets.bottom, paint);
            }
            if (offsets.bottom > 0) {
                c.drawRect(left - offsets.left, bottom, right + offsets.right, bottom + offsets.bottom, paint);
            }
        }
    }
}

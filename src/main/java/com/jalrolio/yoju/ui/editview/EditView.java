/*
 * Three-button view that inflates view_eidt_family and routes each button to one OnClick method.
 * The edit-name button calls clickFirst, delete calls clickSecond and cancel calls clickLast.
 * setContent labels the buttons in that same first, second, last order.
 */
package com.jalrolio.yoju.ui.editview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.jalrolio.yoju.R;

public class EditView extends RelativeLayout {
    private Button mEditNameBtn;
    private Button mDeleteFamilyBtn;
    private Button mCancelBtn;
    private View mView;
    private OnClick mOnClick;

    public EditView(Context context) {
        // Chains to the three-argument constructor with null attrs and defStyleAttr 0, so all
        // setup lives in one place.
        this(context, null);
    }

    public EditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // With attachToRoot false the inflated root is returned unattached; it is added at the
        // end, after its buttons are wired.
        mView = LayoutInflater.from(context).inflate(R.layout.view_eidt_family, this, false);

        // These ids must exist in the layout, otherwise setOnClickListener below throws
        // NullPointerException.
        mEditNameBtn = mView.findViewById(R.id.btn_edit_name);
        mDeleteFamilyBtn = mView.findViewById(R.id.delete_family);
        mCancelBtn = mView.findViewById(R.id.cancel);

        // The listener is read at click time, so setOnClick may be called after construction;
        // with no listener set, clicks do nothing.
        mEditNameBtn.setOnClickListener(v -> {
            if (mOnClick != null) {
                mOnClick.clickFirst();
            }
        });
        mDeleteFamilyBtn.setOnClickListener(v -> {
            if (mOnClick != null) {
                mOnClick.clickSecond();
            }
        });
        mCancelBtn.setOnClickListener(v -> {
            if (mOnClick != null) {
                mOnClick.clickLast();
            }
        });

        // The inflated root becomes this view's only child.
        this.addView(mView);
    }

    /**
     * Replaces any earlier listener; passing null makes all three buttons do nothing.
     */
    public void setOnClick(OnClick mOnClick) {
        this.mOnClick = mOnClick;
    }

    /**
     * Text goes in button order, so callers must match first, second and last to clickFirst,
     * clickSecond and clickLast.
     */
    public void setContent(String first, String second, String last) {
        mEditNameBtn.setText(first);
        mDeleteFamilyBtn.setText(second);
        mCancelBtn.setText(last);
    }
}

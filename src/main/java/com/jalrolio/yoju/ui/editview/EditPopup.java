/*
 * Full-width popup whose content is an EditView with three buttons. The constructor passes the
 * listener on to that view, and setContent relabels the buttons through it.
 */
package com.jalrolio.yoju.ui.editview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.jalrolio.yoju.R;

public class EditPopup extends PopupWindow {

    EditView mEditFamilyView;

    public EditPopup(Context context, OnClick listener) {
        super();
        // Height wraps the three buttons while width spans the screen, so the popup sits as a
        // full-width strip.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);// 设置PopupWindow的高度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mEditFamilyView = new EditView(context);
        mEditFamilyView.setOnClick(listener);
        initViews();
    }

    private void initViews() {
        setContentView(mEditFamilyView);//将主布局设置为PopupWindow的布局
        setTouchable(true);
        // Being focusable lets the popup take key events, such as the back key, while it is shown.
        setFocusable(true);
        setOutsideTouchable(false);//PopupWindow之外的界面不可点击
        setBackgroundDrawable(new ColorDrawable(0x00000000));//设置背景
        setAnimationStyle(R.style.wifi_input_window_animation);
        // ADJUST_RESIZE makes the popup window shrink rather than be covered when the soft
        // keyboard opens.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    public void setContent(String first, String second, String last) {
        mEditFamilyView.setContent(first, second, last);
    }

}

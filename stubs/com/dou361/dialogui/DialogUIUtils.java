package com.dou361.dialogui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dou361.dialogui.bean.BuildBean;
import com.dou361.dialogui.listener.DialogUIListener;

/**
 * Stand-in for the DialogUI library's DialogUIUtils, which no registry serves: builds loading
 * and alert dialogs on the support library's AlertDialog and android.app.Dialog. The show...
 * methods only build; the returned {@link BuildBean#show()} shows.
 */
public class DialogUIUtils {

    private DialogUIUtils() {
    }

    /**
     * A material loading dialog: a spinner and the message, on a support AlertDialog.
     *
     * @param vertical          spinner above the message, else beside it
     * @param cancelable        the back key closes it
     * @param outsideTouchable  a touch outside closes it
     * @param whiteBg           dark text on white, else white text on dark
     */
    public static BuildBean showMdLoading(Context context, CharSequence msg, boolean vertical,
                                          boolean cancelable, boolean outsideTouchable, boolean whiteBg) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(loadingView(context, msg, vertical, whiteBg))
                .create();
        if (!whiteBg) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(outsideTouchable);
        return new BuildBean(dialog);
    }

    /**
     * A plain loading dialog: a spinner and the message in a small rounded box, on
     * android.app.Dialog. The flags mean what they mean for {@link #showMdLoading}.
     */
    public static BuildBean showLoading(Context context, CharSequence msg, boolean vertical,
                                        boolean cancelable, boolean outsideTouchable, boolean whiteBg) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(loadingView(context, msg, vertical, whiteBg));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(outsideTouchable);
        return new BuildBean(dialog);
    }

    /**
     * A material alert with the title, the message and the buttons 确定 (onPositive) and 取消
     * (onNegative); either button closes it.
     */
    public static BuildBean showMdAlert(Context context, CharSequence title, CharSequence msg,
                                        boolean cancelable, boolean outsideTouchable,
                                        final DialogUIListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("确定", (d, which) -> {
                    if (listener != null) {
                        listener.onPositive();
                    }
                })
                .setNegativeButton("取消", (d, which) -> {
                    if (listener != null) {
                        listener.onNegative();
                    }
                })
                .create();
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(outsideTouchable);
        return new BuildBean(dialog);
    }

    /** Closes a dialog built here, if it is showing; null is let be. */
    public static void dismiss(BuildBean bean) {
        if (bean != null) {
            bean.dismiss();
        }
    }

    private static LinearLayout loadingView(Context context, CharSequence msg, boolean vertical,
                                            boolean whiteBg) {
        int pad = dp(context, 20);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(context, 8));
        bg.setColor(whiteBg ? Color.WHITE : 0xCC000000);
        box.setBackground(bg);

        ProgressBar bar = new ProgressBar(context);
        box.addView(bar, new LinearLayout.LayoutParams(dp(context, 40), dp(context, 40)));

        TextView text = new TextView(context);
        text.setText(msg);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        text.setTextColor(whiteBg ? 0xFF333333 : Color.WHITE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (vertical) {
            lp.topMargin = dp(context, 12);
        } else {
            lp.leftMargin = dp(context, 16);
        }
        box.addView(text, lp);
        return box;
    }

    private static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}

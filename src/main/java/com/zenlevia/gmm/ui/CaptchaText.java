/*
 * Turns a TextView into a verification-code button with a one-minute countdown. startTimer
 * disables clicks and starts a TextCount timer that shows the seconds left once per second.
 * onFinish restores the prompt text and clickability. The view cancels the timer when it is
 * detached, so the countdown stops updating it after it leaves the window.
 */
package com.zenlevia.gmm.ui;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zenlevia.gmm.R;

/**
 * 验证码组件
 */
public class CaptchaText extends TextView {

    public CaptchaText(Context context) {
        this(context, null);
    }

    public CaptchaText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(ContextCompat.getColor(context, R.color.table_bottom_selete));
    }

    TextCount mTextCount;

    /**
     * 开始计时
     */
    public void startTimer() {
        // The timer is created on the first call and reused on later calls.
        if (mTextCount == null) {
            mTextCount = new TextCount(60 * 1000, 1000);
        }
        setTextColor(ContextCompat.getColor(getContext(), R.color.table_bottom_selete));
        setClickable(false);
        mTextCount.start();
    }

    /**
     * A countdown still running when the view leaves its window is cancelled.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (mTextCount != null) {
            mTextCount.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * 倒计时逻辑
     */
    class TextCount extends CountDownTimer {

        public TextCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            setText("获取验证码");
            setClickable(true);
            setTextColor(ContextCompat.getColor(getContext(), R.color.table_bottom_selete));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so for example 59,400 ms left shows "59".
            String result = millisUntilFinished / 1000 + "";
            setText(result);
            setTextColor(ContextCompat.getColor(getContext(), R.color.checked_color));
        }
    }
}

/*
 * Drives two countdowns that write to one TextView: a fixed 60 second verification code timer that
 * disables the view while it runs, and a second timer whose length comes from the static
 * millisInFuture. Both CountDownTimer fields are built by field initializers before the
 * constructor body runs. onDestroy cancels and nulls both timers and the view.
 */
package com.example.framwork.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 一个 TextView 上的两种倒计时：timers() 是获取验证码的 60 秒倒计时，计时中按钮不可点；
 * halfHourTimers() 的时长取自 millisInFuture，显示剩余的“时:分:秒”或“分:秒”。
 */
public class TimerUtil {
    /**
     * Read at tick time rather than captured, so nulling it in onDestroy stops later ticks from
     * touching the view.
     */
    private TextView tv;
    /**
     * Called only when halfHourTimer finishes, not by the 60 second timer.
     */
    private OnTimeFinishCallback onTimeFinishCallback;

    /**
     * 静态的，所有实例共用。要在创建实例之前设好，因为 halfHourTimer 在字段初始化时读取它。
     * onDestroy 把它清成 0。
     */
    public static long millisInFuture;

    public TimerUtil(TextView tv) {
        this.tv = tv;
    }

    /**
     * 开始 60 秒的验证码倒计时
     */
    public void timers() {
        // After onDestroy the timer is null and this is a no-op.
        if (timer != null) {
            timer.start();
        }
    }

    /**
     * 开始 millisInFuture 时长的倒计时
     */
    public void halfHourTimers() {
        if (halfHourTimer != null) {
            halfHourTimer.start();
        }
    }

    public void setOnTimeFinishCallback(OnTimeFinishCallback onTimeFinishCallback) {
        this.onTimeFinishCallback = onTimeFinishCallback;
    }

    /**
     * 60 000 ms，每秒一跳。例如第一跳约 59 999 ms 显示“59s后重发”。
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (tv == null) {
                return;
            }
            // The view is disabled on every tick and enabled again only in onFinish.
            tv.setEnabled(false);
            // Integer division floors, e.g. 59 999 ms shows "59s后重发".
            tv.setText((millisUntilFinished / 1000) + "s后重发");
        }

        @Override
        public void onFinish() {
            if (tv == null) {
                return;
            }
            tv.setEnabled(true);
            tv.setText("获取验证码");
        }
    };

    // 时长取自创建实例时的 millisInFuture
    private CountDownTimer halfHourTimer = new CountDownTimer(millisInFuture, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (tv != null) {
                // Shows whole remaining seconds, e.g. 905 000 ms gives "15:05".
                tv.setText(formatTime(millisUntilFinished / 1000));
            }
        }

        @Override
        public void onFinish() {
            if (tv != null) {
                // Shows the zero state explicitly, formatted as "00:00".
                tv.setText(formatTime(0));
            }
            if (onTimeFinishCallback != null) {
                onTimeFinishCallback.onFinish();
            }
        }
    };

    /**
     * 秒数转成“时:分:秒”，不足一小时为“分:秒”。例如 3725 得 "01:02:05"，905 得 "15:05"
     */
    public static String formatTime(long totalSeconds) {
        // 3600 gives 1 hour, 0 minutes and 0 seconds, formatted "01:00:00"; 59 gives "00:59".
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format("%02d:%02d", minutes, seconds);
    }

    public interface OnTimeFinishCallback {
        void onFinish();
    }

    /**
     * 停掉两个倒计时并放开 TextView；之后这个实例不能再用
     */
    public void onDestroy() {
        // The field is static, so this resets the duration read by every TimerUtil created
        // afterwards.
        millisInFuture = 0;
        if (timer != null) {
            timer.cancel();
            // Nulling both timers makes timers() and halfHourTimers() no-ops from now on.
            timer = null;
        }
        if (halfHourTimer != null) {
            halfHourTimer.cancel();
            halfHourTimer = null;
        }
        tv = null;
    }
}

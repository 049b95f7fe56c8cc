/*
 * Drives countdown text on one TextView with two CountDownTimer fields, and offers static helpers
 * for time strings and random digits. timer counts 60 seconds in one-second ticks, disabling the
 * view and showing "00:ss", then re-enables it and restores its label. halfHourTimer counts down
 * from the static millisInFuture read when the instance is built, shows what is left through
 * timeConversion, and calls the registered OnTimeFinishCallback when done. Set millisInFuture
 * before constructing, register the callback before halfHourTimers(), and call onDestroy at the
 * end; since onDestroy nulls both timers, neither start method may be called afterwards.
 */
package com.example.framwork.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class ShopTimerUtil {
    private TextView tv;
    private TextView tvHour;
    private TextView tvMinute;
    private TextView tvSecond;
    private TextView tvMillisecond;


    private String mContent;
    private OnTimeFinishCallback onTimeFinishCallback;

    /**
     * Both timers are field initializers that run here. CountDownTimer delivers callbacks through
     * a Handler on the constructing thread, so construct this on a Looper thread such as the main
     * thread.
     */
    public ShopTimerUtil(TextView tv) {
        this.tv = tv;
    }


    public void timers() {
        timer.start();
    }

    public void halfHourTimers() {
        halfHourTimer.start();
    }

    public void setOnTimeFinishCallback(OnTimeFinishCallback onTimeFinishCallback) {
        this.onTimeFinishCallback = onTimeFinishCallback;
    }

    /**
     * Static, so it is shared by every instance. A value of 0, which is both the default and what
     * onDestroy resets it to, makes halfHourTimer's start() go straight to onFinish.
     */
    public static long millisInFuture;

    public CountDownTimer timer = new CountDownTimer(1 * 60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tv.setEnabled(false);
            // Whole seconds left, truncated: 59500 ms gives 59 and "00:59", and 5000 ms gives
            // "00:05".
            int i = (int) (millisUntilFinished / 1000);
            String time = i < 10 ? "0" + i : String.valueOf(i);
            tv.setText("00:" + time);

        }

        @Override
        public void onFinish() {
            tv.setEnabled(true);
            //定时结束后，会自动停止计时，走到这个方法就已经到了计时结束，所以可以不需要关闭定时器
            tv.setText("获取验证码");

        }
    };


    // 时长取自创建实例时的 millisInFuture
    public CountDownTimer halfHourTimer = new CountDownTimer(millisInFuture, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            String mTime = timeConversion(millisUntilFinished / 1000);
            tv.setText("还剩" + mTime + "自动确认");

        }

        @Override
        public void onFinish() {
            tv.setEnabled(true);
            // The callback runs only if one was set before the countdown ended.
            if (onTimeFinishCallback != null)
                onTimeFinishCallback.onFinish();
        }
    };

    /**
     * 秒数转为天时分秒
     *
     * @param mss
     * @return
     */
    public static String timeConversion(long mss) {
        // Each unit is zero-padded to at least two digits. 90061 gives 1 day, mes 3661 gives 1
        // hour, and mds 61 gives 1 minute 1 second, so the result is "01天01时01分01秒". 125 gives
        // "00天00时02分05秒", and an exact 172800 skips the inner branch and gives "02天00时00分00秒".
        long days = 0;
        long hours = 0;
        long minutes = 0;
        long seconds = 0;
        long mes = mss % (24 * 60 * 60);
        // mds also serves as the remainder within the hour in the day branch, since a day is a
        // whole number of hours.
        long mds = mss % (60 * 60);
        if (mss >= 24 * 60 * 60) {
            days = mss / (60 * 60 * 24);
            if (mes != 0) {
                mes = mss - days * 24 * 60 * 60;
                if (mes >= 60 * 60 && mes < 24 * 60 * 60) {
                    hours = mes / (60 * 60);
                    if (mds != 0) {
                        if (mds >= 60) {
                            minutes = mds / (60);
                            mds = mds % 60;
                            if (mds != 0) {
                                seconds = mds;
                            }
                        } else if (mds < 60) {
                            seconds = mds;
                        }
                    }
                } else if (mes < 60 * 60) {
                    minutes = mes / (60);
                    mes = mes % 60;
                    if (mes != 0) {
                        seconds = mes;
                    }
                }
            }
        } else if (mss >= 60 * 60 && mss < 24 * 60 * 60) {
            hours = mss / (60 * 60);
            if (mds != 0) {
                if (mds >= 60) {
                    minutes = mds / (60);
                    mds = mds % 60;
                    if (mds != 0) {
                        seconds = mds;
                    }
                } else if (mds < 60) {
                    seconds = mds;
                }
            }
        } else if (mss < 60 * 60) {
            minutes = mss / (60);
            mss = mss % 60;
            if (mss != 0) {
                seconds = mss;
            }
        }


        String mDay = days < 10 ? "0" + days : days + "";
        String mHour = hours < 10 ? "0" + hours : hours + "";
        String mMinute = minutes < 10 ? "0" + minutes : minutes + "";
        String mSecond = seconds < 10 ? "0" + seconds : seconds + "";

        return mDay + "天" + mHour + "时" + mMinute + "分" + mSecond + "秒";
    }

    /**
     * 生成六位数字乱码（随机数）
     */

    public static String getNum() {
        StringBuilder s = new StringBuilder();
        Random random = new Random();
        // Six independent digits from 0 to 9, with leading zeros kept, e.g. "048213".
        for (int i = 0; i < 6; i++) {
            int i1 = random.nextInt(10);
            s.append(i1);
        }

        return s.toString();
    }


    public interface OnTimeFinishCallback {
        void onFinish();
    }


    public static String times(String str) {
        SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
        long lcc = Long.valueOf(str);
        // str must hold whole epoch seconds within int range, or parseInt throws
        // NumberFormatException. The 1000l literal makes the product long so it cannot overflow.
        // Formatting uses the default time zone, with two spaces between date and time.
        int i = Integer.parseInt(str);
        return fm.format(new Date(i * 1000l));
    }

    public void onDestroy() {
        millisInFuture = 0;
        // Each timer is cancelled before being nulled so that no tick or finish callback fires on
        // the dropped view.
        if (timer != null) {
            timer.cancel();
            timer = null;
            tv = null;
        }
        if (halfHourTimer != null) {
            halfHourTimer.cancel();
            halfHourTimer = null;
            tvHour = null;
            tvMinute = null;
            tvSecond = null;
            tvMillisecond = null;
        }
    }
}

/*
 * Date helpers on the device's default time zone and locale: instance methods come from a lazily
 * created singleton, plus the static stampToDate. Every call builds its own SimpleDateFormat, so
 * no formatter is shared across threads.
 */
package com.example.framwork.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间的格式化与转换，用默认时区
 */
public class DateUtil {

    public static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private static DateUtil instance;

    public static DateUtil getInstance() {
        if (instance == null) {
            synchronized (DateUtil.class) {
                if (instance == null) {
                    instance = new DateUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 当前时间，格式 yyyy-MM-dd HH:mm:ss
     */
    public String getCurDateStr() {
        return new SimpleDateFormat(FORMAT_DATE_TIME, Locale.getDefault()).format(new Date());
    }

    /**
     * 当前年份，例如 "2024"
     */
    public String getCurYear() {
        return new SimpleDateFormat("yyyy", Locale.getDefault()).format(new Date());
    }

    /**
     * 毫秒数字符串转成 Long，例如 "1700000000000" 得 1700000000000。不是数字时抛 NumberFormatException
     */
    public Long stringToLong(String millis) {
        // Trims first, so a null argument throws NullPointerException.
        return Long.valueOf(millis.trim());
    }

    /**
     * 毫秒时间戳（字符串）转成 yyyy-MM-dd HH:mm:ss。空串或不是数字时返回 ""
     */
    public static String stampToDate(String millis) {
        if (TextUtils.isEmpty(millis)) {
            return "";
        }
        try {
            // Surrounding spaces are allowed; the value is read as milliseconds since the epoch,
            // so "0" gives the epoch instant shown in local time.
            long time = Long.parseLong(millis.trim());
            return new SimpleDateFormat(FORMAT_DATE_TIME, Locale.getDefault()).format(new Date(time));
        } catch (NumberFormatException e) {
            return "";
        }
    }
}

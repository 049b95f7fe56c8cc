/*
 * Does decimal arithmetic on numeric strings through BigDecimal, which avoids binary
 * floating-point error. Every method except getBigDecimal turns a null or empty argument into "0"
 * first. A non-numeric string makes the BigDecimal constructor throw NumberFormatException.
 * Results cut to a fixed scale are truncated, never rounded up. The span helpers show the part
 * from the decimal point onward at a smaller size.
 */
package com.ixvera.MengKeHealthy.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import java.math.BigDecimal;

/**
 * 大数运算
 */

public class BigDecimalUtils {

    public static String to1Decimal(String mData){
        if(TextUtils.isEmpty(mData)){
            mData = "0";
        }
        BigDecimal bigDecimal = new BigDecimal(mData);
        // ROUND_DOWN truncates toward zero: "3.99" gives "3.9" and "-1.29" gives "-1.2". A shorter
        // input is padded, so "5" gives "5.0".
        BigDecimal bigDecimal1 = bigDecimal.setScale(1, BigDecimal.ROUND_DOWN);
        return bigDecimal1.toString();
    }

    public static String to2Decimal(String mData){
        if(TextUtils.isEmpty(mData)){
            mData = "0";
        }
        BigDecimal bigDecimal = new BigDecimal(mData);
        // Same truncation at two places: "2.678" gives "2.67" and "0" gives "0.00".
        BigDecimal bigDecimal1 = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN);
        return bigDecimal1.toString();
    }

    /**
     * 保留两位小数，小数点及之后部分使用12号字
     */

    public static SpannableString to2DecimalSmart(String mData) {
        if (TextUtils.isEmpty(mData)) {
            mData = "0";
        }
        BigDecimal bigDecimal = new BigDecimal(mData);
        BigDecimal bigDecimal1 = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN);
        String resp = bigDecimal1.toString();
        // After setScale(2) the string always contains a point, so start is never -1. For "12.50"
        // it is 2 and the span covers ".50".
        int start = resp.indexOf(".");
        SpannableString spannableString = new SpannableString(resp);
        // The single-argument AbsoluteSizeSpan takes its size in pixels, so the fraction is drawn
        // at 12 px whatever the screen density.
        spannableString.setSpan(new AbsoluteSizeSpan(12), start, resp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static SpannableString to2DecimalSmart(String mData, int dps ) {
        if (TextUtils.isEmpty(mData)) {
            mData = "0";
        }
        BigDecimal bigDecimal = new BigDecimal(mData);
        BigDecimal bigDecimal1 = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN);
        String resp = bigDecimal1.toString();
        int start = resp.indexOf(".");
        SpannableString spannableString = new SpannableString(resp);
        // The dps value goes to the same pixel-based constructor, so it is a pixel size as well.
        spannableString.setSpan(new AbsoluteSizeSpan(dps), start, resp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 比较两个数
     *         0    data1 = data2
     *         -1    data1< data2
     *          1    data1> data2
     */
    public static int compare(String data1 ,String data2){
        if(TextUtils.isEmpty(data1)){
            data1 = "0";
        }
        if(TextUtils.isEmpty(data2)){
            data2 = "0";
        }

        BigDecimal d1 = new BigDecimal(data1);
        BigDecimal d2 = new BigDecimal(data2);

        // compareTo ignores scale, so "1.0" and "1" compare as 0.
        return d1.compareTo(d2);
    }

    public static BigDecimal getBigDecimal(String data1){
        // Has no empty-string default: null throws NullPointerException and "" throws
        // NumberFormatException.
        return new BigDecimal(data1);
    }

    public static String minus(String data1 ,String data2){
        if(TextUtils.isEmpty(data1)){
            data1 = "0";
        }
        if(TextUtils.isEmpty(data2)){
            data2 = "0";
        }

        BigDecimal d1 = new BigDecimal(data1);
        BigDecimal d2 = new BigDecimal(data2);

        // The result keeps the larger scale of the two inputs: "5" minus "1.25" gives "3.75".
        return d1.subtract(d2).toString();
    }

    public static String multiply(String data1 ,String data2){
        if(TextUtils.isEmpty(data1)){
            data1 = "0";
        }
        if(TextUtils.isEmpty(data2)){
            data2 = "0";
        }

        BigDecimal d1 = new BigDecimal(data1);
        BigDecimal d2 = new BigDecimal(data2);

        // Scales add up in a product, with no rounding: "1.5" times "2.0" gives "3.00".
        return d1.multiply(d2).toString();
    }

    public static BigDecimal multiplys(String data1 ,String data2){
        if(TextUtils.isEmpty(data1)){
            data1 = "0";
        }
        if(TextUtils.isEmpty(data2)){
            data2 = "0";
        }

        BigDecimal d1 = new BigDecimal(data1);
        BigDecimal d2 = new BigDecimal(data2);

        return d1.multiply(d2);
    }

    public static String divide(String data1 ,String data2){
        if(TextUtils.isEmpty(data1)){
            data1 = "0";
        }
        if(TextUtils.isEmpty(data2)){
            data2 = "0";
        }

        BigDecimal d1 = new BigDecimal(data1);
        BigDecimal d2 = new BigDecimal(data2);

        // Gives two decimal places, truncated: "10" divided by "3" gives "3.33". A zero or empty
        // divisor throws ArithmeticException.
        return d1.divide(d2,2,BigDecimal.ROUND_DOWN).toString();
    }

    public static BigDecimal divides(String data1 ,String data2){
        if(TextUtils.isEmpty(data1)){
            data1 = "0";
        }
        if(TextUtils.isEmpty(data2)){
            data2 = "0";
        }

        BigDecimal d1 = new BigDecimal(data1);
        BigDecimal d2 = new BigDecimal(data2);

        // Same two-place truncated quotient as divide, returned as a BigDecimal; a zero or empty
        // divisor throws ArithmeticException here too.
        return d1.divide(d2,2,BigDecimal.ROUND_DOWN);
    }

    public static String add(String data1 ,String data2){
        if(TextUtils.isEmpty(data1)){
            data1 = "0";
        }
        if(TextUtils.isEmpty(data2)){
            data2 = "0";
        }

        BigDecimal d1 = new BigDecimal(data1);
        BigDecimal d2 = new BigDecimal(data2);

        // Exact decimal addition: "0.1" plus "0.2" gives "0.3".
        return d1.add(d2).toString();
    }
}

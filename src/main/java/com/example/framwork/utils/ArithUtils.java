/*
 * Decimal helpers that route every input through one of two toDecimal overloads, then compute and
 * format with BigDecimal; string results are in plain notation, never exponent form.
 */
package com.example.framwork.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额计算与显示。运算都经过 BigDecimal（double 先转成字符串），避免 0.1 + 0.2 这类误差。
 * 字符串参数为空或不是数字时按 0 算。
 */
public class ArithUtils {

    private static BigDecimal toDecimal(String value) {
        if (TextUtils.isEmpty(value)) {
            return BigDecimal.ZERO;
        }
        try {
            // Surrounding spaces are trimmed first, so " 3.5 " parses as 3.5.
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static BigDecimal toDecimal(double value) {
        // String.valueOf gives the shortest decimal form, so 0.1 becomes exactly 0.1 instead of
        // the long binary expansion new BigDecimal(0.1) would hold.
        return new BigDecimal(String.valueOf(value));
    }

    /**
     * 保留两位小数（四舍五入），例如 "12.5" 得 "12.50"，"" 得 "0.00"
     */
    public static String saveSecond(String value) {
        return toDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 保留两位小数（四舍五入），例如 0.125 得 "0.13"
     */
    public static String saveSecond(double value) {
        return toDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 加法，结果为不带多余 0 的数字字符串，例如 "1.10" + "2" 得 "3.1"
     */
    public static String add(String v1, String v2) {
        return toDecimal(v1).add(toDecimal(v2)).stripTrailingZeros().toPlainString();
    }

    public static double add(double v1, double v2) {
        // The exact sum is turned back into a double, e.g. 0.1 + 0.2 gives 0.3.
        return toDecimal(v1).add(toDecimal(v2)).doubleValue();
    }

    /**
     * 乘法，结果为不带多余 0 的数字字符串，例如 "9.90" × "3" 得 "29.7"
     */
    public static String mul(String v1, String v2) {
        return toDecimal(v1).multiply(toDecimal(v2)).stripTrailingZeros().toPlainString();
    }

    public static double mul(double v1, double v2) {
        return toDecimal(v1).multiply(toDecimal(v2)).doubleValue();
    }

    /**
     * 数量显示：一万以下原样，一万及以上显示为“x.x万”，例如 12345 得 "1.2万"，20000 得 "2万"
     */
    public static String showNumber(long number) {
        // Negative numbers also take this branch and are shown unchanged.
        if (number < 10000) {
            return String.valueOf(number);
        }
        // RoundingMode.DOWN truncates: 19999 gives 1.9, not 2.0; 100000 gives 10.0, stripped to
        // 1E+1 but printed as 10 by toPlainString.
        BigDecimal wan = new BigDecimal(number).divide(new BigDecimal(10000), 1, RoundingMode.DOWN);
        return wan.stripTrailingZeros().toPlainString() + "万";
    }

    public static String showNumber(String number) {
        // longValue drops the fraction, so "12345.9" counts as 12345.
        return showNumber(toDecimal(number).longValue());
    }
}

/*
 * Formats a double amount as a yuan price with two decimals. Most methods write it into a TextView
 * as a SpannableString whose parts get different absolute text sizes. Each span method builds "¥"
 * plus a DecimalFormat "0.00" result with US symbols, then splits the text at the first '.': index
 * 0 is the symbol, 1 up to the dot is the integer part, and after the dot are the decimals. Sizes
 * are dp values passed through DensityUtil.dip2px with the caller's Context, and the
 * formatOldPrice methods and formatPrice5 also set strike-through on the TextView's paint. The
 * remaining methods return plain strings or do two-decimal BigDecimal arithmetic on doubles.
 */
package com.example.framwork.utils;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class PriceUtils {
    /**
     * Symbol and decimals at 10dp, integer part at 16dp. money must be finite: for NaN or infinity
     * DecimalFormat writes no '.', so indexOf returns -1 and setSpan rejects the range. Pattern
     * "0.00" has no grouping, so 1234.5 becomes "¥1234.50" and the integer span covers [1,5); a
     * negative amount such as -3 gives "¥-3.00" with the minus inside the integer span.
     */
    public static void formatNowPrice(Context context, double money, TextView textView) {
        String str = "¥" + new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(money);
        SpannableString spannableString = new SpannableString(str);
        // Each size gets its own span object because one span instance can cover only one range in
        // a Spannable, so absoluteSizeSpan1 and absoluteSizeSpan3 stay separate even though both
        // are 10dp.
        AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(DensityUtil.getInstance().dip2px(context, 10));
        AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(DensityUtil.getInstance().dip2px(context, 16));
        AbsoluteSizeSpan absoluteSizeSpan3 = new AbsoluteSizeSpan(DensityUtil.getInstance().dip2px(context, 10));
        spannableString.setSpan(absoluteSizeSpan1, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The span bounds depend on finding "." in the text. DecimalFormat uses US symbols here,
        // so the decimal separator is always ".".
        // For "¥12.50" the dot is at index 3, so the symbol spans [0,1), the integer part
        // [1,3) and the decimals [4,6). The dot itself keeps the TextView's own size.
        spannableString.setSpan(absoluteSizeSpan2, 1, str.indexOf("."), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(absoluteSizeSpan3, str.indexOf(".") + 1, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * Symbol at 12dp, integer part and decimals both at 20dp; the dot keeps the TextView's own
     * size.
     */
    public static void formatNowPrice2(Context context, double money, TextView textView) {
        String str = "¥" + new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(money);
        int firstLength = str.length();
        SpannableString spannableString = new SpannableString(str);
        AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(DensityUtil.getInstance().dip2px(context, 12));
        AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(DensityUtil.getInstance().dip2px(context, 20));
        spannableString.setSpan(absoluteSizeSpan1, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(absoluteSizeSpan2, 1, str.indexOf("."), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // A new span with the same size is needed here because setting absoluteSizeSpan2 a second
        // time would move it off the integer range instead of adding another range.
        spannableString.setSpan(new AbsoluteSizeSpan(absoluteSizeSpan2.getSize()), str.indexOf(".") + 1, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * Same sizes and ranges as formatNowPrice2.
     */
    public static void formatNowPrice3(Context context, double money, TextView textView) {
        String str = "¥" + new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(money);
        int firstLength = str.length();
        SpannableString spannableString = new SpannableString(str);
        AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(DensityUtil.getInstance().dip2px(context, 12));
        AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(DensityUtil.getInstance().dip2px(context, 20));
        spannableString.setSpan(absoluteSizeSpan1, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(absoluteSizeSpan2, 1, str.indexOf("."), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(absoluteSizeSpan2.getSize()), str.indexOf(".") + 1, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }


    /**
     * Unlike the span methods, this DecimalFormat uses the default locale's symbols, so the
     * separator can be ',' rather than '.'. The text is set with no spans, so every character uses
     * the TextView's own size.
     */
    public static void formatPrice(double money, TextView textView) {
        String str = "¥" + new DecimalFormat("0.00").format(money);
        textView.setText(str);
    }

    /**
     * Symbol 10dp, integer part 16dp, decimals 11dp, with the same ranges as formatNowPrice.
     */
    public static void formatNowPrice4(Context context, double money, TextView textView) {
        String str = "¥" + new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(money);
        SpannableString spannableString = new SpannableString(str);
        AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(DensityUtil.getInstance().dip2px(context, 10));
        AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(DensityUtil.getInstance().dip2px(context, 16));
        AbsoluteSizeSpan absoluteSizeSpan3 = new AbsoluteSizeSpan(DensityUtil.getInstance().dip2px(context, 11));
        spannableString.setSpan(absoluteSizeSpan1, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(absoluteSizeSpan2, 1, str.indexOf("."), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(absoluteSizeSpan3, str.indexOf(".") + 1, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * Symbol 10dp, integer part 16dp, dot and decimals 10dp.
     */
    public static void formatNowPrice5(Context context, double money, TextView textView) {
        String str = "¥" + new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(money);
        SpannableString spannableString = new SpannableString(str);
        AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(DensityUtil.getInstance().dip2px(context, 10));
        AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(DensityUtil.getInstance().dip2px(context, 16));
        AbsoluteSizeSpan absoluteSizeSpan3 = new AbsoluteSizeSpan(DensityUtil.getInstance().dip2px(context, 10));
        spannableString.setSpan(absoluteSizeSpan1, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(absoluteSizeSpan2, 1, str.indexOf("."), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // This range starts at the dot itself rather than after it, so the '.' is drawn at 10dp
        // along with the decimals; for "¥12.50" it covers [3,6).
        spannableString.setSpan(absoluteSizeSpan3, str.indexOf("."), str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * Symbol and decimals 12dp, integer part 18dp.
     */
    public static void formatNowPrice6(Context context, double money, TextView textView) {
        String str = "¥" + new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(money);
        SpannableString spannableString = new SpannableString(str);
        AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(DensityUtil.getInstance().dip2px(context, 12));
        AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(DensityUtil.getInstance().dip2px(context, 18));
        AbsoluteSizeSpan absoluteSizeSpan3 = new AbsoluteSizeSpan(DensityUtil.getInstance().dip2px(context, 12));
        spannableString.setSpan(absoluteSizeSpan1, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(absoluteSizeSpan2, 1, str.indexOf("."), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(absoluteSizeSpan3, str.indexOf(".") + 1, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * Symbol 14dp, integer part 22dp, decimals 15dp.
     */
    public static void formatNowPrice7(Context context, double money, TextView textView) {
        String str = "¥" + new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(money);
        SpannableString spannableString = new SpannableString(str);
        AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(DensityUtil.getInstance().dip2px(context, 14));
        AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(DensityUtil.getInstance().dip2px(context, 22));
        AbsoluteSizeSpan absoluteSizeSpan3 = new AbsoluteSizeSpan(DensityUtil.getInstance().dip2px(context, 15));
        spannableString.setSpan(absoluteSizeSpan1, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(absoluteSizeSpan2, 1, str.indexOf("."), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(absoluteSizeSpan3, str.indexOf(".") + 1, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * Symbol 10dp, integer part 12dp, decimals 10dp, drawn struck through.
     */
    public static void formatOldPrice(Context context, double money, TextView textView) {
        String str = "¥" + new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(money);
        SpannableString spannableString = new SpannableString(str);
        AbsoluteSizeSpan absoluteSizeSpanL = new AbsoluteSizeSpan(DensityUtil.getInstance().dip2px(context, 10));
        AbsoluteSizeSpan absoluteSizeSpanR = new AbsoluteSizeSpan(DensityUtil.getInstance().dip2px(context, 12));
        spannableString.setSpan(absoluteSizeSpanL, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(absoluteSizeSpanR, 1, str.indexOf("."), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(absoluteSizeSpanL.getSize()), str.indexOf(".") + 1, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        // setFlags replaces the paint's whole flag set, so earlier flags are cleared and only
        // strike-through remains until the next line turns anti-aliasing back on. These flags stay
        // on the TextView's paint, so a later formatNowPrice call on the same view still draws
        // struck-through text.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        textView.getPaint().setAntiAlias(true);
    }

    /**
     * Symbol at 9dp via absoluteSizeSpanR; integer part and decimals at 10dp from
     * absoluteSizeSpanL's size.
     */
    public static void formatOldPrice2(Context context, double money, TextView textView) {
        String str = "¥" + new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(money);
        SpannableString spannableString = new SpannableString(str);
        AbsoluteSizeSpan absoluteSizeSpanL = new AbsoluteSizeSpan(DensityUtil.getInstance().dip2px(context, 10));
        AbsoluteSizeSpan absoluteSizeSpanR = new AbsoluteSizeSpan(DensityUtil.getInstance().dip2px(context, 9));
        spannableString.setSpan(absoluteSizeSpanR, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(absoluteSizeSpanL, 1, str.indexOf("."), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(absoluteSizeSpanL.getSize()), str.indexOf(".") + 1, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        // Strike-through and anti-aliasing are set in one call, which replaces any other flags
        // already on the paint.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Symbol, integer part and decimals all at 10dp, each with its own span instance; the dot
     * keeps the TextView's size.
     */
    public static void formatOldPrice3(Context context, double money, TextView textView) {
        String str = "¥" + new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(money);
        SpannableString spannableString = new SpannableString(str);
        AbsoluteSizeSpan absoluteSizeSpanL = new AbsoluteSizeSpan(DensityUtil.getInstance().dip2px(context, 10));
        AbsoluteSizeSpan absoluteSizeSpanR = new AbsoluteSizeSpan(DensityUtil.getInstance().dip2px(context, 9));
        spannableString.setSpan(absoluteSizeSpanL, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(absoluteSizeSpanL.getSize()), 1, str.indexOf("."), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(absoluteSizeSpanL.getSize()), str.indexOf(".") + 1, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Symbol and integer part 12dp, decimals 10dp, struck through.
     */
    public static void formatOldPrice4(Context context, double money, TextView textView) {
        String str = "¥" + new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(money);
        SpannableString spannableString = new SpannableString(str);
        AbsoluteSizeSpan absoluteSizeSpanL = new AbsoluteSizeSpan(DensityUtil.getInstance().dip2px(context, 12));
        AbsoluteSizeSpan absoluteSizeSpanR = new AbsoluteSizeSpan(DensityUtil.getInstance().dip2px(context, 10));
        spannableString.setSpan(absoluteSizeSpanL, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(absoluteSizeSpanL.getSize()), 1, str.indexOf("."), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(absoluteSizeSpanR, str.indexOf(".") + 1, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Symbol 9dp, integer part 10dp, decimals 8dp, struck through.
     */
    public static void formatOldPrice5(Context context, double money, TextView textView) {
        String str = "¥" + new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(money);
        SpannableString spannableString = new SpannableString(str);
        AbsoluteSizeSpan absoluteSizeSpanL = new AbsoluteSizeSpan(DensityUtil.getInstance().dip2px(context, 10));
        AbsoluteSizeSpan absoluteSizeSpanR = new AbsoluteSizeSpan(DensityUtil.getInstance().dip2px(context, 8));
        AbsoluteSizeSpan absoluteSizeSpanN = new AbsoluteSizeSpan(DensityUtil.getInstance().dip2px(context, 9));
        spannableString.setSpan(absoluteSizeSpanN, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(absoluteSizeSpanL, 1, str.indexOf("."), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(absoluteSizeSpanR, str.indexOf(".") + 1, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Same sizes, ranges and strike-through as formatOldPrice5.
     */
    public static void formatPrice5(Context context, double money, TextView textView) {
        String str = "¥" + new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(money);
        SpannableString spannableString = new SpannableString(str);
        AbsoluteSizeSpan absoluteSizeSpanL = new AbsoluteSizeSpan(DensityUtil.getInstance().dip2px(context, 10));
        AbsoluteSizeSpan absoluteSizeSpanR = new AbsoluteSizeSpan(DensityUtil.getInstance().dip2px(context, 8));
        AbsoluteSizeSpan absoluteSizeSpanN = new AbsoluteSizeSpan(DensityUtil.getInstance().dip2px(context, 9));
        spannableString.setSpan(absoluteSizeSpanN, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(absoluteSizeSpanL, 1, str.indexOf("."), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(absoluteSizeSpanR, str.indexOf(".") + 1, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * 保留2位小数，没有符号
     *
     * @param money
     * @return
     */
    public static String formatPrice(double money) {
        // DecimalFormat rounds half-even by default, so 0.125, which is exact in binary, gives
        // "0.12" rather than "0.13". The separator follows the default locale, as in
        // formatPrice(double, TextView).
        return new DecimalFormat("0.00").format(money);
    }

    /**
     * 圆角整数
     *
     * @param money
     * @return
     */
    public static String formatPrice2(double money) {
        // Half-even rounding to a whole number: 2.5 gives "2" and 3.5 gives "4".
        return new DecimalFormat("0").format(money);
    }


    /**
     * Going through String.valueOf gives BigDecimal the shortest decimal text of each double
     * rather than its exact binary value. So add(0.1, 0.2) works on "0.1" and "0.2" and returns
     * 0.3, where plain double addition gives 0.30000000000000004.
     */
    public static double add(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(String.valueOf(v1));
        BigDecimal b2 = new BigDecimal(String.valueOf(v2));
        // Rounds half-up to two places: 1.005 + 0 works on "1.005" and becomes 1.01. doubleValue
        // drops trailing zeros, so 2.50 comes back as 2.5. NaN or infinity turn into "NaN" or
        // "Infinity" text, and the BigDecimal constructor throws NumberFormatException.
        BigDecimal bigDecimal = b1.add(b2).setScale(2, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.doubleValue();
    }

    public static double sub(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(String.valueOf(v1));
        BigDecimal b2 = new BigDecimal(String.valueOf(v2));
        // Same rounding as add: sub(1.0, 0.995) is exactly 0.005 and rounds to 0.01.
        BigDecimal bigDecimal = b1.subtract(b2).setScale(2, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.doubleValue();
    }

    public static double mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(String.valueOf(v1));
        BigDecimal b2 = new BigDecimal(String.valueOf(v2));
        // The product is exact before the scale is cut to two: mul(2.5, 0.13) is 0.325 and returns
        // 0.33.
        BigDecimal bigDecimal = b1.multiply(b2).setScale(2, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.doubleValue();
    }

}

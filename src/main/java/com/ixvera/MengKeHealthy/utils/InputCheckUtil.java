/*
 * Static checks and masking for phone numbers, mixed letter-and-digit strings and ID card numbers.
 * Each check returns false on null or empty input.
 */
package com.ixvera.MengKeHealthy.utils;

import android.text.TextUtils;

/**
 * 输入校验
 */
public class InputCheckUtil {

    /**
     * 11 位大陆手机号
     */
    public static boolean checkPhoneNum(String phone) {
        // Must start with 1, then a digit from 3 to 9, then nine digits: 13812345678 passes,
        // 12812345678 fails.
        return !TextUtils.isEmpty(phone) && phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 只含字母和数字，且两者都有
     */
    public static boolean isLetterDigit(String str) {
        return !TextUtils.isEmpty(str) && str.matches("^(?=.*[a-zA-Z])(?=.*\\d)[a-zA-Z\\d]+$");
    }

    /**
     * 手机号中间四位显示为 *
     */
    public static String hidePhone(String phone) {
        // Null or short values come back unchanged. Longer ones keep everything from index 7 on,
        // so 13812345678 becomes 138****5678.
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * 15 位或 18 位身份证号（18 位校验末位校验码）
     */
    public static boolean checkIdCard(String idCard) {
        if (TextUtils.isEmpty(idCard)) {
            return false;
        }
        // A 15-digit number is accepted with no checksum test.
        if (idCard.matches("^\\d{15}$")) {
            return true;
        }
        if (!idCard.matches("^\\d{17}[\\dXx]$")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * weights[i];
        }
        // The weighted sum of the first 17 digits, taken mod 11, indexes the check-character
        // string; a sum of 24 gives 24 % 11 = 2, the character X. A lowercase x also matches.
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17));
    }
}

/*
 * Treats null, empty and whitespace-only strings as empty, e.g. "  ".
 */
package com.example.framwork.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * null 与空白串都算空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}

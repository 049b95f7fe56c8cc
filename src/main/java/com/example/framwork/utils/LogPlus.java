/*
 * Writes error-level logcat entries tagged with the calling class and prefixed with the calling
 * method, file and line. Both e overloads return at once when DLog.isDebug is false, so the stack
 * walk is done only in debug. Otherwise each call walks a fresh stack trace to find the first
 * frame outside LogPlus. The tag and location are then built from that frame.
 */
package com.example.framwork.utils;

import android.util.Log;

/**
 * 带调用位置的日志：tag 为调用处的类名，消息前加上“方法名(文件:行号)”。
 * 关掉 DLog.isDebug 时不打印。
 */
public class LogPlus {

    private static final String DEFAULT_TAG = "LogPlus";

    public static void e(Object msg) {
        if (!DLog.isDebug) {
            return;
        }
        // Resolved here, inside e, so that every frame up to the user's call belongs to LogPlus
        // and is skipped.
        StackTraceElement caller = getCaller();
        Log.e(tagOf(caller), locationOf(caller) + String.valueOf(msg));
    }

    public static void e(Throwable tr) {
        if (!DLog.isDebug) {
            return;
        }
        StackTraceElement caller = getCaller();
        // Passing tr as the third argument makes logcat append its stack trace after the message.
        Log.e(tagOf(caller), locationOf(caller) + String.valueOf(tr), tr);
    }

    /**
     * 调用 LogPlus 的那一帧
     */
    private static StackTraceElement getCaller() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        for (StackTraceElement element : trace) {
            // Frames of getCaller and e are skipped by class name, so the first other class on the
            // stack is the one that called LogPlus.
            if (!LogPlus.class.getName().equals(element.getClassName())) {
                return element;
            }
        }
        // Reached only when every frame belongs to LogPlus; tagOf and locationOf then fall back to
        // DEFAULT_TAG and "".
        return null;
    }

    private static String tagOf(StackTraceElement caller) {
        if (caller == null) {
            return DEFAULT_TAG;
        }
        String className = caller.getClassName();
        // Strips the package, then any nested part: com.a.b.MainActivity$1 becomes MainActivity$1
        // and then MainActivity.
        String simple = className.substring(className.lastIndexOf('.') + 1);
        int inner = simple.indexOf('$');
        // inner > 0 (not >= 0) keeps the whole name when '$' is the first character.
        return inner > 0 ? simple.substring(0, inner) : simple;
    }

    private static String locationOf(StackTraceElement caller) {
        if (caller == null) {
            return "";
        }
        // Produces e.g. "onCreate(MainActivity.java:42) " with a trailing space before the
        // message.
        return caller.getMethodName() + "(" + caller.getFileName() + ":" + caller.getLineNumber() + ") ";
    }
}

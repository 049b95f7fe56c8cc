/*
 * Keeps one process-wide list of PayResultListener objects for payment results. getInstance
 * ignores its Context argument.
 */
package com.ixvera.MengKeHealthy.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付结果的监听者（支付页注册，支付 SDK 的回调页通知）
 */
public class PayListenerUtils {

    private static PayListenerUtils instance;
    private final List<PayResultListener> listeners = new ArrayList<>();

    private PayListenerUtils() {
    }

    public static synchronized PayListenerUtils getInstance(Context context) {
        if (instance == null) {
            instance = new PayListenerUtils();
        }
        return instance;
    }

    public void addListener(PayResultListener listener) {
        // Adding the same listener twice keeps a single entry. The singleton keeps each listener
        // reachable until removeListener is called.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PayResultListener listener) {
        listeners.remove(listener);
    }
}

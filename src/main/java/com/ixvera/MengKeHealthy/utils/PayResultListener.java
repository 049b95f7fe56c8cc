/*
 * One callback per payment outcome: success, error or cancel.
 */
package com.ixvera.MengKeHealthy.utils;

/**
 * 支付结果回调
 */
public interface PayResultListener {

    void onPaySuccess();

    void onPayError();

    void onPayCancel();
}

package com.ixvera.MengKeHealthy.ui.mine.bean;

import java.io.Serializable;

/**
 * 确认订单
 */
public class ConfirmOrderBean implements Serializable {
}

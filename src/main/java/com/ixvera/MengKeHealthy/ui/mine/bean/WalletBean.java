package com.ixvera.MengKeHealthy.ui.mine.bean;

import java.io.Serializable;

/**
 * 钱包明细
 */
public class WalletBean implements Serializable {
}

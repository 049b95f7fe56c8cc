package com.ixvera.MengKeHealthy.ui.home.bean;

import java.io.Serializable;

/** 配送地址 */
public class DistributionAddressBean implements Serializable {
}

/*
 * Holds logistics data for one shipment: a logo, two code strings and a list of trace entries.
 * Each trace entry is an OrderItemsBean holding a station text and a time string. The outer class
 * and the nested class both implement Serializable, so the whole object can pass through Java
 * serialization as long as the list implementation given to setTraces is serializable too.
 */
package com.ixvera.MengKeHealthy.ui.mine.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 物流信息
 */
public class DeliveryStatusBean implements Serializable {
    private String logo;
    private String shipperCode;
    private String logisticCode;
    /**
     * Stored and returned by reference, so a caller that modifies the list from getTraces changes
     * this bean; it is null until set.
     */
    private List<OrderItemsBean> traces;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getShipperCode() {
        return shipperCode;
    }

    public void setShipperCode(String shipperCode) {
        this.shipperCode = shipperCode;
    }

    public String getLogisticCode() {
        return logisticCode;
    }

    public void setLogisticCode(String logisticCode) {
        this.logisticCode = logisticCode;
    }

    public List<OrderItemsBean> getTraces() {
        return traces;
    }

    public void setTraces(List<OrderItemsBean> traces) {
        this.traces = traces;
    }

    /**
     * 物流轨迹
     */
    public static class OrderItemsBean implements Serializable {
        private String acceptStation;
        /**
         * The time is a raw string, so ordering or comparing traces by time requires the caller to
         * parse it.
         */
        private String acceptTime;

        public String getAcceptStation() {
            return acceptStation;
        }

        public void setAcceptStation(String acceptStation) {
            this.acceptStation = acceptStation;
        }

        public String getAcceptTime() {
            return acceptTime;
        }

        public void setAcceptTime(String acceptTime) {
            this.acceptTime = acceptTime;
        }
    }
}

/*
 * Carries customer-service contact details as seven independent strings, each with its own getter
 * and setter. No value is checked, trimmed or formatted here, so what a setter receives is what a
 * getter returns. A field that was never set reads back as null, and any code that shows it must
 * handle that case.
 */
package com.ixvera.MengKeHealthy.ui.mine.bean;

import java.io.Serializable;

/**
 * 联系客服
 */
public class ConnectServiceBean implements Serializable {
    private String company_name;
    private String company_web_site;
    private String company_email;
    private String company_address;
    private String store_name;
    /**
     * Kept as free text rather than a parsed date, so its format is whatever the setter was given.
     */
    private String service_date;
    /**
     * A string rather than a number, which keeps leading zeros, plus signs and separators exactly
     * as received.
     */
    private String service_phone;

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getCompany_web_site() {
        return company_web_site;
    }

    public void setCompany_web_site(String company_web_site) {
        this.company_web_site = company_web_site;
    }

    public String getCompany_email() {
        return company_email;
    }

    public void setCompany_email(String company_email) {
        this.company_email = company_email;
    }

    public String getCompany_address() {
        return company_address;
    }

    public void setCompany_address(String company_address) {
        this.company_address = company_address;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getService_date() {
        return service_date;
    }

    public void setService_date(String service_date) {
        this.service_date = service_date;
    }

    public String getService_phone() {
        return service_phone;
    }

    public void setService_phone(String service_phone) {
        this.service_phone = service_phone;
    }
}

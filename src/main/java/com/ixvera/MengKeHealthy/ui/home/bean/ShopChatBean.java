/*
 * Holds a store's chat link, service phone, service hours text, logo and name as five strings.
 * Each field stays null until its setter runs. The class is Serializable, so instances can be
 * written with Java serialization, for example into a Bundle.
 */
package com.ixvera.MengKeHealthy.ui.home.bean;

import java.io.Serializable;

public class ShopChatBean implements Serializable {
    private String chat_url;
    private String service_phone;
    private String service_date;
    private String store_logo;
    private String store_name;


    public String getChat_url() {
        return chat_url;
    }

    public void setChat_url(String chat_url) {
        this.chat_url = chat_url;
    }

    public String getService_phone() {
        return service_phone;
    }

    public void setService_phone(String service_phone) {
        this.service_phone = service_phone;
    }

    public String getService_date() {
        return service_date;
    }

    public void setService_date(String service_date) {
        this.service_date = service_date;
    }

    public String getStore_logo() {
        return store_logo;
    }

    public void setStore_logo(String store_logo) {
        this.store_logo = store_logo;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }
}

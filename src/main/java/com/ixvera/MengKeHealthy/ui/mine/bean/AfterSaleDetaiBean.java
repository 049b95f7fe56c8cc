/*
 * Carries one after-sale record as flat fields with a getter and setter each. The fields cover the
 * request itself, the refund, the return receiver, and the goods involved. The class holds no
 * logic, so every value is exactly what was set. It is Serializable, so the whole record can
 * travel in an Intent.
 */
package com.ixvera.MengKeHealthy.ui.mine.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 售后详情
 */
public class AfterSaleDetaiBean implements Serializable {
    /**
     * int fields read 0 and object fields read null until set. For the int fields, a missing value
     * therefore cannot be told apart from a real 0.
     */
    private int id;
    /**
     * status holds the numeric code and status_title the text beside it. Nothing here keeps the
     * two in step.
     */
    private int status;
    private String status_title;
    /**
     * server_no and order_sn are Strings, so any leading zeros or letters are kept as received.
     */
    private String server_no;
    private String order_sn;
    /**
     * refund_type is a bare int. Its values are not defined in this class.
     */
    private int refund_type;
    private String refund_reason;
    private String refund_content;
    private String refund_reject;
    private String refund_pay_type_title;
    /**
     * Money amounts, including refund_money, shop_price and goods_money, are Strings. Arithmetic
     * needs a parse first, and their formatting is kept as received.
     */
    private String refund_money;
    /**
     * refund_time, cancel_time and create_time are Strings, with no parsing or format check.
     */
    private String refund_time;
    private String cancel_time;
    /**
     * Null, not an empty list, when it was never set. Check it before iterating.
     */
    private List<String> refund_picture;
    /**
     * The receiver_ fields hold name, mobile, address and remark as four separate Strings.
     */
    private String receiver_name;
    private String receiver_mobile;
    private String receiver_address;
    private String receiver_remark;
    /**
     * An unset express_company_id also reads 0.
     */
    private int express_company_id;
    private int pay_status;
    /**
     * goods_id and sku_id are separate ints. Both read 0 when unset.
     */
    private int goods_id;
    private int sku_id;
    private String goods_thumb;
    private String goods_name;
    private String sku_name;
    private String shop_price;
    private String goods_money;
    /**
     * goods_num and num are distinct int fields, and this class sets no relation between them.
     */
    private int goods_num;
    private int num;
    private String create_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_title() {
        return status_title;
    }

    public void setStatus_title(String status_title) {
        this.status_title = status_title;
    }

    public String getServer_no() {
        return server_no;
    }

    public void setServer_no(String server_no) {
        this.server_no = server_no;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public int getRefund_type() {
        return refund_type;
    }

    public void setRefund_type(int refund_type) {
        this.refund_type = refund_type;
    }

    public String getRefund_reason() {
        return refund_reason;
    }

    public void setRefund_reason(String refund_reason) {
        this.refund_reason = refund_reason;
    }

    public String getRefund_content() {
        return refund_content;
    }

    public void setRefund_content(String refund_content) {
        this.refund_content = refund_content;
    }

    public String getRefund_reject() {
        return refund_reject;
    }

    public void setRefund_reject(String refund_reject) {
        this.refund_reject = refund_reject;
    }

    public String getRefund_pay_type_title() {
        return refund_pay_type_title;
    }

    public void setRefund_pay_type_title(String refund_pay_type_title) {
        this.refund_pay_type_title = refund_pay_type_title;
    }

    public String getRefund_money() {
        return refund_money;
    }

    public void setRefund_money(String refund_money) {
        this.refund_money = refund_money;
    }

    public String getRefund_time() {
        return refund_time;
    }

    public void setRefund_time(String refund_time) {
        this.refund_time = refund_time;
    }

    public String getCancel_time() {
        return cancel_time;
    }

    public void setCancel_time(String cancel_time) {
        this.cancel_time = cancel_time;
    }

    public List<String> getRefund_picture() {
        return refund_picture;
    }

    public void setRefund_picture(List<String> refund_picture) {
        this.refund_picture = refund_picture;
    }

    public String getReceiver_name() {
        return receiver_name;
    }

    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    public String getReceiver_mobile() {
        return receiver_mobile;
    }

    public void setReceiver_mobile(String receiver_mobile) {
        this.receiver_mobile = receiver_mobile;
    }

    public String getReceiver_address() {
        return receiver_address;
    }

    public void setReceiver_address(String receiver_address) {
        this.receiver_address = receiver_address;
    }

    public String getReceiver_remark() {
        return receiver_remark;
    }

    public void setReceiver_remark(String receiver_remark) {
        this.receiver_remark = receiver_remark;
    }

    public int getExpress_company_id() {
        return express_company_id;
    }

    public void setExpress_company_id(int express_company_id) {
        this.express_company_id = express_company_id;
    }

    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public int getSku_id() {
        return sku_id;
    }

    public void setSku_id(int sku_id) {
        this.sku_id = sku_id;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public void setGoods_thumb(String goods_thumb) {
        this.goods_thumb = goods_thumb;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getSku_name() {
        return sku_name;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public String getShop_price() {
        return shop_price;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }

    public String getGoods_money() {
        return goods_money;
    }

    public void setGoods_money(String goods_money) {
        this.goods_money = goods_money;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}

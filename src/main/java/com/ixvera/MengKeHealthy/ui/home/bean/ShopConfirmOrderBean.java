/*
 * Holds the data for confirming an order: a delivery address, the goods list, the sender, and
 * freight, price and points values. The three nested static types are Serializable too, so the
 * whole object can go into an Intent extra or Bundle as long as the goods list implementation is
 * serializable. Every amount is a String, so any sum or comparison needs parsing first. Nothing
 * here keeps the amounts consistent with each other.
 */
package com.ixvera.MengKeHealthy.ui.home.bean;

import java.io.Serializable;
import java.util.List;

/** 确认订单 */
public class ShopConfirmOrderBean implements Serializable {
    /**
     * Null until set, so callers must check it before reading its fields.
     */
    private AddressDTO address;
    /**
     * Null until set; each entry is a GoodsDTO.
     */
    private List<GoodsDTO> goods;
    private SenderDTO sender;
    /**
     * Held as text. Parse it before arithmetic: new BigDecimal("12.50") gives 12.50, while null
     * throws NullPointerException and "" throws NumberFormatException.
     */
    private String express_price;
    private String freight_name;
    private String freight_explain;
    /**
     * Same string form as the other amounts. This class does not recompute payable_money when
     * integral_reduce or express_price changes, so the whoever sets them must keep them
     * consistent.
     */
    private String integral_reduce;
    private String payable_money;
    private String remark;
    /**
     * A String here while SenderDTO.id is an int, so matching them needs a conversion, for example
     * String.valueOf(sender.getId()).equals(sender_id).
     */
    private String sender_id;
    private String sender_type;

    public AddressDTO getAddress() { return address; }
    public void setAddress(AddressDTO address) { this.address = address; }
    public List<GoodsDTO> getGoods() { return goods; }
    public void setGoods(List<GoodsDTO> goods) { this.goods = goods; }
    public SenderDTO getSender() { return sender; }
    public void setSender(SenderDTO sender) { this.sender = sender; }
    public String getExpress_price() { return express_price; }
    public void setExpress_price(String express_price) { this.express_price = express_price; }
    public String getFreight_name() { return freight_name; }
    public void setFreight_name(String freight_name) { this.freight_name = freight_name; }
    public String getFreight_explain() { return freight_explain; }
    public void setFreight_explain(String freight_explain) { this.freight_explain = freight_explain; }
    public String getIntegral_reduce() { return integral_reduce; }
    public void setIntegral_reduce(String integral_reduce) { this.integral_reduce = integral_reduce; }
    public String getPayable_money() { return payable_money; }
    public void setPayable_money(String payable_money) { this.payable_money = payable_money; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public String getSender_id() { return sender_id; }
    public void setSender_id(String sender_id) { this.sender_id = sender_id; }
    public String getSender_type() { return sender_type; }
    public void setSender_type(String sender_type) { this.sender_type = sender_type; }

    /** 收货地址 */
    public static class AddressDTO implements Serializable {
        /**
         * int id, which is 0 when never set.
         */
        private int address_id;
        private String label_name;
        private String name;
        /**
         * Stored as an int with no range check; the meaning of each value comes from the data
         * source.
         */
        private int sex;
        private String mobile;
        private String province;
        private String city;
        private String district;
        private String address;

        public int getAddress_id() { return address_id; }
        public void setAddress_id(int address_id) { this.address_id = address_id; }
        public String getLabel_name() { return label_name; }
        public void setLabel_name(String label_name) { this.label_name = label_name; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public int getSex() { return sex; }
        public void setSex(int sex) { this.sex = sex; }
        public String getMobile() { return mobile; }
        public void setMobile(String mobile) { this.mobile = mobile; }
        public String getProvince() { return province; }
        public void setProvince(String province) { this.province = province; }
        public String getCity() { return city; }
        public void setCity(String city) { this.city = city; }
        public String getDistrict() { return district; }
        public void setDistrict(String district) { this.district = district; }
        public String getAddress() { return address; }
        public void setAddress(String address) { this.address = address; }
    }

    /** 订单商品 */
    public static class GoodsDTO implements Serializable {
        /**
         * goods_id, sku_id and cart_id are ints that default to 0 when unset.
         */
        private int goods_id;
        private int sku_id;
        private int cart_id;
        private String name;
        private String thumb;
        private String key_name;
        /**
         * The quantity is a String here, unlike CartShopBean.num, which is an int. Counting needs
         * Integer.parseInt, which throws NumberFormatException on null or non-digit text, such as
         * "2 pcs".
         */
        private String number;
        private String shop_price;
        /**
         * Held as a String like the prices and needs the same parsing before use.
         */
        private String integral;

        public int getGoods_id() { return goods_id; }
        public void setGoods_id(int goods_id) { this.goods_id = goods_id; }
        public int getSku_id() { return sku_id; }
        public void setSku_id(int sku_id) { this.sku_id = sku_id; }
        public int getCart_id() { return cart_id; }
        public void setCart_id(int cart_id) { this.cart_id = cart_id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getThumb() { return thumb; }
        public void setThumb(String thumb) { this.thumb = thumb; }
        public String getKey_name() { return key_name; }
        public void setKey_name(String key_name) { this.key_name = key_name; }
        public String getNumber() { return number; }
        public void setNumber(String number) { this.number = number; }
        public String getShop_price() { return shop_price; }
        public void setShop_price(String shop_price) { this.shop_price = shop_price; }
        public String getIntegral() { return integral; }
        public void setIntegral(String integral) { this.integral = integral; }
    }

    /** 商家 */
    public static class SenderDTO implements Serializable {
        /**
         * id and user_id are separate ints; both default to 0.
         */
        private int id;
        private int user_id;
        private String avatar;
        private String comp_name;
        private String name;
        private String phone;
        private String province;
        private String city;
        private String area;
        private String address;
        /**
         * Defaults to false and changes only through setCheck. Nothing here ensures that only one
         * sender in a list is checked.
         */
        private boolean check;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public int getUser_id() { return user_id; }
        public void setUser_id(int user_id) { this.user_id = user_id; }
        public String getAvatar() { return avatar; }
        public void setAvatar(String avatar) { this.avatar = avatar; }
        public String getComp_name() { return comp_name; }
        public void setComp_name(String comp_name) { this.comp_name = comp_name; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getPhone() { return phone; }
        public void setPhone(String phone) { this.phone = phone; }
        public String getProvince() { return province; }
        public void setProvince(String province) { this.province = province; }
        public String getCity() { return city; }
        public void setCity(String city) { this.city = city; }
        public String getArea() { return area; }
        public void setArea(String area) { this.area = area; }
        public String getAddress() { return address; }
        public void setAddress(String address) { this.address = address; }
        public boolean isCheck() { return check; }
        public void setCheck(boolean check) { this.check = check; }
    }
}

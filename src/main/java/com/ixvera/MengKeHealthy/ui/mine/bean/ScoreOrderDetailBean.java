/*
 * Carries one order's detail: status fields, order numbers, money and points amounts, payment and
 * timing values, and four nested parts. GoodsExpresDTO holds the shipping type, SenderDTO the
 * seller's contact and address, OrderInfoDTO the receiver, address, fee and remark, and
 * OrderGoodsListDTO one line per ordered item with quantity, SKU, prices and refund fields. A part
 * that was never set stays null, so code such as getOrder_info().getReceiver_name() needs a null
 * check first. Every nested type implements Serializable, which Java serialization of the outer
 * object needs.
 */
package com.ixvera.MengKeHealthy.ui.mine.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情
 */
public class ScoreOrderDetailBean implements Serializable {
    /**
     * Status code as an int alongside its text in status_title; the two are set separately, and
     * nothing here keeps them consistent.
     */
    private int status;
    private String status_title;
    /**
     * order_sn and server_no are separate String ids; neither is derived from the other here.
     */
    private String order_sn;
    private String server_no;
    /**
     * Seller id as an int; SenderDTO carries its own user_id, and this class does not check that
     * the two match.
     */
    private int sender_id;
    /**
     * Activity kind as a plain int; this class attaches no meaning to its values.
     */
    private int activity_type;
    /**
     * Money amounts are Strings, so this class computes no totals; relating order_money,
     * payable_money and integral_reduce needs the caller to parse each one.
     */
    private String order_money;
    private String payable_money;
    private String integral_reduce;
    /**
     * Payment method is a String, not an enum, so any value set is kept unchanged.
     */
    private String pay_type;
    /**
     * pay_time and create_time are Strings, while cancel_time and order_receive_time are longs;
     * code that compares them must convert one form to the other.
     */
    private String pay_time;
    private String create_time;
    /**
     * Held as a long, which fits values beyond int range; this class does not state the unit, and
     * the field reads 0 when never set.
     */
    private long cancel_time;
    private long order_receive_time;
    /**
     * Each of these nested parts is null until its setter is called.
     */
    private GoodsExpresDTO goods_expres;
    private SenderDTO sender;
    private OrderInfoDTO order_info;
    /**
     * Ordered items; the getter returns the stored list itself, so edits made through it change
     * this object.
     */
    private List<OrderGoodsListDTO> order_goods_list;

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

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getServer_no() {
        return server_no;
    }

    public void setServer_no(String server_no) {
        this.server_no = server_no;
    }

    public int getSender_id() {
        return sender_id;
    }

    public void setSender_id(int sender_id) {
        this.sender_id = sender_id;
    }

    public int getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(int activity_type) {
        this.activity_type = activity_type;
    }

    public String getOrder_money() {
        return order_money;
    }

    public void setOrder_money(String order_money) {
        this.order_money = order_money;
    }

    public String getPayable_money() {
        return payable_money;
    }

    public void setPayable_money(String payable_money) {
        this.payable_money = payable_money;
    }

    public String getIntegral_reduce() {
        return integral_reduce;
    }

    public void setIntegral_reduce(String integral_reduce) {
        this.integral_reduce = integral_reduce;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public long getCancel_time() {
        return cancel_time;
    }

    public void setCancel_time(long cancel_time) {
        this.cancel_time = cancel_time;
    }

    public long getOrder_receive_time() {
        return order_receive_time;
    }

    public void setOrder_receive_time(long order_receive_time) {
        this.order_receive_time = order_receive_time;
    }

    public GoodsExpresDTO getGoods_expres() {
        return goods_expres;
    }

    public void setGoods_expres(GoodsExpresDTO goods_expres) {
        this.goods_expres = goods_expres;
    }

    public SenderDTO getSender() {
        return sender;
    }

    public void setSender(SenderDTO sender) {
        this.sender = sender;
    }

    public OrderInfoDTO getOrder_info() {
        return order_info;
    }

    public void setOrder_info(OrderInfoDTO order_info) {
        this.order_info = order_info;
    }

    public List<OrderGoodsListDTO> getOrder_goods_list() {
        return order_goods_list;
    }

    public void setOrder_goods_list(List<OrderGoodsListDTO> order_goods_list) {
        this.order_goods_list = order_goods_list;
    }

    /** 物流 */
    public static class GoodsExpresDTO implements Serializable {
        /**
         * Shipping type as an int code; this class gives no meaning to its values.
         */
        private int shipping_type;

        public int getShipping_type() {
            return shipping_type;
        }

        public void setShipping_type(int shipping_type) {
            this.shipping_type = shipping_type;
        }
    }

    /** 商家 */
    public static class SenderDTO implements Serializable {
        /**
         * Seller's user id, held separately from the outer sender_id.
         */
        private int user_id;
        private String avatar;
        /**
         * Kept apart from name; both are plain Strings set independently.
         */
        private String comp_name;
        private String name;
        /**
         * Phone is kept as a String, so leading zeros and symbols are not lost.
         */
        private String phone;
        /**
         * Address is split into province, city, area and the rest in address; nothing here joins
         * them, so the caller must build a full address.
         */
        private String province;
        private String city;
        private String area;
        private String address;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getComp_name() {
            return comp_name;
        }

        public void setComp_name(String comp_name) {
            this.comp_name = comp_name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    /** 收货信息 */
    public static class OrderInfoDTO implements Serializable {
        private String label_name;
        /**
         * Sex as a plain int code; this class attaches no meaning to its values, and the field
         * reads 0 when unset.
         */
        private int sex;
        private String receiver_name;
        /**
         * Mobile number is kept as a String, so leading zeros and symbols survive.
         */
        private String receiver_mobile;
        private String province;
        private String city;
        /**
         * Named district where SenderDTO uses area after city, so code reading both must use the
         * matching getter.
         */
        private String district;
        private String receiver_address;
        /**
         * Delivery fee as a String, kept on this address part rather than among the outer order's
         * money fields.
         */
        private String express_price;
        private String remark;

        public String getLabel_name() {
            return label_name;
        }

        public void setLabel_name(String label_name) {
            this.label_name = label_name;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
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

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getReceiver_address() {
            return receiver_address;
        }

        public void setReceiver_address(String receiver_address) {
            this.receiver_address = receiver_address;
        }

        public String getExpress_price() {
            return express_price;
        }

        public void setExpress_price(String express_price) {
            this.express_price = express_price;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }

    /** 订单商品 */
    public static class OrderGoodsListDTO implements Serializable {
        /**
         * Boxed Integer, so it may be null; unboxing it without a check throws
         * NullPointerException.
         */
        private Integer goods_id;
        private String goods_name;
        private String goods_thumb;
        /**
         * Nothing here relates num, shop_price and goods_money; each is set on its own.
         */
        private int num;
        private int sku_id;
        private String sku_name;
        private String shop_price;
        private String goods_money;
        private int integral;
        /**
         * Refund status is a String, while nonrefundable and refund_id are ints; all three are set
         * independently.
         */
        private String order_refund_status;
        private int nonrefundable;
        private int refund_id;
        /**
         * Typed as Object, so any value can be stored; for the order to pass through Java
         * serialization, whatever is stored here must itself be Serializable.
         */
        private Object refund_info;

        public Integer getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(Integer goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_thumb() {
            return goods_thumb;
        }

        public void setGoods_thumb(String goods_thumb) {
            this.goods_thumb = goods_thumb;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getSku_id() {
            return sku_id;
        }

        public void setSku_id(int sku_id) {
            this.sku_id = sku_id;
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

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public String getOrder_refund_status() {
            return order_refund_status;
        }

        public void setOrder_refund_status(String order_refund_status) {
            this.order_refund_status = order_refund_status;
        }

        public int getNonrefundable() {
            return nonrefundable;
        }

        public void setNonrefundable(int nonrefundable) {
            this.nonrefundable = nonrefundable;
        }

        public int getRefund_id() {
            return refund_id;
        }

        public void setRefund_id(int refund_id) {
            this.refund_id = refund_id;
        }

        public Object getRefund_info() {
            return refund_info;
        }

        public void setRefund_info(Object refund_info) {
            this.refund_info = refund_info;
        }
    }
}

/*
 * Holds one order row together with its delivery info (GoodsExpresDTO) and the goods it contains
 * (GoodsDTO). Order-level fields cover ids and numbers, status and refund codes with matching
 * titles, amounts kept as strings, and a cancel time. Each GoodsDTO adds goods, SKU and price data
 * plus review input. The goods list and the delivery object are held by reference, so a screen
 * that edits a GoodsDTO's review fields edits the same object the order holds.
 */
package com.ixvera.MengKeHealthy.ui.mine.bean;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单（或售后单，status_title 不为空时）列表项
 */
public class OrderListBean implements Serializable {
    /**
     * Integer rather than int, so getId can return null, and unboxing that into an int throws a
     * NullPointerException.
     */
    private Integer id;
    private String order_sn;
    /**
     * server_no is a second identifier kept alongside order_sn; both are strings and null until
     * set.
     */
    private String server_no;
    /**
     * status is an int code and status_title is a separate string, and nothing here keeps the code
     * and the title consistent.
     */
    private int status;
    private String status_title;
    /**
     * refund_type and refund_type_title pair the same way: an int code beside its text, each set
     * separately.
     */
    private int refund_type;
    private String refund_type_title;
    /**
     * refund_count and stop_refund are plain ints that default to 0, and the setters enforce no
     * range.
     */
    private int refund_count;
    private int stop_refund;
    /**
     * A nullable Integer like id, so a missing activity type is null rather than 0; compare it
     * with equals or check for null before unboxing.
     */
    private Integer activity_type;
    /**
     * Amounts are strings, so totals or comparisons need parsing first; storing them as text
     * applies no rounding to the values received.
     */
    private String order_money;
    private String payable_money;
    /**
     * The cancel time is a raw string, so any countdown based on it must be computed by the
     * caller.
     */
    private String cancel_time;
    /**
     * Null until set; reading getGoods_expres().getShipping_type() without a null check throws.
     */
    private GoodsExpresDTO goods_expres;
    /**
     * Null until set, unlike the lists inside GoodsDTO, which start empty.
     */
    private List<GoodsDTO> goods;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public int getRefund_type() {
        return refund_type;
    }

    public void setRefund_type(int refund_type) {
        this.refund_type = refund_type;
    }

    public String getRefund_type_title() {
        return refund_type_title;
    }

    public void setRefund_type_title(String refund_type_title) {
        this.refund_type_title = refund_type_title;
    }

    public int getRefund_count() {
        return refund_count;
    }

    public void setRefund_count(int refund_count) {
        this.refund_count = refund_count;
    }

    public int getStop_refund() {
        return stop_refund;
    }

    public void setStop_refund(int stop_refund) {
        this.stop_refund = stop_refund;
    }

    public Integer getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(Integer activity_type) {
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

    public String getCancel_time() {
        return cancel_time;
    }

    public void setCancel_time(String cancel_time) {
        this.cancel_time = cancel_time;
    }

    public GoodsExpresDTO getGoods_expres() {
        return goods_expres;
    }

    public void setGoods_expres(GoodsExpresDTO goods_expres) {
        this.goods_expres = goods_expres;
    }

    public List<GoodsDTO> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsDTO> goods) {
        this.goods = goods;
    }

    /**
     * 发货信息；shipping_type 1 为快递
     */
    public static class GoodsExpresDTO implements Serializable {
        /**
         * The only field of GoodsExpresDTO; it defaults to 0 when unset, which is not the value 1
         * noted above.
         */
        private int shipping_type;

        public int getShipping_type() {
            return shipping_type;
        }

        public void setShipping_type(int shipping_type) {
            this.shipping_type = shipping_type;
        }
    }

    /**
     * 订单商品；star、content、anonymous、list、ids 只在本地填写评价时使用
     */
    public static class GoodsDTO implements Serializable {
        /**
         * goods_id and num are Integer and may be null, while goods_num, sku_id and integral are
         * int and default to 0, so arithmetic that mixes them needs a null check on the Integer
         * ones.
         */
        private Integer goods_id;
        private String goods_name;
        private String goods_thumb;
        /**
         * num and goods_num are two separate fields of different types, and nothing keeps them in
         * sync.
         */
        private Integer num;
        private int goods_num;
        private int sku_id;
        private String sku_name;
        /**
         * shop_price and goods_money are both strings, and no price-times-count calculation is
         * made here.
         */
        private String shop_price;
        private String goods_money;
        /**
         * An int that defaults to 0 when unset.
         */
        private int integral;
        private String order_sn;
        /**
         * Typed as Object, so whatever value was stored comes back untyped, and callers must check
         * its runtime type before casting.
         */
        private Object refund_info;
        /**
         * star has no range check, and it is 0 on a new instance, so a review with no stars chosen
         * cannot be told apart from one explicitly set to 0.
         */
        private int star;
        private String content;
        /**
         * Starts false for each new GoodsDTO.
         */
        private boolean anonymous;
        /**
         * Both lists start as empty ArrayLists, so getList and getIds return non-null unless a
         * setter is given null; the getters return the same list, so adding through them updates
         * this GoodsDTO directly.
         */
        private List<LocalMedia> list = new ArrayList<>();
        /**
         * ids is separate from list, and nothing here keeps their sizes equal, so code that pairs
         * media with ids has to keep them in step itself.
         */
        private List<String> ids = new ArrayList<>();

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

        public Integer getNum() {
            return num;
        }

        public void setNum(Integer num) {
            this.num = num;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(int goods_num) {
            this.goods_num = goods_num;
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

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public Object getRefund_info() {
            return refund_info;
        }

        public void setRefund_info(Object refund_info) {
            this.refund_info = refund_info;
        }

        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isAnonymous() {
            return anonymous;
        }

        public void setAnonymous(boolean anonymous) {
            this.anonymous = anonymous;
        }

        public List<LocalMedia> getList() {
            return list;
        }

        public void setList(List<LocalMedia> list) {
            // Replaces the list reference rather than copying it, so later changes to the passed
            // list show here.
            this.list = list;
        }

        public List<String> getIds() {
            return ids;
        }

        public void setIds(List<String> ids) {
            this.ids = ids;
        }
    }
}

/*
 * Carries one product's detail: name and description, media links, prices, points, stock and
 * sales, freight notes, a collect flag, and two nested lists for the choosable options.
 * SpecListDTO groups option values (SpecValueDTO) under a group name, and SkuListDTO lists the
 * combinations, each with its own id, price, points and stock. The select flags on groups and
 * values live only in memory and change only through their setters. Every nested type also
 * implements Serializable, which Java serialization needs because the outer object holds lists of
 * them.
 */
package com.ixvera.MengKeHealthy.ui.mine.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情
 */
public class ProductDetailBean implements Serializable {
    private int id;
    private String name;
    private String description;
    private String thumb;
    private String video;
    /**
     * A null list and an empty list are both stored as given; the getter hands back the same
     * reference, so edits made through it show up in this object.
     */
    private List<String> images;
    /**
     * Prices are Strings, so this class does no rounding or arithmetic; any sum or comparison
     * needs the caller to parse them first.
     */
    private String shop_price;
    private String market_price;
    private int integral;
    /**
     * Product-level stock is a primitive int, so it cannot be null and reads 0 when never set,
     * unlike the per-SKU stock, which is an Integer.
     */
    private int stock;
    /**
     * Sales count is a String here, while SignBean keeps its sales_sum as an int.
     */
    private String sales_sum;
    private String freight_name;
    private String freight_explain;
    private String body;
    /**
     * An int, not a boolean; the getter returns whatever number was set, and this class gives it
     * no true or false meaning.
     */
    private int is_collect;
    /**
     * Both lists stay null until set, so code that loops over them needs a null check first.
     */
    private List<SpecListDTO> spec_list;
    private List<SkuListDTO> sku_list;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getShop_price() {
        return shop_price;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getSales_sum() {
        return sales_sum;
    }

    public void setSales_sum(String sales_sum) {
        this.sales_sum = sales_sum;
    }

    public String getFreight_name() {
        return freight_name;
    }

    public void setFreight_name(String freight_name) {
        this.freight_name = freight_name;
    }

    public String getFreight_explain() {
        return freight_explain;
    }

    public void setFreight_explain(String freight_explain) {
        this.freight_explain = freight_explain;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public List<SpecListDTO> getSpec_list() {
        return spec_list;
    }

    public void setSpec_list(List<SpecListDTO> spec_list) {
        this.spec_list = spec_list;
    }

    public List<SkuListDTO> getSku_list() {
        return sku_list;
    }

    public void setSku_list(List<SkuListDTO> sku_list) {
        this.sku_list = sku_list;
    }

    /**
     * 规格组；select 只在本地记录
     */
    public static class SpecListDTO implements Serializable {
        private String name;
        /**
         * Group-level flag, separate from each value's own flag; setting one does not change the
         * other.
         */
        private boolean select;
        /**
         * Values in this group; null until set.
         */
        private List<SpecValueDTO> spec_value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public List<SpecValueDTO> getSpec_value() {
            return spec_value;
        }

        public void setSpec_value(List<SpecValueDTO> spec_value) {
            this.spec_value = spec_value;
        }

        /**
         * 规格值；select 只在本地记录是否选中
         */
        public static class SpecValueDTO implements Serializable {
            private int id;
            private String item;
            /**
             * Image link for this value, kept apart from the product's own thumb field.
             */
            private String thumb;
            /**
             * Each value carries its own flag and nothing here clears sibling values, so keeping
             * one chosen value per group is up to whoever calls setSelect.
             */
            private boolean select;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getItem() {
                return item;
            }

            public void setItem(String item) {
                this.item = item;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }

    /**
     * SKU；key 为各组选中规格值 id 用 - 连接
     */
    public static class SkuListDTO implements Serializable {
        /**
         * Id of this combination as a primitive int that reads 0 if never set.
         */
        private int sku_id;
        private String key;
        /**
         * Held apart from key; the two are set independently and nothing here keeps them in step.
         */
        private String key_name;
        /**
         * Per-combination price as a String, separate from the product-level shop_price.
         */
        private String shop_price;
        private int integral;
        /**
         * Boxed Integer, so it can be null when no value was set; unboxing it into an int without
         * a null check throws NullPointerException.
         */
        private Integer stock;

        public int getSku_id() {
            return sku_id;
        }

        public void setSku_id(int sku_id) {
            this.sku_id = sku_id;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getKey_name() {
            return key_name;
        }

        public void setKey_name(String key_name) {
            this.key_name = key_name;
        }

        public String getShop_price() {
            return shop_price;
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
        }

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public Integer getStock() {
            return stock;
        }

        public void setStock(Integer stock) {
            this.stock = stock;
        }
    }
}

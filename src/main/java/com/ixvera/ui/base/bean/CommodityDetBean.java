/*
 * Holds one goods detail as Gson parses it from JSON, with nested specs, SKUs and comments. Every
 * type here is Serializable, so the whole object can travel in an Intent or Bundle. Gson fills
 * private fields directly, so only sales_sum and is_collect can be changed after parsing.
 */
package com.ixvera.ui.base.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Goods detail (/api/v1/5da6e7013ccbf). JSON shape:
 * <pre>
 * {"id":"1","name":"..","thumb":"url","images":["url"],"shop_price":"99.00","market_price":"120.00",
 *  "sales_sum":12,"comment_total":3,"praise_rate":98,"body":"&lt;p&gt;html&lt;/p&gt;","is_collect":0,
 *  "freight_name":"包邮","freight_explain":"..","discounts":"0","commission":"0","stock":100,
 *  "spec_list":[{"name":"颜色","values":[{"item_id":11,"item":"红"},{"item_id":12,"item":"蓝"}]}, ...],
 *  "sku_list":[{"sku_id":"101","key":"11_21","key_name":"颜色:红 尺码:S","shop_price":"99.00",
 *               "market_price":"120.00","stock":5}, ...],
 *  "comment":[{"id":1,"user_nickname":"..","head_img":"url","content":"..","star":5,"add_time":"2024-01-01","images":["url"]}]}
 * </pre>
 * A SKU's key is the item_ids of one value per spec, in spec_list order, joined by "_".
 * Goods without specs have an empty spec_list and sku_list, and use the goods' own price and stock.
 */
public class CommodityDetBean implements Serializable {
    private String id;
    private String name;
    private String thumb;
    private List<String> images;
    /**
     * Prices stay strings as sent, e.g. "99.00", so they display without float rounding;
     * arithmetic needs parsing first.
     */
    private String shop_price;
    private String market_price;
    private int sales_sum;
    private int comment_total;
    private int praise_rate;
    private String body;
    /**
     * A 0/1 flag; setIs_collect changes only this local copy.
     */
    private int is_collect;
    private String freight_name;
    private String freight_explain;
    private String discounts;
    private String commission;
    /**
     * int fields missing from the JSON stay 0.
     */
    private int stock;
    /**
     * May be null when the key is absent from the JSON, since Gson leaves missing fields unset;
     * check for null as well as empty.
     */
    private List<SpecBean> spec_list;
    /**
     * Finding a SKU: take the chosen item_id of each spec in spec_list order and join them, e.g. 红
     * (11) then S (21) gives "11_21", matching sku_id 101 with stock 5.
     */
    private List<SkuBean> sku_list;
    private List<CommentBean> comment;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getThumb() { return thumb; }
    public List<String> getImages() { return images; }
    public String getShop_price() { return shop_price; }
    public String getMarket_price() { return market_price; }
    public int getSales_sum() { return sales_sum; }
    /**
     * Lets sales_sum be changed after parsing; the other counters are read-only.
     */
    public void setSales_sum(int sales_sum) { this.sales_sum = sales_sum; }
    public int getComment_total() { return comment_total; }
    public int getPraise_rate() { return praise_rate; }
    public String getBody() { return body; }
    public int getIs_collect() { return is_collect; }
    public void setIs_collect(int is_collect) { this.is_collect = is_collect; }
    public String getFreight_name() { return freight_name; }
    public String getFreight_explain() { return freight_explain; }
    public String getDiscounts() { return discounts; }
    public String getCommission() { return commission; }
    public int getStock() { return stock; }
    public List<SpecBean> getSpec_list() { return spec_list; }
    public List<SkuBean> getSku_list() { return sku_list; }
    public List<CommentBean> getComment() { return comment; }

    /** One spec (e.g. colour) and its values. */
    public static class SpecBean implements Serializable {
        /**
         * Spec title shown to the user, e.g. 颜色.
         */
        private String name;
        private List<SpecValue> values;

        public String getName() { return name; }
        public List<SpecValue> getValues() { return values; }
    }

    public static class SpecValue implements Serializable {
        /**
         * Numeric, while SkuBean.key is text, so ids must be turned into strings before joining.
         */
        private int item_id;
        private String item;

        public int getItem_id() { return item_id; }
        public String getItem() { return item; }
    }

    /** One sellable combination of spec values. */
    public static class SkuBean implements Serializable {
        private String sku_id;
        /**
         * Order matters: "21_11" would not match "11_21".
         */
        private String key;
        /**
         * Readable form of the same combination, e.g. 颜色:红 尺码:S, for display.
         */
        private String key_name;
        private String shop_price;
        private String market_price;
        /**
         * Stock of this combination alone, separate from the goods' own stock.
         */
        private int stock;

        public String getSku_id() { return sku_id; }
        public String getKey() { return key; }
        public String getKey_name() { return key_name; }
        public String getShop_price() { return shop_price; }
        public String getMarket_price() { return market_price; }
        public int getStock() { return stock; }
    }

    public static class CommentBean implements Serializable {
        private int id;
        private String user_nickname;
        private String head_img;
        private String content;
        private int star;
        private String add_time;
        /**
         * Photos attached to this comment, separate from the goods' images.
         */
        private List<String> images;

        public int getId() { return id; }
        public String getUser_nickname() { return user_nickname; }
        public String getHead_img() { return head_img; }
        public String getContent() { return content; }
        public int getStar() { return star; }
        public String getAdd_time() { return add_time; }
        public List<String> getImages() { return images; }
    }
}

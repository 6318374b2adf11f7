/*
 * Goods list entry. Price, discount and commission stay strings for display.
 * HomeCommodityListAdapter parses discount and commission only to decide whether their rows are
 * visible. ClassDetailsActivity passes id on to the detail screen.
 */
package com.ixvera.bxz_groupbuying.mall_lib.bean;

public class CommodityListBean {
    private String id;
    private String name;
    private String thumb;
    private String shop_price;
    private int sales_sum;
    private String discounts;
    private String commission;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumb() {
        return thumb;
    }

    public String getShop_price() {
        return shop_price;
    }

    public int getSales_sum() {
        return sales_sum;
    }

    public String getDiscounts() {
        return discounts;
    }

    public String getCommission() {
        return commission;
    }
}

package com.ixvera.bxz_groupbuying.mall_lib.bean;

/** One goods line of an order to create. */
public class GoodsBean {
    private String goods_id;
    private int num;
    private String sku_id;

    public GoodsBean(String goods_id, int num, String sku_id) {
        this.goods_id = goods_id;
        this.num = num;
        this.sku_id = sku_id;
    }
}

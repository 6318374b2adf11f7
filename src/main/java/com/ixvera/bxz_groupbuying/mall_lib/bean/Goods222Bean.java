package com.ixvera.bxz_groupbuying.mall_lib.bean;

/** One goods line sent to the usable-coupon query: the goods and its line total. */
public class Goods222Bean {
    private String goods_id;
    private int money;

    public Goods222Bean(String goods_id, int money) {
        this.goods_id = goods_id;
        this.money = money;
    }
}

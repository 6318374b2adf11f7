/*
 * All fields are read-only. money and end_time are strings that Coupon2Adapter shows unformatted,
 * and id is the coupon's int key.
 */
package com.ixvera.bxz_groupbuying.mall_lib.bean;

/** A coupon the current order can use. */
public class Coupon2Bean {
    private int id;
    private String coupon_name;
    private String money;
    private String content;
    private String end_time;

    public int getId() {
        return id;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public String getMoney() {
        return money;
    }

    public String getContent() {
        return content;
    }

    public String getEnd_time() {
        return end_time;
    }
}

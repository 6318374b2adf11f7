/*
 * One coupon as the server sends it: amount, name, description and end time. All four are kept as
 * unparsed strings.
 */
package com.ixvera.bxz_groupbuying.bean;

public class CouponBean {
    private String money;
    private String coupon_name;
    private String content;
    private String end_time;

    public String getMoney() {
        return money;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public String getContent() {
        return content;
    }

    public String getEnd_time() {
        return end_time;
    }
}

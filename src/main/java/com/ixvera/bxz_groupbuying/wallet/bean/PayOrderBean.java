package com.ixvera.bxz_groupbuying.wallet.bean;

/** A created order: pay_status 1 when it is already fully paid, timeout = seconds left to pay. */
public class PayOrderBean {
    private String order_sn;
    private String payable_money;
    private int pay_status;
    private int timeout;

    public String getOrder_sn() {
        return order_sn;
    }

    public String getPayable_money() {
        return payable_money;
    }

    public int getPay_status() {
        return pay_status;
    }

    public int getTimeout() {
        return timeout;
    }
}

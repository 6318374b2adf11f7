/*
 * Five independent int counters with getters only. Any counter left unset stays at Java's default
 * of 0.
 */
package com.ixvera.bxz_groupbuying.home.bean;

/**
 * Order counts per state for the "my" tab badges.
 */
public class OrderNumBean {
    private int no_pay;
    private int deliver;
    private int receiv;
    private int evaluate;
    private int refund;

    public int getNo_pay() {
        return no_pay;
    }

    public int getDeliver() {
        return deliver;
    }

    public int getReceiv() {
        return receiv;
    }

    public int getEvaluate() {
        return evaluate;
    }

    public int getRefund() {
        return refund;
    }
}

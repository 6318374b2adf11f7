package com.ixvera.bxz_groupbuying.wallet.bean;

/** The frozen balance and how much one unit of it deducts. */
public class MyMoneyBean {
    private String freeze_money;
    private String freeze_money_deduction_ratio;

    public String getFreeze_money() {
        return freeze_money;
    }

    public String getFreeze_money_deduction_ratio() {
        return freeze_money_deduction_ratio;
    }
}

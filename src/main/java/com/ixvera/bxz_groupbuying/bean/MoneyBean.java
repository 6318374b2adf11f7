/*
 * Holds a user's money figures and withdrawal settings as plain fields with getters and setters,
 * with no calculation or checks.
 */
package com.ixvera.bxz_groupbuying.bean;

/**
 * The amounts, fee, ratio and minimum are kept as Strings, so nothing here parses or rounds them.
 * A caller doing arithmetic must parse them and handle null, which every String field holds until
 * it is set.
 */
public class MoneyBean {
    //总余额
    private String user_money;
    //总收入
    private String total_revenue_money;
    //总消费
    private String total_consumption_money;
    /**
     * This and score are the only int fields. Ints read 0 when never set, so an unset value cannot
     * be told apart from a real zero.
     */
    private int total_revenue_virtual_money;
    private String freeze_money;
    //提现手续费
    private String withdraw_handling_fee;
    /**
     * Kept as text like the amounts, so this class does not fix whether it is a fraction or a
     * percent.
     */
    private String freeze_money_deduction_ratio;
    //起提金额
    private String min_withdraw_money;
    //手续费类型
    private String withdraw_handling_type;
    //我的积分
    private int score;

    public String getUser_money() {
        return user_money;
    }

    public void setUser_money(String user_money) {
        this.user_money = user_money;
    }

    public String getTotal_revenue_money() {
        return total_revenue_money;
    }

    public void setTotal_revenue_money(String total_revenue_money) {
        this.total_revenue_money = total_revenue_money;
    }

    public String getTotal_consumption_money() {
        return total_consumption_money;
    }

    public void setTotal_consumption_money(String total_consumption_money) {
        this.total_consumption_money = total_consumption_money;
    }

    public int getTotal_revenue_virtual_money() {
        return total_revenue_virtual_money;
    }

    public void setTotal_revenue_virtual_money(int total_revenue_virtual_money) {
        this.total_revenue_virtual_money = total_revenue_virtual_money;
    }

    public String getFreeze_money() {
        return freeze_money;
    }

    public void setFreeze_money(String freeze_money) {
        this.freeze_money = freeze_money;
    }

    public String getWithdraw_handling_fee() {
        return withdraw_handling_fee;
    }

    public void setWithdraw_handling_fee(String withdraw_handling_fee) {
        this.withdraw_handling_fee = withdraw_handling_fee;
    }

    public String getFreeze_money_deduction_ratio() {
        return freeze_money_deduction_ratio;
    }

    public void setFreeze_money_deduction_ratio(String freeze_money_deduction_ratio) {
        this.freeze_money_deduction_ratio = freeze_money_deduction_ratio;
    }

    public String getMin_withdraw_money() {
        return min_withdraw_money;
    }

    public void setMin_withdraw_money(String min_withdraw_money) {
        this.min_withdraw_money = min_withdraw_money;
    }

    public String getWithdraw_handling_type() {
        return withdraw_handling_type;
    }

    public void setWithdraw_handling_type(String withdraw_handling_type) {
        this.withdraw_handling_type = withdraw_handling_type;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}

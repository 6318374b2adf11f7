/*
 * The user's platform rewards as PlatformRewardsActivity reads them: a total shown in the header
 * and a list of logs shown as rows. Every value is kept as the string sent.
 */
package com.ixvera.bxz_groupbuying.distribution.bean;

import java.util.List;

/**
 * The user's platform rewards: the total and the reward logs.
 */
public class PlatformRewardsBean {
    private String total_money;
    private List<Logs> logs;

    public String getTotal_money() {
        return total_money;
    }

    public List<Logs> getLogs() {
        return logs;
    }

    public static class Logs {
        private String remark;
        private String create_time;
        /**
         * The amount of one reward, as sent.
         */
        private String rmoney;

        public String getRemark() {
            return remark;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getRmoney() {
            return rmoney;
        }
    }
}

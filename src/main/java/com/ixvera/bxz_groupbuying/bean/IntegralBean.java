/*
 * One page of points records, each with a remark, a change and a time, all as strings.
 */
package com.ixvera.bxz_groupbuying.bean;

import java.util.List;

/**
 * One page of points records.
 */
public class IntegralBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String remark;
        /**
         * Kept as the string sent, so any sign or number format comes from the server.
         */
        private String change_score;
        /**
         * Already formatted text, not a timestamp.
         */
        private String create_time_text;

        public String getRemark() {
            return remark;
        }

        public String getChange_score() {
            return change_score;
        }

        public String getCreate_time_text() {
            return create_time_text;
        }
    }
}

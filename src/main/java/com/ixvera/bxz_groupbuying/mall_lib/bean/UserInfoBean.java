package com.ixvera.bxz_groupbuying.mall_lib.bean;

import com.ixvera.ui.base.bean.BaseBean;

/** The user-info answer as checkout reads it: the points and how much one point is worth. */
public class UserInfoBean extends BaseBean<UserInfoBean.DataBean> {

    public static class DataBean {
        private int score;
        private String score_exchange_rate;
        private String score_exchange_rate_desc;

        public int getScore() {
            return score;
        }

        public String getScore_exchange_rate() {
            return score_exchange_rate;
        }

        public String getScore_exchange_rate_desc() {
            return score_exchange_rate_desc;
        }
    }
}

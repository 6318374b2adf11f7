package com.ixvera.bxz_groupbuying.distribution.bean;

/**
 * A member of the user's team: what they spent and what they earned the user.
 */
public class TeamBean {
    private String head_img;
    private String user_level_icon;
    private String mobile;
    private String fmoney;
    private String fcommission;
    private String create_time;

    public String getHead_img() {
        return head_img;
    }

    public String getUser_level_icon() {
        return user_level_icon;
    }

    public String getMobile() {
        return mobile;
    }

    public String getFmoney() {
        return fmoney;
    }

    public String getFcommission() {
        return fcommission;
    }

    public String getCreate_time() {
        return create_time;
    }
}

/*
 * Holds the user's profile and token as Gson parses them, with small conversions in the getters.
 */
package com.ixvera.ui.base.bean;

/** The logged-in user, as the user-info API answers it and AccountManger keeps it. */
public class UserInfo {
    private String id;
    private String user_token;
    private String user_nickname;
    private String head_img;
    private String invite_code;
    private int is_distributor;
    private String user_level;
    private String user_level_icon;
    private String freeze_money;

    public String getId() {
        // Never returns null: a missing id comes back as "".
        return id == null ? "" : id;
    }

    public String getUser_token() {
        return user_token;
    }

    /**
     * user_token and freeze_money are the only fields that can be replaced after parsing.
     */
    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public boolean isDistributor() {
        // Only the value 1 counts; 0, a missing field or any other number reads as not a
        // distributor.
        return is_distributor == 1;
    }

    public String getUser_level() {
        return user_level;
    }

    public String getUser_level_icon() {
        return user_level_icon;
    }

    public String getFreeze_money() {
        return freeze_money;
    }

    public void setFreeze_money(String freeze_money) {
        this.freeze_money = freeze_money;
    }
}

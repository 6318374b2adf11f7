/*
 * A message about one of the user's posts: the sender's avatar and nickname, the post image and
 * the message text and time.
 */
package com.ixvera.bxz_groupbuying.bean;

/**
 * A message about one of the user's posts.
 */
public class RecMsgBean {
    private String user_headimg;
    private String user_nickname;
    private String image;
    private String content;
    /**
     * Kept as the string sent; it is not parsed as a date.
     */
    private String time;

    public String getUser_headimg() {
        return user_headimg;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getImage() {
        return image;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}

/*
 * Holds a single post id as a string, exposed through a getter and setter.
 */
package com.ixvera.bxz_groupbuying.bxz1.adapter;

public class SendReturnBean {

    private String posts_id;

    public String getPosts_id() {
        return posts_id;
    }

    public void setPosts_id(String posts_id) {
        this.posts_id = posts_id;
    }
}

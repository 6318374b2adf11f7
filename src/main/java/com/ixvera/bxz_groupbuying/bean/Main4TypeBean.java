/*
 * One category like Main1TypeBean, plus an is_hot flag kept as the int sent.
 */
package com.ixvera.bxz_groupbuying.bean;

public class Main4TypeBean {
    private int id;
    private String name;
    private String thumb;
    private int is_hot;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumb() {
        return thumb;
    }

    public int getIs_hot() {
        return is_hot;
    }
}

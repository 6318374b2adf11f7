/*
 * One category with an id, a display name and a thumbnail image address, as sent by the server.
 */
package com.ixvera.bxz_groupbuying.bean;

public class Main1TypeBean {
    private int id;
    private String name;
    private String thumb;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumb() {
        return thumb;
    }
}

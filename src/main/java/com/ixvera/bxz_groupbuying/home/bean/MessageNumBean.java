/*
 * Holds one message count, read through getAll.
 */
package com.ixvera.bxz_groupbuying.home.bean;

public class MessageNumBean {
    private int all;

    public int getAll() {
        return all;
    }
}

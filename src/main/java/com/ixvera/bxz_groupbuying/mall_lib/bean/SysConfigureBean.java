/*
 * A system setting that holds the onshelf value as a read-only string.
 */
package com.ixvera.bxz_groupbuying.mall_lib.bean;

public class SysConfigureBean {
    private String onshelf;

    public String getOnshelf() {
        return onshelf;
    }
}

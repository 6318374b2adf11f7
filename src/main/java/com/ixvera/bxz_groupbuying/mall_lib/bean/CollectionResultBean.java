/*
 * Holds one integer collection flag, read through getIs_collection.
 */
package com.ixvera.bxz_groupbuying.mall_lib.bean;

public class CollectionResultBean {
    private int is_collection;

    public int getIs_collection() {
        return is_collection;
    }
}

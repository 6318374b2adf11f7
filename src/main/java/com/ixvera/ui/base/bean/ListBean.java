package com.ixvera.ui.base.bean;

import java.util.List;

/** One page of a list: {"data":[...]} (servers may add total/current_page, which nothing reads). */
public class ListBean<T> {
    private List<T> data;

    public List<T> getData() {
        return data;
    }
}

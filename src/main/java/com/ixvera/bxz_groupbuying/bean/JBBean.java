/*
 * ReportActivity loads a list of these as the reasons to pick from.
 */
package com.ixvera.bxz_groupbuying.bean;

/**
 * A report reason.
 */
public class JBBean {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}

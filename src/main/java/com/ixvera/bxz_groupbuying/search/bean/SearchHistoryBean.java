/*
 * One search-history entry, holding its fixed text and a mutable flag, false at first, for whether
 * its delete icon shows.
 */
package com.ixvera.bxz_groupbuying.search.bean;

public class SearchHistoryBean {
    private final String content;
    private boolean showDel;

    public SearchHistoryBean(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public boolean isShowDel() {
        return showDel;
    }

    public void setShowDel(boolean showDel) {
        this.showDel = showDel;
    }
}

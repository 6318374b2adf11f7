/*
 * List entry for health information, with getters only. HealthInformationAdapter shows its thumb,
 * title and click count.
 */
package com.ixvera.bxz_groupbuying.home.bean;

public class HealthInformationBean {
    private int id;
    private String title;
    private String thumb;
    private int click_count;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public int getClick_count() {
        return click_count;
    }
}

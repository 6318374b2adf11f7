/*
 * Home page payload holding a list of ads. Each ad has an image thumb and an href.
 */
package com.ixvera.bxz_groupbuying.home.bean;

import java.util.List;

public class HomeBean {
    private List<Ad> ad;

    public List<Ad> getAd() {
        return ad;
    }

    public static class Ad {
        private String thumb;
        private String href;

        public String getThumb() {
            return thumb;
        }

        public String getHref() {
            return href;
        }
    }
}

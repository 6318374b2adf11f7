/*
 * One post: its text, its image list, an optional video and a share page address. A post with an
 * empty video is an image post.
 */
package com.ixvera.bxz_groupbuying.bean;

import java.util.List;

/**
 * One post. An empty video means an image post.
 */
public class RecommendDetBean {
    private String content;
    /**
     * Image addresses in the order sent.
     */
    private List<String> images;
    private String video;
    private String share_h5_url;

    public String getContent() {
        return content;
    }

    public List<String> getImages() {
        return images;
    }

    public String getVideo() {
        return video;
    }

    public String getShare_h5_url() {
        return share_h5_url;
    }
}

package com.ixvera.ui.base.utils.ossutils.bean;

/**
 * A picture record of the server: its id and the stored path.
 */
public class ImageBean {
    private String id;
    private String path;

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }
}

/*
 * Read-only holder for one health-info article's detail: text fields, a click count, an add time,
 * a plain video string and a nested video_url object. It has getters only, so every value is set
 * from outside the class.
 */
package com.ixvera.bxz_groupbuying.healthinfo.bean;

public class HealthInfoDetbean {
    private String title;
    private String synopsis;
    private String body;
    private String video;
    private VideoUrl video_url;
    private int click_count;
    private String add_time;

    public String getTitle() {
        return title;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getBody() {
        return body;
    }

    public String getVideo() {
        return video;
    }

    public VideoUrl getVideo_url() {
        return video_url;
    }

    public int getClick_count() {
        return click_count;
    }

    public String getAdd_time() {
        return add_time;
    }

    /**
     * Nested object that carries only a path. It is kept apart from the plain video string field
     * above.
     */
    public static class VideoUrl {
        private String path;

        public String getPath() {
            return path;
        }
    }
}

/*
 * Wraps one page of posts as a data list. MyRecommendActivity treats a null list as a page that
 * failed to load. Each DataBean carries a post's id, image, text, author and like state.
 */
package com.ixvera.bxz_groupbuying.bean;

import java.util.List;

/**
 * One page of posts.
 */
public class Main2ListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * When a post opens its detail screen, this id is passed as the string "id".
         */
        private int posts_id;
        private String image;
        private String content;
        private String user_nickname;
        private String user_headimg;
        /**
         * The like count and is_love are the only fields with setters, so they can change on the
         * client after loading.
         */
        private int loves;
        //1 = liked by the current user
        private int is_love;

        public int getPosts_id() {
            return posts_id;
        }

        public String getImage() {
            return image;
        }

        public String getContent() {
            return content;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getUser_headimg() {
            return user_headimg;
        }

        public int getLoves() {
            return loves;
        }

        public void setLoves(int loves) {
            this.loves = loves;
        }

        public int getIs_love() {
            return is_love;
        }

        public void setIs_love(int is_love) {
            this.is_love = is_love;
        }
    }
}

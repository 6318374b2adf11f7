/*
 * The comments of one post in a single list, with each reply placed right after the comment it
 * answers. A reply differs only in carrying to_user_nickname. The total is sent on its own, apart
 * from the list.
 */
package com.ixvera.bxz_groupbuying.bean;

import java.util.List;

/**
 * The comments of one post, each reply right after the comment it answers.
 */
public class RecommendCommentBean {
    /**
     * Comes from the server apart from data, so it need not equal data.size().
     */
    private int comment_total;
    private List<DataBean> data;

    public int getComment_total() {
        return comment_total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int comment_id;
        /**
         * The author's numeric id, next to the author's nickname and avatar.
         */
        private int user_id;
        private String user_nickname;
        private String user_headimg;
        private String content;
        private String time;
        //set only on a reply
        private String to_user_nickname;

        public int getComment_id() {
            return comment_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getUser_headimg() {
            return user_headimg;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        public String getTo_user_nickname() {
            return to_user_nickname;
        }
    }
}

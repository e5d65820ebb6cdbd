/*
 * Read-only holder for an article detail reply, with getters only. data carries the article itself
 * (title, counters, source, creation time and content), the two int state flags, and a list of
 * related article summaries, each with an id.
 */
package com.welrarex.sxln.bean;

import java.util.List;

/**
 * One article with the student's like/collect state and the related articles
 * (/api/sxln/articleDetail). like or collect == 1 means the student has liked or collected it.
 */
public class ArticleDetailBean {
    /**
     * Object fields that are never set stay null and int fields stay 0, so a reply without data
     * makes getData return null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ArticleBean article;
        private int like;
        private int collect;
        private List<AboutArticlesBean> aboutArticles;

        public ArticleBean getArticle() {
            return article;
        }

        public int getLike() {
            return like;
        }

        public int getCollect() {
            return collect;
        }

        /**
         * Null until filled, since it is not defaulted to an empty list.
         */
        public List<AboutArticlesBean> getAboutArticles() {
            return aboutArticles;
        }

        public static class ArticleBean {
            private String title;
            private int ckgood_num;
            private int collection_num;
            private int browse;
            private String source;
            private String create_time;
            private String content;

            public String getTitle() {
                return title;
            }

            public int getCkgood_num() {
                return ckgood_num;
            }

            public int getCollection_num() {
                return collection_num;
            }

            public int getBrowse() {
                return browse;
            }

            public String getSource() {
                return source;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getContent() {
                return content;
            }
        }

        public static class AboutArticlesBean {
            /**
             * Carries only the id, title, browse count and source, with no category id or image.
             */
            private int id;
            private String title;
            private int browse;
            private String source;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public int getBrowse() {
                return browse;
            }

            public String getSource() {
                return source;
            }
        }
    }
}

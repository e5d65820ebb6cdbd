/*
 * Read-only holder that CommentActivity fills with Gson. data.myCommentList has one entry per
 * comment, pairing the comment itself with an article slot, a courseBase slot and a like count.
 * Gson matches JSON keys to field names, so renaming a field silently leaves it at null or 0.
 */
package com.welrarex.sxln.bean;

import java.util.List;

/**
 * The student's own comments with what each one is on (/api/sxln/myCommits).
 */
public class CommentListBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<MyCommentListEntity> myCommentList;

        public List<MyCommentListEntity> getMyCommentList() {
            return myCommentList;
        }

        /**
         * article and courseBase are separate object fields, and either is null when the reply
         * leaves it out, so check before reading one.
         */
        public static class MyCommentListEntity {
            private CommentEntity comment;
            private ArticleEntity article;
            private CourseBaseEntity courseBase;
            /**
             * Stays 0 when the reply does not carry it.
             */
            private int ckGoodNum;

            public CommentEntity getComment() {
                return comment;
            }

            public ArticleEntity getArticle() {
                return article;
            }

            public CourseBaseEntity getCourseBase() {
                return courseBase;
            }

            public int getCkGoodNum() {
                return ckGoodNum;
            }

            public static class CommentEntity {
                /** "article" or "course". */
                private String target_type;
                private String student_name;
                /**
                 * Kept as the server's text, with no date parsing done here.
                 */
                private String created_time;
                private String content;

                public String getTarget_type() {
                    return target_type;
                }

                public String getStudent_name() {
                    return student_name;
                }

                public String getCreated_time() {
                    return created_time;
                }

                public String getContent() {
                    return content;
                }
            }

            public static class ArticleEntity {
                /** Numeric text; 2 is a glossary entry (词条). */
                private String article_type;
                private String img;
                private String title;
                /**
                 * id and category_id are the pair that ArticleDetailActivity.actionStart takes in
                 * BoutiqueSecAdapter.
                 */
                private int id;
                private int category_id;

                public String getArticle_type() {
                    return article_type;
                }

                public String getImg() {
                    return img;
                }

                public String getTitle() {
                    return title;
                }

                public int getId() {
                    return id;
                }

                public int getCategory_id() {
                    return category_id;
                }
            }

            /**
             * Course summary with the small picture, name, assemble_type, id and url, where every
             * field except id is a String.
             */
            public static class CourseBaseEntity {
                private String small_img;
                private String name;
                private String assemble_type;
                private int id;
                private String url;

                public String getSmall_img() {
                    return small_img;
                }

                public String getName() {
                    return name;
                }

                public String getAssemble_type() {
                    return assemble_type;
                }

                public int getId() {
                    return id;
                }

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}

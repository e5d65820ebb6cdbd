package com.welrarex.sxln.bean;

import java.util.List;

/**
 * A page of a news column's articles (/api/sxln/articleList, /api/sxln/articleSeatch): error_code
 * ("0" = ok), msg and data.articleList. data stays null until a reply is parsed into the bean.
 */
public class InfoBean {
    private String error_code;
    private String msg;
    private DataEntity data;

    public String getError_code() {
        return error_code;
    }

    public String getMsg() {
        return msg;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<ArticleListEntity> articleList;

        public List<ArticleListEntity> getArticleList() {
            return articleList;
        }

        public static class ArticleListEntity {
            private int id;
            private String title;
            private String source;
            private int browse;
            private String img;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getSource() {
                return source;
            }

            public int getBrowse() {
                return browse;
            }

            public String getImg() {
                return img;
            }
        }
    }
}

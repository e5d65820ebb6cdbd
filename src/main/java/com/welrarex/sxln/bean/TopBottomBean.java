/*
 * Read-only model of the home page reply: data holds resultList, and each entry pairs one titile
 * with the articles under it. The classes have only getters and no initial values, so every field
 * is filled from outside; unset lists and strings read as null and unset ints as 0.
 */
package com.welrarex.sxln.bean;

import java.util.List;

/**
 * The home page sections of /api/sxln/topBottom: data.resultList, one entry per section, each a
 * title (titile: name, type 0 = rows / 2 = two-column grid, img, category_id) and its articles.
 */
public class TopBottomBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<ResultListEntity> resultList;

        public List<ResultListEntity> getResultList() {
            return resultList;
        }

        /**
         * One section of the page; titile and articlelist are kept side by side, so the articles
         * belong to the heading in the same entry.
         */
        public static class ResultListEntity {
            private TitileEntity titile;
            private List<ArticlelistEntity> articlelist;

            public TitileEntity getTitile() {
                return titile;
            }

            public List<ArticlelistEntity> getArticlelist() {
                return articlelist;
            }

            /**
             * Section heading; its category_id sits beside the category_id each article carries,
             * so both levels name a category.
             */
            public static class TitileEntity {
                private String name;
                private int type;
                private String img;
                private int category_id;

                public String getName() {
                    return name;
                }

                public int getType() {
                    return type;
                }

                public String getImg() {
                    return img;
                }

                public int getCategory_id() {
                    return category_id;
                }
            }

            /**
             * One article entry; its own category_id is kept apart from the section's, so the two
             * can be compared.
             */
            public static class ArticlelistEntity {
                private int id;
                private int category_id;
                private String title;
                private String source;
                private int browse;
                private String img;

                public int getId() {
                    return id;
                }

                public int getCategory_id() {
                    return category_id;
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
}

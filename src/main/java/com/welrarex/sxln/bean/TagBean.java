/*
 * Holds a list of tags under data; each TagListEntity carries an int id and a name, read only
 * through getters. The bean has no setters, so its fields are filled from outside.
 */
package com.welrarex.sxln.bean;

import java.util.List;

/**
 * Interest tags: all tags (/api/sxln/tagList) or a student's own (/api/sxln/personCenter).
 */
public class TagBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<TagListEntity> tagList;

        public List<TagListEntity> getTagList() {
            return tagList;
        }

        public static class TagListEntity {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}

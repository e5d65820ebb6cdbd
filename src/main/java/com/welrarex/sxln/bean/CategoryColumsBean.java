package com.welrarex.sxln.bean;

/**
 * One home page category column: seq (1 = course home page, 2 = specials, else a news column),
 * type (the column's article type), category_id, name and img (its tag image).
 */
public class CategoryColumsBean {
    private int seq;
    private int type;
    private int category_id;
    private String name;
    private String img;

    public int getSeq() {
        return seq;
    }

    public int getType() {
        return type;
    }

    public int getCategory_id() {
        return category_id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}

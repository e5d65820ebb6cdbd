package com.welrarex.bean;

import java.util.List;

/**
 * A collected course. lessontype is set locally, not read from JSON.
 */
public class CollectionInf {
    private String createTime;
    private List<String> lessontype;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<String> getLessontype() {
        return lessontype;
    }

    public void setLessontype(List<String> lessontype) {
        this.lessontype = lessontype;
    }
}

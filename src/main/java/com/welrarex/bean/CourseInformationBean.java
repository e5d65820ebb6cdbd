package com.welrarex.bean;

/**
 * A course's title, filled from courseDetail.courseBase.name.
 */
public class CourseInformationBean {
    private String titlename;

    public String getTitlename() {
        return titlename;
    }

    public void setTitlename(String titlename) {
        this.titlename = titlename;
    }
}

/*
 * Holds a course category listing response: a total count, category and topic lists, an error code
 * and a message. There is no logic; the getters return exactly what was set.
 */
package com.welrarex.bean;

import java.util.List;

public class LeftInfo {
    /**
     * The count and error code are strings, so callers compare them as text or parse them
     * themselves.
     */
    private String all_count;
    private List<CourseCategoryList> courseCategoryList;
    private String error_code;
    private String msg;
    /**
     * Uses the same element type as courseCategoryList, so both lists can be handled by the same
     * code.
     */
    private List<CourseCategoryList> courseTopicList;



    public String getAll_count() {
        return all_count;
    }

    public void setAll_count(String all_count) {
        this.all_count = all_count;
    }

    public List<CourseCategoryList> getCourseCategoryList() {
        return courseCategoryList;
    }

    public void setCourseCategoryList(List<CourseCategoryList> courseCategoryList) {
        this.courseCategoryList = courseCategoryList;
    }

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<CourseCategoryList> getCourseTopicList() {
        return courseTopicList;
    }

    public void setCourseTopicList(List<CourseCategoryList> courseTopicList) {
        this.courseTopicList = courseTopicList;
    }
}

/*
 * Holds two lists of CourseGroup values, a topic list and a category list, set together by the
 * only constructor and replaceable one at a time by the setters.
 */
package com.welrarex.bean.Category;

import java.util.List;

public class CategoryInfo {
    private List<CourseGroup> courseTopicList;

    /**
     * Both lists are kept by reference, not copied, so later edits the caller makes to either list
     * show through the getters.
     */
    public CategoryInfo(List<CourseGroup> courseTopicList, List<CourseGroup> courseCategoryList) {
        this.courseTopicList = courseTopicList;
        this.courseCategoryList = courseCategoryList;
    }

    private List<CourseGroup> courseCategoryList;

    public List<CourseGroup> getCourseTopicList() {
        return courseTopicList;
    }

    public void setCourseTopicList(List<CourseGroup> courseTopicList) {
        this.courseTopicList = courseTopicList;
    }

    public List<CourseGroup> getCourseCategoryList() {
        return courseCategoryList;
    }

    public void setCourseCategoryList(List<CourseGroup> courseCategoryList) {
        this.courseCategoryList = courseCategoryList;
    }
}

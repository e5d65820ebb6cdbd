/*
 * Carries two course-group lists, goodCourses and newCourses, both null until set. The setters
 * keep the given list object itself with no copy, so later changes to it show through the getters.
 */
package com.welrarex.bean.home;

import com.welrarex.bean.courses.CoursesGroupInfo;

import java.util.List;

public class LikeCoursesInfo {
    private List<CoursesGroupInfo> goodCourses;
    private List<CoursesGroupInfo> newCourses;

    public List<CoursesGroupInfo> getGoodCourses() {
        return goodCourses;
    }

    public void setGoodCourses(List<CoursesGroupInfo> goodCourses) {
        this.goodCourses = goodCourses;
    }

    public List<CoursesGroupInfo> getNewCourses() {
        return newCourses;
    }

    public void setNewCourses(List<CoursesGroupInfo> newCourses) {
        this.newCourses = newCourses;
    }
}

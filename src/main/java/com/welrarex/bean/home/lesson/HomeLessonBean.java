/*
 * Wraps one list of course groups that must be passed to the only constructor. The list reference
 * is kept as given, and setCourseList can later replace it, including with null.
 */
package com.welrarex.bean.home.lesson;

import com.welrarex.bean.courses.CoursesGroupInfo;

import java.util.List;

public class HomeLessonBean {

    private List<CoursesGroupInfo> courseList;


    public HomeLessonBean(List<CoursesGroupInfo> courseList) {
        this.courseList = courseList;
    }

    public List<CoursesGroupInfo> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<CoursesGroupInfo> courseList) {
        this.courseList = courseList;
    }
}

/*
 * Groups the parts of one course entry: a student id string, a student record whose type comes
 * from MyCourseInfo, and a course base, lesson and learning settings. An int selection marker
 * completes the set. The accessors only store and return references, and no field is derived from
 * another.
 */
package com.welrarex.bean.courses;

import com.welrarex.bean.MyCourseInfo;

public class CoursesGroupInfo {
    private String courseStudentId;

    /**
     * getSelected and the later isSelected both return the same int field, so either name reads
     * the same value; a new object reads 0.
     */
    public int getSelected() {
        return selected;
    }

    public String getCourseStudentId() {
        return courseStudentId;
    }

    public void setCourseStudentId(String courseStudentId) {
        this.courseStudentId = courseStudentId;
    }

    /**
     * This record is stored separately from courseStudentId, and setting one never updates the
     * other. Its type is an inner class of MyCourseInfo, so creating a value needs a MyCourseInfo
     * instance.
     */
    private MyCourseInfo.CourseStudentBean courseStudent;

    public MyCourseInfo.CourseStudentBean getCourseStudent() {
        return courseStudent;
    }

    public void setCourseStudent(MyCourseInfo.CourseStudentBean courseStudent) {
        this.courseStudent = courseStudent;
    }

    private CoursesInfo courseBase;

    public CoursesInfo getCourseBase() {
        return courseBase;
    }

    public void setCourseBase(CoursesInfo courseBase) {
        this.courseBase = courseBase;
    }

    private LessonInfo courseLesson;

    public LessonInfo getCourseLesson() {
        return courseLesson;
    }

    public void setCourseLesson(LessonInfo courseLesson) {
        this.courseLesson = courseLesson;
    }

    private CoursesLearnSettings courseLearningSetting;

    public CoursesLearnSettings getCourseLearningSetting() {
        return courseLearningSetting;
    }

    public void setCourseLearningSetting(CoursesLearnSettings courseLearningSetting) {
        this.courseLearningSetting = courseLearningSetting;
    }

    private int selected;

    public int isSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}

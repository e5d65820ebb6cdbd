/*
 * Holds one filtered course entry: its base info, learning setting, lesson, selected state, lesson
 * types and a progress value. Each accessor only reads or writes its field.
 */
package com.welrarex.bean;

import java.util.List;

public class FilterCourses {
    private CourseBase courseBase;
    private CourseLearningSetting courseLearningSetting;
    private CourseLesson courseLesson;
    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    private String selected;
    public CourseBase getCourseBase() {
        return courseBase;
    }

    public void setCourseBase(CourseBase courseBase) {
        this.courseBase = courseBase;
    }

    public CourseLearningSetting getCourseLearningSetting() {
        return courseLearningSetting;
    }

    public void setCourseLearningSetting(
            CourseLearningSetting courseLearningSetting) {
        this.courseLearningSetting = courseLearningSetting;
    }

    public CourseLesson getCourseLesson() {
        return courseLesson;
    }

    public void setCourseLesson(CourseLesson courseLesson) {
        this.courseLesson = courseLesson;
    }

    private List<String> lessontype;

    /**
     * Unlike DownLoadLessonTypeBean, this getter returns null when no list was set, so callers
     * must check for null.
     */
    public List<String> getLessontype() {
        return lessontype;
    }

    public void setLessontype(List<String> lessontype) {
        this.lessontype = lessontype;
    }


    /**
     * Defaults to 0 when no value was set, so 0 can mean either no progress or no data.
     */
    private int    progress;//当前的学习进度

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}

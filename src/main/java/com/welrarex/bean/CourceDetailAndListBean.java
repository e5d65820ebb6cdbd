/*
 * Holds one course's detail screen data in one object: base info, learning settings, a lesson, the
 * student record, related courses, comments, a question list and some status strings. It has no
 * logic of its own. Each field is read or written only through plain accessors, or directly for
 * the public fields.
 */
package com.welrarex.bean;

import java.util.List;

public class CourceDetailAndListBean {
    /**
     * Public and also behind a setter, so code can change it either way.
     */
    public int courseSelectedNum;
    private MyCourseInfo.CourseStudentBean courseStudent;
    /**
     * Collection, download and selected states are kept as the strings they were given, not as
     * booleans, and nothing here checks their values.
     */
    private String collection;
    private String download;
    private String selected;
    private String msg;
    private int    progress;//当前的学习进度
    /**
     * An Integer, so unlike progress it can be null when no value was set; progress falls back to
     * 0.
     */
    private Integer watchId;

    public Integer getWatchId() {
        return watchId;
    }

    public void setWatchId(Integer watchId) {
        this.watchId = watchId;
    }

    public List<QuestionList> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<QuestionList> questionList) {
        this.questionList = questionList;
    }

    /**
     * Declared after its accessors, which Java allows; it stays null until setQuestionList is
     * called.
     */
    private List<QuestionList>  questionList;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<AboutCourses> getAboutCourses() {
        return aboutCourses;
    }

    public String getCollection() {
        return collection;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public String getPraise() {
        return praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    private String praise;

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public void setAboutCourses(List<AboutCourses> aboutCourses) {
        this.aboutCourses = aboutCourses;
    }

    /**
     * These list fields are public and start as null, so callers must check for null before they
     * iterate.
     */
    public List<AboutCourses> aboutCourses;
    public List<Comment> commentList;

    public List<Comment> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<Comment> commentList) {
        this.commentList = commentList;
    }

    public CourseBase getCourseBase() {
        return courseBase;
    }

    public void setCourseBase(CourseBase courseBase) {
        this.courseBase = courseBase;
    }

    public CourseBase courseBase;

    public CourseLearningSetting getCourseLearningSetting() {
        return courseLearningSetting;
    }

    public void setCourseLearningSetting(
            CourseLearningSetting courseLearningSetting) {
        this.courseLearningSetting = courseLearningSetting;
    }

    public CourseLearningSetting courseLearningSetting;

    public CourseLesson getCourseLesson() {
        return courseLesson;
    }

    public void setCourseLesson(CourseLesson courseLesson) {
        this.courseLesson = courseLesson;
    }

    public CourseLesson courseLesson;

    public int getCourseSelectedNum() {
        return courseSelectedNum;
    }

    public void setCourseSelectedNum(int courseSelectedNum) {
        this.courseSelectedNum = courseSelectedNum;
    }

    /**
     * Typed as the nested CourseStudentBean of MyCourseInfo, so this bean depends on that class
     * for the student record.
     */
    public MyCourseInfo.CourseStudentBean getCourseStudent() {
        return courseStudent;
    }

    public void setCourseStudent(MyCourseInfo.CourseStudentBean courseStudent) {
        this.courseStudent = courseStudent;
    }


    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}

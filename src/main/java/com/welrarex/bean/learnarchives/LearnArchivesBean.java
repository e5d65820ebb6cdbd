/*
 * Holds course name, type, period, credit, teacher, status, score and times, plus both a
 * courseStudentId and a full CourseStudent object. These stay separate fields that the class never
 * syncs. courseStudentId need not equal courseStudent.getId(), and score, learnedStatus or
 * finishedTime may differ from the matching values inside courseStudent.
 */
package com.welrarex.bean.learnarchives;

public class LearnArchivesBean {

    private String finishedTime;
    private String coursePeriod;
    /**
     * score is an Integer and may be null, while the int fields learnedStatus, studyPlanId and
     * courseStudentId read 0 when unset.
     */
    private Integer score;
    private int studyPlanId;
    private String courseType;
    /**
     * credit is a String here, so a numeric credit needs parsing before any sum; it is held
     * exactly as set.
     */
    private String credit;
    private String courseName;
    private int learnedStatus;
    private String selectedTime;
    private String teacherName;
    private int courseStudentId;
    /**
     * courseStudent starts null, so a chain such as getCourseStudent().getId() throws
     * NullPointerException unless a CourseStudent was set first.
     */
    private CourseStudent courseStudent;

    public CourseStudent getCourseStudent() {
        return courseStudent;
    }

    public void setCourseStudent(CourseStudent courseStudent) {
        this.courseStudent = courseStudent;
    }

    public String getCoursePeriod() {
        return coursePeriod;
    }

    public void setCoursePeriod(String coursePeriod) {
        this.coursePeriod = coursePeriod;
    }

    public String getFinishedTime() {
        return finishedTime;
    }

    public void setFinishedTime(String finishedTime) {
        this.finishedTime = finishedTime;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public int getStudyPlanId() {
        return studyPlanId;
    }

    public void setStudyPlanId(int studyPlanId) {
        this.studyPlanId = studyPlanId;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public int getLearnedStatus() {
        return learnedStatus;
    }

    public void setLearnedStatus(int learnedStatus) {
        this.learnedStatus = learnedStatus;
    }

    public String getSelectedTime() {
        return selectedTime;
    }

    public void setSelectedTime(String selectedTime) {
        this.selectedTime = selectedTime;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public int getCourseStudentId() {
        return courseStudentId;
    }

    public void setCourseStudentId(int courseStudentId) {
        this.courseStudentId = courseStudentId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }
}

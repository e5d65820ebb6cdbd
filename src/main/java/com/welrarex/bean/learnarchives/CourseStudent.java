/*
 * Holds one record that links a student id to a target and a course, with learning progress
 * counters, last-learned position data, timestamps and type labels, each behind a plain getter and
 * setter. Values are only stored; nothing updates learned_times, learned_hour or the last_learned
 * fields together, so keeping them consistent is up to the code that fills the record.
 */
package com.welrarex.bean.learnarchives;

public class CourseStudent {

    /**
     * Every int field reads 0 until set, so an unset id or counter is indistinguishable from a
     * stored 0.
     */
    private int id;
    private int student_id;//学员ID
    /**
     * target_id and course_id are separate fields with no link enforced here; either can be set
     * without the other, and they may hold different values.
     */
    private int target_id;//目标课程ID
    private int course_id;//真实课程id
    private int learned_hour;//已学课时
    /**
     * learned_status is a bare int; no allowed values are defined or checked in this class.
     */
    private int learned_status;
    private String last_learned_time;
    private String finished_time;//完成时间
    /**
     * score is an Integer, unlike the int counters, so it is null when no score was set. Callers
     * that unbox it must check for null first or get a NullPointerException.
     */
    private Integer score;//成绩
    private int learned_times;//学习次数
    private int course_topic_id;//课题ID
    private String last_learned_lesson;//上次学习环节
    private String last_learned_lesson_position;//上次学习环节的位置
    /**
     * last_learned_hour is a String while learned_hour is an int, so comparing or adding them
     * needs a parse first.
     */
    private String last_learned_hour;//上次学习学时
    private String last_learned_ip;
    /**
     * The time fields last_learned_time, finished_time and create_time are stored as given, with
     * no parsing or format check.
     */
    private String create_time;
    /**
     * course_type, target_type and study_group accept any text, including null, with no check
     * against a fixed set of values.
     */
    private String course_type;
    private String target_type;
    private String study_group;

    public String getStudy_group() {
        return study_group;
    }

    public void setStudy_group(String study_group) {
        this.study_group = study_group;
    }

    public String getLast_learned_lesson_position() {
        return last_learned_lesson_position;
    }

    public void setLast_learned_lesson_position(String last_learned_lesson_position) {
        this.last_learned_lesson_position = last_learned_lesson_position;
    }

    public int getLearned_times() {
        return learned_times;
    }

    public void setLearned_times(int learned_times) {
        this.learned_times = learned_times;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public int getStudent_id() {
        return student_id;
    }

    public void setStudent_id(int student_id) {
        this.student_id = student_id;
    }

    public String getFinished_time() {
        return finished_time;
    }

    public void setFinished_time(String finished_time) {
        this.finished_time = finished_time;
    }

    public String getLast_learned_time() {
        return last_learned_time;
    }

    public void setLast_learned_time(String last_learned_time) {
        this.last_learned_time = last_learned_time;
    }

    public int getLearned_status() {
        return learned_status;
    }

    public void setLearned_status(int learned_status) {
        this.learned_status = learned_status;
    }

    public int getTarget_id() {
        return target_id;
    }

    public void setTarget_id(int target_id) {
        this.target_id = target_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLast_learned_lesson() {
        return last_learned_lesson;
    }

    public void setLast_learned_lesson(String last_learned_lesson) {
        this.last_learned_lesson = last_learned_lesson;
    }

    public String getLast_learned_hour() {
        return last_learned_hour;
    }

    public void setLast_learned_hour(String last_learned_hour) {
        this.last_learned_hour = last_learned_hour;
    }

    public String getLast_learned_ip() {
        return last_learned_ip;
    }

    public void setLast_learned_ip(String last_learned_ip) {
        this.last_learned_ip = last_learned_ip;
    }

    public int getCourse_topic_id() {
        return course_topic_id;
    }

    public void setCourse_topic_id(int course_topic_id) {
        this.course_topic_id = course_topic_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getLearned_hour() {
        return learned_hour;
    }

    public void setLearned_hour(int learned_hour) {
        this.learned_hour = learned_hour;
    }

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public String getTarget_type() {
        return target_type;
    }

    public void setTarget_type(String target_type) {
        this.target_type = target_type;
    }

    public String getCourse_type() {
        return course_type;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }
}

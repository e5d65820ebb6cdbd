/*
 * Holds one course's learning settings as private fields with getter and setter pairs. These are
 * int flags named is_*, exam and test ids, an exam attempt count, a sequence number, credit and
 * period as Double, a credit string, a type string, and start and end times as strings. Nothing is
 * validated or computed.
 */
package com.welrarex.bean.courses;

public class CoursesLearnSettings {

    /**
     * course_credit is a String while credit further down is a Double, and this class does not
     * keep the two consistent.
     */
    private String course_credit;

    public int getIs_comment() {
        return is_comment;
    }

    public void setIs_comment(int is_comment) {
        this.is_comment = is_comment;
    }

    /**
     * The is_ flags are ints, not booleans. Any int is accepted, and each reads 0 on a new object.
     */
    private int is_comment;

    public String getCourse_credit() {
        return course_credit;
    }

    public void setCourse_credit(String course_credit) {
        this.course_credit = course_credit;
    }

    public int getIs_audition() {
        return is_audition;
    }

    public void setIs_audition(int is_audition) {
        this.is_audition = is_audition;
    }

    private int is_audition;

    public int getIs_display() {
        return is_display;
    }

    public void setIs_display(int is_display) {
        this.is_display = is_display;
    }

    private int is_display;

    public int getIs_forum() {
        return is_forum;
    }

    public void setIs_forum(int is_forum) {
        this.is_forum = is_forum;
    }

    private int is_forum;

    public int getExam_times() {
        return exam_times;
    }

    public void setExam_times(int exam_times) {
        this.exam_times = exam_times;
    }

    /**
     * exam_times is a plain int count with no bound, and 0 is both its default and a possible real
     * value.
     */
    private int exam_times;

    public Double getPeriod() {
        return period;
    }

    public void setPeriod(Double period) {
        this.period = period;
    }

    /**
     * period and credit are boxed Doubles that start as null. Unboxing either into a double while
     * it is null throws NullPointerException.
     */
    private Double period;


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private String type;

    public int getTest_id() {
        return test_id;
    }

    public void setTest_id(int test_id) {
        this.test_id = test_id;
    }

    private int test_id;

    public int getIs_notice() {
        return is_notice;
    }

    public void setIs_notice(int is_notice) {
        this.is_notice = is_notice;
    }

    private int is_notice;

    public int getIs_survey() {
        return is_survey;
    }

    public void setIs_survey(int is_survey) {
        this.is_survey = is_survey;
    }

    private int is_survey;

    public int getIs_exam() {
        return is_exam;
    }

    public void setIs_exam(int is_exam) {
        this.is_exam = is_exam;
    }

    private int is_exam;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private int id;

    public int getExam_id() {
        return exam_id;
    }

    public void setExam_id(int exam_id) {
        this.exam_id = exam_id;
    }

    private int exam_id;

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    /**
     * start_time and end_time are unparsed strings, and the class does not check that the start
     * comes before the end.
     */
    private String end_time;

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    /**
     * seq is an int here but a String in LessonInfo. The two order differently, since "10" sorts
     * before "9" as text.
     */
    private int seq;

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    private String start_time;

    public int getIs_note() {
        return is_note;
    }

    public void setIs_note(int is_note) {
        this.is_note = is_note;
    }

    private int is_note;

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    private int course_id;

    public Double getCredit() {
        return credit;
    }

    public void setCredit(Double credit) {
        this.credit = credit;
    }

    private Double credit;

    public int getIs_test() {
        return is_test;
    }

    public void setIs_test(int is_test) {
        this.is_test = is_test;
    }

    private int is_test;
}

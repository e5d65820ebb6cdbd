/*
 * Holds one exam result record as plain mutable fields, each with a getter and a setter. The
 * fields carry per-type right counts and scores, totals, timing values, answer strings, grading
 * data and ids. Nothing here computes, validates or links values, since each setter just stores
 * its argument, so totals and per-type values agree only if the caller fills them that way.
 * Accessor names keep the underscores of the fields, so Java Beans introspection yields property
 * names equal to the field names; for example, getSingle_right_count gives single_right_count.
 */
package com.welrarex.bean.exam;

/**
 * Declares no constructor, so only the implicit no-arg one exists. Every field starts at its Java
 * default: 0 for int fields, false for the two booleans and null for the String and Integer
 * fields. With no equals or hashCode, two instances holding the same values are still unequal.
 */
public class TestPageResultBean {
    private int id;
    private int single_right_count;//单选题正确数量
    private int determine_right_count;//判断题
    private int multi_right_count;//多选题
    private int fill_blank_right_count;//填空题
    /**
     * status is free text; no set of allowed values is enforced here, and any value, null
     * included, is stored as given.
     */
    private String status;
    /**
     * None of the four per-type scores feeds score, objective_score or subjective_score. For
     * example, after setSingle_score(10) and setMulti_score(5), getScore() still returns 0 unless
     * setScore was called.
     */
    private int single_score;
    private int multi_score;
    private int determine_score;
    private int fill_blank_score;
    private int score;
    private int objective_score;
    private int subjective_score;
    private String teacher_say;
    /**
     * The time fields are kept as raw Strings with no parsing, so their format is whatever the
     * source supplied. Checks such as begin_time being before end_time must be done by callers
     * after they parse the values.
     */
    private String begin_time;
    private String end_time;
    private String update_time;
    private String checked_time;
    private int checked_teacherid;
    /**
     * used_time, left_seconds and limited_time are not derived from each other or from the time
     * strings; each holds only what its setter last received.
     */
    private int used_time;
    private int left_seconds;
    /**
     * The int id fields, such as testpaper_id, target_id, checked_teacherid and student_id, read 0
     * when unset, which cannot be told apart from a stored 0.
     */
    private int testpaper_id;
    private int target_times;
    private int target_id;//课程考试ID
    private int limited_time;//允许考试时间
    /**
     * right_count is not the sum of the per-type counts. Setting single_right_count to 3 and
     * multi_right_count to 2 leaves right_count at its last set value, or 0 if it was never set.
     */
    private int right_count;//正确数量
    private String target_type;
    /**
     * is_manual and active are plain ints rather than booleans, so any value passes through;
     * readers and writers must agree on what each value means.
     */
    private int is_manual;
    private int active;
    /**
     * The boolean fields carry an is_ prefix, which is why their getters read isIs_count_durative
     * and isIs_makeup. Renaming such a getter changes the bean property name that introspection
     * reports.
     */
    private boolean is_count_durative;
    private boolean is_makeup;
    /**
     * credit and reginfo_id are Integer, not int, so they stay null until set. An unboxing read
     * such as int c = bean.getCredit() throws NullPointerException while credit is null.
     */
    private Integer credit;
    /**
     * The four answer strings are stored opaque; this class does no splitting or checking of their
     * contents.
     */
    private String single_answers;//单选
    private String multi_answers;//多选
    private String determine_answers;//判断
    private String fill_blank_answers;//填空
    private Integer reginfo_id;
    private String paper_name;//试卷名称
    private String last_save_time;
    private int student_id;

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public int getChecked_teacherid() {
        return checked_teacherid;
    }

    public void setChecked_teacherid(int checked_teacherid) {
        this.checked_teacherid = checked_teacherid;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getUsed_time() {
        return used_time;
    }

    public void setUsed_time(int used_time) {
        this.used_time = used_time;
    }

    public int getIs_manual() {
        return is_manual;
    }

    public void setIs_manual(int is_manual) {
        this.is_manual = is_manual;
    }

    public int getLimited_time() {
        return limited_time;
    }

    public void setLimited_time(int limited_time) {
        this.limited_time = limited_time;
    }

    public String getChecked_time() {
        return checked_time;
    }

    public void setChecked_time(String checked_time) {
        this.checked_time = checked_time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTestpaper_id() {
        return testpaper_id;
    }

    public void setTestpaper_id(int testpaper_id) {
        this.testpaper_id = testpaper_id;
    }

    public int getFill_blank_right_count() {
        return fill_blank_right_count;
    }

    public void setFill_blank_right_count(int fill_blank_right_count) {
        this.fill_blank_right_count = fill_blank_right_count;
    }

    public int getSingle_score() {
        return single_score;
    }

    public void setSingle_score(int single_score) {
        this.single_score = single_score;
    }

    public int getSingle_right_count() {
        return single_right_count;
    }

    public void setSingle_right_count(int single_right_count) {
        this.single_right_count = single_right_count;
    }

    public int getLeft_seconds() {
        return left_seconds;
    }

    public void setLeft_seconds(int left_seconds) {
        this.left_seconds = left_seconds;
    }

    public int getFill_blank_score() {
        return fill_blank_score;
    }

    public void setFill_blank_score(int fill_blank_score) {
        this.fill_blank_score = fill_blank_score;
    }

    public Integer getCredit() {
        return credit;
    }

    public void setCredit(Integer credit) {
        this.credit = credit;
    }

    public String getSingle_answers() {
        return single_answers;
    }

    public void setSingle_answers(String single_answers) {
        this.single_answers = single_answers;
    }

    public int getMulti_right_count() {
        return multi_right_count;
    }

    public void setMulti_right_count(int multi_right_count) {
        this.multi_right_count = multi_right_count;
    }

    public Integer getReginfo_id() {
        return reginfo_id;
    }

    public void setReginfo_id(Integer reginfo_id) {
        this.reginfo_id = reginfo_id;
    }

    public boolean isIs_makeup() {
        return is_makeup;
    }

    public void setIs_makeup(boolean is_makeup) {
        this.is_makeup = is_makeup;
    }

    public int getDetermine_score() {
        return determine_score;
    }

    public void setDetermine_score(int determine_score) {
        this.determine_score = determine_score;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMulti_answers() {
        return multi_answers;
    }

    public void setMulti_answers(String multi_answers) {
        this.multi_answers = multi_answers;
    }

    public int getSubjective_score() {
        return subjective_score;
    }

    public void setSubjective_score(int subjective_score) {
        this.subjective_score = subjective_score;
    }

    public int getObjective_score() {
        return objective_score;
    }

    public void setObjective_score(int objective_score) {
        this.objective_score = objective_score;
    }

    public int getStudent_id() {
        return student_id;
    }

    public void setStudent_id(int student_id) {
        this.student_id = student_id;
    }

    public String getPaper_name() {
        return paper_name;
    }

    public void setPaper_name(String paper_name) {
        this.paper_name = paper_name;
    }

    public String getLast_save_time() {
        return last_save_time;
    }

    public void setLast_save_time(String last_save_time) {
        this.last_save_time = last_save_time;
    }

    public String getFill_blank_answers() {
        return fill_blank_answers;
    }

    public void setFill_blank_answers(String fill_blank_answers) {
        this.fill_blank_answers = fill_blank_answers;
    }

    public int getTarget_id() {
        return target_id;
    }

    public void setTarget_id(int target_id) {
        this.target_id = target_id;
    }

    public int getMulti_score() {
        return multi_score;
    }

    public void setMulti_score(int multi_score) {
        this.multi_score = multi_score;
    }

    public String getTeacher_say() {
        return teacher_say;
    }

    public void setTeacher_say(String teacher_say) {
        this.teacher_say = teacher_say;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public int getDetermine_right_count() {
        return determine_right_count;
    }

    public void setDetermine_right_count(int determine_right_count) {
        this.determine_right_count = determine_right_count;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getTarget_times() {
        return target_times;
    }

    public void setTarget_times(int target_times) {
        this.target_times = target_times;
    }

    public int getActive() {
        return active;
    }

    public void setActive(int active) {
        this.active = active;
    }

    public String getDetermine_answers() {
        return determine_answers;
    }

    public void setDetermine_answers(String determine_answers) {
        this.determine_answers = determine_answers;
    }

    public int getRight_count() {
        return right_count;
    }

    public void setRight_count(int right_count) {
        this.right_count = right_count;
    }

    public String getTarget_type() {
        return target_type;
    }

    public void setTarget_type(String target_type) {
        this.target_type = target_type;
    }

    public boolean isIs_count_durative() {
        return is_count_durative;
    }

    public void setIs_count_durative(boolean is_count_durative) {
        this.is_count_durative = is_count_durative;
    }
}

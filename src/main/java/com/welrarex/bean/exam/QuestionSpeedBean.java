/*
 * Records one attempt at an exam paper: timing, answers given per question kind, right counts,
 * per-kind and total scores, checking details and status. Values enter through the single
 * all-argument constructor and can later be changed one at a time through setters; getters hand
 * back exactly what was stored. No field is derived from another, so totals, counts and timing
 * values stay consistent only if the caller keeps them so. Answers, times and status are kept as
 * raw Strings with no parsing here.
 */
package com.welrarex.bean.exam;

public class QuestionSpeedBean {
    private String begin_time;//开始时间
    private int checked_teacherid;//验证的老师id
    private int score;//分数
    private int used_time;//已经用了多少秒
    private int is_manual;//是手动还是自动测试的
    private int limited_time;//最大限时时间 秒 0为不限时
    private String checked_time;//验证时间
    private int id;
    /**
     * Only a number; this class never looks up or checks the paper it refers to.
     */
    private int testpaper_id;
    private int fill_blank_right_count;//填空题，答对的数量
    private int single_score;//单选，答的分数
    private int single_right_count;//单选，答对的数量
    private int left_seconds;//剩余时间
    private int fill_blank_score;//填空题，答的分数
    /**
     * credit and reginfo_id are Strings, not numbers, so their content is passed through unparsed.
     */
    private String credit;
    private String single_answers;//单选，答的答案
    private int multi_right_count;//多选答对的数量
    private String reginfo_id;
    private boolean is_makeup;//是否补考。
    private int determine_score;//判断题，答的分数
    private String status;//状态 like ACTIVE ....
    private String multi_answers;//多选答的答案
    private int subjective_score;//简答题，答的分数
    private int objective_score;//选择题，答的分数
    private int student_id;//学生id
    private String paper_name;//试卷名
    private String last_save_time;//最后保存时间
    private String fill_blank_answers;//填空，答的答案
    private int target_id;//考试id
    private int multi_score;//多选，答的分数
    private String teacher_say;
    private String update_time;//更新时间
    private int determine_right_count;//判断题，答对的数量
    private String end_time;//结束时间
    private int target_times;
    /**
     * An int rather than a boolean, so any number is accepted, not just on or off.
     */
    private int active;//是否在考
    private String determine_answers;//判断，答的答案
    /**
     * Not derived from the four per-kind right counts; the constructor and setRight_count store
     * whatever total is given.
     */
    private int right_count;//对了多少
    private String target_type;
    /**
     * A String here but a boolean in ExamBean, so copying between them needs a conversion.
     */
    private String is_count_durative;

    /**
     * This is the only constructor declared, so Java provides no no-argument one, and every
     * instance must pass all 40 values. Parameters follow the field declaration order exactly, and
     * each is assigned unchanged with no null or range check. Many neighbouring parameters share a
     * type, such as used_time, is_manual and limited_time, all int. Swapping two of them still
     * compiles and silently stores each value in the other's field, so check the position of every
     * argument when adding or moving a field.
     */
    public QuestionSpeedBean(String begin_time, int checked_teacherid, int score, int used_time, int is_manual, int limited_time, String checked_time, int id, int testpaper_id, int fill_blank_right_count, int single_score, int single_right_count, int left_seconds, int fill_blank_score, String credit, String single_answers, int multi_right_count, String reginfo_id, boolean is_makeup, int determine_score, String status, String multi_answers, int subjective_score, int objective_score, int student_id, String paper_name, String last_save_time, String fill_blank_answers, int target_id, int multi_score, String teacher_say, String update_time, int determine_right_count, String end_time, int target_times, int active, String determine_answers, int right_count, String target_type, String is_count_durative) {
        this.begin_time = begin_time;
        this.checked_teacherid = checked_teacherid;
        this.score = score;
        this.used_time = used_time;
        this.is_manual = is_manual;
        this.limited_time = limited_time;
        this.checked_time = checked_time;
        this.id = id;
        this.testpaper_id = testpaper_id;
        this.fill_blank_right_count = fill_blank_right_count;
        this.single_score = single_score;
        this.single_right_count = single_right_count;
        this.left_seconds = left_seconds;
        this.fill_blank_score = fill_blank_score;
        this.credit = credit;
        this.single_answers = single_answers;
        this.multi_right_count = multi_right_count;
        this.reginfo_id = reginfo_id;
        this.is_makeup = is_makeup;
        this.determine_score = determine_score;
        this.status = status;
        this.multi_answers = multi_answers;
        this.subjective_score = subjective_score;
        this.objective_score = objective_score;
        this.student_id = student_id;
        this.paper_name = paper_name;
        this.last_save_time = last_save_time;
        this.fill_blank_answers = fill_blank_answers;
        this.target_id = target_id;
        this.multi_score = multi_score;
        this.teacher_say = teacher_say;
        this.update_time = update_time;
        this.determine_right_count = determine_right_count;
        this.end_time = end_time;
        this.target_times = target_times;
        this.active = active;
        this.determine_answers = determine_answers;
        this.right_count = right_count;
        this.target_type = target_type;
        this.is_count_durative = is_count_durative;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        // Stored raw; end_time and used_time are not recomputed from it.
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
        // Only score changes. objective_score and subjective_score are not touched and the total
        // is not recomputed from them, so after setObjective_score(40) score still holds its old
        // value.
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
        // Stored as given; a negative value is not rejected and left_seconds is not updated to
        // match.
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
        // Independent of used_time and limited_time: with limited_time 600 and used_time 100,
        // left_seconds still holds whatever was last set rather than 500.
        this.left_seconds = left_seconds;
    }

    public int getFill_blank_score() {
        return fill_blank_score;
    }

    public void setFill_blank_score(int fill_blank_score) {
        this.fill_blank_score = fill_blank_score;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getSingle_answers() {
        return single_answers;
    }

    public void setSingle_answers(String single_answers) {
        // The answer string is stored raw; its format is neither checked nor compared with
        // single_right_count.
        this.single_answers = single_answers;
    }

    public int getMulti_right_count() {
        return multi_right_count;
    }

    public void setMulti_right_count(int multi_right_count) {
        this.multi_right_count = multi_right_count;
    }

    public String getReginfo_id() {
        return reginfo_id;
    }

    public void setReginfo_id(String reginfo_id) {
        this.reginfo_id = reginfo_id;
    }

    public boolean is_makeup() {
        return is_makeup;
    }

    public void setIs_makeup(boolean is_makeup) {
        // Changes only this flag; none of the scores, counts or time fields are reset with it.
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
        // Free text with no check against a fixed set of states, so a misspelt status is stored as
        // is.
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
        // Not computed from single_score or multi_score here; any int is stored.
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
        // No setter here touches update_time or last_save_time, so they change only when set
        // explicitly.
        this.update_time = update_time;
    }

    public int getDetermine_right_count() {
        return determine_right_count;
    }

    public void setDetermine_right_count(int determine_right_count) {
        // Changes only the determine count. right_count keeps its old total, so with right_count
        // 10, setting this from 2 to 3 still leaves 10.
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
        // Any int is stored; the class attaches no meaning to particular values.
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

    public String getIs_count_durative() {
        // Returns the String as stored, which is null if the constructor was given null; callers
        // converting it to a boolean must handle that.
        return is_count_durative;
    }

    public void setIs_count_durative(String is_count_durative) {
        this.is_count_durative = is_count_durative;
    }
}

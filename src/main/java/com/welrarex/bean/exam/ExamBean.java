/*
 * Holds the settings of one exam as mutable properties. Each is a private field with a getter and
 * a setter that return and store the value as is, with no check or conversion. Nothing is derived
 * here: callers fill the object through the setters and read it back through the getters. A field
 * never set keeps the Java default of 0, false or null. ExamInfoBean carries one instance
 * alongside a learner's attempt counts and score, and ExamList gathers those wrappers.
 */
package com.welrarex.bean.exam;

public class ExamBean {
    private int id;
    private String title;
    private int course_period;
    private int times;//允许考试的次数
    /**
     * year is an int, but exam_date and the start, end and makeup window times are Strings. This
     * class neither parses them nor checks that a start comes before its end.
     */
    private int year;
    private String exam_date;
    /**
     * Kept apart from times. Each count is a plain int with no lower bound, so a negative value is
     * stored as given.
     */
    private int makeup_times;
    private int score;
    private String examdesc_key;
    private String start_time;
    /**
     * A String, unlike the int ids in this class, so its content is passed through unparsed.
     */
    private String rand_categery_id;
    /**
     * Like final_score_strategy, this is a bare int code with no constants or range check here;
     * its meaning lives entirely with the code that reads it.
     */
    private int makeup_score_strategy;
    private String end_time;
    /**
     * A String, while paper_answer_pattern is an int, so the two pattern settings cannot be
     * compared or copied into each other without conversion.
     */
    private String paper_make_pattern;
    /**
     * The rand_ fields form count and score pairs for single, multi, choose and fill questions.
     * Each is independent, so changing a count never adjusts its score.
     */
    private int rand_single_num;
    private int target_id;
    private int rand_choose_score;
    private String city_ids;
    private int missscore;
    /**
     * An int with no range check; a value such as 150 is stored unchanged.
     */
    private int pass_proportion;
    private int rand_single_score;
    private int rand_choose_num;
    private String tag;
    private String makeup_start_time;
    private int rand_multi_num;
    private String question_area;
    private int exam_rule_id;
    private int rand_fill_score;
    private int item_count;
    /**
     * Like city_ids, this is a single String; any grouping inside it is left to callers.
     */
    private String study_groups;
    private int is_open;
    private int final_score_strategy;
    private int rand_multi_score;
    private String makeup_end_time;
    /**
     * A boolean here, while ExamInfoBean keeps its own hasMakeup as an int 0 or 1, so moving the
     * flag between them needs an explicit conversion.
     */
    private boolean has_makeup;
    /**
     * A boolean here but a String in QuestionSpeedBean, so copying it across needs a conversion.
     */
    private boolean is_count_durative;
    private int paper_answer_pattern;
    private int limited_time;
    private String target_type;
    private int rand_fill_num;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * is_open is an int, so it gets a get accessor and is returned as the raw number, not turned
     * into a boolean.
     */
    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public int getScore() {
        return score;
    }

    /**
     * Any int is accepted, including negatives; nothing compares it with pass_proportion or the
     * per-question scores.
     */
    public void setScore(int score) {
        this.score = score;
    }

    public int getLimited_time() {
        return limited_time;
    }

    public void setLimited_time(int limited_time) {
        this.limited_time = limited_time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRand_choose_score() {
        return rand_choose_score;
    }

    public void setRand_choose_score(int rand_choose_score) {
        this.rand_choose_score = rand_choose_score;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getExamdesc_key() {
        return examdesc_key;
    }

    public void setExamdesc_key(String examdesc_key) {
        this.examdesc_key = examdesc_key;
    }

    public int getExam_rule_id() {
        return exam_rule_id;
    }

    public void setExam_rule_id(int exam_rule_id) {
        this.exam_rule_id = exam_rule_id;
    }

    public int getTimes() {
        return times;
    }

    /**
     * Sets the normal attempt allowance only; makeup_times is changed separately.
     */
    public void setTimes(int times) {
        this.times = times;
    }

    public String getExam_date() {
        return exam_date;
    }

    public void setExam_date(String exam_date) {
        this.exam_date = exam_date;
    }

    public int getMakeup_times() {
        return makeup_times;
    }

    public void setMakeup_times(int makeup_times) {
        this.makeup_times = makeup_times;
    }

    public String getRand_categery_id() {
        return rand_categery_id;
    }

    public void setRand_categery_id(String rand_categery_id) {
        this.rand_categery_id = rand_categery_id;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getCity_ids() {
        return city_ids;
    }

    public void setCity_ids(String city_ids) {
        this.city_ids = city_ids;
    }

    public int getItem_count() {
        return item_count;
    }

    public void setItem_count(int item_count) {
        this.item_count = item_count;
    }

    public int getRand_single_score() {
        return rand_single_score;
    }

    public void setRand_single_score(int rand_single_score) {
        this.rand_single_score = rand_single_score;
    }

    public int getFinal_score_strategy() {
        return final_score_strategy;
    }

    public void setFinal_score_strategy(int final_score_strategy) {
        this.final_score_strategy = final_score_strategy;
    }

    public int getRand_fill_score() {
        return rand_fill_score;
    }

    public void setRand_fill_score(int rand_fill_score) {
        this.rand_fill_score = rand_fill_score;
    }

    public int getMakeup_score_strategy() {
        return makeup_score_strategy;
    }

    public void setMakeup_score_strategy(int makeup_score_strategy) {
        this.makeup_score_strategy = makeup_score_strategy;
    }

    public String getMakeup_end_time() {
        return makeup_end_time;
    }

    public void setMakeup_end_time(String makeup_end_time) {
        this.makeup_end_time = makeup_end_time;
    }

    public int getMissscore() {
        return missscore;
    }

    public void setMissscore(int missscore) {
        this.missscore = missscore;
    }

    public int getRand_choose_num() {
        return rand_choose_num;
    }

    public void setRand_choose_num(int rand_choose_num) {
        this.rand_choose_num = rand_choose_num;
    }

    public int getPaper_answer_pattern() {
        return paper_answer_pattern;
    }

    public void setPaper_answer_pattern(int paper_answer_pattern) {
        this.paper_answer_pattern = paper_answer_pattern;
    }

    public int getTarget_id() {
        return target_id;
    }

    public void setTarget_id(int target_id) {
        this.target_id = target_id;
    }

    public int getRand_multi_num() {
        return rand_multi_num;
    }

    public void setRand_multi_num(int rand_multi_num) {
        this.rand_multi_num = rand_multi_num;
    }

    public int getCourse_period() {
        return course_period;
    }

    public void setCourse_period(int course_period) {
        this.course_period = course_period;
    }

    public int getRand_fill_num() {
        return rand_fill_num;
    }

    public void setRand_fill_num(int rand_fill_num) {
        this.rand_fill_num = rand_fill_num;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getMakeup_start_time() {
        return makeup_start_time;
    }

    public void setMakeup_start_time(String makeup_start_time) {
        this.makeup_start_time = makeup_start_time;
    }

    public String getStudy_groups() {
        return study_groups;
    }

    public void setStudy_groups(String study_groups) {
        this.study_groups = study_groups;
    }

    /**
     * Boolean accessors put the is prefix before the whole field name, as in isHas_makeup and
     * isIs_count_durative. JavaBeans introspection therefore reads the properties as has_makeup
     * and is_count_durative.
     */
    public boolean isHas_makeup() {
        return has_makeup;
    }

    public void setHas_makeup(boolean has_makeup) {
        this.has_makeup = has_makeup;
    }

    public String getPaper_make_pattern() {
        return paper_make_pattern;
    }

    public void setPaper_make_pattern(String paper_make_pattern) {
        this.paper_make_pattern = paper_make_pattern;
    }

    public int getPass_proportion() {
        return pass_proportion;
    }

    public void setPass_proportion(int pass_proportion) {
        this.pass_proportion = pass_proportion;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getQuestion_area() {
        return question_area;
    }

    public void setQuestion_area(String question_area) {
        this.question_area = question_area;
    }

    public int getRand_multi_score() {
        return rand_multi_score;
    }

    public void setRand_multi_score(int rand_multi_score) {
        this.rand_multi_score = rand_multi_score;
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

    public int getRand_single_num() {
        return rand_single_num;
    }

    public void setRand_single_num(int rand_single_num) {
        this.rand_single_num = rand_single_num;
    }
}

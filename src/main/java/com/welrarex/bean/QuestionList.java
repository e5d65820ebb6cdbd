/*
 * Carries one question record as a flat set of string fields. These cover text such as the title,
 * answer and analysis, link ids for category, parent, target and up to four items, and counters
 * such as finished and passed times. Every field, numeric-looking ones included, is a String with
 * a matching getter and setter. Nothing is parsed, checked or derived, so an unset field is simply
 * null.
 */
package com.welrarex.bean;

public class QuestionList {

    /**
     * analysis and answer are stored exactly as given; this class does not fix the answer's format
     * for any question type.
     */
    private String analysis;
    private String answer;
    private String category_id;
    private String created_time;
    private String created_userid;
    /**
     * difficulty, score, item_num and sub_count look numeric but are Strings. Comparing them as
     * text misorders values, so "10" sorts before "9"; callers must parse them and handle null or
     * non-numeric text.
     */
    private String difficulty;
    /**
     * finished_times and passed_times are separate strings, so any pass rate is the caller's job.
     * For example, passed "3" over finished "4" gives 0.75 after parsing, and a finished count of
     * "0" must be guarded against division by zero.
     */
    private String finished_times;
    private String id;
    /**
     * There are four fixed item id slots. A question with fewer items leaves the rest null, and
     * item_num is stored apart from these slots and never kept in step with them.
     */
    private String item1_id;
    private String item2_id;
    private String item3_id;
    private String item4_id;
    private String item_num;
    private String parent_id;
    private String passed_times;
    private String score;
    private String sub_count;
    private String target_id;
    private String target_type;
    private String title;
    private String type;

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getCreated_userid() {
        return created_userid;
    }

    public void setCreated_userid(String created_userid) {
        this.created_userid = created_userid;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public String getFinished_times() {
        return finished_times;
    }

    public void setFinished_times(String finished_times) {
        this.finished_times = finished_times;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItem1_id() {
        return item1_id;
    }

    public void setItem1_id(String item1_id) {
        this.item1_id = item1_id;
    }

    public String getItem2_id() {
        return item2_id;
    }

    public void setItem2_id(String item2_id) {
        this.item2_id = item2_id;
    }

    public String getItem3_id() {
        return item3_id;
    }

    public void setItem3_id(String item3_id) {
        this.item3_id = item3_id;
    }

    public String getItem4_id() {
        return item4_id;
    }

    public void setItem4_id(String item4_id) {
        this.item4_id = item4_id;
    }

    public String getItem_num() {
        return item_num;
    }

    public void setItem_num(String item_num) {
        this.item_num = item_num;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getPassed_times() {
        return passed_times;
    }

    public void setPassed_times(String passed_times) {
        this.passed_times = passed_times;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getSub_count() {
        return sub_count;
    }

    public void setSub_count(String sub_count) {
        this.sub_count = sub_count;
    }

    public String getTarget_id() {
        return target_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public String getTarget_type() {
        return target_type;
    }

    public void setTarget_type(String target_type) {
        this.target_type = target_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

/*
 * Holds one exam rule's record: id, name, description, creating user, creation time and a template
 * flag. Each is kept in a private field behind a getter and setter with no checks.
 */
package com.welrarex.bean.exam;

public class IntroductionExamInfoBean {
    private int id;
    /**
     * Stored as a raw String; no date parsing or format check happens here.
     */
    private String create_time;
    private String rule_desc;
    private int create_user_id;
    private boolean is_template;
    private String rule_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getRule_desc() {
        return rule_desc;
    }

    public void setRule_desc(String rule_desc) {
        this.rule_desc = rule_desc;
    }

    public int getCreate_user_id() {
        return create_user_id;
    }

    public void setCreate_user_id(int create_user_id) {
        this.create_user_id = create_user_id;
    }

    /**
     * JavaBeans introspection reads this accessor as the property is_template.
     */
    public boolean isIs_template() {
        return is_template;
    }

    public void setIs_template(boolean is_template) {
        this.is_template = is_template;
    }

    public String getRule_name() {
        return rule_name;
    }

    public void setRule_name(String rule_name) {
        this.rule_name = rule_name;
    }
}

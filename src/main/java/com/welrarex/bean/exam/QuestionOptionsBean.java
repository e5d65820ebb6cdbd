package com.welrarex.bean.exam;

/**
 * One option of a choice question: its letter (num), its text, and whether the student has it
 * selected (client state only).
 */
public class QuestionOptionsBean {
    private int question_id;
    private String num;
    private String content;
    private boolean select;

    public int getQuestion_id() {
        return question_id;
    }

    public String getNum() {
        return num;
    }

    public String getContent() {
        return content;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

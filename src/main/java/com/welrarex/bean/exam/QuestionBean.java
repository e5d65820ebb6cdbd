package com.welrarex.bean.exam;

import java.util.List;

/**
 * One exam question; type is an ExamType code. In a handed-in paper, answer is the right answer
 * and myAnswer the student's.
 */
public class QuestionBean {
    private int id;
    private String type;
    private String title;
    private List<QuestionOptionsBean> metas;
    private String answer;
    private String myAnswer;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public List<QuestionOptionsBean> getMetas() {
        return metas;
    }

    public String getAnswer() {
        return answer;
    }

    public String getMyAnswer() {
        return myAnswer;
    }
}

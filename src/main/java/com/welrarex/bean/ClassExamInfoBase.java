package com.welrarex.bean;

import com.welrarex.bean.exam.QuestionBean;

import java.util.List;

/**
 * Exam or exercise paper reply. For a handed-in paper: its score and its questions with the
 * right answer and the student's.
 */
public class ClassExamInfoBase {
    private int score;
    private List<QuestionBean> questions;

    public int getScore() {
        return score;
    }

    public List<QuestionBean> getQuestions() {
        return questions;
    }
}

package com.welrarex.bean.exam;

import java.util.List;

/**
 * The paper of a started exam: its questions and the attempt (test-paper result) they belong to.
 */
public class QuestionInfoBean {
    private List<QuestionBean> questions;
    private int questionTotal;
    private TestPageResultBean testPaperResult;

    public List<QuestionBean> getQuestions() {
        return questions;
    }

    public int getQuestionTotal() {
        return questionTotal;
    }

    public TestPageResultBean getTestPaperResult() {
        return testPaperResult;
    }
}

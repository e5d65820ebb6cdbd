/*
 * Holds one exam record of the learning archive as read-only fields. The score is a boxed Integer,
 * so it can be null where no score was given.
 */
package com.welrarex.bean.learnarchives;

/**
 * One exam record in the learning archive.
 */
public class ExamInfoBean {
    private String status;
    private String examName;
    private Integer examScore;
    private String submitTime;

    public String getStatus() {
        return status;
    }

    public String getExamName() {
        return examName;
    }

    public Integer getExamScore() {
        return examScore;
    }

    public String getSubmitTime() {
        return submitTime;
    }
}

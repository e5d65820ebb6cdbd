package com.welrarex.bean;

/**
 * An exam score. score is numeric text, usedTime is whole seconds as text.
 */
public class ExamResult {
    private String score;
    private String testpaperId;
    private String usedTime;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTestpaperId() {
        return testpaperId;
    }

    public void setTestpaperId(String testpaperId) {
        this.testpaperId = testpaperId;
    }

    public String getUsedTime() {
        return usedTime;
    }

    public void setUsedTime(String usedTime) {
        this.usedTime = usedTime;
    }
}
